// Stand-in for Facebook SDK on-device models (Model, ModelManager.TaskHandler): a downloaded
// model file is kept on its handler.
package com.facebook.appevents.ml

import java.io.File

class Model

class ModelManager {
    class TaskHandler {
        var model: Model? = null
        var file: File? = null

        companion object {
            @JvmStatic
            fun b(handler: TaskHandler, model: Model?, file: File?) {
                handler.model = model
                handler.file = file
            }
        }
    }
}
