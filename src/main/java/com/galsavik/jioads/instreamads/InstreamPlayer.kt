package com.galsavik.jioads.instreamads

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
    fun resume()
    fun setVisibility(visibility: Int)
    fun setFullScreen(isFullScreen: Boolean)
    /**
     * May return null when the volume is unavailable.
     */
    fun getVolume(): Int?
    fun setVolume(level: Float)
    fun show()
    fun getParent(): ViewParent?
    fun close()
    fun stop()
    /**
     * usingVolley is nullable here, unlike in AudioAdPlayer.
     */
    fun reportVastError(vastErrorUrl: String?, mAdspotId: String?, advertisingId: String?, subscriberId: String?, metaData: Map<String, String>?,
                        usingVolley: Boolean?, adId: String?, errorFlags: ErrorFlags?, packageName: String?, cid: String?)
    /** Readies the player to play its media again from the start, for the same or the next pod item. */
    fun resetPlayer()
    /** Clears what the previous track left in the player before the next one starts. */
    fun clearPlayback()
    /** Ends the current item as if it had played to its end, so playback moves to the next one. */
    fun onCompletion()
}
