package com.media.jvplayer

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.media.jvplayer.ads.AdsManager
import com.media.jvplayer.ads.Properties
import com.media.jvplayer.analytics.AnalyticsProvider
import com.media.jvplayer.analytics.JVPlayerAnalytics
import com.media.jvplayer.player.JVPlayer
import com.media.jvplayer.player.JVPlayerImpl
import com.media.jvplayer.utils.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Used to initialize [JVPlayer] library and create [JVPlayer.Builder] object to access public apis
 */
object JVPlayerSDK {

    internal const val VERSION_STRING = "0.0.94-alpha"
    internal const val CLIENT_TAG = "JVPlayerSDK/android-" + VERSION_STRING

    private var isTV = false
    var userAgent = "JVPlayerSDK"
    internal var userProperties: HashMap<Properties, String>? = null
        private set

    /**
     * Ad UI timeout in millisecond
     */
    var adUiTimeout = 3000L

    /**
     * connection timeout value in millisecond
     */
    internal var connectionTimeout = (2 * 1000).toLong()
    /**
     * Read timeout defaults to 3000 ms; connection timeout defaults to 2000 ms.
     */
    internal var readTimeout = (3 * 1000).toLong()

    /**
     * This acts like a factory method for player creation
     * @param context
     * @return Returns Builder to create JVPlayer object
     */
    fun createJVPlayerBuilder(context: Context): JVPlayer.Builder {
        return JVPlayerImpl.Builder(context)
    }

    internal fun getDeviceTypeTV(): Boolean = isTV

    fun setDeviceTypeTV(isTV: Boolean) {
        this.isTV = isTV
    }

    /**
     * Initialize JVPlayer SDK required dependencies
     * @param context
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun initialize(context: Context) {
        // Ads are set up before the codec queries start, and the declared NameNotFoundException
        // can come from this step.
        AdsManager.initialize(context)
        // The codec and HDR decoder queries run in a background coroutine so initialize returns
        // without waiting for them; nothing here waits for or cancels that work.
        GlobalScope.launch {
            Utils.getSupportedAudioCodes()
            Utils.getSupportedVideoCodes()
            // getSupportedHdrDecoders is only called on API level N and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Utils.getSupportedHdrDecoders(context)
            }
        }
    }

    /**
     * Initialize analytics with the given parameters
     *
     * @param context application context
     * @param jvPlayerAnalytics required property for analytics initialization
     */
    fun initializeAnalytics(context: Context, jvPlayerAnalytics: JVPlayerAnalytics?) {
        // A null analytics config makes this a no-op, so callers may pass null safely when
        // analytics is off.
        if (jvPlayerAnalytics == null) return
        // Plugins are only initialized when a non-empty environment key is present; the non-null
        // assertion below relies on this check.
        if (!jvPlayerAnalytics.muxEnvironmentKey.isNullOrEmpty()) {
            AnalyticsProvider.initializeAllPlugins(
                jvPlayerAnalytics.muxEnvironmentKey!!,
                context,
                jvPlayerAnalytics
            )
        }
    }

    /**
     * Release all initialized dependencies
     */
    fun release() {
        // Releases ads first, then analytics plugins; the background codec queries started by
        // initialize are not stopped here.
        AdsManager.release()
        AnalyticsProvider.releaseAllPlugins()
    }

    /**
     * set custom connection timeout value
     * @param value time in millisecond
     */
    fun setConnectionTimeout(value: Long) {
        connectionTimeout = value
    }

    /**
     * set custom read timeout value
     * @param value time in millisecond
     */
    fun setReadTimeout(value: Long) {
        readTimeout = value
    }

    /**
     * set user properties to player
     * @param properties [Properties]
     */
    fun setUserProperties(properties: HashMap<Properties, String>) {
        // Stores the given map itself, so later changes the caller makes to it are seen by the
        // SDK.
        userProperties = properties
    }
}
