/*
 * Holds module-wide ad setup: initialize sets the JioAds SDK log level to debug and then starts
 * the SDK. setUserProperties stores a map that other code in the module can read.
 */
package com.media.jvbannerad

import android.content.Context
import android.content.pm.PackageManager
import com.galsavik.jioads.adinterfaces.JioAds
import com.media.jvbannerad.ads.Properties

object JVBannerAd {

    /**
     * Stays null until setUserProperties is called, and only this object can assign it.
     */
    internal var userProperties : HashMap<Properties, String>? = null
        private set

    @Throws(PackageManager.NameNotFoundException::class)
    fun initialize(context: Context) {
        JioAds.getInstance().setLogLevel(JioAds.LogLevel.DEBUG)
        JioAds.getInstance().init(context)
    }
    
    fun setUserProperties(properties:HashMap<Properties, String>){
        userProperties = properties
    }

}
