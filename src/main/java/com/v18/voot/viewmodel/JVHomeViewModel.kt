/*
 * Runs the app's start-up as an MVI view model. The activity sends events to handleEvents, which
 * starts the config, template, token and analytics-mapping loads. When the token step succeeds or
 * falls back, handleConfigSuccess starts background user loaders, publishes NavigationSuccess on
 * uiState and clears isLoading. The loader helpers are handed this instance, so they work against
 * its state. Asset loading, an update check and a service health probe are offered to callers. The
 * partner callbacks at the end restart the normal launch flow.
 */
package com.v18.voot.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.gardarix.partner.IJVPartnerCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.data.config.domain.model.JVScaffold
import com.v18.gardarix.data.config.domain.model.JVTheme
import com.v18.gardarix.data.local.preferences.AppPreferenceRepository
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.featuregating.domain.model.navigation.Navigation
import com.gardarix.partner.domain.JVExchangeTokenUseCase
import com.gardarix.partner.domain.JVUserEntitlementStatusUseCase
import com.gardarix.partner.jiostb.domain.JVJioUserIdentityUseCase
import com.v18.voot.account.domain.usecases.JVGetUserProfileUseCase
import com.v18.voot.common.domain.DeviceRangeUseCase
import com.v18.voot.common.domain.GetMaskCohortUseCase
import com.v18.voot.common.domain.GetOrCreateProfileUseCase
import com.v18.voot.common.domain.JVGuestTokenUseCase
import com.v18.voot.common.domain.JVUpdateDataCommonHeadersUsecase
import com.v18.voot.common.domain.JVUserLocationUseCase
import com.v18.voot.common.domain.analytics.JVRegisterIdentityAndPeoplePropertyUseCase
import com.v18.voot.common.domain.analytics.JVRegisterSuperPropertyUseCase
import com.v18.voot.core.JVBaseAndroidViewModel
import com.v18.voot.core.ViewState
import com.v18.voot.core.domain.JVCommonAppEventsUsecase
import com.v18.voot.core.interaction.JVEffectSource
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVTemplateData
import com.v18.voot.domain.GetAnalyticsEventsMappingUseCase
import com.v18.voot.domain.JVScaffoldsUseCase
import com.v18.voot.domain.JVThemeUseCase
import com.v18.voot.interaction.JVHomeMVI.HomeViewEffect
import com.v18.voot.interaction.JVHomeMVI.HomeViewState
import com.v18.voot.interaction.JVHomeMVI.JVHomeViewEvent
import com.v18.voot.viewmodel.launchWithNormalFlow as launchWithNormalFlowFor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * The start-up view model: loads the platform config, templates and the user's token, then hands
 * the navigation model to the activity, which ends the splash.
 */
@HiltViewModel
class JVHomeViewModel @Inject constructor(
    val mApplication: Application,
    effectSource: JVEffectSource,
    val themeUseCase: JVThemeUseCase,
    val scaffoldsUseCase: JVScaffoldsUseCase,
    val userPrefRepository: UserPrefRepository,
    val updateDataCommonHeadersUsecase: JVUpdateDataCommonHeadersUsecase,
    val guestTokenUseCase: JVGuestTokenUseCase,
    val analyticsProvider: AnalyticsProvider,
    val analyticsEventsMappingUseCase: GetAnalyticsEventsMappingUseCase,
    val registerIdentityAndPeoplePropertyUseCase: JVRegisterIdentityAndPeoplePropertyUseCase,
    val registerSuperPropertyUseCase: JVRegisterSuperPropertyUseCase,
    val commonAppEventsUsecase: JVCommonAppEventsUsecase,
    val userEntitlementStatusUseCase: JVUserEntitlementStatusUseCase,
    val jioUserIdentityUseCase: JVJioUserIdentityUseCase,
    val exchangeTokenUseCase: JVExchangeTokenUseCase,
    val deviceRangeUseCase: DeviceRangeUseCase,
    val maskCohortUseCase: GetMaskCohortUseCase,
    val userLocationUsecase: JVUserLocationUseCase,
    val getOrCreateProfileUseCase: GetOrCreateProfileUseCase,
    val getUserProfileUseCase: JVGetUserProfileUseCase,
    val appPreferenceRepository: AppPreferenceRepository
) : JVBaseAndroidViewModel<HomeViewState, JVHomeViewEvent, HomeViewEffect>(mApplication, effectSource),
    IJVPartnerCallback {

    val TAG = "JVHomeViewModel"

    /**
     * Starts at Loading, like setInitialState. Within this class only handleConfigSuccess changes
     * it.
     */
    private val _uiState = MutableStateFlow<HomeViewState>(HomeViewState.Loading)
    /**
     * Read-only view of _uiState. A new collector gets the current value at once, and an equal
     * value set twice is not re-emitted.
     */
    val uiState: StateFlow<HomeViewState> = _uiState

    /**
     * True until start-up hands the navigation model on; the splash stays while it is true.
     */
    val isLoading = MutableStateFlow(true)

    /**
     * Set from the feature config once it is loaded.
     */
    var navModel: Navigation? = null

    var isInitialLaunch = true

    /**
     * Created on first read, not in the constructor. By default lazy initialisation is
     * synchronised, so concurrent first reads share one instance.
     */
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(mApplication) }

    init {
        // Set in init, so the listener is in place before any event can make this view model call
        // the provider.
        analyticsProvider.setAnalyticsListener(JVHomeViewModelAnalyticsListener())
    }

    /**
     * Same Loading value that _uiState starts with, so both state holders agree before any event
     * arrives.
     */
    override fun setInitialState(): ViewState = HomeViewState.Loading

    override fun handleEvents(event: JVHomeViewEvent?) {
        // The template and token branches launch in viewModelScope, so handleEvents returns before
        // they finish, and they are cancelled when the view model is cleared. A null event does
        // nothing.
        when (event) {
            is JVHomeViewEvent.LoadConfigData -> getConfigData()
            is JVHomeViewEvent.LoadTemplateData -> viewModelScope.launch {
                // A new helper is built for each event and gets the launched coroutine as its
                // scope.
                JVHomeViewModelGetTemplateData(this@JVHomeViewModel).invoke(this)
            }
            is JVHomeViewEvent.LoadUserAuthToken -> viewModelScope.launch { handleUserAuthToken() }
            is JVHomeViewEvent.LoadAnalyticsEventsMapping -> fetchAnalyticsEventsMapping(event.Url)
            is JVHomeViewEvent.InitAmazonIntegration -> initAmazonIntegration(event.dynamicCapabilityReporter)
            is JVHomeViewEvent.OnConversionDataSuccess -> {
                // The conversion data goes only to the debug log; only the ID below is kept, as a
                // user property and as a super property.
                Timber.tag(TAG).d("conversion data: ${event.conversionData}")
                setUserAndSuperProperty(mapOf("appsflyer_id" to event.appsFlyerID))
            }
            null -> {}
        }
    }

    /**
     * The token is in: the user's details load in the background and the navigation model is
     * handed to the activity, which ends the splash.
     */
    fun handleConfigSuccess() {
        Timber.tag(TAG).d("handleConfigSuccess")
        // Analytics set-up comes first, before the loaders and the state change below.
        initAnalyticsProperties(viewModelScope)
        // The three loaders are called in order inside one IO coroutine. The splash does not wait
        // for them, because uiState and isLoading change right after the launch.
        viewModelScope.launch(Dispatchers.IO) {
            MaskCohortLoader(this@JVHomeViewModel).run()
            OrCreateProfileLoader(this@JVHomeViewModel).run()
            getUserLocation()
        }
        // Published before isLoading clears, so code that ends the splash on isLoading finds the
        // navigation state already set. If navModel was never set, the state carries null.
        _uiState.value = HomeViewState.NavigationSuccess(navModel)
        isLoading.value = false
    }

    fun loadDeviceDetails() {
        // Runs off the main thread, and the caller is not told when it finishes.
        viewModelScope.launch(Dispatchers.IO) {
            DeviceRangeDetailsLoader(this@JVHomeViewModel).run()
        }
    }

    fun sendAppStartEvent(launchedFromBackground: Boolean) {
        // Fire-and-forget on IO. viewModelScope is also passed to the use case for any work it
        // starts.
        viewModelScope.launch(Dispatchers.IO) {
            commonAppEventsUsecase.invoke(
                JVCommonAppEventsUsecase.EventParams.AppStartEvent(
                    JVAppUtils.appVersion,
                    null,
                    launchedFromBackground
                ),
                viewModelScope
            )
        }
    }

    /**
     * The same map goes out both as common (super) properties and as people properties.
     */
    fun setUserAndSuperProperty(properties: Map<String, Any>) {
        analyticsProvider.trackCommonProperties(properties)
        analyticsProvider.trackPeopleProperties(properties)
    }

    fun loadThemeFromAsset() {
        // A missing or unreadable theme.json passes null on to updateThemeData; scaffolds.json is
        // read the same way below.
        JVTemplateData.updateThemeData(readAsset("theme.json", JVTheme::class.java))
    }

    fun loadScaffoldsFromAsset() {
        JVTemplateData.updateScaffoldData(readAsset("scaffolds.json", JVScaffold::class.java))
    }

    // A missing or malformed asset gives null.
    private fun <T> readAsset(name: String, type: Class<T>): T? =
        try {
            // use closes the reader, and with it the asset stream, whether parsing succeeds or
            // throws. A fresh Gson is used for each read.
            mApplication.assets.open(name).bufferedReader().use { Gson().fromJson(it, type) }
        } catch (e: Throwable) {
            Timber.tag(TAG).e(e)
            null
        }

    /**
     * Logs whether this version must or may update, from the config's update rules.
     */
    suspend fun checkAppForUpdate() {
        // Without an update configuration there is nothing to compare, and the function returns
        // without logging.
        val appUpdate = JVFeatureRequestHelper.AppUpdateConfiguration() ?: return
        val versionCode = JVAppUtils.getAppVersionCode()
        when {
            // Mandatory is tested first, so a version code such as 120 that appears in both lists
            // is logged only as a mandatory update.
            appUpdate.mandatoryUpdate.contains(versionCode) ->
                Timber.tag(TAG).d("checkAppForUpdate: mandatory update for $versionCode")
            // optionalUpdate may be null; comparing with true treats that as not listed.
            appUpdate.optionalUpdate?.contains(versionCode) == true ->
                Timber.tag(TAG).d("checkAppForUpdate: optional update for $versionCode")
        }
    }

    /**
     * Asks the token service (or url) whether it answers, and logs the outcome.
     */
    suspend fun checkServiceHealth(url: String?) {
        // An explicit url wins, then the token service base URL from the paths config; with
        // neither, nothing is probed.
        val target = url ?: JVFeatureRequestHelper.PathsConfiguration()?.tokenServices?.baseUrl ?: return
        // The blocking execute runs on IO, so the suspending caller's thread is not held.
        withContext(Dispatchers.IO) {
            try {
                // A HEAD request asks for status only, and any HTTP code counts as an answer. A
                // malformed URL makes url() throw IllegalArgumentException, which lands in the
                // catch like a network failure. use closes the response.
                OkHttpClient().newCall(Request.Builder().url(target).head().build()).execute()
                    .use { Timber.tag(TAG).d("checkServiceHealth: $target answered ${it.code}") }
            } catch (e: Exception) {
                // Failures are logged and swallowed, so the caller learns the outcome only from
                // the log.
                Timber.tag(TAG).d("checkServiceHealth: $target unavailable: $e")
            }
        }
    }

    /**
     * The guest token could not be had: the start goes on with the token stored, if any.
     */
    fun handleRefreshToken() {
        Timber.tag(TAG).d("handleRefreshToken: isInitialLaunch = $isInitialLaunch")
        // Reuses the success path, so analytics set-up, the background loaders and the navigation
        // hand-off all run as they do after a successful token.
        handleConfigSuccess()
    }

    /**
     * Records the signed-in device for the user with the analytics plugins.
     */
    inner class DeviceEventRepository {
        fun registerDevice(deviceName: String, userId: String?, onComplete: () -> Unit) {
            // The map carries a null uid when userId is null. onComplete runs as soon as the
            // tracking call returns.
            analyticsProvider.trackPeopleProperties(mapOf("deviceName" to deviceName, "uid" to userId))
            onComplete()
        }
    }

    /**
     * App events sent through the analytics plugins.
     */
    inner class AppEventsRepository {
        fun trackLogin() {
            // The login method is fixed to guest here.
            analyticsProvider.trackEvent("loggedin", mapOf("method" to "guest"))
        }
    }

    /**
     * Inner classes, so both repositories use this view model's analyticsProvider. Each is created
     * once per view model.
     */
    val deviceEventRepository = DeviceEventRepository()
    val appEventsRepository = AppEventsRepository()

    override fun launchWithNormalFlow() {
        // The import alias keeps the top-level launchWithNormalFlow apart from this override, so
        // the call inside the coroutine runs that function instead of recursing.
        viewModelScope.launch { launchWithNormalFlowFor() }
    }

    override fun logoutUserError(error: JVErrorDomainModel?) {
        // The logout error is only logged, and start-up goes on along the normal flow.
        Timber.tag(TAG).d("logoutUserError: $error")
        launchWithNormalFlow()
    }
}
