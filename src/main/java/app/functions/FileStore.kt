package app.functions

import java.io.File
import kotlinx.coroutines.channels.Channel

/** A file-backed store whose actor gets messages (minimal: what SwitchLambda reads). */
class FileStore(private val path: File) {
    val messages = Messages()
    fun file(): File = path

    class Messages {
        val channel = Channel<Any>(Channel.UNLIMITED)
        fun send(message: Any) {
            channel.trySend(message)
        }
    }

    companion object {
        val lock = Any()
        val activeFiles: MutableSet<String> = mutableSetOf()
    }
}

/** The store failed with [throwable]. */
class FailureMessage(val throwable: Throwable)
