package com.galsavik.jioads.controller

import com.mux.stats.sdk.core.trackers.BeaconBatchTracker

// classId picks which of the merged bodies runs; 0 is the renderer task.
class VastAdRendererLambda20(@JvmField val target: Any, @JvmField val classId: Int) : Runnable {

    override fun run() {
        when (classId) {
            0 -> (target as VastAdRenderer).releaseOmHelper()
            else -> {
                val tracker = target as BeaconBatchTracker
                // Hands the tracker task to the tracker's executor instead of running it on this
                // thread.
                tracker.e.execute(VastAdRendererLambda19(tracker, 1))
            }
        }
    }
}
