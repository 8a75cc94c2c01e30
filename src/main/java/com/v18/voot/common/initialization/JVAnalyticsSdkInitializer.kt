/*
 * Builds an AnalyticsProvider with debugging switched off when App Startup runs this initializer,
 * and returns it as the initializer's result. It declares no prerequisite initializers.
 */
package com.v18.voot.common.initialization

import android.content.Context
import androidx.startup.Initializer
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import timber.log.Timber

/**
 * Wrapper class for Analytics SDK initialisation
 */
class JVAnalyticsSdkInitializer : Initializer<AnalyticsProvider> {
    private val TAG = "AnalyticsSdkInitializer"

    override fun create(context: Context): AnalyticsProvider {
        Timber.tag(TAG).d("create: ")
        // The builder is bound to the context that App Startup supplies, and build() produces the
        // provider instance that this create() returns.
        return AnalyticsProvider.Builder(context)
            .setDebuggable(false)
            .build()
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
