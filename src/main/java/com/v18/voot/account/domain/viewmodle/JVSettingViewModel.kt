/*
 * Drives the settings screen: each SettingViewEvent passed to handleEvents starts background
 * coroutines that call use cases and then publish one SettingViewState into _uiState, which the
 * screen reads through uiState. Fetching preferences chains two requests, first the user's profile
 * and then the offered languages and genres, and merges them into one selection list. Setting
 * preferences records an onboarding analytics event and posts the chosen values with the stored
 * access token. Logout clears stored user data, switches the shared data manager to guest mode and
 * requests a guest token; LogoutUser is published only after that reply arrives.
 */
package com.v18.voot.account.domain.viewmodle

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.data.local.preferences.AppPreferenceRepository
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.getOrElse
import com.v18.gardarix.data.more.preferences.domain.OfferedPreferencesDomainModel
import com.v18.gardarix.data.more.preferences.domain.UpdatePreferencesDomainModel
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.account.domain.usecases.JVGetUserProfileUseCase
import com.v18.voot.account.domain.usecases.JVLogoutUseCase
import com.v18.voot.account.domain.usecases.JVOfferedPreferencesUseCase
import com.v18.voot.account.domain.usecases.JVPreferencesUpdateUseCase
import com.v18.voot.account.ui.interactions.JVSettingMVI.SettingViewEvent
import com.v18.voot.account.ui.interactions.JVSettingMVI.SettingViewState
import com.v18.voot.analyticsevents.events.JVCommonProperties
import com.v18.voot.common.data.model.JVPreference
import com.v18.voot.common.data.model.JVPreferenceList
import com.v18.voot.common.domain.JVGuestTokenUseCase
import com.v18.voot.common.domain.JVUpdateDataCommonHeadersUsecase
import com.v18.voot.common.domain.analytics.JVOnboardingEventsUseCase
import com.v18.voot.common.domain.analytics.JVRegisterSuperPropertyUseCase
import com.v18.voot.core.JVBaseAndroidViewModel
import com.v18.voot.core.ViewState
import com.v18.voot.core.domain.JVCommonAppEventsUsecase
import com.v18.voot.core.interaction.JVEffectSource
import com.v18.voot.core.interaction.ViewSideEffect
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVSessionUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
@description : ViewModel for Settings screen
 **/


@HiltViewModel
class JVSettingViewModel @Inject constructor(
    application: Application,
    private var userPrefRepository: UserPrefRepository,
    private val getUserProfileUseCase: JVGetUserProfileUseCase,
    private val updatePreferences: JVPreferencesUpdateUseCase,
    private val offeredPreferences: JVOfferedPreferencesUseCase,
    private val onBoardingEventsUseCase: JVOnboardingEventsUseCase,
    private val updateDataCommonHeadersUseCase: JVUpdateDataCommonHeadersUsecase,
    private val guestTokenUseCase: JVGuestTokenUseCase,
    private val registerSuperPropertyUseCase: JVRegisterSuperPropertyUseCase,
    private val logoutUseCase: JVLogoutUseCase,
    private val commonAppEventsUsecase: JVCommonAppEventsUsecase,
    private val analyticsProvider: AnalyticsProvider,
    private val appPreferenceRepository: AppPreferenceRepository,
    effectSource: JVEffectSource
) : JVBaseAndroidViewModel<SettingViewState, SettingViewEvent, ViewSideEffect>(
    application,
    effectSource,
) {
    /**
     * Kept so the device id can be read during logout, both for the logout request and for the
     * guest token request.
     */
    val mApplication: Application = application

    /**
     * Set only by GetSettingList from the stored session and sent along with UpdateSettingList; it
     * stays false until that event has run.
     */
    var isLoggedInUser = false
    /**
     * Starts in Loading, matching setInitialState; each write replaces the whole value, so only
     * the latest result is held.
     */
    private val _uiState = MutableStateFlow<SettingViewState>(SettingViewState.Loading())
    /**
     * Exposed as the same mutable flow, not a read-only view, so any holder of uiState can also
     * write to it.
     */
    val uiState = _uiState

    /**
     * Initial state for the base class; it matches the starting value of _uiState.
     */
    override fun setInitialState(): ViewState = SettingViewState.Loading()


    /**
     * Each branch returns at once and delivers its result later on _uiState from IO coroutines, so
     * results of two events sent close together can arrive in either order; a null event does
     * nothing.
     */
    override fun handleEvents(event: SettingViewEvent?) {
        when (event) {
            is SettingViewEvent.FetchPreferences -> {
                // The profile path comes from the feature configuration through safe calls, so it
                // is null when that configuration lacks userPreferences.
                viewModelScope.launch(Dispatchers.IO) {
                    // Whatever the profile fetch returns, the offered preferences are loaded next;
                    // a successful fetch marks the profile's stored ones selected.
                    getUserProfileUseCase.invoke(
                        JVGetUserProfileUseCase.Params(
                            RestMethod.GET,
                            JVFeatureRequestHelper.PathsConfiguration()?.userPreferences?.getPreferences
                        ), viewModelScope, Dispatchers.IO
                    ) { it ->
                        // The profile's stored language ids and genres; a failed fetch has none,
                        // so the offered ones load with nothing selected.
                        val preferencesList = if (it is Either.Success) {
                            // Null language or genre lists count as empty, and both are joined
                            // into one list: languages [l1] and genres [Drama] give [l1, Drama].
                            it.result?.profileData?.let { p -> p.languages.orEmpty() + p.genres.orEmpty() }.orEmpty()
                        } else listOf<String>()
                        // Launched from inside the profile callback, so the offered-values request
                        // starts only after the profile reply and preferencesList is ready for the
                        // mapping below.
                        viewModelScope.launch(Dispatchers.IO) {
                            offeredPreferences.invoke(JVOfferedPreferencesUseCase.Params(
                                RestMethod.GET,
                                JVFeatureRequestHelper.PathsConfiguration()?.cms?.preferences?.validValues
                            ), viewModelScope, Dispatchers.IO) {
                                // A success whose result is null still publishes FetchPreferences,
                                // with two empty lists.
                                if (it is Either.Success){
                                    val  data = it.result as OfferedPreferencesDomainModel?
                                    _uiState.value = SettingViewState.FetchPreferences(
                                        JVPreferenceList(
                                            data?.languages?.map {
                                                // Marked selected when the profile holds
                                                // this language id.
                                                JVPreference(
                                                    id = it.id,
                                                    name = it.name,
                                                    native = it.native,
                                                    isSelected = preferencesList?.contains(it.id)
                                                )
                                            } ?: listOf(),
                                            data?.genres?.map {
                                                // Genres are plain strings, so each entry carries
                                                // only the genre and its flag; it is selected when
                                                // the profile list holds the same string.
                                                JVPreference(
                                                    genre = it,
                                                    isGenreSelected = preferencesList?.contains(it)
                                                )
                                            } ?: listOf()
                                        )
                                    )
                                }
                                // Only a failure of the offered-values request reaches the screen;
                                // a failed profile fetch shows no error and just leaves everything
                                // unselected.
                                if (it is Either.Failure){
                                    _uiState.value = SettingViewState.FetchPreferencesFailure(it.data.code, it.data.message)
                                }
                            }
                        }
                    }
                }
            }
            is SettingViewEvent.SetPreferences -> {
                val langPreferences = event.langPreferences

                val genrePreferences = event.genrePreferences
                viewModelScope.launch(Dispatchers.IO) {
                    // The analytics event runs in its own coroutine, whether or not the update
                    // below succeeds.
                    onBoardingEventsUseCase.invoke(
                        JVOnboardingEventsUseCase.EventParams.PreferenceChanged(
                            langPreferences,
                            genrePreferences
                        ), viewModelScope
                    )
                }
                // The outer coroutine is not tied to this ViewModel's lifetime, unlike the
                // viewModelScope handed to the use case inside it.
                GlobalScope.launch(Dispatchers.IO) {
                    // The token is read on IO just before the request and sent with it.
                    val accessToken = userPrefRepository.getAccessToken("")
                    updatePreferences.invoke(
                        JVPreferencesUpdateUseCase.Params(
                            RestMethod.POST,
                            JVFeatureRequestHelper.PathsConfiguration
                                ()?.userPreferences?.updatePreferences, accessToken,
                            event.langPreferences, event.genrePreferences
                        ), viewModelScope, Dispatchers.IO
                    ) {
                        if (it is Either.Success) {
                            // The success result is taken as UpdatePreferencesDomainModel, and its
                            // isUpdated flag is forwarded to the screen.
                            val data = it.result as UpdatePreferencesDomainModel
                            Timber.tag("JVSettingViewModel").d("preference updated =${data.isUpdated}")
                            _uiState.value =
                                SettingViewState.UpdatePreferenceSuccess(data.isUpdated)
                        }
                        // Failures are only logged; _uiState keeps its previous value, so the
                        // screen gets no failure state from this branch.
                        if (it is Either.Failure) {
                            Timber.tag("JVSettingViewModel").d("preference failure =${it.data.message}")
                        }
                    }
                }

            }
            is SettingViewEvent.GetSettingList -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val list = ArrayList<JVPreference>()
                    // Both branches add Help & Legal first, then Feedback; only the third entry
                    // differs, Logout with a session and Login without one, so the list always has
                    // three items.
                    if (JVSessionUtils.isUserLoggedIn(userPrefRepository)) {
                        isLoggedInUser = true
                        list.add(
                            JVPreference(
                                settingItem = "Help & Legal",
                            )
                        )
                        list.add(
                            JVPreference(
                                settingItem = "Feedback",
                            )
                        )
                        list.add(
                            JVPreference(
                                settingItem = "Logout",
                            )
                        )
                    } else {
                        isLoggedInUser = false
                        list.add(
                            JVPreference(
                                settingItem = "Help & Legal",
                            )
                        )
                        list.add(
                            JVPreference(
                                settingItem = "Feedback",
                            )
                        )
                        list.add(
                            JVPreference(
                                settingItem = "Login",
                            )
                        )
                    }
                    // Published once, after the full list is built, together with the session
                    // flag.
                    _uiState.value = SettingViewState.UpdateSettingList(list, isLoggedInUser)
                }
            }
            is SettingViewEvent.LogoutUser -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Recorded before the stored user data is cleared further down.
                    onBoardingEventsUseCase.invoke(
                        JVOnboardingEventsUseCase.EventParams.LogoutEvent,
                        this
                    )
                    // The refresh token is read here, before clearUserPref runs, and is sent with
                    // the platform name and device id.
                    logoutUseCase.invoke(
                        JVLogoutUseCase.LogoutParams(
                            PLATFORM_NAME,
                            JVAppUtils.getAndroidDeviceId(mApplication),
                            userPrefRepository.getRefreshToken()
                        ), viewModelScope
                    )
                    // After clearing, the data manager is put in guest mode and takes whatever
                    // tokens are still stored, until the guest token reply below sets a new access
                    // token.
                    userPrefRepository.clearUserPref()
                    com.v18.gardarix.data.JVDataManager.isGuest = true
                    com.v18.gardarix.data.JVDataManager.accessToken = userPrefRepository?.getAccessToken("")
                    com.v18.gardarix.data.JVDataManager.refreshToken = userPrefRepository.getRefreshToken()

                    // The rest of logout runs inside this request's callback.
                    viewModelScope.launch(IO) {
                        guestTokenUseCase.invoke(
                            JVGuestTokenUseCase.Params(
                                RestMethod.POST,
                                JVAppUtils.getAndroidDeviceId(mApplication),
                                JVAppUtils.getAdvertisingId(),
                                false
                            ), viewModelScope, IO
                        ) {
                            // Common headers are refreshed with a null argument before the new
                            // token is stored.
                            updateDataCommonHeadersUseCase.invoke(null, viewModelScope)

                            // The access token is replaced by the reply's auth token, and it
                            // becomes null when the reply yields none.
                            val authToken = it.getOrElse(null)?.authToken
                            com.v18.gardarix.data.JVDataManager.accessToken = authToken
                            val profileId = it.getOrElse(null)?.profileId
                            val userId = it.getOrElse(null)?.userId
                            // Identify is called only when both ids are non-empty; LogoutUser
                            // below is published either way.
                            if (!profileId.isNullOrEmpty() && !userId.isNullOrEmpty()) {
                                analyticsProvider.identify(profileId, userId)
                            }
                            viewModelScope.launch(IO) {
                                // Runs in its own coroutine, and publishing LogoutUser does not
                                // wait for it.
                                appPreferenceRepository.setUserIdentified(true)
                            }
                            JVSessionUtils.fetchDataFromRemoteCW = true
                            _uiState.value = SettingViewState.LogoutUser
                            viewModelScope.launch(Dispatchers.IO) {
                                val data = hashMapOf<String, Any>()
                                // Missing ids are sent as empty strings, so both keys are always
                                // present in the tracked properties.
                                data[JVCommonProperties.PROFILE_ID] = profileId ?: ""
                                data["uid"] = userId ?: ""
                                commonAppEventsUsecase.invoke(JVCommonAppEventsUsecase.EventParams.TrackGeneralProperty(data), viewModelScope)
                            }
                        }


                    }
                    // Runs right after the guest token request is launched, not after its reply,
                    // using the app version.
                    registerSuperPropertyUseCase.invoke(
                        JVRegisterSuperPropertyUseCase.CommonEventParams(
                            JVAppUtils.appVersion
                        ), this
                    )

                }
            }
            is SettingViewEvent.GetMuxID -> {

                viewModelScope.launch(IO) {
                    var muxID: String? = ""
                    // The stored profile id is what this branch publishes as MuxIdValue; the empty
                    // starting value is always overwritten before use.
                    muxID = userPrefRepository.getProfileId()
                    _uiState.value = SettingViewState.MuxIdValue(muxID)

                }

            }
            null -> {}


        }
    }

    companion object {
        /**
         * Sent as the platform field of the logout request.
         */
        private const val PLATFORM_NAME = "RJIL_JioCinema"
    }
}
