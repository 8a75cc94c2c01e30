// Stand-in for the Mux QoE analytics SDK (not served): the beacon queue. The analytics service is
// not rebuilt, so flushing drops the queued beacons.
package com.mux.stats.sdk.core.trackers

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class BeaconBatchTracker {
    private val queue = ArrayList<Any>()

    @JvmField
    val e: Executor = Executors.newSingleThreadExecutor()

    /** Flushes the queue. */
    @Synchronized
    fun a(unused: Any?) {
        queue.clear()
    }
}
