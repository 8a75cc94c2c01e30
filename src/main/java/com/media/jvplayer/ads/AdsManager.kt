package com.media.jvplayer.ads

import android.content.Context
import android.content.pm.PackageManager
import com.galsavik.jioads.adinterfaces.JioAds

/**
 * Used for initialising and releasing dependencies required for ads initialised by JVPlayerSDK.initialize() function
 */
internal object AdsManager {

    @Throws(PackageManager.NameNotFoundException::class)
    fun initialize(context: Context) {
        // Ad SDK logging is turned off before init so init itself produces no logs.
        JioAds.getInstance().setLogLevel(JioAds.LogLevel.NONE)
        JioAds.getInstance().init(context)
    }

    /**
     * Releases the shared JioAds instance, which is called from JVPlayerSDK.release.
     */
    fun release() {
        JioAds.getInstance().release()
    }
}
