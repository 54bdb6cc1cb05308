// Stand-in for a renamed Google DataTransport internal (shrunk into com.applovin.impl): records
// a dropped-event count in the metrics store.
package com.applovin.impl

import app.metrics.DropReason

class xv(val logSource: String, val reason: DropReason, val count: Long) : Runnable {
    override fun run() {
        recorded.add(Triple(logSource, reason, count))
    }

    companion object {
        val recorded = ArrayList<Triple<String, DropReason, Long>>()
    }
}
