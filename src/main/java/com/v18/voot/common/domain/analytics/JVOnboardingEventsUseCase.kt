/*
 * Turns onboarding and login analytics requests into tracked events. Callers pass one EventParams
 * subtype to run, which picks the matching handler. Each handler builds an event object from its
 * inputs, sends it through analyticsProvider, and logs any Throwable from those provider calls
 * under TAG instead of rethrowing. The login, logout and preference handlers also set user-level
 * or common properties on the provider. The login and logout handlers take the mobile number and
 * UID from userPref rather than from the params.
 */
package com.v18.voot.common.domain.analytics

import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.JVCommonProperties
import com.v18.voot.analyticsevents.events.onboarding.JVLoggedInEvent
import com.v18.voot.analyticsevents.events.onboarding.JVLoggedOutEvent
import com.v18.voot.analyticsevents.events.onboarding.JVLoginErrorEvent
import com.v18.voot.analyticsevents.events.onboarding.JVLoginPageLoadEvent
import com.v18.voot.analyticsevents.events.onboarding.JVPreferenceChangedEvent
import com.v18.voot.analyticsevents.events.onboarding.JVSentOtpEvent
import com.v18.voot.analyticsevents.events.onboarding.JVSubmitOtpEvent
import com.v18.voot.analyticsevents.events.onboarding.JVSubmitPhoneNumberEvent
import com.v18.voot.core.domain.JVNoResultUseCase
import com.v18.voot.core.utils.JVAppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * A JVNoResultUseCase whose run returns nothing; any failure inside a handler is logged by run
 * rather than surfaced to the caller.
 */
class JVOnboardingEventsUseCase(
    val analyticsProvider: AnalyticsProvider,
    val userPref: UserPrefRepository
) : JVNoResultUseCase<JVOnboardingEventsUseCase.EventParams>() {

    /**
     * Tag for every Timber error log in this class; the debug logs in the handlers use Timber's
     * default tag.
     */
    val TAG = "JVOnboardingEventsUseCase"
    /**
     * Closed set of inputs to run; each subtype maps to exactly one handler in the when.
     */
    sealed class EventParams {
        /**
         * Only isNewUser reaches loggedInEvent; the mobile number and UID for the event come from
         * userPref. A null isNewUser is treated like false there.
         */
        data class LoggedInEvent(
            val isNewUser: Boolean? = false,
            val number: String? = null,
            val uid: String? = null,
            val login: String? = null
        ) : EventParams()
        data class LoginErrorEvent(val loginError: String?, val loginErrorCode: String?) :
            EventParams()

        /**
         * With no argument the source is "Settings"; an explicit null is passed through unchanged
         * as null.
         */
        data class LoginPageLoadEvent(val loginPageSource: String? = "Settings") : EventParams()

        /**
         * Carries no data, because logoutEvent reads everything it reports from userPref.
         */
        object LogoutEvent : EventParams()

        data class SentOtpEvent(val numberSubmitted: String?, val otpRequestSentCount: Int?) :
            EventParams()

        data class SubmitOtpEvent(val numberSubmitted: String?) : EventParams()
        data class SubmitPhoneNumberEvent(val numberSubmitted: String?) : EventParams()
        data class PreferenceChanged(val languageList: List<String>?, val genreList: List<String>?) :
            EventParams()
    }

    /**
     * A null params does nothing. Exceptions thrown while a handler builds its properties, outside
     * that handler's own try, land in this catch, so no handler failure leaves run.
     */
    override suspend fun run(params: EventParams?) {
        params?.let {
            try {
                when (params) {
                    is EventParams.LoginPageLoadEvent -> {
                        loginPageLoadedEvent(params.loginPageSource);
                    }

                    is EventParams.LoggedInEvent -> {
                        loggedInEvent(params.isNewUser)
                    }

                    is EventParams.LoginErrorEvent -> {
                        loginErrorEvent(params.loginError, params.loginErrorCode)
                    }

                    is EventParams.SentOtpEvent -> {
                        sentOtpEvent(params.numberSubmitted, params.otpRequestSentCount)
                    }

                    is EventParams.SubmitOtpEvent -> {
                        submitOtpEvent(params.numberSubmitted)
                    }

                    is EventParams.SubmitPhoneNumberEvent -> {
                        submitPhoneNumberEvent(params.numberSubmitted)
                    }

                    is EventParams.LogoutEvent -> {
                        logoutEvent()
                    }
                    is EventParams.PreferenceChanged -> {
                        preferenceChanged(params.languageList, params.genreList)
                    }
                    else -> {}
                }
            } catch (error: Throwable) {
                Timber.tag(TAG).e(error)
            }
        }
    }


    suspend fun preferenceChanged(languageList: List<String>?, genreList: List<String>?) {
        try {
            // These working copies feed the common properties, where a null or empty list becomes
            // emptyList. For example, languageList = null sets PREFERREDLANGUAGE to an empty list
            // rather than null.
            var propertiesLanguageList  = languageList
            if(languageList == null|| languageList.isEmpty())
            {
                propertiesLanguageList = emptyList()
            }
            var propertiesGenreList = genreList

            if(genreList == null|| genreList.isEmpty())
            {
                propertiesGenreList = emptyList()
            }
            val properties = JVPreferenceChangedEvent.Properties(languageList, genreList)
            val event = JVPreferenceChangedEvent(properties)

            // The event is sent first, then both common properties; if trackEvent throws, the
            // catch skips both property updates.
            analyticsProvider.trackEvent(event.eventName, event.getPropertiesMap())

            analyticsProvider.trackCommonProperty (
                JVCommonProperties.PREFERREDLANGUAGE,
                propertiesLanguageList
            )

            analyticsProvider.trackCommonProperty (
                JVCommonProperties.PREFERREDGENRE,
                propertiesGenreList
            )
        } catch (error: Throwable) {
            Timber.tag(TAG).e(error)
        }
    }

    suspend fun loggedInEvent(isNewUser: Boolean?) {
        Timber.d("loggedInEvent newUser $isNewUser")
        // Entitlement is reduced to two values: SVOD when JVAppUtils.isSVODUser accepts the stored
        // status, AVOD otherwise.
        val sType = if (JVAppUtils.isSVODUser(userPref.getUserEntitlementStatus())) {
            JVCommonProperties.SVOD
        } else {
            JVCommonProperties.AVOD
        }
        // Only new users get a sign-up timestamp
        val newUserTs = if (isNewUser == true) {
            // Pattern uses "HH", a 24-hour clock, so 14:05 and 02:05 format differently and the
            // time of day is unambiguous.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        } else {
            null
        }
        // Mobile and UID are read from stored preferences at call time. signUpDate stays null for
        // returning users and for isNewUser == null.
        val properties = JVLoggedInEvent.Properties(
            userPref.getMobile(),
            userPref.getUID(),
            userEntitlement = sType,
            signUpDate = newUserTs
        )
        val event = JVLoggedInEvent(properties)
        // Properties are built outside this try, so a failure reading userPref propagates to the
        // caller, where run catches it when the call came through run.
        try {
            analyticsProvider.trackEvent(event.eventName, event.getPropertiesMap(JVProviders.Generic))
            // Profile ID and uid are each written twice, as people properties and as common
            // properties, and every write reads the value fresh from userPref.
            analyticsProvider.trackPeopleProperty(
                JVCommonProperties.PROFILE_ID,
                userPref.getProfileId()
            )
            analyticsProvider.trackPeopleProperty("uid", userPref.getUID())
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.PROFILE_ID,
                userPref.getProfileId()
            )
            analyticsProvider.trackCommonProperty("uid", userPref.getUID())
        } catch (error: Throwable) {
            Timber.tag(TAG).e(error)
        }

    }

    fun loginErrorEvent(loginError: String?, loginErrorCode: String?) {
        Timber.d("loginErrorEvent - > $loginError loginErrorCode $loginErrorCode")
        val properties = JVLoginErrorEvent.Properties(loginError, loginErrorCode)
        val event = JVLoginErrorEvent(properties)
        try {
            // Only this handler passes an explicit EventType, Live; every other trackEvent call in
            // this class uses the provider's default.
            analyticsProvider.trackEvent(
                event.eventName,
                event.getPropertiesMap(),
                AnalyticsProvider.EventType.Live
            )
        } catch (error: Throwable) {
            Timber.tag(TAG).e(error)
        }
    }

    fun loginPageLoadedEvent(loginPageSource: String?) {
        Timber.d("loginPageLoadedEvent - > $loginPageSource ")
        // The source is forwarded as given, so an explicit null from the caller reaches the event
        // as null.
        val properties = JVLoginPageLoadEvent.Properties(loginPageSource)
        val event = JVLoginPageLoadEvent(properties)
        try {
            analyticsProvider.trackEvent(event.eventName, event.getPropertiesMap())
        } catch (error: Throwable) {
            Timber.tag(TAG).e(error)
        }
    }

    suspend fun logoutEvent() {

        // Mobile and UID are read before the provider logout below, so the event carries the
        // identity that was stored when the call was made.
        val properties = JVLoggedOutEvent.Properties(userPref.getMobile(), userPref.getUID())

        val event = JVLoggedOutEvent(properties)
        try {
            // trackEvent and logout share one try, so logout() runs only after the event is
            // tracked and is skipped if trackEvent throws.
            analyticsProvider.trackEvent(event.eventName, event.getPropertiesMap(JVProviders.Generic))
            analyticsProvider.logout()
        } catch (error: Throwable) {
            Timber.tag(TAG).e(error)
        }
    }

    fun sentOtpEvent(numberSubmitted: String?, otpRequestSentCount: Int?) {
        Timber.d("sentOtpEvent - > numberSubmitted $numberSubmitted otpRequestSentCount $otpRequestSentCount")
        // otpRequestSentCount is passed through as given, null included; no counting happens here.
        val properties = JVSentOtpEvent.Properties(numberSubmitted, otpRequestSentCount)
        val event = JVSentOtpEvent(properties)
        try {
            analyticsProvider.trackEvent(
                event.eventName,
                event.getPropertiesMap()
            )
        } catch (error: Throwable) {
            Timber.tag(TAG).e(error)
        }
    }

    fun submitOtpEvent(numberSubmitted: String?) {
        Timber.d("submitOtpEvent -> numberSubmitted $numberSubmitted")
        // Only the submitted number is reported, with the default properties map and no event
        // type.
        val properties = JVSubmitOtpEvent.Properties(numberSubmitted)
        val event = JVSubmitOtpEvent(properties)
        try {
            analyticsProvider.trackEvent(event.eventName, event.getPropertiesMap())
        } catch (error: Throwable) {
            Timber.tag(TAG).e(error)

        }
    }

    fun submitPhoneNumberEvent(numberSubmitted: String?) {
        Timber.d("submitPhoneNumberEvent -> numberSubmitted $numberSubmitted")
        // The number is forwarded without any validation or formatting, and a failed send is only
        // logged.
        val properties = JVSubmitPhoneNumberEvent.Properties(numberSubmitted)
        val event = JVSubmitPhoneNumberEvent(properties)
        try {
            analyticsProvider.trackEvent(event.eventName, event.getPropertiesMap())
        } catch (error: Throwable) {
            Timber.tag(TAG).e(error)
        }
    }


}
