package com.media.jvplayer.ads

import android.content.Context
import com.galsavik.jioads.vmapbuilder.JioAdsVMAPBuilder
import com.galsavik.jioads.vmapbuilder.JioAdsVMAPInfo
import com.galsavik.jioads.vmapbuilder.JioAdsVMAPListener
import com.media.jvplayer.utils.Logger

/**
 * Holds at most one VMAP builder at a time; the builder is destroyed once the results of all
 * requests pending on it arrive, so the next request creates a fresh one.
 */
object JioAdsVMAPManager {

    private const val TAG: String = "JioAdsVMAPManager"

    private var vmapBuilder: JioAdsVMAPBuilder? = null

    private var pendingRequests = 0

    fun destroy() {
        vmapBuilder?.destroyVMAP()
        vmapBuilder = null
        pendingRequests = 0
    }

    private fun release(builder: JioAdsVMAPBuilder?) {
        if (builder !== vmapBuilder) return
        pendingRequests--
        if (pendingRequests <= 0) {
            destroy()
        }
    }

    fun getVMAPData(
        context: Context,
        preRollId: String? = null,
        midRollId: String? = null,
        postRollId: String? = null,
        metaData: HashMap<String, String>,
        cuePoints: List<Int>?,
        jioAdsVMAPListener: JioAdsVMAPListener,
    ) {
        Logger.d(TAG, "getVMAPData $preRollId $midRollId $postRollId $vmapBuilder")
        val jioAdsVMAPInfo = JioAdsVMAPInfo()
        // Cue points arrive in milliseconds; only those above one second are kept, converted to seconds
        val cuePoints = (cuePoints?.filter { it > 1000 }?.map { it / 1000 }) ?: arrayListOf()
        jioAdsVMAPInfo.apply {
            this.cuePoints = cuePoints
            this.preRollAdspot = preRollId
            this.midRollAdspot = midRollId
            this.postRollAdspot = postRollId
            this.metaMap = metaData
        }
        // Creates the builder lazily; destroy() leaves it null after the last pending result, so
        // this runs again on the next request.
        if (vmapBuilder == null) {
            init()
        }
        val builder = vmapBuilder
        if (builder != null) {
            pendingRequests++
        }
        builder?.getVMAPData(
            context,
            jioAdsVMAPInfo,
            object : JioAdsVMAPListener {
                override fun onFailure(error: String?) {
                    Logger.d(TAG, "onFailure : $error")
                    jioAdsVMAPListener.onFailure(error)
                    // Released after forwarding the error, so the caller's callback runs before
                    // the builder is released.
                    release(builder)
                }

                override fun onSuccess(data: String?) {
                    Logger.printLongResponse("$TAG onSuccess : $data")
                    jioAdsVMAPListener.onSuccess(data)
                    // Releases the builder after a successful result once no other request is
                    // pending on it; every call therefore gets a single response before teardown.
                    release(builder)
                }
            },
        )
    }

    fun init() {
        if (vmapBuilder == null) {
            vmapBuilder = JioAdsVMAPBuilder()
        }
    }
}
