// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads): an ad presenter (x_2 under its shrunk name) that pauses
// its ad while one of its dialogs is open; `b` is its dialog's dismiss step, which resumes the ad.
package com.vungle.ads.internal.presenter

import android.content.DialogInterface

class x_2 {
    var isPaused = false

    companion object {
        @JvmStatic
        fun b(presenter: x_2, dialog: DialogInterface) {
            presenter.isPaused = false
        }
    }
}
