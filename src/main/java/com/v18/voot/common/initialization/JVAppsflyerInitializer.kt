/*
 * Initializes the AppsFlyer SDK with a dev key and no conversion listener, then starts it, all on
 * App Startup's single create() call. Nothing is returned.
 */
package com.v18.voot.common.initialization

import android.content.Context
import androidx.startup.Initializer
import com.appsflyer.AppsFlyerLib
import timber.log.Timber

/**
 * Wrapper class for Appsflyer SDK initialisation
 */
class JVAppsflyerInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // init() runs before start() on the same singleton, which is the order this method keeps.
        AppsFlyerLib.getInstance()
            .init("YOUR_APPSFLYER_DEV_KEY", null, context)
        AppsFlyerLib.getInstance().apply {
            start(context)
            // Logs the singleton's hash code and string form, so a log reader can tell whether
            // later calls reach the same instance.
            Timber.tag("AppsflyerInitializer")
                .d("${hashCode()}  $this")
        }
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
