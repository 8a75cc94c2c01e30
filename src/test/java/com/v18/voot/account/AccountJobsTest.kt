/*
 * Tests drive the account flows end to end against TestBackend. They cover sign-in by code, mobile
 * number and OTP, preferences and logout through the settings view model, and the checks on the
 * login screen. Each test sets the Android id, runs feature gating to completion and initialises
 * JVDataManager, then builds repositories from the paths in the feature config. View models are
 * driven with emitEvent, and their uiState is collected on an IO scope with the Unconfined
 * dispatcher, so every state is recorded. untilTrue advances the main looper until the expected
 * state, backend request or stored token appears.
 */
package com.v18.voot.account

import android.provider.Settings
import android.os.Looper
import com.v18.gardarix.data.local.preferences.AppPreferenceRepositoryImpl
import com.v18.voot.account.domain.usecases.JVGetUserProfileUseCase
import com.v18.voot.account.domain.viewmodle.JVSettingViewModel
import com.v18.voot.account.ui.interactions.JVSettingMVI.SettingViewEvent
import com.v18.voot.account.ui.interactions.JVSettingMVI.SettingViewState
import com.v18.voot.account.domain.viewmodle.JVLoginViewModel
import com.v18.voot.account.ui.interactions.JVLoginMVI
import com.v18.voot.common.domain.JVGuestTokenUseCase
import com.v18.voot.common.domain.analytics.JVCommonAppEventsUsecaseImpl
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.voot.account.domain.viewmodle.JVLoginOptionsViewModel
import com.v18.voot.account.ui.interactions.JVLoginOptionsMVI.LoginOptionsUIEvent
import com.v18.voot.account.ui.interactions.JVLoginOptionsMVI.LoginOptionsUIState
import com.v18.voot.common.domain.GetMaskCohortUseCase
import com.v18.voot.common.domain.JVUpdateDataCommonHeadersUsecase
import com.v18.voot.common.domain.analytics.JVOnboardingEventsUseCase
import com.v18.voot.common.domain.analytics.JVRegisterIdentityAndPeoplePropertyUseCase
import com.v18.voot.common.domain.analytics.JVRegisterSuperPropertyUseCase
import com.v18.voot.core.interaction.JVEffectSource
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.v18.gardarix.TestBackend
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.auth.datasource.impl.jio.JVAuthRemoteDataSourceImpl
import com.v18.gardarix.data.auth.repository.impl.jio.JVAuthRepositoryImpl
import com.v18.gardarix.data.local.datastore.security.AesCipherProvider
import com.v18.gardarix.data.local.datastore.security.toolbox.Base64Encoder
import com.v18.gardarix.data.local.datastore.security.toolbox.CryptoFactory
import com.v18.gardarix.data.local.preferences.UserPreferenceImpl
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.more.preferences.datasource.impl.OfferedPreferencesDataSourceImpl
import com.v18.gardarix.data.more.preferences.datasource.impl.PreferencesDataSourceImpl
import com.v18.gardarix.data.more.preferences.repository.impl.OfferedPreferencesRepoImpl
import com.v18.gardarix.data.more.preferences.repository.impl.PreferencesRepositoryImpl
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureManager
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.account.domain.usecases.JVGetLoginCodeUseCase
import com.v18.voot.account.domain.usecases.JVLoginUseCase
import com.v18.voot.account.domain.usecases.JVLogoutUseCase
import com.v18.voot.account.domain.usecases.JVOfferedPreferencesUseCase
import com.v18.voot.account.domain.usecases.JVPreferencesUpdateUseCase
import com.v18.voot.account.domain.usecases.JVVerifyLoginCodeUseCase
import com.v18.voot.account.domain.usecases.JVVerifyOTPUseCase
import com.v18.voot.core.utils.JVAppUtils
import android.view.View
import com.v18.voot.account.ui.fragments.JVLoginFragment
import com.v18.voot.common.viewmodel.JVCommonViewModel
import com.v18.voot.core.AnalyticsViewModel
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import com.v18.voot.initialization.JVFeatureGatingInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The account jobs against the stand-in backend, through the account view models as their fragments
 * drive them (the preferences step through the use cases the settings view model calls), over the
 * repositories built the way the app's core module builds them from the platform config's paths;
 * then the rules they rest on, the login screen's through the screen itself.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val backend = TestBackend.backend
    /**
     * SupervisorJob keeps one failing child, such as a collector, from cancelling the DataStore
     * and the other collectors. tearDown cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Lazy, so one DataStore is created per test instance, since DataStore allows only one active
     * instance per file. An unreadable file is replaced by empty preferences.
     */
    private val userPref by lazy {
        val store = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = { emptyPreferences() }),
            scope = scope,
            produceFile = { context.preferencesDataStoreFile("user_preferences") }
        )
        UserPreferenceImpl(store, AesCipherProvider(CryptoFactory.create(context, 1), Base64Encoder()))
    }
    /**
     * A getter, so the paths are read from the feature config each time. The !! fails the test if
     * the config has no paths.
     */
    private val paths get() = JVFeatureRequestHelper.PathsConfiguration()!!
    /**
     * Lazy, so the paths are read on first use, after setUp has completed feature gating.
     */
    private val auth by lazy {
        JVAuthRepositoryImpl(
            JVAuthRemoteDataSourceImpl(paths.authServices!!.baseUrl!!, paths.tokenServices!!.baseUrl!!, paths.userServices!!.baseUrl!!),
            userPref
        )
    }

    @Before
    fun setUp() {
        // The Android id matches the device id later sent with the guest-token request.
        Settings.Secure.putString(context.contentResolver, "android_id", "tv-device-1")
        JVAppUtils.applicationContext = context
        // Feature gating is awaited before the data manager is initialised and before any path is
        // read.
        JVFeatureGatingInitializer().create(context)
        TestBackend.await { JVFeatureManager.checkInitialization().isComplete }
        JVDataManager.init(context, "androidtv")
    }

    @After
    fun tearDown() {
        // Stops the DataStore and the uiState collectors started on this scope.
        scope.cancel()
    }

    /**
     * Unwraps a Success, or fails the test with the Either's text.
     */
    private fun <R> Either<*, R>.value(): R = (this as? Either.Success<R>)?.result ?: throw AssertionError("$this")
    private fun Either<JVErrorDomainModel, *>.errorCode(): Int = (this as? Either.Failure<JVErrorDomainModel>)?.data?.code ?: throw AssertionError("$this")

    /** Runs the main looper (viewModelScope, the polling handler) until [done] holds. */
    private fun untilTrue(done: () -> Boolean) {
        // Twenty seconds is the limit, after which the assertion fails the test.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Advancing the looper clock by 20 ms runs delayed main-thread work such as polling.
            // The sleep gives IO threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The login view models as the committed Hilt component builds them. */
    private fun loginOptionsViewModel(analytics: AnalyticsProvider = AnalyticsProvider.Builder(context).build()) =
        JVLoginOptionsViewModel(
            context, JVEffectSource(), userPref, JVUpdateDataCommonHeadersUsecase(userPref),
            JVRegisterIdentityAndPeoplePropertyUseCase(analytics, userPref, context),
            JVRegisterSuperPropertyUseCase(analytics, userPref, context),
            JVOnboardingEventsUseCase(analytics, userPref), GetMaskCohortUseCase(auth)
        ).apply {
            // The use cases are set after construction, each with the application context.
            getLoginCodeUseCase = JVGetLoginCodeUseCase(auth).also { it.context = context }
            verifyLoginCodeUseCase = JVVerifyLoginCodeUseCase(auth, userPref).also { it.context = context }
            // A short refresh interval, so code polls come quickly as the looper is advanced.
            loginRefreshInterval = 50
        }

    /**
     * Built over the same preferences and auth repository as the other flows, with the login and
     * OTP use cases set after construction.
     */
    private fun loginViewModel(analytics: AnalyticsProvider = AnalyticsProvider.Builder(context).build()) =
        JVLoginViewModel(
            context, JVEffectSource(), userPref, JVUpdateDataCommonHeadersUsecase(userPref),
            PhoneNumberUtil.createInstance(context),
            JVRegisterIdentityAndPeoplePropertyUseCase(analytics, userPref, context),
            JVRegisterSuperPropertyUseCase(analytics, userPref, context),
            JVOnboardingEventsUseCase(analytics, userPref), GetMaskCohortUseCase(auth),
            JVGuestTokenUseCase(auth), JVCommonAppEventsUsecaseImpl(analytics, userPref, context)
        ).apply {
            loginUseCase = JVLoginUseCase(auth, userPref)
            verifyOTPUseCase = JVVerifyOTPUseCase(auth, userPref).also { it.context = context }
        }

    @Test
    fun signInWithACodeShownOnTheTv() {
        val viewModel = loginOptionsViewModel()
        val states = java.util.concurrent.CopyOnWriteArrayList<LoginOptionsUIState>()
        // The Unconfined dispatcher makes the collector add each state as soon as it is emitted,
        // so none is missed.
        scope.launch(Dispatchers.Unconfined) { viewModel.uiState.collect { states.add(it) } }

        // As the fragment does: ask for the code, then poll it once shown.
        viewModel.emitEvent(LoginOptionsUIEvent.GetLoginCode)
        untilTrue { states.any { it is LoginOptionsUIState.LoginCodeStatus } }
        val code = (states.first { it is LoginOptionsUIState.LoginCodeStatus } as LoginOptionsUIState.LoginCodeStatus).code
        // The code shown is the one the backend issued last.
        assertEquals(backend.lastLoginCode(), code)
        viewModel.emitEvent(LoginOptionsUIEvent.VerifyCode(code))
        // Not yet entered on the other device: the server answers 1914 and the view model polls on.
        untilTrue { backend.requests().count { it.contains(code) } >= 3 }
        assertFalse(states.any { it is LoginOptionsUIState.VerifyCodeStatus || it is LoginOptionsUIState.VerifyCodeError })

        // Once the code is activated, the sign-in stores both tokens in the preferences and gives
        // the same access token to JVDataManager.
        backend.activateLoginCode(code)
        untilTrue { states.any { it is LoginOptionsUIState.VerifyCodeStatus } }
        runBlocking {
            assertTrue(userPref.getAccessToken().isNotEmpty())
            assertEquals(userPref.getAccessToken(), JVDataManager.accessToken)
            assertTrue(userPref.getRefreshToken().isNotEmpty())
        }

        // A code the server no longer knows has expired: 1915 ends the polling in the error state.
        viewModel.emitEvent(LoginOptionsUIEvent.VerifyCode("000000"))
        untilTrue { states.any { it is LoginOptionsUIState.VerifyCodeError } }
        assertEquals(1915, (states.last() as LoginOptionsUIState.VerifyCodeError).errorCode)
    }

    @Test
    fun mobileNumberAndOtp() {
        val viewModel = loginViewModel()
        val states = java.util.concurrent.CopyOnWriteArrayList<JVLoginMVI.LoginUIState>()
        scope.launch(Dispatchers.Unconfined) { viewModel.uiState.collect { states.add(it) } }

        // As the fragment does: the number is checked, then sent (a guest token is fetched first).
        val number = Phonenumber.PhoneNumber().setCountryCode(91).setNationalNumber(9876543210L)
        // The number is checked as the fragment does, with country code 91, before it is sent.
        assertTrue(viewModel.phoneNumberUtil.isValidNumber(number))
        viewModel.emitEvent(JVLoginMVI.LoginUIEvent.CallSendOTP("9876543210"))
        untilTrue { states.any { it is JVLoginMVI.LoginUIState.MobileValidationStatus } }
        // The backend keys OTPs by the Base64 of the dial code plus the number. "+91" is used when
        // the config has no country.
        val sentAs = JVAppUtils.encodeBase64((JVFeatureRequestHelper.CountryConfiguration()?.dialCode ?: "+91") + "9876543210")!!
        val otp = backend.lastOtp(sentAs)!!

        // With a leading 0 added, the OTP is answered with OtpValidationStatus(false). The exact
        // OTP then gives true.
        viewModel.emitEvent(JVLoginMVI.LoginUIEvent.ValidateOTP("0$otp"))
        untilTrue { JVLoginMVI.LoginUIState.OtpValidationStatus(false) in states }
        viewModel.emitEvent(JVLoginMVI.LoginUIEvent.ValidateOTP(otp))
        untilTrue { JVLoginMVI.LoginUIState.OtpValidationStatus(true) in states }
        runBlocking {
            assertEquals(userPref.getAccessToken(), JVDataManager.accessToken)
            assertTrue(userPref.getProfileId().isNotEmpty())
        }
    }

    @Test
    fun settingsPreferencesAndLogout() = runBlocking {
        val offered = JVOfferedPreferencesUseCase(OfferedPreferencesRepoImpl(OfferedPreferencesDataSourceImpl(paths.cms!!.baseUrl!!)))
        // The offered languages and genres come from the cms path and must both be non-empty,
        // because their first items are used below.
        val offeredPrefs = offered.run(JVOfferedPreferencesUseCase.Params(RestMethod.GET, paths.cms?.preferences?.validValues)).value()
        assertTrue(offeredPrefs.languages.orEmpty().isNotEmpty())
        assertTrue(offeredPrefs.genres.orEmpty().isNotEmpty())

        // A guest token is fetched first, because the preference update is sent with its auth
        // token.
        val guest = auth.guestToken(RestMethod.POST, "guest", "app", "tv-device-1", "tv", "android", "mid", "", "m", "maker", "tv", true).value()
        val update = JVPreferencesUpdateUseCase(PreferencesRepositoryImpl(PreferencesDataSourceImpl(paths.userPreferences!!.baseUrl!!)))
        // Sends the first offered language id and the first genre as the viewer's choices.
        val updated = update.run(
            JVPreferencesUpdateUseCase.Params(
                RestMethod.POST, paths.userPreferences?.updatePreferences, guest.authToken,
                listOf(offeredPrefs.languages!!.first().id!!), listOf(offeredPrefs.genres!!.first())
            )
        ).value()
        assertEquals(true, updated.isUpdated)
        assertTrue(backend.requests().any { it.startsWith("POST /preferences/update") })

        // Signs in by code through the use cases alone: get the code, activate it at the backend,
        // then verify. The signed-in token is compared after logout.
        val code = JVGetLoginCodeUseCase(auth).also { it.context = context }.run(JVGetLoginCodeUseCase.RequestParams).value().code
        backend.activateLoginCode(code)
        val user = JVVerifyLoginCodeUseCase(auth, userPref).also { it.context = context }.run(JVVerifyLoginCodeUseCase.RequestParams(code)).value()
        // Logout as the settings screen's confirm sends it to its view model.
        val analytics = AnalyticsProvider.Builder(context).build()
        // The app preferences live in a DataStore file separate from the user preferences.
        val appPref = AppPreferenceRepositoryImpl(
            PreferenceDataStoreFactory.create(scope = scope, produceFile = { context.preferencesDataStoreFile("app_preferences") }),
            AesCipherProvider(CryptoFactory.create(context, 1), Base64Encoder())
        )
        // The profile fetch on the preferences path, reaching the stand-in's profile service (under profile/).
        val profiles = JVAuthRepositoryImpl(JVAuthRemoteDataSourceImpl(paths.authServices!!.baseUrl!!, paths.tokenServices!!.baseUrl!!, paths.userServices!!.baseUrl!! + "profile/"), userPref)
        val viewModel = JVSettingViewModel(
            context, userPref, JVGetUserProfileUseCase(profiles, userPref), update, offered,
            JVOnboardingEventsUseCase(analytics, userPref), JVUpdateDataCommonHeadersUsecase(userPref),
            JVGuestTokenUseCase(auth), JVRegisterSuperPropertyUseCase(analytics, userPref, context),
            JVLogoutUseCase(auth), JVCommonAppEventsUsecaseImpl(analytics, userPref, context), analytics, appPref, JVEffectSource()
        )
        // Preferences of a viewer whose profile holds English: the offered languages, English selected.
        viewModel.emitEvent(SettingViewEvent.FetchPreferences)
        // uiState is read by value here, so only its latest state is checked.
        untilTrue { viewModel.uiState.value is SettingViewState.FetchPreferences }
        val languages = (viewModel.uiState.value as SettingViewState.FetchPreferences).preferences.languagesList!!
        // The profile's English is marked selected and Hindi is not, in the offered order.
        assertEquals(listOf("en" to true, "hi" to false), languages.map { it.id to it.isSelected })
        viewModel.emitEvent(SettingViewEvent.LogoutUser)
        untilTrue { viewModel.uiState.value == SettingViewState.LogoutUser }
        assertTrue(backend.requests().any { it.startsWith("POST /tokens/logout") })
        // The user is cleared and a new guest token is in place.
        val newGuest = userPref.getAccessToken()
        assertTrue(newGuest.isNotEmpty())
        assertEquals(newGuest, JVDataManager.accessToken)
        // After logout, the stored token is a new guest token, not the signed-in user's token.
        assertFalse(newGuest == user.authToken)
        assertTrue(JVDataManager.isGuest)
    }

    /** The login screen in a Hilt host, its view models built as the committed Hilt component builds them. */
    private fun loginScreen(): JVLoginFragment {
        val analytics = AnalyticsProvider.Builder(context).build()
        // Each view model class name is paired with a factory that builds it over this test's
        // preferences and one shared analytics provider.
        ScreenHost.viewModels = mapOf(
            JVLoginViewModel::class.java.name to { loginViewModel(analytics) },
            JVCommonViewModel::class.java.name to { JVCommonViewModel(JVEffectSource()) },
            AnalyticsViewModel::class.java.name to { AnalyticsViewModel(JVCommonAppEventsUsecaseImpl(analytics, userPref, context)) },
        )
        val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
        // commitNow attaches the fragment at once, so its binding is ready when this returns.
        return JVLoginFragment().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    /**
     * The same field and button serve both the number and the OTP step, so this helper also enters
     * OTPs.
     */
    private fun JVLoginFragment.enter(text: String) {
        binding.etMobile.setText(text)
        binding.loginButton.performClick()
    }

    /**
     * Sends and resends are counted together, because either one issues an OTP.
     */
    private fun otpSends() = backend.requests().count { it.contains("otp/send") || it.contains("otp/resend") }

    @Test
    @Config(application = ScreenHostApplication::class)
    fun phoneNumberChecks() {
        val login = loginScreen()
        val sends = otpSends()
        // Fewer than ten digits leave the button off; ten digits that make no valid number are refused unsent.
        login.binding.etMobile.setText("98765")
        assertFalse(login.binding.loginButton.isEnabled)
        // Ten digits that are not a valid number show the error, clear the field and send nothing.
        login.enter("5555555555")
        assertEquals(login.getString(R.string.str_mobile_valid_txt), login.binding.txtError.text.toString())
        assertEquals("", login.binding.etMobile.text.toString())
        // A valid number is sent, and the screen asks for the OTP sent to the masked number.
        login.enter("9876543210")
        untilTrue { login.currentView == JVLoginFragment.LoginViewType.OTP }
        assertEquals(sends + 1, otpSends())
        // The masked number keeps the first two and last two digits: 98xxxxxx10.
        assertEquals(login.getString(R.string.login_enter_the_otp, "98xxxxxx10"), login.binding.txtInstruction.text.toString())
    }

    @Test
    @Config(application = ScreenHostApplication::class)
    fun resendWaitsForTheCountdown() {
        val login = loginScreen()
        login.enter("9876543210")
        untilTrue { login.currentView == JVLoginFragment.LoginViewType.OTP }
        val sends = otpSends()
        // The countdown shows the seconds left while resend stays off; when it ends, resend is on.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        // Ten seconds in, the timer text must show between 15 and 20 seconds left.
        val left = Regex("\\d+").find(login.binding.txtTimer.text)!!.value.toInt()
        assertTrue("$left", left in 15..20)
        assertFalse(login.binding.btnResendOtp.isEnabled)
        // Another 21 seconds, 31 in all, passes the end of the countdown, so resend is enabled and
        // the timer is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(21))
        assertTrue(login.binding.btnResendOtp.isEnabled)
        assertEquals(View.INVISIBLE, login.binding.txtTimer.visibility)
        // A resend sends again and starts the countdown over.
        login.binding.btnResendOtp.performClick()
        untilTrue { otpSends() == sends + 1 && login.binding.txtTimer.visibility == View.VISIBLE }
        assertFalse(login.binding.btnResendOtp.isEnabled)
    }

    @Test
    @Config(application = ScreenHostApplication::class)
    fun aWrongOtpKeepsTheGuestSession() {
        val login = loginScreen()
        login.enter("9876543210")
        untilTrue { login.currentView == JVLoginFragment.LoginViewType.OTP }
        // The OTP is looked up by the Base64 of the full number with +91.
        val otp = backend.lastOtp(JVAppUtils.encodeBase64("+919876543210")!!)!!
        val guestToken = runBlocking { userPref.getAccessToken() }
        val verifies = { backend.requests().count { it.contains("otp/verify") } }
        val before = verifies()
        // Too short: refused on the screen, nothing sent.
        login.enter(otp.drop(1))
        assertEquals(login.getString(R.string.str_enter_otp_txt), login.binding.txtError.text.toString())
        assertEquals(before, verifies())
        // Wrong: the server answers 1002, the screen says so and the guest session stays.
        val wrong = otp.map { if (it == '9') '0' else it + 1 }.joinToString("")
        login.enter(wrong)
        // Waits for exactly one verify request and for the progress bar to be hidden.
        untilTrue { verifies() == before + 1 && login.binding.loginProgressbar.visibility == View.GONE }
        assertEquals(View.VISIBLE, login.binding.llError.visibility)
        assertEquals(login.getString(R.string.str_enter_otp_txt), login.binding.txtError.text.toString())
        assertEquals(JVLoginFragment.LoginViewType.OTP, login.currentView)
        runBlocking {
            // The guest token is unchanged, and the same OTP sent directly through the use case
            // gets error code 1002.
            assertEquals(guestToken, userPref.getAccessToken())
            val answer = JVVerifyOTPUseCase(auth, userPref).also { it.context = context }.run(JVVerifyOTPUseCase.RequestParams("9876543210", wrong))
            assertEquals(1002, answer.errorCode())
        }
    }

    @Test
    fun theCodeIsPolledOnlyWhilePending() {
        val viewModel = loginOptionsViewModel()
        val states = java.util.concurrent.CopyOnWriteArrayList<LoginOptionsUIState>()
        scope.launch(Dispatchers.Unconfined) { viewModel.uiState.collect { states.add(it) } }
        val polls = { code: String -> backend.requests().count { it.contains(code) } }
        // The count of earlier polls for the expired code is recorded so that only new polls are
        // measured.
        val expiredPolls = polls("000000")
        // Expired (1915): one answer ends the polling in the error state.
        viewModel.emitEvent(LoginOptionsUIEvent.VerifyCode("000000"))
        untilTrue { states.any { it is LoginOptionsUIState.VerifyCodeError } }
        assertEquals(1915, (states.last() as LoginOptionsUIState.VerifyCodeError).errorCode)
        // One more second of looper time adds no request, so an expired code is polled exactly
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(expiredPolls + 1, polls("000000"))
        // Pending (1914) polls on; once activated, the sign-in ends it.
        viewModel.emitEvent(LoginOptionsUIEvent.GetLoginCode)
        untilTrue { states.any { it is LoginOptionsUIState.LoginCodeStatus } }
        // The last code status is used, since earlier tests' states are not in this list but this
        // test's own order matters.
        val code = (states.last { it is LoginOptionsUIState.LoginCodeStatus } as LoginOptionsUIState.LoginCodeStatus).code
        viewModel.emitEvent(LoginOptionsUIEvent.VerifyCode(code))
        untilTrue { polls(code) >= 3 }
        backend.activateLoginCode(code)
        untilTrue { states.any { it is LoginOptionsUIState.VerifyCodeStatus } }
        // After sign-in, advancing the looper and waiting adds no poll for the code.
        val done = polls(code)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        Thread.sleep(200)
        assertEquals(done, polls(code))
    }
}
