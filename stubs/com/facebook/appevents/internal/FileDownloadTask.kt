// Stand-in for Facebook SDK FileDownloadTask: its completion callback.
package com.facebook.appevents.internal

import java.io.File

class FileDownloadTask {
    interface Callback {
        fun onComplete(file: File?)
    }
}
