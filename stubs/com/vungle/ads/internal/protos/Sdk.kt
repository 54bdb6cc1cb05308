// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads): the metric types.
package com.vungle.ads.internal.protos

class Sdk {
    class SDKMetric {
        enum class SDKMetricType { PLAY_AD_API }
    }
}
