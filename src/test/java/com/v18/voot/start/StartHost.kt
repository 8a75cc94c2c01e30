/*
 * Collects the host-side setup every start test shares in one object, so its state is global to
 * the test JVM. launch prepares the device (brand, id, network, live-TV service binding, decoders)
 * and starts the launcher activity; press and until drive it, and windows and visibleText read it
 * back. liveTv is replaced on every launch, so a test must read it after its own launch.
 * AudioOutput is a shadow that caps the audio position at the playback time that has actually
 * elapsed.
 */
package com.v18.voot.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.media.AudioTrack
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.galsavik.stb.catv.livetvlib.service.LiveTVLibService
import com.media.jvplayer.forgetDecoders
import java.nio.ByteBuffer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The host's part of the start, as a TV box does it: a device id, a Wi-Fi network, H.264 and AAC decoders, the launcher
 * activity started from the manifest (with a deep link as its data, if given), the window focused,
 * remote keys through the input queue of the window on top (where the first D-pad key gives the
 * screen its focus), and the screen's visible text.
 */
object StartHost {

    /** The box's live-TV service of this start (stubs/catv-live); -Dlivetv=off has it report no playback. */
    lateinit var liveTv: LiveTVLibService

    /** [brand] is the box's make (Build.BRAND), -Dbrand's if given: Jio for the partner's set-top box. */
    fun launch(deeplink: Uri? = null, brand: String? = System.getProperty("brand")?.takeIf { it.isNotBlank() }): Activity {
        // The application already exists here; launch only configures it before building the
        // activity.
        val context = RuntimeEnvironment.getApplication()
        // The brand is left unchanged when null.
        brand?.let { ShadowBuild.setBrand(it) }
        // A device always has an id; Robolectric's settings start empty.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5e7a1c0de0000001")
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Reports a connected Wi-Fi network as active, so connectivity checks during the start see
        // a network.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        // The box's live-TV service answers LiveTVLib's bind to its component.
        liveTv = LiveTVLibService().apply { playbackAvailable = System.getProperty("livetv") != "off" }
        val liveTvService = ComponentName("com.galsavik.stb.catv", LiveTVLibService::class.java.name)
        // Any bindService with an intent naming this component gets liveTv as its service.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(liveTvService), liveTvService, liveTv)
        // Registered before the activity is built, so lookups made while the activity starts see
        // these decoders.
        addDecoders()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
            .setPackage(context.packageName)
        // first() throws if the manifest declares no leanback launcher activity in this package.
        val launcher = context.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        // The class name comes from the manifest, hence the unchecked cast; the intent names the
        // same class and carries the deep link, or null data when none is given.
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(
            Class.forName(launcher.name) as Class<Activity>, launch.setClassName(context, launcher.name).setData(deeplink)
        ).setup().get()
        // Marks the window focused, as a device does on start, so the first D-pad key can move
        // focus into the screen.
        activity.window.decorView.viewRootImpl.windowFocusChanged(true)
        return activity
    }

    /** The activity's window and the windows shown over it (dialogs), bottom to top. */
    fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + WindowManagerGlobal.getInstance().windowViews.filter { it != activity.window.decorView && it.isShown }

    /** Keys go to the window on top, as they do on a device. */
    fun press(activity: Activity, keyCode: Int) {
        // The last window is the topmost, so a dialog receives the keys while it shows.
        val root = windows(activity).last().viewRootImpl
        // A window opened later may not have focus yet; giving it focus first lets the key reach
        // its views.
        if (!root.view.hasWindowFocus()) root.windowFocusChanged(true)
        val time = SystemClock.uptimeMillis()
        // Down and up share one timestamp and a repeat count of 0: a single short press, not a
        // long press.
        root.dispatchInputEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, keyCode, 0))
        root.dispatchInputEvent(KeyEvent(time, time, KeyEvent.ACTION_UP, keyCode, 0))
        // Runs every task posted by the key handling that is already due, without advancing the
        // clock.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the main looper and its clock in 50 ms steps, pausing [pauseMs] between them for the app's
     * background work, until [done] holds; fails after 20 s, saying [state].
     */
    fun until(pauseMs: Long = 50, state: () -> String = { "" }, done: () -> Boolean) {
        // 20 s of wall time, however far the looper clock advances.
        val end = System.currentTimeMillis() + 20_000
        // done is checked before each step, so a condition that already holds returns at once
        // without running the looper.
        while (!done()) {
            // The message is "timed out" followed by whatever state returns, which is empty by
            // default.
            check(System.currentTimeMillis() < end) { "timed out${state()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(pauseMs)
        }
    }

    /**
     * The box's H.264 decoder (baseline profile up to level 4, 1920x1080), listed among the device's
     * codecs, which hands each buffer on to its output and decodes nothing; and its AAC decoder (LC,
     * up to 6 channels at 48 kHz), which puts out a frame's length (1024 samples) of 16-bit silence.
     */
    private fun addDecoders() {
        // The codec list entry and the shadow decoder are registered under this one name, so the
        // two must match.
        val name = "c2.tvbox.avc.decoder"
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
            .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
            .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileBaseline; level = CodecProfileLevel.AVCLevel4 }))
        // Robolectric's device starts with no codec, and the platform's MediaCodecList keeps the list it
        // read first (the app's start reads it): reset drops that copy. The player keeps its own lookups.
        ShadowMediaCodecList.reset()
        forgetDecoders()
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(name).setIsHardwareAccelerated(true).setCapabilities(capabilities.build()).build()
        )
        // Input and output buffers are 64 KiB each, so an input buffer always fits into an empty
        // output buffer.
        ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
        val aac = "c2.tvbox.aac.decoder"
        val aacCapabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48_000, 6))
            .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AACObjectLC }))
        // Unlike the video decoder, this entry is not marked hardware accelerated.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(aac).setCapabilities(aacCapabilities.build()).build())
        ShadowMediaCodec.addDecoder(aac, ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, object : ShadowMediaCodec.CodecConfig.Codec {
            // Output bytes per frame; stays 0 until onConfigured runs.
            var frameBytes = 0

            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
                // 1024 samples times 2 bytes times the channel count: stereo gives 4096 bytes, 6
                // channels give 12288.
                frameBytes = 1024 * 2 * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            }

            override fun process(input: ByteBuffer, output: ByteBuffer) {
                // Moving the position to the limit marks the whole input as consumed.
                input.position(input.limit())
                output.put(ByteArray(frameBytes))
            }
        }))
    }

    /**
     * The box's audio output, which the test config names as AudioTrack's shadow: Robolectric's
     * takes every byte at once, this one plays them out at the track's rate on the device's clock,
     * so the player's audio clock keeps time.
     */
    @Implements(AudioTrack::class)
    class AudioOutput : ShadowAudioTrack() {
        /**
         * The AudioTrack this shadow belongs to, injected by Robolectric.
         */
        @RealObject private lateinit var track: AudioTrack
        /**
         * Frames counted as played so far; flush resets it to zero.
         */
        private var playedFrames = 0L
        /**
         * Uptime of the last position read or play call, where the next interval starts.
         */
        private var lastMs = 0L

        @Implementation
        override fun getPlaybackHeadPosition(): Int {
            val now = SystemClock.uptimeMillis()
            // Adds frames only while playing: at 48000 Hz, 20 ms since the last read adds 960
            // frames; while paused or stopped nothing is added, though lastMs still moves on.
            if (track.playState == AudioTrack.PLAYSTATE_PLAYING) playedFrames += (now - lastMs) * track.sampleRate / 1000
            lastMs = now
            // Never reports more than the frames the base shadow has taken, so the position cannot
            // run ahead of the data written.
            playedFrames = minOf(playedFrames, super.getPlaybackHeadPosition().toLong())
            return playedFrames.toInt()
        }

        @Implementation
        override fun play() {
            super.play()
            // Restarts the interval at play, so time spent before it is not counted.
            lastMs = SystemClock.uptimeMillis()
        }

        @Implementation
        override fun flush() {
            super.flush()
            // After a flush the position counts from zero again.
            playedFrames = 0
        }
    }

    /**
     * Walks the views depth-first in child order; a hidden view hides its whole subtree, blank
     * text is dropped, and views other than TextView and ViewGroup add nothing. An EditText is a
     * TextView, so typed text is included.
     */
    fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }
}
