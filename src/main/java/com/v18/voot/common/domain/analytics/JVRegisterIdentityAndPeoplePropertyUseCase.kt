/*
 * Registers the analytics identity for a logged-in user and then sends a set of per-user "people"
 * properties to the analytics provider. The run method checks the session, sets a logging
 * listener, logs in with the profile id and uid, and records the app version. It then calls
 * registerPeopleProperties, which reads the device memory, user preferences and the advertising id
 * and tracks each of them. Any throwable along this path is caught and logged, so callers never
 * see a failure.
 */
package com.v18.voot.common.domain.analytics

import android.content.Context

import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.voot.analyticsevents.events.JVCommonProperties
import com.v18.voot.core.domain.JVNoResultUseCase
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDeviceUtils
import com.v18.voot.core.utils.JVSessionUtils

import timber.log.Timber

class JVRegisterIdentityAndPeoplePropertyUseCase constructor(
       private val analyticsProvider: AnalyticsProvider, private val userPref: UserPrefRepository,
       private val context: Context
) :
    JVNoResultUseCase<JVRegisterIdentityAndPeoplePropertyUseCase.IdentityAndPeoplePropertyParams>() {

       /**
        * Tag for Timber, used both for caught errors and for the debug dump of super properties.
        */
       private val TAG = "JVRegisterIdentityAndPeoplePropertyUseCase"

       data class IdentityAndPeoplePropertyParams(val appVersion: String)

       /**
        * Returns without tracking anything when the user is not logged in or the profile id is
        * empty. A null params skips only the app-version step.
        */
       override suspend fun run(params: IdentityAndPeoplePropertyParams?) {
              try {
                     if (!JVSessionUtils.isUserLoggedIn(userPref)) {
                            return
                     }
                     // The profile id is read twice, once for the emptiness check and once for the
                     // value; an empty id ends run before login.
                     val profileId =
                            if (userPref.getProfileId()
                                          .isNotEmpty()
                            ) userPref.getProfileId() else return

                     val uid = userPref.getUID()
                     // The listener is set before login so that callbacks from this login call
                     // reach it.
                     analyticsProvider.setAnalyticsListener(analyticsListener)
                     analyticsProvider.login(profileId, uid, false)
                     // The app version is a common property rather than a people property, and is
                     // sent only when params is non-null.
                     params?.appVersion?.let {
                            analyticsProvider.trackCommonProperty(
                                   JVCommonProperties.CURRENT_APP_VERSION,
                                   it
                            )
                     }
                     // Runs after login, because the people properties attach to whatever identity
                     // login set.
                     registerPeopleProperties()
              } catch (throwable: Throwable) {
                     Timber.tag(TAG).e(throwable)
              }

       }


       /**
        * Register people properties for the current analytics identity.
        * The identity is set via login in [run] before this is called.
        */
       private suspend fun registerPeopleProperties() {
              // Both memory values come from JVDeviceUtils using the constructor's context.
              val availableDeviceMemory = JVDeviceUtils.getAvailableMemory(context)
              analyticsProvider.trackPeopleProperty(
                     "availableDeviceMemory",
                     availableDeviceMemory
              )
              val totalDeviceMemory = JVDeviceUtils.getTotalMemory(context)
              analyticsProvider.trackPeopleProperty(
                     "totalDeviceMemory",
                     totalDeviceMemory
              )

              // The blank checks below don't gate tracking; these properties are always sent.
              val mobile = userPref.getMobile()
              mobile.isNotBlank()
              analyticsProvider.trackPeopleProperty(
                     "\$phone",
                     userPref.getMobile()
              )
              val jioUserGender = userPref.getGender("")
              jioUserGender.isNotBlank()
              analyticsProvider.trackPeopleProperty(
                     "gender",
                     userPref.getGender("")
              )
              val uid = userPref.getUID()
              uid.isBlank()
              analyticsProvider.trackPeopleProperty(
                     "uid",
                     userPref.getUID()
              )
              // Re-reads the login state instead of assuming true from the check in run.
              analyticsProvider.trackPeopleProperty(
                     JVCommonProperties.LOGIN,
                     JVSessionUtils.isUserLoggedIn(userPref)
              )

              val advertisingID = JVAppUtils.getAdvertisingId()
              analyticsProvider.trackPeopleProperty(
                     "advertisingID",
                     advertisingID
              )
              val dob = userPref.getDateOfBirth()
              // Age is sent only for a non-blank stored date of birth, which is passed unparsed to
              // calculateAge.
              if (dob.isNotBlank()) {
                     analyticsProvider.trackPeopleProperty(
                            "age",
                            JVAppUtils.calculateAge(userPref.getDateOfBirth())
                     )
              }
              // An empty or whitespace-only status falls back to "Free", so "" and " " both send
              // "Free".
              analyticsProvider.trackPeopleProperty(
                     "subcriptionStatus",
                     userPref.getUserStatus().ifBlank { "Free" }
              )

              // Sends the fixed value 1.0 on every run.
              analyticsProvider.trackPeopleProperty(
                     "totalVideoViews",
                     1.0
              )
              // Logs the provider's super properties, not the people properties tracked above.
              Timber.tag(TAG)
                     .d("pplProp ${analyticsProvider.getSuperProperties()}")
       }


       /*
       * Listener that logs login/logout results of the analytics identity
       * */
       private val analyticsListener = object : AnalyticsProvider.AnalyticsListener {
              // Each callback only writes the identity to an untagged debug log and changes no
              // state.
              override fun onLoginSuccess(identity: Int) {
                     Timber.d("onLoginSuccess : $identity")
              }

              override fun onLoginFailure(identity: Int) {
                     Timber.d("onLoginFailure : $identity")
              }

              override fun onLogoutSuccess(identity: Int) {
                     Timber.d("onLogoutSuccess : $identity")
              }

              override fun onLogoutFailure(identity: Int) {
                     Timber.d("onLogoutFailure : $identity")
              }
       }


}
