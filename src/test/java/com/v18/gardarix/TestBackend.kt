/*
 * Holds one backend for the whole process, started lazily, and helpers that bring parts of the app
 * up against it. WorkManager is initialized at most once. The feature-gating and data-layer
 * initializers run again for each test application, reading the config URL from a system property.
 * initializeApp blocks until the fetched config's paths point at this backend.
 */
package com.v18.gardarix

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import backend.StandInBackend
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.initialization.JVDataLayerSdkInitializer
import com.v18.voot.initialization.JVFeatureGatingInitializer
import org.robolectric.Shadows.shadowOf

/**
 * One stand-in backend for the whole test run: the app fetches its platform config once per
 * process, so every test that needs the config must see the same server.
 */
object TestBackend {
    /**
     * lazy starts the server on first use. This object never shuts it down, so it lives for the
     * rest of the process.
     */
    val backend: StandInBackend by lazy { StandInBackend().start() }

    /** WorkManager as the app's start sets it up; once per process. */
    fun workManager(context: Context): WorkManager = synchronized(this) {
        // getInstance throws IllegalStateException while WorkManager is uninitialized.
        // synchronized stops two callers from both initializing it.
        try {
            WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(context, Configuration.Builder().build())
            WorkManager.getInstance(context)
        }
    }

    /**
     * The start's config and network initializers run again for this test's application, against
     * this backend (androidx.startup runs them once per process, for the first application); waits
     * for the config's paths.
     */
    fun initializeApp(context: Context) {
        // The property is set before the initializers run, so they read this backend's config URL.
        System.setProperty(StandInBackend.PLATFORM_CONFIG_PROPERTY, backend.platformConfigUrl)
        JVFeatureGatingInitializer().create(context)
        JVDataLayerSdkInitializer().create(context)
        // Waits until the user-services base URL starts with the backend's base URL. A null
        // anywhere in the chain counts as not ready.
        await { JVFeatureRequestHelper.PathsConfiguration()?.userServices?.baseUrl?.startsWith(backend.baseUrl) == true }
    }

    /** Waits (running the main looper) until condition holds; fails after 20 s. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idle runs only the tasks due now and, unlike runMainLooperUntil, does not move the
            // device clock. The 50 ms sleep gives background threads time to run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
