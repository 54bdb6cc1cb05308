// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): a load or display error.
package com.applovin.mediation

class MaxError(val code: Int, val message: String) {
    override fun toString() = "MaxError(code=$code, message=$message)"
}
