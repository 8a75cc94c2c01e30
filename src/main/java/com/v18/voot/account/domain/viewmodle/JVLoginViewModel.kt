/*
 * Drives a phone-number OTP login screen: UI events come into handleEvents, which records
 * analytics, requests an OTP through callSendOTP and later verifies the code the user typed.
 * callSendOTP remembers the number in mobile, and the verify step reads it from there, so an OTP
 * must be sent before it can be validated. When no access token exists and the user is not logged
 * in, a guest token is fetched first and callSendOTP runs again. A successful verification stores
 * tokens, registers analytics identity, emits a success state and saves the mask cohort into
 * preferences.
 */
package com.v18.voot.account.domain.viewmodle

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.auth.domain.jio.JVMaskCohortDomainModel
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.getOrElse
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.account.domain.usecases.JVLoginUseCase
import com.v18.voot.account.domain.usecases.JVVerifyOTPUseCase
import com.v18.voot.account.ui.interactions.JVLoginMVI
import com.v18.voot.common.domain.GetMaskCohortUseCase
import com.v18.voot.common.domain.JVGuestTokenUseCase
import com.v18.voot.common.domain.JVUpdateDataCommonHeadersUsecase
import com.v18.voot.common.domain.analytics.JVOnboardingEventsUseCase
import com.v18.voot.common.domain.analytics.JVRegisterIdentityAndPeoplePropertyUseCase
import com.v18.voot.common.domain.analytics.JVRegisterSuperPropertyUseCase
import com.v18.voot.core.JVBaseAndroidViewModel
import com.v18.voot.core.ViewState
import com.v18.voot.core.domain.JVCommonAppEventsUsecase
import com.v18.voot.core.interaction.JVEffectSource
import com.v18.voot.core.interaction.ViewSideEffect
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDeviceUtils
import com.v18.voot.core.utils.JVSessionUtils
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import timber.log.Timber

/**
 * Most dependencies come in through the constructor, while the login and verify use cases are
 * field-injected and stay uninitialised until injection finishes, so handleEvents must not run
 * before that.
 */
class JVLoginViewModel @Inject constructor(
    application: Application,
    effectSource: JVEffectSource,
    private val userPrefRepository: UserPrefRepository,
    private val updateDataCommonHeadersUsecase: JVUpdateDataCommonHeadersUsecase,
    val phoneNumberUtil: PhoneNumberUtil,
    private val registerIdentity: JVRegisterIdentityAndPeoplePropertyUseCase,
    private val registerSuperProperties: JVRegisterSuperPropertyUseCase,
    private val onboardingEventsUseCase: JVOnboardingEventsUseCase,
    private val maskCohortUseCase: GetMaskCohortUseCase,
    private val guestTokenUseCase: JVGuestTokenUseCase,
    private val commonAppEventsUsecase: JVCommonAppEventsUsecase
) : JVBaseAndroidViewModel<JVLoginMVI.LoginUIState, JVLoginMVI.LoginUIEvent, ViewSideEffect>(
    application = application,
    effectSource = effectSource
) {

    val mApplication: Application = application

    private val TAG = "JVLoginViewModel"
    /**
     * Results go out as one-shot states on a shared flow with the default replay of zero, so a
     * state emitted while nothing is collecting is dropped and not redelivered.
     */
    private val _uiState = MutableSharedFlow<JVLoginMVI.LoginUIState>()
    val uiState: SharedFlow<JVLoginMVI.LoginUIState> = _uiState

    @Inject
    lateinit var loginUseCase: JVLoginUseCase

    @Inject
    lateinit var verifyOTPUseCase: JVVerifyOTPUseCase
    /**
     * Holds the number from the latest callSendOTP call; ValidateOTP and ResendOTP read it, and it
     * is null until the first send.
     */
    private var mobile: String? = null
    /**
     * Counts OTP sends for analytics: a fresh send resets it to 1, and each resend adds one, so
     * the first resend reports 2.
     */
    private var retryCount: Int = 0


    /**
     * The screen starts in a loading state until an event produces a result.
     */
    override fun setInitialState(): ViewState {
        return JVLoginMVI.LoginUIState.Loading()
    }

    /**
     * Handles three events in a chain of type checks; any other event is only logged.
     */
    override fun handleEvents(event: JVLoginMVI.LoginUIEvent?) {
        Timber.tag(TAG).d("handleEvent : $event")

        if (event is JVLoginMVI.LoginUIEvent.CallSendOTP) {
            retryCount = 1
            // analytics event codes
            viewModelScope.launch(Dispatchers.IO) {
                onboardingEventsUseCase.invoke(
                    JVOnboardingEventsUseCase.EventParams.SubmitPhoneNumberEvent(event.mobileNumber),
                    viewModelScope
                )
            }
            // Copied into a local value so the coroutine reports the count at send time, even if a
            // resend changes retryCount before the coroutine runs.
            val sentCount = retryCount
            viewModelScope.launch(Dispatchers.IO) {
                onboardingEventsUseCase.invoke(
                    JVOnboardingEventsUseCase.EventParams.SentOtpEvent(
                        event.mobileNumber,
                        sentCount
                    ),
                    viewModelScope
                )
            }

            // The OTP request starts right away and does not wait for the analytics coroutines
            // above.
            callSendOTP(event.mobileNumber)
        } else if (event is JVLoginMVI.LoginUIEvent.ValidateOTP) {
            // analytics event codes
            viewModelScope.launch(Dispatchers.IO) {
                onboardingEventsUseCase.invoke(
                    JVOnboardingEventsUseCase.EventParams.SubmitOtpEvent(mobile),
                    viewModelScope
                )
            }

            // Uses the stored mobile, not a number from the event, so the code is checked against
            // the last number an OTP was sent to; mobile is null if no send has happened yet.
            verifyOTPUseCase.invoke(
                JVVerifyOTPUseCase.RequestParams(
                    mobileNumber = mobile,
                    otp = event.otp
                ),
                viewModelScope, Dispatchers.IO
            ) {
                // The first lambda handles failure and emits OtpValidationStatus(false) plus a
                // login error event; the second handles success.
                it.fold(
                    {
                        viewModelScope.launch(Dispatchers.IO) {
                            Timber.tag(TAG).d("verify responseFail:: $it")
                            _uiState.emit(JVLoginMVI.LoginUIState.OtpValidationStatus(false))
                            // analytics event codes
                            onboardingEventsUseCase.invoke(
                                JVOnboardingEventsUseCase.EventParams.LoginErrorEvent(
                                    it.message.orEmpty(),
                                    it.code.toString()
                                ),
                                viewModelScope
                            )
                        }
                    },
                    {
                        // Blocks the callback's thread until the logout flag is cleared and both
                        // tokens are set on JVDataManager, so the coroutines launched below
                        // already see the new tokens.
                        runBlocking {
                            Timber.tag(TAG).d("verify responseSuccess:: $it")
                            userPrefRepository.setIsUserLogOut(false)
                            JVDataManager.accessToken = it?.authToken
                            JVDataManager.refreshToken = userPrefRepository.getRefreshToken()
                        }
                        // analytics event codes
                        viewModelScope.launch(Dispatchers.IO) {
                            onboardingEventsUseCase.invoke(
                                JVOnboardingEventsUseCase.EventParams.LoggedInEvent(
                                    isNewUser = it?.newUser
                                ),
                                viewModelScope
                            )
                        }
                        // Runs on the scope's default dispatcher and reads profile ID and UID from
                        // preferences to tag analytics with the logged-in user.
                        viewModelScope.launch {
                            commonAppEventsUsecase.invoke(
                                JVCommonAppEventsUsecase.EventParams.TrackGeneralProperty(
                                    hashMapOf(
                                        "profileID" to userPrefRepository.getProfileId(),
                                        "uid" to userPrefRepository.getUID(),
                                        "\$CleverTap_user_id" to userPrefRepository.getProfileId(),
                                        "CleverTap_use_custom_id" to userPrefRepository.getProfileId()
                                    )
                                ), viewModelScope
                            )
                        }

                        // Identity, super properties and common headers are updated one after
                        // another before success is emitted, so the UI sees
                        // OtpValidationStatus(true) only after these calls return.
                        viewModelScope.launch(Dispatchers.IO) {
                            registerIdentity.invoke(null, viewModelScope)
                            registerSuperProperties.invoke(null, viewModelScope)
                            updateDataCommonHeadersUsecase.invoke(null, viewModelScope)
                            _uiState.emit(JVLoginMVI.LoginUIState.OtpValidationStatus(true))
                        }
                        // Fetching the cohort runs in its own coroutine and does not hold back the
                        // success state.
                        viewModelScope.launch(Dispatchers.IO) {
                            getMaskCohort()
                        }
                    })
            }

        } else if (event is JVLoginMVI.LoginUIEvent.ResendOTP) {
            // analytics event codes
            val sentCount = ++retryCount
            // sentCount was pre-incremented just above, so with retryCount at 1 after the first
            // send this reports 2.
            viewModelScope.launch(Dispatchers.IO) {
                onboardingEventsUseCase.invoke(
                    JVOnboardingEventsUseCase.EventParams.SentOtpEvent(
                        event.mobileNumber,
                        sentCount
                    ),
                    viewModelScope
                )
            }
            // Prefers the number stored by the previous send and falls back to the event's number
            // only when none is stored.
            callSendOTP(mobile ?: event.mobileNumber)
        }
    }

    /**
     * Requests the user's mask cohort and saves its key and value to preferences; the result is
     * only stored, never emitted to the UI.
     */
    private suspend fun getMaskCohort() {
        // The path joins the user-services base URL with the cohort endpoint, or is empty when the
        // paths configuration or its user services are missing.
        val maskCohortParams = GetMaskCohortUseCase.Params(
            restMethod = RestMethod.POST,
            relativePath = JVFeatureRequestHelper.PathsConfiguration()?.userServices?.baseUrl?.plus(
                JVFeatureRequestHelper.PathsConfiguration()?.userServices?.getMaskCohort
            ) ?: "",
            deviceId = JVAppUtils.getAndroidDeviceId(mApplication),
            accessToken = userPrefRepository.getAccessToken(),
            profileId = userPrefRepository.getProfileId(),

            )
        maskCohortUseCase.invoke(maskCohortParams, viewModelScope, Dispatchers.IO) {
            viewModelScope.launch(Dispatchers.IO) {
                // A failed result becomes null through getOrElse, so the let block below is
                // skipped on failure.
                val result = it.getOrElse(null) as JVMaskCohortDomainModel?
                result?.let {
                    // Only an HTTP 200 payload is stored, and each of key and value is written
                    // only when it is non-empty, so an empty field leaves the earlier saved value
                    // unchanged.
                    if (result.code == HttpURLConnection.HTTP_OK) {
                        if (result.cohortKey.isNullOrEmpty().not())
                            userPrefRepository.setCohortKey(result.cohortKey!!)
                        if (result.value.isNullOrEmpty().not())
                            userPrefRepository.setCohortValue(result.value!!)
                    }
                }
            }
        }
    }

    /**
     * Stores the number first so that the guest-token branch can re-enter this method with the
     * same number.
     */
    fun callSendOTP(encodedMobile: String) {
        Timber.tag(TAG).d("verify encodedMobile $encodedMobile")
        mobile = encodedMobile
        viewModelScope.launch(Dispatchers.IO) {
            // Sending the OTP needs an access token; without one a guest token is fetched first
            val accessToken = JVSessionUtils.getAccessToken(userPrefRepository)
            Timber.tag(TAG).d("verify accessToken present: ${accessToken.isNullOrEmpty().not()}")
            // There are three outcomes: with a token, the OTP is requested; without one and not
            // logged in, a guest token is fetched; without a token while logged in, nothing is
            // emitted.
            if (accessToken.isNullOrEmpty().not()) {

                // A failure emits Error with the server code and message, and success emits
                // MobileValidationStatus so the UI can go on to OTP entry.
                loginUseCase.invoke(JVLoginUseCase.Params(encodedMobile), viewModelScope,Dispatchers.IO) {
                    it.fold(
                        { failure ->
                            Timber.tag(TAG).d("responseFail:: $failure")
                            viewModelScope.launch {
                                _uiState.emit(
                                    JVLoginMVI.LoginUIState.Error(
                                        failure.code,
                                        failure.message.orEmpty()
                                    )
                                )
                            }
                        },
                        { success ->
                            Timber.tag(TAG).d("responseSuccess:: $success")
                            viewModelScope.launch {
                                _uiState.emit(JVLoginMVI.LoginUIState.MobileValidationStatus())
                            }
                        })
                }

            } else if (userPrefRepository.isUserLoggedIn().not()) {
                // Starts the guest-token request, the route taken when there is no access token
                // and no logged-in user.
                viewModelScope.launch(Dispatchers.IO) {
                    JVDeviceUtils.getDeviceModel()
                    JVDeviceUtils.getDeviceManufacturerName()
                    guestTokenUseCase.invoke(
                        JVGuestTokenUseCase.Params(
                            restMethod = RestMethod.POST,
                            deviceId = JVAppUtils.getAndroidDeviceId(mApplication),
                            adId = JVAppUtils.getAdvertisingId(),
                            isFreshLaunch = false
                        ),
                        viewModelScope
                    ) { useCaseResult ->
                        if (useCaseResult is Either.Success) {
                            // A success with no payload ends the callback without a state or a
                            // retry.
                            val response = useCaseResult.result ?: return@invoke
                            // Setting the guest token on JVDataManager lets the later OTP request
                            // carry it.
                            JVDataManager.accessToken = response.authToken
                            Timber.tag(TAG).d("getAuthTokenForGuestUser success")

                            viewModelScope.launch(Dispatchers.IO) {
                                commonAppEventsUsecase.invoke(
                                    JVCommonAppEventsUsecase.EventParams.TrackGeneralProperty(
                                        hashMapOf(
                                            "profileID" to (response.profileId ?: ""),
                                            "\$CleverTap_user_id" to response.profileId.orEmpty(),
                                            "CleverTap_use_custom_id" to response.profileId.orEmpty(),
                                            "uid" to response.userId.orEmpty()
                                        )
                                    ), viewModelScope
                                )
                                registerIdentity.invoke(null, viewModelScope)
                            }

                            // Re-enters callSendOTP only when the guest token is non-empty, which
                            // avoids re-entering with nothing to send; that call checks for an
                            // access token again before it sends.
                            if (response.authToken.isNullOrEmpty().not())
                                callSendOTP(mobile ?: "")
                        }
                        // Guest-token failure is reported to the UI as Error with the failure's
                        // code and message.
                        if (useCaseResult is Either.Failure) {
                            val failure = useCaseResult.data
                            viewModelScope.launch {
                                Timber.tag(TAG).d("getAuthTokenForGuestUser onFailure")
                                _uiState.emit(
                                    JVLoginMVI.LoginUIState.Error(
                                        failure.code,
                                        failure.message.orEmpty()
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
