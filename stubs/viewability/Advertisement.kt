// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads): a loaded advertisement (under the package the code names).
package viewability

class Advertisement(val placementId: String, val adMarkup: String?) {
    val creativeId: String? = null
    val eventId: String? = null
}
