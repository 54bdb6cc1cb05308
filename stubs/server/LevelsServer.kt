// Stand-in for the game's servers (levels.example: level lists, images.example: level images,
// games.example: config, stats.example): one small HTTP server on 127.0.0.1 that serves the files
// of a folder, laid out as <root>/<host>/<path>, and stores what is POSTed to it under the same
// layout. LocalHosts points the app's requests at it.
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class LevelsServer(val root: File, port: Int = 0) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val file = File(root, exchange.requestURI.path.trimStart('/')).canonicalFile
            val inside = file.path.startsWith(root.canonicalPath + File.separator)
            val body: ByteArray?
            val status: Int
            if (inside && exchange.requestMethod == "POST") {
                file.parentFile.mkdirs()
                file.writeBytes(exchange.requestBody.readBytes())
                status = 200
                body = ByteArray(0)
            } else if (inside && file.isFile) {
                status = 200
                body = file.readBytes()
            } else {
                status = 404
                body = null
            }
            println("levels server: ${exchange.requestMethod} ${exchange.requestURI.path} $status")
            exchange.sendResponseHeaders(status, if (body == null) -1 else body.size.toLong())
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
    }

    fun start(): LevelsServer {
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    companion object {
        /** Serves the folder given as the first argument, on the port given as the second (default 8089). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = LevelsServer(File(args.getOrElse(0) { "stubs/server/files" }), args.getOrElse(1) { "8089" }.toInt()).start()
            println("levels server at ${server.url}")
        }
    }
}
