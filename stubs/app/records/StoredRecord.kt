// Stand-in for a renamed DivKit internal: a raw JSON record.
package app.records

import org.json.JSONObject

class StoredRecord(val id: String, val data: JSONObject?)
