/*
 * Each EventParams subtype is one kind of payload a caller hands over when invoking the use case;
 * run, inherited from JVNoResultUseCase, gets it as nullable, because invoke defaults params to
 * null.
 */
package com.v18.voot.core.domain

import java.util.Date

/**
 * App-wide analytics events (screen views, app start and install, menu and icon clicks, API
 * errors, general properties); the common package's JVCommonAppEventsUsecaseImpl sends them.
 */
abstract class JVCommonAppEventsUsecase : JVNoResultUseCase<JVCommonAppEventsUsecase.EventParams>() {

    /**
     * Sealed, so the kinds of event are closed to this list, and an exhaustive when over
     * EventParams will not compile until it handles a new subtype.
     */
    sealed class EventParams {

        data class ScreenViewEvent(
            val screenClass: Class<*>,
            val screenName: String,
            val arguments: Map<String, String>?
        ) : EventParams()

        object PageViewEvent : EventParams()

        object CTAClickedEvent : EventParams()

        data class PageControlsUsedEvent(
            val pageControlClicked: String?,
            val mediaID: String?,
            val assetType: String?,
            val isLive: Boolean?
        ) : EventParams()

        data class AppStartEvent(
            val appVersion: String?,
            val activeMenu: String?,
            val launchedFromBackground: Boolean
        ) : EventParams()

        /**
         * The location defaults to null, so PrimaryMenuClickedEvent(menu) sends just the active
         * menu; the icon event below works the same way.
         */
        data class PrimaryMenuClickedEvent(
            val activePrimaryMenu: String?,
            val primaryMenuLocation: String? = null
        ) : EventParams()

        data class PrimaryIconClickEvent(
            val activePrimaryIcon: String?,
            val primaryIconLocation: String? = null
        ) : EventParams()

        data class APIErrorEvent(
            val url: String?,
            val method: String?,
            val code: Int?,
            val errorBody: String?
        ) : EventParams()

        data class AppInstallEvent(
            val currentAppVersion: String?,
            val firstAppVersion: String?,
            val firstInstallCampaign: String?,
            val firstAppSessionDate: Date?,
            val firstInstallSource: String?,
            val appsflyerID: String?
        ) : EventParams()

        object AppUnInstalledEvent : EventParams()

        /**
         * The event keeps the very HashMap it is given, so changing that map after sending also
         * changes what this event holds.
         */
        data class TrackGeneralProperty(val map: HashMap<String, Any>) : EventParams()
    }
}
