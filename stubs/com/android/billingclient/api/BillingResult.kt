// Stand-in for Google Play Billing (com.android.billingclient:billing): the result of a call.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String)
