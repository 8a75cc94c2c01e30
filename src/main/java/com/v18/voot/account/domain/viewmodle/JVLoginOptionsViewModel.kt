/*
 * Runs a sign-in-by-code flow. A GetLoginCode event fetches a code and emits it, or an error,
 * through uiState. A VerifyCode event wraps verification in a Runnable that the Handler posts
 * after loginRefreshInterval. The failure callback reposts that same Runnable for code 1914 and
 * stops polling for every other code. On success the class stores tokens and sends analytics. It
 * also updates common headers and saves the mask cohort. The handler, runnable and loginCode
 * fields are shared across these callbacks, and onCleared removes any pending poll.
 */
package com.v18.voot.account.domain.viewmodle

import android.app.Application
import android.os.Handler
import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.auth.domain.jio.JVLoginCodeDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVMaskCohortDomainModel
import com.v18.gardarix.data.auth.domain.jio.VerifyOtpDomainModel
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.getOrElse
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.account.domain.usecases.JVGetLoginCodeUseCase
import com.v18.voot.account.domain.usecases.JVVerifyLoginCodeUseCase
import com.v18.voot.account.ui.interactions.JVLoginOptionsMVI.LoginOptionsUIEvent
import com.v18.voot.account.ui.interactions.JVLoginOptionsMVI.LoginOptionsUIState
import com.v18.voot.common.domain.GetMaskCohortUseCase
import com.v18.voot.common.domain.JVUpdateDataCommonHeadersUsecase
import com.v18.voot.common.domain.analytics.JVOnboardingEventsUseCase
import com.v18.voot.common.domain.analytics.JVRegisterIdentityAndPeoplePropertyUseCase
import com.v18.voot.common.domain.analytics.JVRegisterSuperPropertyUseCase
import com.v18.voot.core.JVBaseAndroidViewModel
import com.v18.voot.core.interaction.JVEffectSource
import com.v18.voot.core.interaction.ViewSideEffect
import com.v18.voot.core.utils.JVAppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber
import javax.inject.Inject

class JVLoginOptionsViewModel @Inject constructor(
    application: Application,
    effectSource: JVEffectSource,
    private val userPrefRepository: UserPrefRepository,
    private val updateDataCommonHeadersUsecase: JVUpdateDataCommonHeadersUsecase,
    val registerIdentity : JVRegisterIdentityAndPeoplePropertyUseCase,
    val registerSuperProperties : JVRegisterSuperPropertyUseCase,
    val onboardingEventsUseCase: JVOnboardingEventsUseCase,
    private val maskCohortUseCase: GetMaskCohortUseCase
) : JVBaseAndroidViewModel<LoginOptionsUIState, LoginOptionsUIEvent, ViewSideEffect>(application, effectSource) {
    val mApplication: Application = application

    /**
     * Screens start in Loading until one of the handlers below emits into uiState.
     */
    override fun setInitialState() = LoginOptionsUIState.Loading()
    /**
     * Assigned both by a GetLoginCode success and by each VerifyCode event; reading it before
     * either has run throws because it is lateinit.
     */
    lateinit var loginCode: String

    @Inject
    lateinit var getLoginCodeUseCase: JVGetLoginCodeUseCase

    @Inject
    lateinit var verifyLoginCodeUseCase: JVVerifyLoginCodeUseCase

    private val TAG = "JVLoginOptionsViewModel"
    /**
     * uiState exposes this same mutable flow, created with no replay, so a state emitted while
     * nothing collects is not kept for later collectors.
     */
    private val _uiState = MutableSharedFlow<LoginOptionsUIState>()
    val uiState = _uiState

    override fun handleEvents(event: LoginOptionsUIEvent?) {
        Timber.tag(TAG).d("handleEvent : $event")
        when (event) {
            is LoginOptionsUIEvent.GetLoginCode -> {
                getLoginCodeUseCase.invoke(
                    params = JVGetLoginCodeUseCase.RequestParams,
                    scope = viewModelScope,
                    resultDispatcher = Dispatchers.IO
                ) {
                    // The left (error) side goes to onGetLoginCodeError and the right (success)
                    // side to onGetLoginCodeSuccess.
                    it.fold(::onGetLoginCodeError, ::onGetLoginCodeSuccess)
                }
            }

            is LoginOptionsUIEvent.VerifyCode -> {
                // The Runnable is kept in a field so that onVerifyLoginCodeFailure can repost it
                // and so that the timeout path and onCleared can remove it.
                runnable = Runnable {
                    loginCode = event.loginCode
                    verifyLoginCodeUseCase.invoke(
                        params = JVVerifyLoginCodeUseCase.RequestParams(event.loginCode),
                        scope = viewModelScope,
                        resultDispatcher = Dispatchers.IO
                    ) {
                        it.fold(::onVerifyLoginCodeFailure, ::onVerifyLoginCodeSuccess)
                    }
                }
                // The first verify call is delayed, not immediate: with the default interval it
                // fires 3000 ms after the event.
                handler?.postDelayed(runnable as Runnable, (loginRefreshInterval))
            }
            is LoginOptionsUIEvent.LoginPageLoaded -> {
                viewModelScope.launch(Dispatchers.IO) {
                    onboardingEventsUseCase.invoke(
                        JVOnboardingEventsUseCase.EventParams.LoginPageLoadEvent(),
                        viewModelScope
                    )
                }
            }
            null -> {}
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view model,
     * and the posted verify runs on that thread.
     */
    private var handler: Handler? = Handler()
    private var runnable: Runnable? = null
    /**
     * Three seconds in milliseconds, used both for the first delay and for each repoll after code
     * 1914.
     */
    var loginRefreshInterval: Long = 3 * 1000


    private fun onGetLoginCodeError(error: JVErrorDomainModel) {
        Timber.tag(TAG).d("error ${error.code}  ${error.message}")
        viewModelScope.launch {
            _uiState.emit(LoginOptionsUIState.LoginCodeError(error.message.orEmpty()))
        }
    }

    private fun onGetLoginCodeSuccess(loginCodeResponse: JVLoginCodeDomainModel?) {
        // A null response or a null code becomes an empty string, and that value is still emitted
        // as LoginCodeStatus.
        loginCode = loginCodeResponse?.code.orEmpty()
        Timber.tag(TAG).d("code " + loginCode)
        viewModelScope.launch {
            _uiState.emit(LoginOptionsUIState.LoginCodeStatus(loginCode))
        }
    }

    private fun onVerifyLoginCodeFailure(error: JVErrorDomainModel) {
        Timber.tag(TAG).d("error ${error.code}  ${error.message} ")
        val message = error.message.orEmpty()
        val code = error.code
        try {
            var isTimeOut = true
            // Trace: code 1914 reposts the poll and sets isTimeOut and showError to false, so
            // nothing is emitted. Code 1915 or any other code leaves isTimeOut true, removes the
            // pending poll, emits VerifyCodeError and logs a LoginErrorEvent.
            val showError = when (error.code) {
                1915 -> true
                // 1914: keep polling after the refresh interval
                1914 -> {
                    Timber.tag(TAG).d("mVerifyHitTime $loginRefreshInterval")
                    handler?.postDelayed(
                        runnable!!,
                        (loginRefreshInterval)
                    )
                    isTimeOut = false
                    false
                }
                else -> {
                    true
                }
            }
            Timber.tag(TAG).d("isTimeOut $isTimeOut")
            Timber.tag(TAG).d("showError $showError")
            Timber.tag(TAG).d("handler $handler")
            // Removing callbacks here stops polling, so no later verify runs after a terminal
            // error.
            if (isTimeOut) {
                handler?.removeCallbacks(runnable!!)
            }
            if (showError) {
                viewModelScope.launch {
                    _uiState.emit(
                        LoginOptionsUIState.VerifyCodeError(
                            errorCode = error.code,
                            message = error.message.orEmpty()
                        )
                    )
                }
                // The analytics event uses the message and code captured before the try, with code
                // sent as a string.
                viewModelScope.launch(Dispatchers.IO) {
                    onboardingEventsUseCase.invoke(
                        JVOnboardingEventsUseCase.EventParams.LoginErrorEvent(
                            message,
                            code.toString()
                        ),
                        viewModelScope
                    )
                }
            }
        } catch (e: Throwable) {
            // Any throwable raised in the branch above is logged and swallowed, so no error state
            // is emitted for it.
            Timber.tag(TAG).e(e)
        }
    }

    private fun onVerifyLoginCodeSuccess(verifyOtpDomainModel: VerifyOtpDomainModel?) {
        Timber.tag(TAG).d("verifyLogincode responseSuccess")

        // Blocks the callback thread until the logout flag and both tokens are set, so the
        // coroutines launched below start only after JVDataManager holds the new access and
        // refresh tokens.
        runBlocking {
            userPrefRepository.setIsUserLogOut(false)
            JVDataManager.accessToken = verifyOtpDomainModel?.authToken
            JVDataManager.refreshToken = userPrefRepository.getRefreshToken()

        }

        // Logs the login event with newUser from the response, which is null if the response
        // itself is null.
        viewModelScope.launch(Dispatchers.IO) {
            onboardingEventsUseCase.invoke(
                JVOnboardingEventsUseCase.EventParams.LoggedInEvent(verifyOtpDomainModel?.newUser),
                viewModelScope
            )
        }

        // These three calls run in order in one coroutine, and VerifyCodeStatus is emitted only
        // after all of them return.
        viewModelScope.launch(Dispatchers.IO) {
            registerIdentity.invoke(
                params = null,
                coroutineScope = viewModelScope
            )
            registerSuperProperties.invoke(
                params = null,
                coroutineScope = viewModelScope
            )
            updateDataCommonHeadersUsecase.invoke(
                coroutineScope = viewModelScope,
                params = null
            )
            _uiState.emit(
                LoginOptionsUIState.VerifyCodeStatus()
            )
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The URL joins the user-services base URL and the mask-cohort path from the paths
            // configuration. It falls back to an empty string when the configuration or the base
            // URL is missing.
            val url = JVFeatureRequestHelper.PathsConfiguration.invoke()?.userServices?.baseUrl?.let {
                it + JVFeatureRequestHelper.PathsConfiguration.invoke()?.userServices?.getMaskCohort
            } ?: ""

            maskCohortUseCase.invoke(
                params = GetMaskCohortUseCase.Params(
                    RestMethod.POST,
                    relativePath = url,
                    accessToken = userPrefRepository.getAccessToken(),
                    deviceId = JVAppUtils.getAndroidDeviceId(mApplication),
                    profileId = userPrefRepository.getProfileId(),
                ),
                scope = viewModelScope,
                resultDispatcher = Dispatchers.IO
            ) {
                // Re-launches on IO to handle the cohort result apart from the use case's
                // callback.
                viewModelScope.launch(Dispatchers.IO) {
                    // A failed result becomes null through getOrElse, so response?.code is null
                    // and no branch below matches.
                    val response = it.getOrElse(null) as JVMaskCohortDomainModel?
                    when (response?.code) {
                        // Only a 200 response persists anything; the key and the value are each
                        // saved only when non-null and non-empty, so one can be stored without the
                        // other.
                        200 -> {
                            if (response.cohortKey?.isNotEmpty() == true) {
                                userPrefRepository.setCohortKey(response.cohortKey!!)
                            }
                            if (response.value?.isNotEmpty() == true) {
                                userPrefRepository.setCohortValue(response.value!!)
                            }
                        }
                    }
                }

            }
        }
    }




    /**
     * Drops the pending verify Runnable so that polling does not fire after the view model is
     * cleared, then nulls the field.
     */
    override fun onCleared() {
        handler?.let { h ->
            runnable?.let {
                h.removeCallbacks(it)
                runnable = null
            }
        }
    }
}
