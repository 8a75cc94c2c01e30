// Stand-in for the Mux QoE analytics SDK (not served). The analytics service is not rebuilt: a
// session keeps what it was told (metadata, view, errors, ad events) and sends nothing.
package com.mux.stats.sdk.muxstats

import android.content.Context
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.mux.stats.sdk.core.MuxSDKViewOrientation
import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.CustomerVideoData

class MuxStatsExoPlayer(
    context: Context,
    val environmentKey: String,
    private var player: ExoPlayer?,
    val customerData: CustomerData
) {
    private var automaticErrorTracking = true
    private var playerView: StyledPlayerView? = null
    var orientation: MuxSDKViewOrientation? = null
        private set
    val errors = ArrayList<MuxErrorException>()
    val adEvents = ArrayList<Any>()

    val imaSdkListener = ImaSdkListener()

    inner class ImaSdkListener : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {
        override fun onAdEvent(adEvent: AdEvent) {
            adEvents.add(adEvent)
        }

        override fun onAdError(adErrorEvent: AdErrorEvent) {
            adEvents.add(adErrorEvent)
        }
    }

    /**
     * Only stored: unlike the Mux SDK, which reports player errors itself unless this is off, this
     * stub reports nothing either way.
     */
    fun setAutomaticErrorTracking(enabled: Boolean) {
        automaticErrorTracking = enabled
    }

    fun setPlayerView(view: StyledPlayerView?) {
        playerView = view
    }

    fun error(e: MuxErrorException) {
        errors.add(e)
    }

    fun videoChange(videoData: CustomerVideoData) {
        customerData.customerVideoData = videoData
    }

    fun orientationChange(orientation: MuxSDKViewOrientation) {
        this.orientation = orientation
    }

    fun release() {
        player = null
        playerView = null
    }
}
