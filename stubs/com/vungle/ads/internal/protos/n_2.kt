// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads): the metric types (n_2 under its shrunk name).
package com.vungle.ads.internal.protos

enum class n_2 { PLAY_AD_API }
