package com.galsavik.jioads.instreamads

import android.view.View
import android.view.ViewParent
import com.galsavik.jioads.cdnlogging.ErrorFlags
import com.galsavik.jioads.common.listeners.AdEventListener

/**
 * Playback contract for in-stream ads. Positions and durations are Int, seekTo takes a Long.
 */
interface InstreamPlayer {
    fun getPlayerState(): Int
    fun getCurrentPosition(): Int
    fun getDuration(): Int
    fun setVideoURI(adUrl: String?)
    fun setVideoURIs(adUrl: ArrayList<String>?)
    fun updateVideoUris(videoUrlList: ArrayList<String>?, isUpdateFromPgm: Boolean)
    fun start()
    fun seekTo(seekTo: Long)
    fun setObjectNo(objectNo: Int)
    fun setJioVastViewListener(jioVastViewListener: AdEventListener?)
    fun isPlaying(): Boolean
    fun isShown(): Boolean
    fun release()
    fun pause()
    fun resume() = start()
    fun setVisibility(visibility: Int)
    fun setFullScreen(isFullScreen: Boolean)
    /**
     * May return null when the volume is unavailable.
     */
    fun getVolume(): Int?
    fun setVolume(level: Float)
    fun show() = setVisibility(View.VISIBLE)
    fun getParent(): ViewParent?
    fun close()
    fun stop()
    /**
     * usingVolley is nullable here, unlike in AudioAdPlayer.
     */
    fun reportVastError(vastErrorUrl: String?, mAdspotId: String?, advertisingId: String?, subscriberId: String?, metaData: Map<String, String>?,
                        usingVolley: Boolean?, adId: String?, errorFlags: ErrorFlags?, packageName: String?, cid: String?)
    /**
     * Called before the same ad is played again (or a track is given up); the playlist players need
     * nothing here, the media player view rewinds to 0.
     */
    fun resetPlayer()
    /**
     * Repeats the current item; a player that can't loop ignores it.
     */
    fun setLooping() {}
    /**
     * Releases the player and leaves it in the suspended state (8).
     */
    fun suspend()
}
