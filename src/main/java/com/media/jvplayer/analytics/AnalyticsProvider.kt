/*
 * Forwards player and ad events to one Mux analytics manager, which exists only after
 * initializeAllPlugins finds mux in the plugin list. Until then, and after releaseAllPlugins, the
 * forwarding calls do nothing because the manager is null. sessionActive records whether
 * startPlayerSession or endPlayerSession ran last, whether or not a manager existed.
 */
package com.media.jvplayer.analytics

import android.content.Context
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.utils.Logger

object AnalyticsProvider {
    private var muxManager: MUXAnalyticsManager? = null
    private var sessionActive = false

    fun endPlayerSession() {
        muxManager?.endPlayerSession()
        sessionActive = false
    }

    /**
     * Stores env_key on the config first, so it is already set when the manager is constructed;
     * names other than mux are ignored, and a repeated mux entry replaces the manager.
     */
    fun initializeAllPlugins(env_key: String,context: Context, jvPlayerAnalytics: com.media.jvplayer.analytics.JVPlayerAnalytics) {
        jvPlayerAnalytics.muxEnvironmentKey = env_key
        for (i in jvPlayerAnalytics.pluginList) {
            when (i) {
                "mux" -> {
                    initializeMuxanalytics(jvPlayerAnalytics,context)
                }
            }
        }
    }

    fun initializeMuxanalytics(jvPlayerAnalytics: JVPlayerAnalytics, context: Context) {
        Logger.d("MUXAnalyticsManager", "AnalyticsProvider initializeMuxanalytics")
        muxManager = MUXAnalyticsManager(
            jvPlayerAnalytics = jvPlayerAnalytics,
            mContext = context,
        );
    }

    fun isSessionActive() = sessionActive;

    fun onAdError(adErrorEvent: AdErrorEvent) {
        muxManager?.onAdError(adErrorEvent)
    }

    fun onAdEvent(adEvent: AdEvent) {
        muxManager?.onAdEvent(adEvent)
    }

    fun onError(playerError: JVPlayerError) {
        muxManager?.onError(playerError)
    }

    fun onMediaItemChanged(metaData: VideoanalyticsMetaData) {
        if (muxManager != null) {
            // Skips the update when both title and URL are null or empty; otherwise a missing one
            // becomes NA, so an empty title with a URL set gives title NA. The caller's metadata
            // object is changed in place.
            if(metaData.videoTitle.isNullOrEmpty() && metaData.videoUrl.isNullOrEmpty()){
                return
            }
            metaData.videoTitle = if (metaData.videoTitle.isNullOrEmpty()) "NA" else metaData.videoTitle
            metaData.videoUrl = if (metaData.videoUrl.isNullOrEmpty()) "NA" else metaData.videoUrl
            Logger.d("MuxAnalytics", "onMediaItemChanged() : ${metaData.videoTitle} : ${metaData?.videoUrl}")
            muxManager?.onMediaItemChanged(metaData)
        }
    }

    fun orientationChange(mode: BaseAnalyticsPlugin.Orientation) {
        muxManager?.onOrientationChange(mode)
    }

    /**
     * Clears the manager after releasing it, so later events are dropped until initialization runs
     * again; sessionActive is left unchanged.
     */
    fun releaseAllPlugins() {
        muxManager?.releaseResource()
        muxManager = null
    }

    fun setPlayerView(playerView: StyledPlayerView?) {
        muxManager?.setPlayerView(playerView)
    }

    fun startPlayerSession(player: ExoPlayer, playerView: StyledPlayerView?,  metaData: VideoanalyticsMetaData) {
        muxManager?.startPlayerSession(player, playerView,  metaData)
        sessionActive = true
    }
}
