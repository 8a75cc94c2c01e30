/*
 * Sets up the application process before any screen runs. It gives every non-main process its own
 * WebView data directory, registers activity lifecycle tracking and starts feature gating, and
 * only then lets Hilt inject the fields. It then runs the remaining AndroidX Startup initializers
 * in a fixed order. It also hands WorkManager a delegating worker factory built from the two
 * injected factories, and gives Coil its app-wide image loader.
 */
package com.v18.voot

import android.app.Application
import android.os.Build
import android.webkit.WebView
import androidx.hilt.work.HiltWorkerFactory
import androidx.startup.AppInitializer
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.v18.voot.common.initialization.JVAppsflyerInitializer
import com.v18.voot.common.initialization.JVDataLayerSdkInitializer
import com.v18.voot.common.initialization.JVLoggerInitializer
import com.v18.voot.common.initialization.JVPlayerSdkInitializer
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.initialization.JVFeatureGatingInitializer
import com.v18.voot.recommendation.JVRecommendationWorkerFactory
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp
class JVApplication : Hilt_JVApplication(), ImageLoaderFactory, Configuration.Provider {
    @Inject
    lateinit var recommendationWorkerFactory: JVRecommendationWorkerFactory

    /** Hilt's factory for the @HiltWorker workers (the watch-list sync). */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .apply {
                // The injected factories are set when WorkManager asks for its configuration, so
                // WorkManager must not be initialized before Hilt injects these fields. Each
                // factory answers for its own workers; any other worker is built by reflection.
                setWorkerFactory(DelegatingWorkerFactory().apply {
                    // DelegatingWorkerFactory asks its factories in the order they were added, and
                    // the first non-null worker wins. So the recommendation factory gets the first
                    // chance at every worker class name, and Hilt's factory only sees names it
                    // declines.
                    addFactory(recommendationWorkerFactory)
                    addFactory(workerFactory)
                })
            }
            .build()

    /**
     * Coil calls this to build its app-wide loader, which comes from JVImageLoader.
     */
    override fun newImageLoader(): ImageLoader = JVImageLoader.getImageLoader(this)

    override fun onCreate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            // From Android P on, two processes may not share one WebView data directory. Any
            // process whose name differs from the package name (so not the main process) gets its
            // own suffix, and this must happen before that process creates any WebView.
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        synchronized(ActivityLifecycleCallback::class.java) {
            ActivityLifecycleCallback.register(this)
        }
        // The platform config starts loading before Hilt builds anything that reads its base URLs.
        AppInitializer.getInstance(this).initializeComponent(JVFeatureGatingInitializer::class.java)
        // Hilt injects the @Inject fields here, so nothing above this line may read
        // recommendationWorkerFactory or workerFactory.
        super.onCreate()
        JVAppUtils.applicationContext = applicationContext
        JVAppUtils.setAppVersionName("4.0.7")
        JVAppUtils.setAppVersionCode(2012)

        Timber.tag("JVStartUpInitializer").d("initLogger")
        // AppInitializer runs each initializer at most once, together with any dependencies it
        // declares. So these calls keep their written order: logger, data layer, player, then the
        // last SDK.
        AppInitializer.getInstance(this).initializeComponent(JVLoggerInitializer::class.java)

        Timber.tag("JVStartUpInitializer").d("initDataLayerSdk")
        AppInitializer.getInstance(this).initializeComponent(JVDataLayerSdkInitializer::class.java)

        Timber.tag("JVStartUpInitializer").d("initJVPlayerSDK: ")
        AppInitializer.getInstance(this).initializeComponent(JVPlayerSdkInitializer::class.java)

        Timber.tag("JVStartUpInitializer").d("initAppsflyerSDK: ")
        AppInitializer.getInstance(this).initializeComponent(JVAppsflyerInitializer::class.java)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Timber.d("onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Timber.d("onTrimMemory: $level")
    }
}
