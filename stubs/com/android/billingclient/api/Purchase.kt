// Stand-in for Google Play Billing (com.android.billingclient:billing): one purchase.
package com.android.billingclient.api

class Purchase(private val products: ArrayList<String>, val type: String, val purchaseToken: String) {
    var isAcknowledged = false
        internal set
    val purchaseState: Int get() = PurchaseState.PURCHASED

    /** The purchase's product ids (getProducts() under its shrunk name). */
    fun a(): ArrayList<String> = ArrayList(products)

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    override fun toString() = "Purchase(products=$products, token=$purchaseToken, acknowledged=$isAcknowledged)"
}
