/*
 * Declares the ad playback contract: callers supply content and ad properties, a container view
 * and a listener, then load, start, pause, resume or stop ads, query loading and playing state,
 * pass on key events, PiP and orientation changes, and release.
 */
package com.media.jvplayer.ads

import android.view.KeyEvent
import android.widget.FrameLayout

/**
 * Used to perform ad actions
 */
internal interface AdsController {

    fun setContentProperties(contentProperties: HashMap<Properties, String>?)
    fun setAdProperties(properties: HashMap<Properties, String>?)
    fun setAdVideoPlayerView(videoPlayerContainer: FrameLayout)
    fun loadAd()
    fun setJVAdsListener(adsListener: JVAdsListener)
    fun startAd()
    fun pauseAd()
    fun resumeAd()
    fun stopAd()
    fun isAdLoading(): Boolean
    fun isAdLoaded(): Boolean
    fun isAdPlaying(): Boolean
    fun isAdMediaPlaying(): Boolean
    fun release()
    fun onKeyEvents(event: KeyEvent)
    fun setPipMode(isPipMode: Boolean)
    fun changeToLandscapeMode()
    fun changeToPortraitMode()
    fun setPlayerMinimizedState(isVideoRendererDisabled: Boolean)
}
