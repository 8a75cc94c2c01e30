/*
 * Initializes the player SDK for TV devices and then the banner ad SDK, in that order, through one
 * App Startup create() call with no result. It requires the supplied context to be the Application
 * instance.
 */
package com.v18.voot.common.initialization

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.Initializer
import com.media.jvbannerad.JVBannerAd
import com.media.jvplayer.JVPlayerSDK
import timber.log.Timber

/**
 * Wrapper class for Player SDK initialisation
 */
class JVPlayerSdkInitializer : Initializer<Unit> {
    private val TAG = "JVPlayerSdkInitializer"

    @Throws(PackageManager.NameNotFoundException::class)
    override fun create(context: Context) {
        Timber.tag(TAG).d("create: ")
        JVPlayerSDK.apply {
            // The cast throws a ClassCastException if App Startup passes a context that is not the
            // Application.
            initialize(context as Application)
            setDeviceTypeTV(true)
        }
        // The banner SDK receives the context without a cast, after the player has been set up.
        JVBannerAd.initialize(context)
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
