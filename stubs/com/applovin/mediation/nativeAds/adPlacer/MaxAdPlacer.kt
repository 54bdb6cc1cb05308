// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): MaxAdPlacer, with the SDK-internal static call the
// app's deferred runnable makes (`c`: hand the placer a batch of ad positions of one kind).
package com.applovin.mediation.nativeAds.adPlacer

class MaxAdPlacer {
    val positions = HashMap<Int, MutableList<Any?>>()

    companion object {
        @JvmStatic
        fun c(placer: MaxAdPlacer, kind: Int, items: Collection<*>) {
            placer.positions.getOrPut(kind) { ArrayList() }.addAll(items)
        }
    }
}
