/*
 * Reads a Uri from a JSON object under a given key; kind 0 reads it through JsonReader with the
 * shared UriConverter, and every other kind returns null.
 */
package app.selector

import android.net.Uri
import converters.UriConverter
import json.JsonReader
import org.json.JSONObject
import parsing.ParseEnv

class UriReader(
    val kind: Int
) : Function3<String, JSONObject, ParseEnv, Uri?> {

    override fun invoke(key: String, json: JSONObject, env: ParseEnv): Uri? {
        return when (kind) {
            0 -> {
                val converter = UriConverter.instance
                env.logger
                JsonReader.read(json, key, converter)
            }
            else -> null
        }
    }

    companion object {
        val uriReader = UriReader(0)
        /**
         * nullReader has kind 1, so it returns null without reading the JSON.
         */
        val nullReader = UriReader(1)
    }
}
