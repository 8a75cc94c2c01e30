package com.galsavik.jioads.controller

import com.mux.stats.sdk.core.trackers.BeaconBatchTracker

// classId picks which of the merged bodies runs; 0 is the renderer task.
class VastAdRendererLambda19(@JvmField val target: Any, @JvmField val classId: Int) : Runnable {

    override fun run() {
        when (classId) {
            // Any classId other than 0 calls a on the tracker with a null argument.
            0 -> (target as VastAdRenderer).resetBackHandledOnPost()
            else -> (target as BeaconBatchTracker).a(null)
        }
    }
}
