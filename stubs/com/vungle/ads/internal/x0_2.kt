// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads): a context-built helper (x0_2 under its shrunk name).
package com.vungle.ads.internal

import android.content.Context

class x0_2(val context: Context)
