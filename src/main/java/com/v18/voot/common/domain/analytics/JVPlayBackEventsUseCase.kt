package com.v18.voot.common.domain.analytics

import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.voot.analyticsevents.JVAnalyticsHelper
import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.JVCommonProperties
import com.v18.voot.analyticsevents.events.playback.JVClickedThumbnailEvent
import com.v18.voot.analyticsevents.events.playback.JVClosedVideoPlayerEvent
import com.v18.voot.analyticsevents.events.playback.JVFreePreviewEndEvent
import com.v18.voot.analyticsevents.events.playback.JVHeartBeatEvent
import com.v18.voot.analyticsevents.events.playback.JVOverlayControlsLoadEvent
import com.v18.voot.analyticsevents.events.playback.JVResumedVideoPlaybackEvent
import com.v18.voot.core.domain.JVNoResultUseCase
import org.json.JSONArray
import timber.log.Timber

// Playback analytics entry points. Each one builds an event and sends it through the
// analytics provider, logging any failure.
class JVPlayBackEventsUseCase public constructor(
    private val analyticsProvider: AnalyticsProvider
) : JVNoResultUseCase<JVPlayBackEventsUseCase.EventParams>() {
    private val TAG = "JVPlayBackEventsUseCase"

    /**
     * The properties are passed through unchanged, and null values are left for the event class to
     * handle.
     */
    fun clickedThumbnail(
        action: String?,
        availableType: String?,
        caScore: String?,
        clientOS: String?,
        completionRate: Int?,
        daiStatus: String?,
        defaultSelectedQuality: Int?,
        disney: Int?,
        downloadedUpto: Int?,
        isAdPlaying: Boolean?,
        isAutoplay: Boolean?,
        isDerivedContentPlay: Boolean?,
        isDownloaded: Boolean?,
        isFreePreview: Boolean?,
        isResume: String?,
        isTV: Boolean?,
        package_name: String?,
        platform: String?,
        playDuration: String?,
        playingOn: String?,
        position: String?,
        prePostProgramWatchedStatus: String?,
        programSequence: Int?,
        programType: String?,
        screenName: String?,
        source: String?
    ) {
        val event = JVClickedThumbnailEvent(
            JVClickedThumbnailEvent.Properties(
                action = action,
                availableType = availableType,
                caScore = caScore,
                clientOS = clientOS,
                completionRate = completionRate,
                daiStatus = daiStatus,
                defaultSelectedQuality = defaultSelectedQuality,
                disney = disney,
                downloadedUpto = downloadedUpto,
                isAdPlaying = isAdPlaying,
                isAutoplay = isAutoplay,
                isDerivedContentPlay = isDerivedContentPlay,
                isDownloaded = isDownloaded,
                isFreePreview = isFreePreview,
                isResume = isResume,
                isTV = isTV,
                package_name = package_name,
                platform = platform,
                playDuration = playDuration,
                playingOn = playingOn,
                position = position,
                prePostProgramWatchedStatus = prePostProgramWatchedStatus,
                programSequence = programSequence,
                programType = programType,
                screenName = screenName,
                source = source
            )
        )
        // Analytics failures are logged and never passed on, so a tracking error cannot interrupt
        // playback code.
        try {
            analyticsProvider.trackEvent(
                event.eventName,
                event.getPropertiesMap()
            )

        } catch (e: Throwable) {
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * A closed player does three things in order: it adds rebuffer time to "totalWatchTime", adds
     * the show to the people list, then tracks the event. One failure cancels every step after it.
     */
    fun closedVideoPlayer(
        action: String?,
        bitrate: String?,
        mbRebuffer: String?,
        clientOS: String?,
        continueWatchingButtonClicked: String?,
        isDerivedContentPlay: Boolean?,
        latency: String?,
        completionRate: Int?,
        defaultSelectedQuality: Int?,
        disney: Int?,
        exitState: String?,
        isAdPlaying: Boolean?,
        relatedContentMessage: String?,
        relatedContentPosition: String?,
        mode: String?,
        isResume: Boolean?,
        isTV: Boolean?,
        isAutoplay: Boolean?,
        isMuted: Boolean?,
        platform: String?,
        playDuration: String?,
        playbackState: String?,
        manuallyPlayed: Boolean?,
        playingOn: String?,
        pltv: String?,
        showID: String?,
        pltvBehindLive: String?,
        pltvEventCount: String?,
        pltvPlayStartTime: String?,
        pltvPlayedTime: String?,
        pltvStartPoint: String?,
        programSequence: Int?,
        seekEndPoint: String?,
        seekStartPoint: String?,
        prePostProgramWatchedStatus: String?,
        reportType: String?,
        roundRobinId: String?,
        routeOverride: String?,
        isMulticastAvailable: Boolean?,
        isMulticastSelected: Boolean?,
        crossProviderSwitching: Boolean?,
        rebufferTime: String?
    ) {
        // rebufferTime is sent as currentTalkbackId. isMulticastAvailable, isMulticastSelected and
        // crossProviderSwitching are not event properties; they are added to the map only after it
        // is built.
        val event = JVClosedVideoPlayerEvent(
            JVClosedVideoPlayerEvent.Properties(
                action = action,
                bitrate = bitrate,
                continueWatchingButtonClicked = continueWatchingButtonClicked,
                clientOS = clientOS,
                completionRate = completionRate,
                defaultSelectedQuality = defaultSelectedQuality,
                disney = disney,
                exitState = exitState,
                isAdPlaying = isAdPlaying,
                isDerivedContentPlay = isDerivedContentPlay,
                relatedContentMessage = relatedContentMessage,
                relatedContentPosition = relatedContentPosition,
                isResume = isResume,
                isTV = isTV,
                latency = latency,
                isAutoplay = isAutoplay,
                isMuted = isMuted,
                manuallyPlayed = manuallyPlayed,
                mbRebuffer = mbRebuffer,
                mode = mode,
                platform = platform,
                playDuration = playDuration,
                playbackState = playbackState,
                playingOn = playingOn,
                pltv = pltv,
                pltvBehindLive = pltvBehindLive,
                pltvEventCount = pltvEventCount,
                pltvPlayStartTime = pltvPlayStartTime,
                pltvPlayedTime = pltvPlayedTime,
                pltvStartPoint = pltvStartPoint,
                seekEndPoint = seekEndPoint,
                seekStartPoint = seekStartPoint,
                prePostProgramWatchedStatus = prePostProgramWatchedStatus,
                programSequence = programSequence,
                reportType = reportType,
                roundRobinId = roundRobinId,
                routeOverride = routeOverride,
                showID = showID,
                currentTalkbackId = rebufferTime,
            )
        )
        try {
            // PeopleSet Properties will be Here
            val mbRebuffer = if (mbRebuffer.isNullOrEmpty()) "0" else mbRebuffer
            analyticsProvider.incrementPeopleProperty("totalWatchTime", mbRebuffer.toDouble())
            // The show is added to the "showID" people list only when showID is non-null and
            // non-empty. Because peopleUnion is used, sending the same show again should not
            // create a duplicate entry.
            showID?.let {
                if (it.isNotEmpty()) {
                    val peopleSetArray = JSONArray()
                    peopleSetArray.put(showID)
                    analyticsProvider.peopleUnion("showID", peopleSetArray)
                }
            }
            // The cast to HashMap is unchecked. If getPropertiesMap ever returns a different Map
            // type, it throws ClassCastException. That is caught below, so the people-property
            // updates above still happen but the event is never tracked.
            val propertiesMap =
                (event.getPropertiesMap(JVProviders.Generic)) as HashMap<String, Any?>
            // The multicast keys are added only when crossProviderSwitching is exactly true; null
            // and false both leave them out. Once that flag is on, a null isMulticastAvailable or
            // isMulticastSelected is reported as false rather than left absent.
            if (crossProviderSwitching == true) {
                propertiesMap[JVCommonProperties.MULTICAST_AVAILABLE] = isMulticastAvailable ?: false
                propertiesMap[JVCommonProperties.MULTICAST] = isMulticastSelected ?: false
            }
            analyticsProvider.trackEvent(
                event.eventName,
                propertiesMap
            )
        } catch (e: Throwable) {
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * The free-preview-end event carries only the properties that JVFreePreviewEndEvent.Properties
     * fills by default.
     */
    fun freePreviewEnd() {
        val event = JVFreePreviewEndEvent(JVFreePreviewEndEvent.Properties())
        try {
            analyticsProvider.trackEvent(
                event.eventName,
                event.getPropertiesMap(JVProviders.Generic)
            )
        } catch (e: Throwable) {
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * This function suspends but never awaits anything inside itself, so it must be called from a
     * coroutine. The rebufferTime argument is sent as roundRobinID.
     */
    suspend fun hearBeatEvent(
        action: String?,
        appVersion: String?,
        broadPlaybackMode: Boolean?,
        clientOS: String?,
        completionRate: Int?,
        daiStatus: String?,
        defaultSelectedQuality: Int?,
        disney: Int?,
        isAdPlaying: Boolean?,
        isDerivedContentPlay: String?,
        isDownloaded: String?,
        latency: String?,
        isFreePreview: Boolean?,
        isMuted: Boolean?,
        mode: String?,
        isResume: Boolean?,
        isAutoplay: Boolean?,
        playDuration: String?,
        isTV: Boolean?,
        playbackState: String?,
        playingOn: String?,
        pltv: String?,
        pltvBehindLive: String?,
        pltvStartTime: String?,
        prePostProgramWatchedStatus: String?,
        programSequence: String?,
        programType: String?,
        showID: String?,
        sourceID: String?,
        platform: String?,
        uid: String?,
        clientID: String?,
        rebufferTime: String?
    ) {
        val event = JVHeartBeatEvent(
            JVHeartBeatEvent.Properties(
                action = action,
                appVersion = appVersion,
                broadPlaybackMode = broadPlaybackMode,
                clientOS = clientOS,
                completionRate = completionRate,
                daiStatus = daiStatus,
                defaultSelectedQuality = defaultSelectedQuality,
                disney = disney,
                isAdPlaying = isAdPlaying,
                isDerivedContentPlay = isDerivedContentPlay,
                isDownloaded = isDownloaded,
                isFreePreview = isFreePreview,
                isMuted = isMuted,
                isResume = isResume,
                isAutoplay = isAutoplay,
                isTV = isTV,
                latency = latency,
                mode = mode,
                playDuration = playDuration,
                playbackState = playbackState,
                playingOn = playingOn,
                pltv = pltv,
                pltvBehindLive = pltvBehindLive,
                pltvStartTime = pltvStartTime,
                prePostProgramWatchedStatus = prePostProgramWatchedStatus,
                programSequence = programSequence,
                programType = programType,
                showID = showID,
                sourceID = sourceID,
                platform = platform,
                roundRobinID = rebufferTime
            )
        )
        // The people and common properties are set before the event is sent. A null clientID or
        // uid is sent as an empty string rather than left out, so the stored value is overwritten
        // with "". If any call throws, the calls after it and the event are skipped.
        try {
            //people Properties Will Be Here..
            analyticsProvider.trackPeopleProperty(
                JVCommonProperties.PROFILE_ID, clientID ?: ""
            )
            analyticsProvider.trackPeopleProperty(
                "uid", uid ?: ""
            )
            analyticsProvider.trackCommonProperty(
                "uid", uid ?: ""
            )
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.PROFILE_ID, clientID ?: ""
            )
            // The current time in milliseconds is passed to a helper whose name says seconds. The
            // conversion is left to JVAnalyticsHelper and is not adjusted here.
            analyticsProvider.trackPeopleProperty(
                "lastVideoPlaybackDate",
                JVAnalyticsHelper.getMixpanelDateFromSecond(System.currentTimeMillis())
            )
            // Heartbeats are tagged with the Live event type, unlike the other events in this
            // class, which use the provider's default type.
            analyticsProvider.trackEvent(
                event.eventName,
                event.getPropertiesMap(),
                eventType = AnalyticsProvider.EventType.Live,
            )

        } catch (e: Throwable) {
            Timber.tag(TAG).e(e)
        }
    }

    fun overlayControlLoad(
        action: String?,
        bitrate: String?,
        clientOS: String?,
        collectionID: String?,
        continueWatchingButtonClicked: Boolean?,
        completionRate: String?,
        defaultSelectedQuality: Int?,
        isAdPlaying: Boolean?,
        isDerivedContentPlay: String?,
        isDownloaded: String?,
        daiStatus: String?,
        isFreePreview: Boolean?,
        isMuted: Boolean?,
        isResume: Boolean?,
        isTV: Boolean?,
        latency: String?,
        isAutoplay: Boolean?,
        isVR2D: String?,
        mode: String?,
        platform: String?,
        playDuration: String?,
        playbackState: String?,
        playingOn: String?,
        pltvStartPoint: String?,
        position: String?,
        programSequence: Int?,
        routeOverride: String?,
        showID: String?,
        sourceID: String?,
        isMulticastAvailable: Boolean?,
        isMulticastSelected: Boolean?,
        crossProviderSwitching: Boolean?
    ) {
        // programSequence is sent under the programType property.
        val event = JVOverlayControlsLoadEvent(
            JVOverlayControlsLoadEvent.Properties(
                action = action,
                bitrate = bitrate,
                clientOS = clientOS,
                collectionID = collectionID,
                continueWatchingButtonClicked = continueWatchingButtonClicked,
                completionRate = completionRate,
                defaultSelectedQuality = defaultSelectedQuality,
                isAdPlaying = isAdPlaying,
                isDerivedContentPlay = isDerivedContentPlay,
                isDownloaded = isDownloaded,
                daiStatus = daiStatus,
                isFreePreview = isFreePreview,
                isMuted = isMuted,
                isResume = isResume,
                isTV = isTV,
                latency = latency,
                isAutoplay = isAutoplay,
                isVR2D = isVR2D,
                mode = mode,
                platform = platform,
                playDuration = playDuration,
                playbackState = playbackState,
                playingOn = playingOn,
                pltvStartPoint = pltvStartPoint,
                position = position,
                programType = programSequence,
                routeOverride = routeOverride,
                showID = showID,
                sourceID = sourceID,
            )
        )
        try {
            // This cast has the same risk as in closedVideoPlayer: a non-HashMap result throws,
            // and the catch then drops the event. Here the map is built with the default provider,
            // not JVProviders.Generic.
            val propertiesMap = event.getPropertiesMap() as HashMap<String, Any?>
            // Multicast properties follow the same rule as the other playback events: they are
            // sent only when crossProviderSwitching is true, and null flags become false.
            if (crossProviderSwitching == true) {
                propertiesMap[JVCommonProperties.MULTICAST_AVAILABLE] = isMulticastAvailable ?: false
                propertiesMap[JVCommonProperties.MULTICAST] = isMulticastSelected ?: false
            }
            analyticsProvider.trackEvent(
                event.eventName,
                propertiesMap
            )
        } catch (e: Throwable) {
            Timber.tag(TAG).e(e)
        }
    }

    fun resumedVideoPlayback(
        action: String?,
        appVersion: String?,
        broadPlaybackMode: Boolean?,
        clientOS: String?,
        completionRate: String?,
        defaultSelectedQuality: Int?,
        disney: Boolean?,
        daiStatus: String?,
        isAdPlaying: String?,
        isAutoplay: Boolean?,
        isFreePreview: Boolean?,
        isDownloaded: String?,
        isMuted: Boolean?,
        isResume: Boolean?,
        source: String?,
        isTV: Boolean?,
        latency: String?,
        mode: String?,
        platform: String?,
        playDuration: String?,
        playbackState: String?,
        playingOn: String?,
        pltv: String?,
        pltvBehindLive: String?,
        pltvStartPoint: String?,
        programSequence: Int?,
        programType: String?,
        resumePosition: String?,
        isMulticastAvailable: Boolean?,
        isMulticastSelected: Boolean?,
        crossProviderSwitching: Boolean?
    ) {
        val event = JVResumedVideoPlaybackEvent(
            JVResumedVideoPlaybackEvent.Properties(
                action = action,
                appVersion = appVersion,
                broadPlaybackMode = broadPlaybackMode,
                clientOS = clientOS,
                completionRate = completionRate,
                daiStatus = daiStatus,
                defaultSelectedQuality = defaultSelectedQuality,
                disney = disney,
                isAdPlaying = isAdPlaying,
                isAutoplay = isAutoplay,
                isDownloaded = isDownloaded,
                isFreePreview = isFreePreview,
                isMuted = isMuted,
                isResume = isResume,
                isTV = isTV,
                latency = latency,
                mode = mode,
                platform = platform,
                playDuration = playDuration,
                playbackState = playbackState,
                playingOn = playingOn,
                pltv = pltv,
                pltvBehindLive = pltvBehindLive,
                pltvStartPoint = pltvStartPoint,
                programSequence = programSequence,
                programType = programType,
                resumePosition = resumePosition,
                source = source
            )
        )
        try {
            // The unchecked cast and the Generic provider map work as in closedVideoPlayer. A
            // failed cast drops the event and logs the error.
            val propertiesMap =
                (event.getPropertiesMap(JVProviders.Generic)) as HashMap<String, Any?>
            // The multicast keys are added only when crossProviderSwitching is true, with null
            // values sent as false.
            if (crossProviderSwitching == true) {
                propertiesMap[JVCommonProperties.MULTICAST_AVAILABLE] = isMulticastAvailable ?: false
                propertiesMap[JVCommonProperties.MULTICAST] = isMulticastSelected ?: false
            }
            analyticsProvider.trackEvent(
                event.eventName,
                propertiesMap
            )
        } catch (e: Throwable) {
            Timber.tag(TAG).e(e)
        }
    }

}
