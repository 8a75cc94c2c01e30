/*
 * Reports playback of an ExoPlayer session to the Mux stats SDK. startPlayerSession collects
 * values from JVPlayerAnalytics and the per-video metadata into a CustomerData, then creates a
 * MuxStatsExoPlayer bound to the player. Every later callback forwards to that monitor through
 * safe calls, so each one does nothing before a session starts or if the monitor could not be
 * created. Errors reach Mux only through onError, because automatic error tracking is switched
 * off. releaseResource drops the context, so any later startPlayerSession leaves the monitor null.
 */
package com.media.jvplayer.analytics

import android.content.Context
import android.util.Log
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.utils.Logger
import com.mux.stats.sdk.core.MuxSDKViewOrientation
import com.mux.stats.sdk.core.model.CustomData
import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.model.CustomerViewData
import com.mux.stats.sdk.core.model.CustomerViewerData
import com.mux.stats.sdk.muxstats.MuxErrorException
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer
import java.util.UUID

/**
 * The context is mutable and nullable because releaseResource clears it, and every later session
 * depends on it.
 */
class MUXAnalyticsManager(var jvPlayerAnalytics: JVPlayerAnalytics, var mContext: Context?) : BaseAnalyticsPlugin {
    /**
     * Holds the Mux monitor for the current session. It is null until startPlayerSession creates
     * one, and every forwarding method skips its call while it is null.
     */
    private var muxStatsExoPlayer: MuxStatsExoPlayer? = null
    private val TAG = "MUXAnalyticsManager"


    /**
     * Builds the five Mux data groups from the analytics config and the metadata, then opens the
     * monitor.
     */
    override fun startPlayerSession(exoPlayer: ExoPlayer, playerView: StyledPlayerView?, metaData: VideoanalyticsMetaData) {
        Logger.d(TAG, "startPlayerSession $muxStatsExoPlayer $metaData")

        val customData = CustomerData()

        val customPlayerData = CustomerPlayerData()
        customPlayerData.put("pnm", "JVPlayerSDK")
        customPlayerData.put("pve", "0.0.94-alpha")
        // A key is written only when its value is non-null, so missing metadata leaves the key out
        // instead of sending an empty value.
        jvPlayerAnalytics.clientAppName?.let { customPlayerData.put("ypyid", it) }
        jvPlayerAnalytics.muxEnvironmentKey?.let { customPlayerData.put("ake", it) }
        metaData.viewerId?.let { customPlayerData.put("uusid", it) }
        metaData.experimentName?.let { customPlayerData.put("fnm", it) }
        metaData.pageType?.let { customPlayerData.put("wty", it) }
        // Numeric values such as the init time and the duration are stored as their toString text.
        metaData.playerInitTime?.let { customPlayerData.put("piiti", it.toString()) }
        customData.customerPlayerData = customPlayerData

        val customVideoData = CustomerVideoData()
        metaData.videoId?.let { customVideoData.put("vid", it) }
        metaData.videoTitle?.let { customVideoData.put("vtt", it) }
        metaData.videoUrl?.let { customVideoData.put("vsour", it) }
        metaData.videoStreamType?.let { customVideoData.put("vsmty", it) }
        metaData.videoContentType?.let { customVideoData.put("vctty", it) }
        metaData.videoDuration?.let { customVideoData.put("vdu", it.toString()) }
        metaData.videoEncodingVariant?.let { customVideoData.put("vecva", it) }
        metaData.videoLanguageCode?.let { customVideoData.put("vlacd", it) }
        metaData.videoSeries?.let { customVideoData.put("vsr", it) }
        metaData.videoVariantName?.let { customVideoData.put("vvanm", it) }
        metaData.videoVariantId?.let { customVideoData.put("vvaid", it) }
        metaData.videoCdnName?.let { customVideoData.put("vdn", it) }
        customData.customerVideoData = customVideoData

        val customViewData = CustomerViewData()
        // A new random UUID is made on every call, so each session reports its own view id, even
        // for the same video.
        customViewData.put("xseid", UUID.randomUUID().toString())
        customData.customerViewData = customViewData

        val customViewerData = CustomerViewerData()
        metaData.deviceCategory?.let { customViewerData.put("mvrdvcg", it) }
        customData.customerViewerData = customViewerData

        val customCustomData = CustomData()
        metaData.platform?.let { customCustomData.put("c1", it) }
        metaData.userSubscriptionState?.let { customCustomData.put("c2", it) }
        metaData.drmLevel?.let { customCustomData.put("c3", it) }
        metaData.drmType?.let { customCustomData.put("c4", it) }
        metaData.ssaiProvider?.let { customCustomData.put("c5", it) }
        customData.customData = customCustomData

        // The let chain returns null when either the context or the environment key is null, so in
        // that case the field is overwritten with null and the session goes unreported.
        muxStatsExoPlayer = mContext?.let { context -> jvPlayerAnalytics.muxEnvironmentKey?.let { MuxStatsExoPlayer(context, it, exoPlayer, customData) } }

        // Only a missing context is logged; a missing environment key silently leaves the monitor
        // null.
        if (mContext == null) Log.e(TAG, "** Context is Released. Mux failed **")

        // Errors are reported explicitly through onError
        muxStatsExoPlayer?.setAutomaticErrorTracking(false)

        // The view is attached after the monitor exists and may be null; setPlayerView can swap it
        // later.
        muxStatsExoPlayer?.setPlayerView(playerView)
    }

    override fun endPlayerSession() {
        Logger.d(TAG, "endPlayerSession $muxStatsExoPlayer")
        // Releases the monitor but keeps the reference and the context, so a new
        // startPlayerSession can still create a monitor.
        muxStatsExoPlayer?.release()
    }

    override fun setPlayerView(playerView: StyledPlayerView?) {
        Logger.d(TAG, "setPlayerView $muxStatsExoPlayer")
        muxStatsExoPlayer?.setPlayerView(playerView)
    }

    override fun onAdEvent(adEvent: AdEvent) {
        Logger.d(TAG, "onAdEvent $muxStatsExoPlayer $adEvent")
        // Ad events are passed to the monitor's IMA listener, and nothing happens if that listener
        // is null.
        muxStatsExoPlayer?.imaSdkListener?.onAdEvent(adEvent)
    }

    override fun onAdError(adErrorEvent: AdErrorEvent) {
        Logger.d(TAG, "onAdError $muxStatsExoPlayer $adErrorEvent")
        muxStatsExoPlayer?.imaSdkListener?.onAdError(adErrorEvent)
    }

    override fun onError(playerError: JVPlayerError) {
        // Builds the Mux error from the player error's code, its message and, if present, the
        // throwable's message.
        muxStatsExoPlayer?.error(MuxErrorException(playerError.errorCode.code, playerError.errorMessage, playerError.throwable?.message))
    }

    /**
     * Repeats the same video keys as startPlayerSession, so both lists must be changed together.
     * Player, view, viewer and custom data are not sent again, and no new view UUID is made.
     */
    override fun onMediaItemChanged(metaData: VideoanalyticsMetaData) {
        Logger.d(TAG, "onMediaItemChanged $muxStatsExoPlayer $metaData")
        // Customer video metadata
        val customVideoData = CustomerVideoData()
        metaData.videoId?.let { customVideoData.put("vid", it) }
        metaData.videoTitle?.let { customVideoData.put("vtt", it) }
        metaData.videoUrl?.let { customVideoData.put("vsour", it) }
        metaData.videoStreamType?.let { customVideoData.put("vsmty", it) }
        metaData.videoContentType?.let { customVideoData.put("vctty", it) }
        metaData.videoDuration?.let { customVideoData.put("vdu", it.toString()) }
        metaData.videoEncodingVariant?.let { customVideoData.put("vecva", it) }
        metaData.videoLanguageCode?.let { customVideoData.put("vlacd", it) }
        metaData.videoSeries?.let { customVideoData.put("vsr", it) }
        metaData.videoVariantName?.let { customVideoData.put("vvanm", it) }
        metaData.videoVariantId?.let { customVideoData.put("vvaid", it) }
        metaData.videoCdnName?.let { customVideoData.put("vdn", it) }

        // Finish old video data
        muxStatsExoPlayer?.videoChange(customVideoData)
    }

    override fun onOrientationChange(mode: BaseAnalyticsPlugin.Orientation) {
        Logger.d(TAG, "onOrientationChange $muxStatsExoPlayer $mode")
        // Only portrait and landscape map to Mux orientations; any other mode is ignored.
        when (mode) {
            BaseAnalyticsPlugin.Orientation.PORTRAIT -> muxStatsExoPlayer?.orientationChange(MuxSDKViewOrientation.PORTRAIT)
            BaseAnalyticsPlugin.Orientation.LANDSCAPE -> muxStatsExoPlayer?.orientationChange(MuxSDKViewOrientation.LANDSCAPE)
            else -> Unit
        }
    }

    override fun releaseResource() {
        Logger.d(TAG, "releaseResource $muxStatsExoPlayer")
        muxStatsExoPlayer?.release()
        // After this, startPlayerSession finds no context, logs the error and leaves the monitor
        // null.
        mContext = null
    }

}
