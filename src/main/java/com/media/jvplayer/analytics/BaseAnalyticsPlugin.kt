package com.media.jvplayer.analytics

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.media.jvplayer.error.JVPlayerError

/**
 * Contract for an analytics backend. Events and metadata are always given; only the player view
 * may be null.
 */
interface BaseAnalyticsPlugin {
    fun endPlayerSession()
    fun onAdEvent(adEvent: AdEvent)
    fun onAdError(adErrorEvent: AdErrorEvent)
    fun onError(playerError: JVPlayerError)
    fun onMediaItemChanged(metaData: VideoanalyticsMetaData)
    fun onOrientationChange(mode: Orientation)
    fun releaseResource()
    fun setPlayerView(playerView: StyledPlayerView?)
    /**
     * The player view may be null, and it can be supplied later through setPlayerView.
     */
    fun startPlayerSession(
        player: ExoPlayer,playerView: StyledPlayerView?, metaData: VideoanalyticsMetaData
    )

    enum class Orientation {
        LANDSCAPE, PORTRAIT
    }
}
