/*
 * Wraps a LiveTVLib built from the host activity. playChannelByNumber stops the current playback,
 * resolves the channel number to an id and then plays by that id. unMutePlayback sets the live
 * view's stream volume to 1.
 */
package com.v18.voot.playback

import android.app.Activity
import android.os.RemoteException
import android.util.Log
import com.galsavik.stb.catv.livetvlib.LiveTVLib
import timber.log.Timber

class LiveTVLibManager constructor(context: Activity) {

    var liveTVLib: LiveTVLib? = null

    init {
        if (liveTVLib == null) {
            liveTVLib = LiveTVLib(context)
            Timber.tag("LiveTVClient")
                .d("Initialization : $liveTVLib")
        }

    }

    /**
     * Returns null only when liveTVLib is null. Otherwise it returns false unless a valid id was
     * played, including when the interface is missing or a call throws.
     */
    fun playChannelByNumber(channelNumber: Int): Boolean? {
        var isPlay: Boolean? = null
        liveTVLib?.let {
            Log.i("LiveTVLib", "playChannelByNumber: $channelNumber")
            var played = false
            if (it.liveTVLiblInterface != null) {
                try {
                    it.liveTVLiblInterface?.onStopPlayback()
                    val id =
                        it.liveTVLiblInterface?.prepareChannelData(channelNumber) ?: -1
                    if (id != -1) {
                        played = it.playChannelById(id)
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    // Clearing the interface after this exception, or after a RemoteException,
                    // makes later calls take the connection-null branch.
                    it.liveTVLiblInterface = null
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    it.liveTVLiblInterface = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Log.e("LiveTVLib", "playChannel: service connection null")
            }
            isPlay = played
        }
        return isPlay
    }

    fun unMutePlayback() {
        liveTVLib?.let {
            Log.i("LiveTVLib", "unMute: ")
            it.liveTvView?.setStreamVolume(1f)
        }
    }

}
