package com.v18.voot.initialization

import android.content.Context
import androidx.startup.Initializer
import com.v18.gardarix.featuregating.JVFeatureManager
import com.v18.gardarix.featuregating.domain.model.JVFeaturePlatform

/**
 * Startup initializer that registers the feature-gating providers for the TV platform, sending a
 * fixed Content-Version header with every request. The platform-config base URL is the system
 * property "jv.platform.config.url" when set, else the URL below.
 */
class JVFeatureGatingInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val headers=mapOf(
            "Content-Version" to "V8"
        )
        JVFeatureManager.initProviders(
            context = context,
            baseurl = System.getProperty("jv.platform.config.url", "https://content.example/psapi/app/v1/"),
            featurePlatform = JVFeaturePlatform.TV, headers
        )
    }

    /**
     * No dependencies, so androidx.startup can run this before any other initializer.
     */
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
