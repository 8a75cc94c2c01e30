/*
 * Turns app lifecycle, navigation, error and generic property requests into analytics calls on the
 * injected AnalyticsProvider. Each request arrives through run as an EventParams subtype and goes
 * to a dedicated method or an inline branch. That code builds the matching event object and sends
 * its property map with trackEvent. The app start path also sets many common and people properties
 * that stay on the provider for later events. Every send is wrapped in try/catch, so analytics
 * failures are logged with Timber and never reach the caller.
 */
package com.v18.voot.common.domain.analytics

import android.content.Context
import android.telephony.TelephonyManager
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.JVCommonProperties
import com.v18.voot.analyticsevents.events.apiFatalError.ApiFatalErrorEvent
import com.v18.voot.analyticsevents.events.navigation.JVAppInstallEvent
import com.v18.voot.analyticsevents.events.navigation.JVAppStartEvent
import com.v18.voot.analyticsevents.events.navigation.JVCTAButtonClickEvent
import com.v18.voot.analyticsevents.events.navigation.JVPageControlsUsedEvent
import com.v18.voot.analyticsevents.events.navigation.JVPageViewEvent
import com.v18.voot.analyticsevents.events.navigation.JVPrimaryIconClickEvent
import com.v18.voot.analyticsevents.events.navigation.JVPrimaryMenuClickEvent
import com.v18.voot.analyticsevents.events.navigation.ScreenViewEvent
import com.v18.voot.core.domain.JVCommonAppEventsUsecase
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDeviceUtils
import timber.log.Timber
import java.util.Date
import java.util.Random

/**
 * Holds no mutable state of its own; the provider, the user preference store and the context are
 * used as given, and the context is needed for memory, connectivity, telephony and device id
 * lookups.
 */
class JVCommonAppEventsUsecaseImpl(
    private val analyticsProvider: AnalyticsProvider,
    private val userPref: UserPrefRepository,
    private val context: Context
) : JVCommonAppEventsUsecase() {

    private val TAG = "JVCommonAppEventsUsecase"
    /**
     * Used as the ACTIVE_MENU common property when appStartEvent receives a null activeMenu;
     * primaryMenuClickedEvent uses an empty string instead.
     */
    private val DEFAULT_ACTIVEMENU = "Home"

    suspend fun appInstallEvent(
        currentAppVersion: String?,
        firstAppVersion: String?,
        firstInstallCampaign: String?,
        firstAppSessionDate: Date?,
        firstInstallSource: String?,
        appsflyerID: String?
    ) {
        // Null arguments are passed through unchanged into the event properties; what the map
        // contains for them depends on the event class.
        val appDownloadEvent = JVAppInstallEvent(
            JVAppInstallEvent.Properties(
                currentAppVersion,
                firstAppVersion,
                firstInstallCampaign,
                firstAppSessionDate,
                firstInstallSource,
                appsflyerID
            )
        )

        try {
            // With sendToSelectedProviders set, the event goes only to the providers whose ids
            // appear in this list rather than to every provider.
            analyticsProvider.trackEvent(
                appDownloadEvent.eventName,
                appDownloadEvent.getPropertiesMap(),
                sendToSelectedProviders = true,
                providerList = listOf(1001, 1002, 1003, 1006)
            )

            // The same property map is also recorded as people properties, so the install details
            // are stored twice: once as an event and once on the people side.
            analyticsProvider.trackPeopleProperties(appDownloadEvent.getPropertiesMap())
        } catch (ex: Throwable) {
            // The error is logged and swallowed, so a failed install event never interrupts app
            // startup.
            Timber.tag(TAG).e(ex)
        }
    }

    suspend fun appStartEvent(
        currentAppVersion: String?,
        activeMenu: String?,
        launchedFromBackground: Boolean,
    ) {
        // These four values are read once before the try block and are fed only into the app start
        // event's own properties.
        val availableDeviceMemory = JVDeviceUtils.getAvailableMemory(context)
        val totalDeviceMemory = JVDeviceUtils.getTotalMemory(context)
        val advertisingID = JVAppUtils.getAdvertisingId()
        val firstAppSession = userPref.isFirstAppSession()

        val appStartEvent = JVAppStartEvent(
            JVAppStartEvent.Properties(
                launchedFromBackground,
                firstAppSession,
                totalDeviceMemory,
                advertisingID,
                availableDeviceMemory
            )
        )
        try {
            //Common properties
            analyticsProvider.trackCommonProperty(JVCommonProperties.CURRENT_APP_VERSION, currentAppVersion ?: "")
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.PLATFORM_TYPE,
                "TV"
            )
            // The first matching check wins: a device that passes the first check is reported as
            // the first type even if the second check would also pass; devices that pass neither
            // fall back to smartTV.
            val deviceType =
                if (JVAppUtils.isFireTV()) "fireTVStick" else if (JVAppUtils.isJioTV()) "jioSTB" else "smartTV"
            analyticsProvider.trackCommonProperty(JVCommonProperties.DEVICE_TYPE, deviceType)

            //people properties
            analyticsProvider.trackPeopleProperty("advertisingID", JVAppUtils.getAdvertisingId())
            analyticsProvider.trackPeopleProperty("availableDeviceMemory", JVDeviceUtils.getAvailableMemory(context))
            analyticsProvider.trackPeopleProperty("totalDeviceMemory", JVDeviceUtils.getTotalMemory(context))

            //dataServiceProvider + dataConnectionType
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // The safe cast gives null when the service is missing or of another type, and a null
            // operator name is handled the same way; both cases report JVDeviceUtils.UNKNOWN.
            val carrierName = telephonyManager?.networkOperatorName ?: JVDeviceUtils.UNKNOWN
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.DATA_SERVICE_PROVIDER,
                carrierName
            )
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.DATA_CONNECTION_TYPE,
                JVDeviceUtils.getConnectionType(context)
            )

            // Only two OS labels exist: anything that fails the first device check is reported as
            // androidTV, including devices that matched the second check above.
            val osType = if (JVAppUtils.isFireTV()) "fireOS" else "androidTV"
            analyticsProvider.trackCommonProperty(JVCommonProperties.OS_TYPE, osType)
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.APP_TYPE,
                "nativeTV"
            )
            // A missing system property is sent as an empty string, because this value must not be
            // null.
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.USER_AGENT,
                System.getProperty(JVDeviceUtils.HTTP_AGENT) ?: ""
            )
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.ACTIVE_MENU,
                activeMenu ?: DEFAULT_ACTIVEMENU
            )
            // A fresh 20-character session id is made on every appStartEvent call; if generation
            // throws, an empty id is sent instead of aborting the rest of the property setup.
            val sessionId: String = try {
                val alphaNumeric = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890"
                val builder = StringBuilder()
                val rand = Random()
                // The loop appends exactly one character per pass, so it always stops at 20
                // characters.
                while (builder.length < 20) {
                    // nextFloat is in [0, 1) and the alphabet has 36 characters, so the index is
                    // always 0 to 35; for example, 0.5 gives 18, which selects 'S'.
                    val index = (rand.nextFloat() * alphaNumeric.length).toInt()
                    builder.append(alphaNumeric[index])
                }
                builder.toString()
            } catch (e: Throwable) {
                ""
            }
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.SESSION_ID, sessionId
            )

            val dateOfBirth = userPref.getDateOfBirth()
            dateOfBirth.isBlank()
            // Age is sent as whatever calculateAge returns for the stored date of birth.
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.AGE, JVAppUtils.calculateAge(userPref.getDateOfBirth())
            )

            //userEntitlement
            val entitlementStatus = userPref.getUserEntitlementStatus()
            // Every user is labelled either SVOD or AVOD; any status that isSVODUser rejects,
            // including an unknown one, becomes AVOD.
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.USER_ENTITLEMENT,
                if (JVAppUtils.isSVODUser(entitlementStatus)) JVCommonProperties.SVOD else JVCommonProperties.AVOD
            )
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.DEVICE_ID,
                JVAppUtils.getAndroidDeviceId(context)
            )


            // All common properties above are set before the event is sent; the event itself is
            // limited to the same provider list as the install event.
            analyticsProvider.trackEvent(
                appStartEvent.eventName,
                appStartEvent.getPropertiesMap(),
                sendToSelectedProviders = true,
                providerList = listOf(1001, 1002, 1003, 1006)
            )
            // timeEvent is called with the same event name right after the event is sent.
            analyticsProvider.timeEvent(appStartEvent.eventName)
        } catch (ex: Throwable) {
            Timber.tag(TAG).e(ex)
        }
    }

    suspend fun primaryMenuClickedEvent(
        activePrimaryMenu: String?,
        primaryMenuLocation: String?
    ) {
        val primaryMenuClick = JVPrimaryMenuClickEvent(
            JVPrimaryMenuClickEvent.Properties(
                activePrimaryMenu,
                primaryMenuLocation
            )
        )
        try {
            analyticsProvider.trackEvent(
                primaryMenuClick.eventName,
                primaryMenuClick.getPropertiesMap()
            )
            // The event is sent first and the ACTIVE_MENU common property is updated afterwards; a
            // null menu clears it to an empty string.
            analyticsProvider.trackCommonProperty(JVCommonProperties.ACTIVE_MENU, activePrimaryMenu ?: "")
        } catch (ex: Throwable) {
            Timber.tag(TAG).e(ex)
        }
    }

    /**
     * Unlike the other senders this is not suspend, so it can be called from non-coroutine code;
     * run calls it directly.
     */
    fun sendApiErrorEvent(
        apiUrl: String?,
        errorTitle: String?,
        errorCode: Int?,
        responseBody: String?
    ) {
        // Stays empty when apiUrl is null or matches none of the configured services.
        var api = ""
        apiUrl?.let {
            // Branches are tested in order and the first match wins, so a URL that contains both
            // the auth and cms base URLs is tagged auth; matching ignores case.
            api = when {
                it.contains(
                    JVFeatureRequestHelper.PathsConfiguration()?.authServices?.baseUrl.toString(),
                    ignoreCase = true
                ) -> {
                    "auth"
                }

                it.contains(JVFeatureRequestHelper.PathsConfiguration()?.cms?.baseUrl.toString(), ignoreCase = true) -> {
                    "cms"
                }

                it.contains(
                    JVFeatureRequestHelper.PathsConfiguration()?.recommendation.toString(),
                    ignoreCase = true
                ) -> {
                    "recommendation"
                }

                it.contains(JVFeatureRequestHelper.PathsConfiguration()?.tokenServices?.baseUrl.toString(), ignoreCase = true) -> {
                    "token"
                }

                it.contains(JVFeatureRequestHelper.PathsConfiguration()?.playback?.baseUrl.toString(), ignoreCase = true) -> {
                    "playback"
                }

                it.contains(JVFeatureRequestHelper.PathsConfiguration()?.cs.toString(), ignoreCase = true) -> {
                    "clickstream"
                }

                it.contains(JVFeatureRequestHelper.PathsConfiguration()?.sms?.baseUrl.toString(), ignoreCase = true) -> {
                    "sms"
                }

                else -> ""
            }
        }

        try {
            val event = ApiFatalErrorEvent(
                ApiFatalErrorEvent.Properties(
                    apiUrl,
                    errorCode,
                    errorTitle,
                    api,
                    responseBody
                )
            )
            // Sent with EventType.Live, unlike the other events here, which use trackEvent's
            // default arguments.
            analyticsProvider.trackEvent(
                event.eventName,
                event.getPropertiesMap(),
                AnalyticsProvider.EventType.Live
            )
        } catch (ex: Throwable) {
            Timber.e(ex)
        }
    }

    /**
     * The same map is applied both as common properties and as people properties, in that order;
     * if the first call throws, the second is skipped.
     */
    suspend fun triggerTrackGeneralProperties(properties: HashMap<String, Any>) {
        try {
            analyticsProvider.trackCommonProperties(properties)
            analyticsProvider.trackPeopleProperties(properties)
        } catch (ex: Throwable) {
            Timber.e(ex)
        }
    }

    /**
     * Each branch builds its event with JVProviders.Generic as the provider argument to
     * getPropertiesMap; branches that delegate to other methods do not use it.
     */
    override suspend fun run(params: EventParams?) {
        val provider = JVProviders.Generic
        // A null params value makes the whole call a no-op.
        params?.let {
            try {
                when (it) {
                    is EventParams.ScreenViewEvent -> {
                        val event = ScreenViewEvent(
                            it.screenClass.simpleName,
                            it.screenName,
                            it.arguments
                        )
                        // Each inline branch has its own try/catch, so a failing send is logged
                        // under TAG and does not reach the outer handler.
                        try {
                            analyticsProvider.trackEvent(
                                event.eventName,
                                event.getPropertiesMap(provider)
                            )
                        } catch (ex: Throwable) {
                            Timber.tag(TAG).e(ex)
                        }
                    }

                    is EventParams.PageViewEvent -> {
                        // Page view and CTA events are built with default Properties, so nothing
                        // from the request is copied into them.
                        val event = JVPageViewEvent(JVPageViewEvent.Properties())
                        try {
                            analyticsProvider.trackEvent(
                                event.eventName,
                                event.getPropertiesMap(provider)
                            )
                        } catch (ex: Throwable) {
                            Timber.tag(TAG).e(ex)
                        }
                    }

                    is EventParams.CTAClickedEvent -> {
                        val event = JVCTAButtonClickEvent(JVCTAButtonClickEvent.Properties())
                        try {
                            analyticsProvider.trackEvent(
                                event.eventName,
                                event.getPropertiesMap(provider)
                            )
                        } catch (ex: Throwable) {
                            Timber.tag(TAG).e(ex)
                        }
                    }

                    is EventParams.PageControlsUsedEvent -> {
                        val event = JVPageControlsUsedEvent(
                            JVPageControlsUsedEvent.Properties(
                                pageControlClicked = it.pageControlClicked,
                                mediaID = it.mediaID,
                                assetType = it.assetType,
                                isLive = it.isLive
                            )
                        )
                        try {
                            analyticsProvider.trackEvent(
                                event.eventName,
                                event.getPropertiesMap(provider)
                            )
                        } catch (ex: Throwable) {
                            Timber.tag(TAG).e(ex)
                        }
                    }

                    is EventParams.AppStartEvent -> {
                        // Delegated methods catch their own errors; the outer catch only sees
                        // failures raised outside their try blocks.
                        appStartEvent(it.appVersion, it.activeMenu, it.launchedFromBackground)
                    }

                    is EventParams.PrimaryMenuClickedEvent -> {
                        primaryMenuClickedEvent(
                            it.activePrimaryMenu,
                            it.primaryMenuLocation
                        )
                    }

                    is EventParams.PrimaryIconClickEvent -> {
                        val event = JVPrimaryIconClickEvent(
                            JVPrimaryIconClickEvent.Properties(
                                it.activePrimaryIcon,
                                it.primaryIconLocation
                            )
                        )
                        try {
                            analyticsProvider.trackEvent(
                                event.eventName,
                                event.getPropertiesMap(provider)
                            )
                        } catch (ex: Throwable) {
                            Timber.tag(TAG).e(ex)
                        }
                    }

                    is EventParams.APIErrorEvent -> {
                        // Called without suspension; the request's fields are mapped positionally
                        // onto url, title, code and body.
                        sendApiErrorEvent(
                            it.url,
                            it.method,
                            it.code,
                            it.errorBody
                        )
                    }

                    is EventParams.AppInstallEvent -> {
                        appInstallEvent(
                            it.currentAppVersion,
                            it.firstAppVersion,
                            it.firstInstallCampaign,
                            it.firstAppSessionDate,
                            it.firstInstallSource,
                            it.appsflyerID
                        )
                    }

                    is EventParams.AppUnInstalledEvent -> {
                    }

                    is EventParams.TrackGeneralProperty -> {
                        // The map from the request goes straight to the provider's common and
                        // people properties without filtering.
                        triggerTrackGeneralProperties(it.map)
                    }
                }
            } catch (ex: Throwable) {
                // Catches anything thrown while dispatching, so run never propagates analytics
                // errors to the use case caller.
                Timber.tag(TAG).e(ex)
            }
        }
    }
}
