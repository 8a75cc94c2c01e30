/*
 * Registers a fixed set of common analytics properties (app version, timestamp, weekday, device,
 * OS, platform, age, device ID, entitlement, login state, profile ID) on the analytics provider
 * each time the use case runs. Values come from the system clock, device and app utility checks
 * and the user preference repository, and each is pushed with a separate trackCommonProperty call.
 * Afterwards the provider's resulting super properties are logged at debug level.
 */
package com.v18.voot.common.domain.analytics

import android.content.Context
import android.text.format.DateFormat
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.voot.analyticsevents.events.JVCommonProperties
import com.v18.voot.core.domain.JVNoResultUseCase
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDeviceUtils
import com.v18.voot.core.utils.JVSessionUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import timber.log.Timber

class JVRegisterSuperPropertyUseCase(
    private val analyticsProvider: AnalyticsProvider,
    private val userPref: UserPrefRepository,
    private val context: Context
) : JVNoResultUseCase<JVRegisterSuperPropertyUseCase.CommonEventParams>() {

    private val TAG = JVRegisterSuperPropertyUseCase::class.java.simpleName
    override suspend fun run(params: CommonEventParams?) {
        try {

            // Pinned to Locale.US with a 24-hour pattern, so the timestamp keeps one fixed layout
            // whatever the device locale.
            val currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
            // Full weekday name from Android's DateFormat, using the device default locale, unlike
            // the US-pinned timestamp above.
            val currentDay: String = DateFormat.format("EEEE", Calendar.getInstance()).toString()

            // Skipped entirely when params is null, so the app version is then left as previously
            // registered.
            params?.appVersion?.let {
                analyticsProvider.trackCommonProperty(
                    JVCommonProperties.CURRENT_APP_VERSION, it
                )
            }

            analyticsProvider.trackCommonProperty(
                JVCommonProperties.EVENT_DATE, currentDate
            )

            analyticsProvider.trackCommonProperty(
                JVCommonProperties.EVENT_DAY, currentDay
            )
            // Fire TV is checked first, so a device that also passes the JioTV check is reported
            // as fireTVStick.
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.DEVICE_TYPE, if (JVAppUtils.isFireTV()) "fireTVStick"
                else if (JVAppUtils.isJioTV()) "jioSTB"
                else "smartTV"
            )
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.DATA_CONNECTION_TYPE, JVDeviceUtils.getConnectionType(context)
            )

            analyticsProvider.trackCommonProperty(
                JVCommonProperties.OS_TYPE,
                if (JVAppUtils.isFireTV()) "fireOS" else "androidTV"
            )

            analyticsProvider.trackCommonProperty(
                JVCommonProperties.PLATFORM_TYPE,
                "TV"
            )

            // The blank check result is not used; age is tracked in every case.
            userPref.getDateOfBirth().isBlank()
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.AGE,
                JVAppUtils.calculateAge(userPref.getDateOfBirth())
            )

            // SVOD when the stored entitlement status passes isSVODUser, otherwise AVOD; it is
            // tracked after the device ID.
            val userEntitlement =
                if (JVAppUtils.isSVODUser(userPref.getUserEntitlementStatus())) JVCommonProperties.SVOD else JVCommonProperties.AVOD

            analyticsProvider.trackCommonProperty(
                JVCommonProperties.DEVICE_ID,
                JVAppUtils.getAndroidDeviceId(context)
            )

            analyticsProvider.trackCommonProperty(
                JVCommonProperties.USER_ENTITLEMENT,
                userEntitlement
            )

            analyticsProvider.trackCommonProperty(
                JVCommonProperties.LOGIN, JVSessionUtils.isUserLoggedIn(userPref)
            )
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.PROFILE_ID, userPref.getProfileId()
            )

            Timber.tag(TAG).d("suprProp ${analyticsProvider.getSuperProperties()}")

        } catch (e: Throwable) {
            // Any failure is only logged and not rethrown; properties tracked before the failing
            // call stay registered and the later ones are skipped.
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Carries the optional app version passed to run.
     */
    data class CommonEventParams(
        val appVersion: String
    )
}
