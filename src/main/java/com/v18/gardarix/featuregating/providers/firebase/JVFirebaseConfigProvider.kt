/*
 * Supplies feature configuration from Firebase Remote Config and parses each feature's JSON string
 * into its model class with Gson. Initialisation sets a zero minimum fetch interval, loads
 * defaults from an XML resource and starts a fetch-and-activate. The task it returns completes
 * with true as soon as either the defaults load or the fetch finishes. A finished fetch also sets
 * a flag that isDataUpdated reports once and then clears.
 */
package com.v18.gardarix.featuregating.providers.firebase

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.featuregating.domain.model.ads.IMAAdConfig
import com.v18.gardarix.featuregating.domain.model.ads.JioAds
import com.v18.gardarix.featuregating.domain.model.algoliasearch.AlgoliaSearch
import com.v18.gardarix.featuregating.domain.model.analytics.Analytics
import com.v18.gardarix.featuregating.domain.model.content.Content
import com.v18.gardarix.featuregating.domain.model.download.Download
import com.v18.gardarix.featuregating.domain.model.featurecontrol.Features
import com.v18.gardarix.featuregating.domain.model.languages.Language
import com.v18.gardarix.featuregating.domain.model.navigation.Navigation
import com.v18.gardarix.featuregating.domain.model.notifications.AppNotifications
import com.v18.gardarix.featuregating.domain.model.onboarding.OnBoarding
import com.v18.gardarix.featuregating.domain.model.partner.PartnerConfig
import com.v18.gardarix.featuregating.domain.model.path.Paths
import com.v18.gardarix.featuregating.domain.model.player.Player
import com.v18.gardarix.featuregating.domain.model.staticview.StaticView
import com.v18.gardarix.featuregating.domain.model.subscription.Subscription
import com.v18.gardarix.featuregating.domain.model.timeout.TimeoutsSec
import com.v18.gardarix.featuregating.domain.model.tv.google.GoogleHomeTvConfig
import com.v18.gardarix.featuregating.domain.model.update.AppUpdate
import com.v18.gardarix.featuregating.providers.JVPriority
import com.v18.gardarix.featuregating.providers.JVProvider
import com.v18.gardarix.featuregating.utils.JVLogHelper

internal object JVFirebaseConfigProvider : JVProvider {
    private const val TAG = "JVFirebaseConfigProvider"

    override val featurePriority: JVPriority
        get() = JVPriority.SOURCE_FIREBASE

    private var firebaseResult: Task<Boolean>? = null

    /**
     * One completion source is shared by the defaults load and the fetch, and only the first of
     * them to finish sets its result.
     */
    private val taskCompletionSource = TaskCompletionSource<Boolean>()

    /**
     * Set when a fetch completes and cleared when isDataUpdated reads it.
     */
    private var needsDataUpdate: Boolean = false

    private fun fetchAndActivateFirebaseData() {
        // The listener runs when the fetch finishes, whether it succeeds or fails.
        firebaseResult = Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener(FetchActivateListener)
    }

    private val FetchActivateListener = OnCompleteListener<Boolean> {
        onFetchActivated(it)
    }

    /**
     * The task's result is not read here, so the flag is set and the load task completed for any
     * outcome of the fetch.
     */
    private fun onFetchActivated(task: Task<Boolean>) {
        JVLogHelper.setLog(TAG, JVLogHelper.LogMode.DEBUG, "Fetched and activated firebase data")
        needsDataUpdate = true
        handleFetchActivateSuccess(task)
    }

    private fun handleFetchActivateSuccess(task: Task<Boolean>) {
        // complete the load task
        updateLoadTask()
    }

    private fun updateLoadTask() {
        // Setting a result twice on a TaskCompletionSource throws, so this check makes the second
        // of the two completions do nothing.
        if (!taskCompletionSource.task.isComplete) taskCompletionSource.setResult(true) }

    /**
     * Receives completion of setDefaultsAsync, whose task carries no value.
     */
    private val LocalLoadListener = OnCompleteListener<Void>(::onLocalLoaded)

    private fun onLocalLoaded(it: Task<*>) {
        JVLogHelper.setLog(TAG, JVLogHelper.LogMode.DEBUG, "Firebase local load complete")
        updateLoadTask()
    }

    override fun getFeatureConfig(feature: JVFeatureRequestHelper.Feature): Any? {
        // True when Remote Config holds any value, from defaults or a fetch; when it holds
        // nothing, every feature yields null.
        val isFirebaseDataEmpty = Firebase.remoteConfig.all.isNotEmpty()
        val configValue: Any? = if (isFirebaseDataEmpty) {
            // Reads the raw string stored under the feature's name, which the matching branch
            // below parses as JSON.
            val value = Firebase.remoteConfig.getString(feature.featureName)
            JVLogHelper.setLog(TAG, JVLogHelper.LogMode.DEBUG, "FEATURE : $feature")

             // Each branch parses into a different model type, so callers must cast the Any?
             // result to the class for the feature they asked for; LANGUAGES yields an array of
             // Language, and features with no branch give null.
             when (feature) {
                JVFeatureRequestHelper.Feature.PATHS -> Gson().fromJson(value, Paths::class.java)
                JVFeatureRequestHelper.Feature.NAVIGATION -> Gson().fromJson(value, Navigation::class.java)
                JVFeatureRequestHelper.Feature.PLAYER -> Gson().fromJson(value, Player::class.java)
                JVFeatureRequestHelper.Feature.ANALYTICS -> Gson().fromJson(value, Analytics::class.java)
                 JVFeatureRequestHelper.Feature.ON_BOARDING -> Gson().fromJson(value, OnBoarding::class.java)
                 JVFeatureRequestHelper.Feature.ALGOLIA_SEARCH -> Gson().fromJson(value, AlgoliaSearch::class.java)
                JVFeatureRequestHelper.Feature.CONTENT -> Gson().fromJson(value, Content::class.java)
                 JVFeatureRequestHelper.Feature.DOWNLOAD -> Gson().fromJson(value, Download::class.java)
                 JVFeatureRequestHelper.Feature.SUBSCRIPTION -> Gson().fromJson(value, Subscription::class.java)
                 JVFeatureRequestHelper.Feature.JIO_ADS -> Gson().fromJson(value, JioAds::class.java)
                 JVFeatureRequestHelper.Feature.PARTNER_CONFIG -> Gson().fromJson(value, PartnerConfig::class.java)
                 JVFeatureRequestHelper.Feature.LANGUAGES -> Gson().fromJson(value, Array<Language>::class.java)
                 JVFeatureRequestHelper.Feature.GOOGLE_HOME -> Gson().fromJson(value, GoogleHomeTvConfig::class.java)
                 JVFeatureRequestHelper.Feature.APP_UPDATE -> Gson().fromJson(value, AppUpdate::class.java)
                 JVFeatureRequestHelper.Feature.NOTIFICATIONS -> Gson().fromJson(value, AppNotifications::class.java)
                 JVFeatureRequestHelper.Feature.STATIC_VIEW -> Gson().fromJson(value, StaticView::class.java)
                 JVFeatureRequestHelper.Feature.IMA_AD_CONFIG -> Gson().fromJson(value, IMAAdConfig::class.java)
                 JVFeatureRequestHelper.Feature.TIMEOUTS_SEC -> Gson().fromJson(value, TimeoutsSec::class.java)
                 JVFeatureRequestHelper.Feature.FEATURE_CONTROL -> Gson().fromJson(value, Features::class.java)
                 else -> null
            }
        } else null
        return configValue
    }

    override fun initialize(context: Context, baseurl: String, headerMap: Map<String, String>): Task<Boolean> {
        JVLogHelper.setLog(TAG, JVLogHelper.LogMode.DEBUG, "Initialise FirebaseConfig Provider")

        // A zero minimum interval lets each fetch go to the server instead of reusing cached
        // values.
        Firebase.remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                minimumFetchIntervalInSeconds = 0
            }
        )
        // Looks up the remote_config_values XML resource by name at run time; because its
        // completion also completes the load task, the defaults alone can finish initialisation
        // before the fetch returns.
        Firebase.remoteConfig.setDefaultsAsync(context.resources.getIdentifier("remote_config_values", "xml", context.packageName))
            .addOnCompleteListener(LocalLoadListener)

        fetchAndActivateFirebaseData()

        // The same task is returned on every call, and once it has completed, later calls receive
        // it already done.
        return taskCompletionSource.task
    }

    override fun isDataUpdated(): Boolean {
        JVLogHelper.setLog(TAG, JVLogHelper.LogMode.DEBUG, "isDataUpdated:$needsDataUpdate")
        // Reads and clears the flag, so a fetch followed by two calls gives true, then false.
        val dataUpdated = needsDataUpdate
        needsDataUpdate = false
        return dataUpdated
    }
}
