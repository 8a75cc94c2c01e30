/*
 * Serves sections of a platform configuration, looked up by feature key, from a single shared
 * JVPlatformConfig held by this object. initialize stores the base URL and headers and returns a
 * task right away. On an IO coroutine it then loads the config from the DataStore cache, or from a
 * bundled asset when the cache is empty, and hands fetchConfigData to JVUtils().retryIO together
 * with retryTask. Each successful fetch replaces the shared config and persists the raw JSON for
 * the next start. getFeatureConfig reads whatever config is loaded at the moment it is called.
 */
package com.v18.gardarix.featuregating.providers.platform

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.Gson
import com.v18.gardarix.featuregating.JVFeatureRequestHelper.Feature
import com.v18.gardarix.featuregating.domain.model.JVPlatformConfig
import com.v18.gardarix.featuregating.network.JVNetwork
import com.v18.gardarix.featuregating.providers.JVPriority
import com.v18.gardarix.featuregating.providers.JVProvider
import com.v18.gardarix.featuregating.utils.JVDataStoreManager
import com.v18.gardarix.featuregating.utils.JVLogHelper
import com.v18.gardarix.featuregating.utils.JVUtils
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object JVPlatformConfigProvider : JVProvider {
    private const val TAG = "JVPlatformConfigProvider"
    private lateinit var headerMap: Map<String, String>
    /**
     * Set before a request and cleared in the finally block, so fetchConfigData skips a new
     * request while an earlier one is still in progress.
     */
    private var networkCallFlag = false
    lateinit var BASE_URL: String
    /**
     * Completed only after a 2xx response with a body has been parsed; retryIO receives it
     * alongside the fetch.
     */
    private val retryTask: TaskCompletionSource<Boolean> = TaskCompletionSource<Boolean>()

    /**
     * Stays null until the cache or asset load finishes, and getFeatureConfig returns null for
     * every feature until then.
     */
    private var platformConfigData: JVPlatformConfig? = null
    private val configLoadTask = TaskCompletionSource<Boolean>()

    /**
     * TaskCompletionSource.setResult throws if the task is already complete, so the check lets
     * every fetch attempt call this safely after the first.
     */
    private fun setConfigLoadTask() {
        if (!configLoadTask.task.isComplete) configLoadTask.setResult(true)
    }

    /**fetch  platform config data**/
    suspend fun fetchConfigData(context: Context) {
        JVLogHelper.setLog(TAG, JVLogHelper.LogMode.DEBUG, "API Call networkFlag:$networkCallFlag")
        /** Not calling the API in case of BaseURL is not present or already requested **/
        if (this::BASE_URL.isInitialized && !networkCallFlag) {
            networkCallFlag = true

            //makeAPIs call
            try {
                val response = JVNetwork.getFeatureData(
                    url = BASE_URL,
                    headerMap = headerMap
                )
                if (response.isSuccessful) {
                    // The flag is also cleared in the finally block below, so a non-2xx
                    // response or any other exception does not block later
                    // calls.
                    networkCallFlag = false
                    // The body can be read only once, so the same string is used both for parsing
                    // and for saving.
                    val jsonString = response.body?.string() // Get response as string
                    if (jsonString != null) {
                        val gson = Gson()
                        platformConfigData =
                            gson.fromJson(jsonString, JVPlatformConfig::class.java)
                        // Save to DataStore
                        CoroutineScope(Dispatchers.IO).launch {
                            JVDataStoreManager.savePlatformDataToDataStore(jsonString, context)
                        }
                        if (!retryTask.task.isComplete) {
                            retryTask.setResult(true)
                        }
                    }
                }
            } catch (e: IOException) {
                JVLogHelper.setLog(TAG, JVLogHelper.LogMode.ERROR, "Exception: $e")
            } finally {
                networkCallFlag = false
            }
            // Reached after a non-2xx response, a caught IOException or a success, so initialize's
            // task completes after the first attempt even if it failed. Any other exception, such
            // as a parse error, propagates and skips this call.
            setConfigLoadTask()
        }
    }

    override fun isDataUpdated() = false

    override fun initialize(
        context: Context,
        baseurl: String,
        headerMap: Map<String, String>
    ): Task<Boolean> {
        JVLogHelper.setLog(TAG, JVLogHelper.LogMode.DEBUG, "Initialise PlatformConfig Provider")
        BASE_URL = baseurl
        this.headerMap = headerMap

        CoroutineScope(Dispatchers.IO).launch {
            // An empty or missing cached string counts as no cache, so the asset default is used.
            if (JVDataStoreManager.getPlatformData(context).isNullOrEmpty()) {
                JVLogHelper.setLog(
                    TAG,
                    JVLogHelper.LogMode.DEBUG,
                    "cache NOT available, loading default data"
                )
                // Fall back to the bundled default config
                val defaultJson = context.assets.open("platformConfig.json")
                    .bufferedReader()
                    .use { it.readText() }
                platformConfigData = Gson().fromJson(defaultJson, JVPlatformConfig::class.java)
            } else {
                JVLogHelper.setLog(TAG, JVLogHelper.LogMode.DEBUG, "cache available")
                // Read again here; a blank string leaves platformConfigData unchanged.
                val jsonString = JVDataStoreManager.getPlatformData(context)
                if (!jsonString.isNullOrBlank()) {
                    val gson = Gson()
                    platformConfigData =
                        gson.fromJson(jsonString, JVPlatformConfig::class.java)
                }
            }
            // Launch the retry mechanism for fetching config data
            JVUtils().retryIO(retryTask) { fetchConfigData(context) }
        }
        // Returned before the coroutine has loaded anything; callers wait on it to know when the
        // first network attempt has finished.
        return configLoadTask.task
    }

    /**
     * Returns null when no config is loaded or the feature has no branch below; otherwise it
     * returns the matching section as Any, which the caller has to cast.
     */
    override fun getFeatureConfig(feature: Feature): Any? {
        return platformConfigData?.let { platformConfigData ->
            JVLogHelper.setLog(TAG, JVLogHelper.LogMode.DEBUG, "FEATURE : $feature")
            when (feature) {
                Feature.COUNTRY -> platformConfigData.country
                Feature.PATHS -> platformConfigData.configuration.paths
                Feature.NAVIGATION -> platformConfigData.configuration.navigation
                Feature.PLAYER -> platformConfigData.configuration.player
                Feature.ANALYTICS -> platformConfigData.configuration.analytics
                Feature.MEDIA_TYPES -> platformConfigData.configuration.mediaTypes
                Feature.ON_BOARDING -> platformConfigData.configuration.onboarding
                Feature.ALGOLIA_SEARCH -> platformConfigData.configuration.algoliaSearch
                Feature.CONTENT -> platformConfigData.configuration.content
                Feature.DOWNLOAD -> platformConfigData.configuration.download
                Feature.SUBSCRIPTION -> platformConfigData.configuration.subscription
                Feature.JIO_ADS -> platformConfigData.configuration.adConfig.jioAds
                Feature.PARTNER_CONFIG -> platformConfigData.configuration.partnerConfig
                Feature.SCREENS -> platformConfigData.configuration.screens
                Feature.APP_TERMS -> platformConfigData.configuration.tnc
                Feature.GOOGLE_HOME -> platformConfigData.configuration.googleHome
                Feature.APP_UPDATE -> platformConfigData.configuration.appUpdate
                Feature.NOTIFICATIONS -> platformConfigData.configuration.notifications
                Feature.STATIC_VIEW -> platformConfigData.configuration.staticView
                Feature.IMA_AD_CONFIG -> platformConfigData.configuration.adConfig.imaAdConfig
                Feature.TIMEOUTS_SEC -> platformConfigData.configuration.timeoutsSec
                Feature.FEATURE_CONTROL -> platformConfigData.configuration.featureConfig
                else -> null
            }
        }
    }

    /**
     * Identifies this provider as the platform source among the JVProvider implementations.
     */
    override val featurePriority: JVPriority
        get() = JVPriority.SOURCE_PLATFORM
}
