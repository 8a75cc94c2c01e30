// Stand-in for the set-top box's live-TV service (a host program of the box, not the app's): the
// binder its LiveTVLibService hands to LiveTVLib's bind. It keeps the box's channel table, takes
// the channel the app starts and reports the decoder's start to the listeners the app registers,
// on a thread of its own as binder calls arrive. No tuner is rebuilt: the picture is the box's.
package com.galsavik.stb.catv.livetvlib.service

import com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
import com.galsavik.stb.catv.livetvlib.PlaybackStatusCode
import com.galsavik.stb.catv.livetvlib.PlaybackStatusListener
import com.galsavik.stb.catv.livetvlib.PlaybackStatusResult
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class LiveTVLibService : ILiveTVLiblInterface.Stub() {

    /** Whether the box can play live TV now; false makes the app use its own player. */
    @Volatile var playbackAvailable = true

    /** The number (LCN) of the channel the app last started, null when stopped. */
    @Volatile var playingChannel: Int? = null
        private set

    private val channels = LinkedHashMap<Int, Int>()
    private val listeners = CopyOnWriteArrayList<PlaybackStatusListener>()
    private val binderThread = Executors.newSingleThreadExecutor { Thread(it, "catv-live").apply { isDaemon = true } }
    @Volatile private var latest: PlaybackStatusResult? = null

    override fun onConnectLiveTVLib(libVersion: Int) {}

    override fun addListener(playbackStatusListener: PlaybackStatusListener?) {
        if (playbackStatusListener != null && listeners.none { it.asBinder() == playbackStatusListener.asBinder() }) {
            listeners.add(playbackStatusListener)
        }
    }

    override fun removeListener(playbackStatusListener: PlaybackStatusListener?) {
        listeners.removeAll { it.asBinder() == playbackStatusListener?.asBinder() }
    }

    override fun isPlaybackAvailable(): Boolean = playbackAvailable

    /** The box's channel table: a channel number (LCN) gets its row id the first time it is asked for. */
    @Synchronized
    override fun prepareChannelData(aLcn: Int): Int = channels.getOrPut(aLcn) { channels.size + 1 }

    override fun onStartPlayback(channelId: Int) {
        val number = synchronized(this) { channels.entries.first { it.value == channelId }.key }
        playingChannel = number
        report(PlaybackStatusCode.OnDecoderStarted, "Decoder started on channel $number")
    }

    override fun onStopPlayback() {
        playingChannel = null
    }

    override fun onVideoAvailable(inputId: String?) {
        report(PlaybackStatusCode.OnDecoderStarted, "Video available on $inputId")
    }

    override fun onVideoUnavailable(inputId: String?, reason: Int) {
        report(PlaybackStatusCode.NoSignal, "No signal")
    }

    override fun getLatestPlaybackStatusResult(): PlaybackStatusResult? = latest

    override fun onPlaybackStatusChanged() {}

    override fun notifyEntitlement() {}

    override fun bouquet(): Int = 0

    private fun report(code: PlaybackStatusCode, message: String) {
        latest = PlaybackStatusResult().apply { playbackStatusCode = code; this.message = message }
        binderThread.execute { listeners.forEach { it.handlePlaybackStatusUpdated() } }
    }
}
