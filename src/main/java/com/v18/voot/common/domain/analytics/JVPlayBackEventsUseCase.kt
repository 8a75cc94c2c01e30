/*
 * Turns playback analytics requests into calls on an injected AnalyticsProvider. A caller passes
 * one EventParams subtype to run. Run matches it against nine playback subtypes and spreads its
 * fields into the matching public method, which callers may also call directly. Each method builds
 * a typed event from a Properties object and reads its property map. Some methods add multicast
 * flags or update per-user people properties before they send the map with trackEvent. The class
 * keeps no state between calls apart from the provider and a log tag, and failures inside the try
 * blocks are logged with Timber and not rethrown.
 */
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
import com.v18.voot.analyticsevents.events.playback.JVSeekScrubEvent
import com.v18.voot.analyticsevents.events.playback.JVStreamEndEvent
import com.v18.voot.analyticsevents.events.playback.JVVideoStartEvent
import com.v18.voot.core.domain.JVNoResultUseCase
import javax.inject.Inject
import org.json.JSONArray
import timber.log.Timber

// Playback analytics entry points. Each one builds an event and sends it through the
// analytics provider, logging any failure.
class JVPlayBackEventsUseCase public constructor(
    private val analyticsProvider: AnalyticsProvider
) : JVNoResultUseCase<JVPlayBackEventsUseCase.EventParams>() {
    /**
     * Every logged failure in this class is written under this single Timber tag, so a log filter
     * on it catches errors from every event method.
     */
    private val TAG = "JVPlayBackEventsUseCase"

    // Routes each playback event to its matching tracking call; any failure is only logged.
    override suspend fun run(params: EventParams?) {
        // The outer try also covers event construction inside the called methods. Each method
        // builds its event before its own try block. If a Properties or event constructor throws,
        // the exception lands here and is logged, so it never reaches the use-case caller. Run is
        // suspend so that it can call videoStart and hearBeatEvent, which are declared suspend.
        try {
            // A null params matches no branch and returns with no call and no log. A subtype not
            // listed here falls to else and is ignored the same way.
            when (params) {
                is EventParams.VideoStart -> {
                    // The arguments are positional and must stay in videoStart's declared order.
                    // Many neighbours share a type, such as trayNumber, positionInTray and
                    // showPositionInTray, which are all Int?. Swapping two of them would still
                    // compile but would send each value under the wrong key, so the subtype, this
                    // call and the method signature have to change together.
                    videoStart(
                        params.mediaID,
                        params.assetType,
                        params.downloadedPlay,
                        params.autoPlay,
                        params.lastVideoPlaybackDate,
                        params.duration,
                        params.trayName,
                        params.trayNumber,
                        params.positionInTray,
                        params.showPositionInTray,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.playheadPosition,
                        params.closedCaptions,
                        params.multiAudio,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.contentTitle,
                        params.showID,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.multiCastAvailable,
                        params.multiCast,
                        params.isJioSTB,
                        params.playerStartTimeInSecs,
                        params.connectedNetworkType,
                        params.networkCTA
                    )
                }
                is EventParams.HearBeatEvent -> {
                    // HearBeatEvent carries uId and profileId, which the other playback subtypes
                    // do not. hearBeatEvent does not put them in the event properties. It writes
                    // them to people and common properties before sending the heartbeat.
                    hearBeatEvent(
                        params.mediaID,
                        params.assetType,
                        params.downloadedPlay,
                        params.autoPlay,
                        params.duration,
                        params.trayName,
                        params.trayNumber,
                        params.positionInTray,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.playheadPosition,
                        params.closedCaptions,
                        params.multiAudio,
                        params.bitRate,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.contentTitle,
                        params.showId,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.uId,
                        params.profileId,
                        params.ingestDate
                    )
                }
                is EventParams.ResumedVideoPlayback -> {
                    // The positional order follows resumedVideoPlayback's parameter list. The last
                    // three values are multiCastAvailable, multiCast and isJioSTB. They are not
                    // given to the Properties object; they only decide whether the multicast keys
                    // are added to the map.
                    resumedVideoPlayback(
                        params.mediaID,
                        params.assetType,
                        params.downloadedPlay,
                        params.autoPlay,
                        params.trayName,
                        params.trayNumber,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.closedCaptions,
                        params.multiAudio,
                        params.playheadPosition,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.contentTitle,
                        params.showID,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.multiCastAvailable,
                        params.multiCast,
                        params.isJioSTB
                    )
                }
                is EventParams.SeekScrub -> {
                    // playheadStopPosition is passed before playheadStartPosition, matching
                    // seekScrub's parameter order. Both are String?, so reversing them would
                    // compile and would silently swap the reported start and stop of the seek.
                    seekScrub(
                        params.mediaID,
                        params.assetType,
                        params.downloadedPlay,
                        params.autoPlay,
                        params.trayName,
                        params.trayNumber,
                        params.positionInTray,
                        params.showPositionInTray,
                        params.lastVideoPlaybackDate,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.closedCaptions,
                        params.multiAudio,
                        params.playheadPosition,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.contentTitle,
                        params.showID,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.playheadStopPosition,
                        params.playheadStartPosition
                    )
                }
                is EventParams.FreePreviewEnd -> freePreviewEnd()
                is EventParams.ClickedThumbnail -> {
                    // ClickedThumbnail has no playMode, streamLanguage or playhead fields. The
                    // call passes the thumbnail URL and type first and contentTitle last, as
                    // clickedThumbnail declares them.
                    clickedThumbnail(
                        params.thumbnailURL,
                        params.thumbnailType,
                        params.mediaID,
                        params.assetType,
                        params.duration,
                        params.trayName,
                        params.trayNumber,
                        params.positionInTray,
                        params.showPositionInTray,
                        params.isLive,
                        params.closedCaptions,
                        params.multiAudio,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.showID,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.contentTitle
                    )
                }
                is EventParams.ClosedVideoPlayer -> {
                    // There are two watch-time values here. watchTime, the third argument, is
                    // parsed as a number for the people increment as well as being sent in the
                    // event. totalWatchTime is only placed in the event properties, as is the
                    // multicast trio apart from its role as a flag.
                    closedVideoPlayer(
                        params.closedPlayerContent,
                        params.mediaID,
                        params.watchTime,
                        params.autoPlay,
                        params.assetType,
                        params.downloadedPlay,
                        params.trayName,
                        params.trayNumber,
                        params.positionInTray,
                        params.showPositionInTray,
                        params.lastVideoPlaybackDate,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.playheadPosition,
                        params.closedCaptions,
                        params.multiAudio,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.audioChanged,
                        params.captionsChanged,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.showID,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.contentTitle,
                        params.totalWatchTime,
                        params.trayID,
                        params.jioContentID,
                        params.multiCastAvailable,
                        params.multiCast,
                        params.isJioSTB,
                        params.connectedNetworkType
                    )
                }
                is EventParams.OverlayControlsLoad -> {
                    // overlayControlType leads the list. The trailing multiCastAvailable,
                    // multiCast and isJioSTB only feed the optional multicast keys that
                    // overlayControlLoad adds after the map is built.
                    overlayControlLoad(
                        params.overlayControlType,
                        params.mediaID,
                        params.assetType,
                        params.autoPlay,
                        params.downloadedPlay,
                        params.trayName,
                        params.trayNumber,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.playheadPosition,
                        params.closedCaptions,
                        params.multiAudio,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.showID,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.contentTitle,
                        params.multiCastAvailable,
                        params.multiCast,
                        params.isJioSTB
                    )
                }
                is EventParams.StreamEndEvent -> {
                    // Every one of the subtype's fields is passed, so the null defaults on
                    // streamEvent's parameters never apply on this path. They matter only to
                    // direct callers that name a few arguments.
                    streamEvent(
                        params.playerControlClicked,
                        params.mediaID,
                        params.autoPlay,
                        params.assetType,
                        params.downloadedPlay,
                        params.trayName,
                        params.trayNumber,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.playheadPosition,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.showId,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.contentTitle,
                        params.closedCaptions,
                        params.multiAudio,
                        params.audioChanged,
                        params.captionsChanged
                    )
                }
                else -> {}
            }
        } catch (e: Throwable) {
            // Run returns normally after logging, so the use-case caller cannot tell a dropped
            // event from a sent one. Any check that an event was delivered has to be made at the
            // provider or in the logs.
            Timber.tag(TAG).e(e)
        }
    }


    /**
     * Builds the thumbnail-click event and sends it as one trackEvent call, with no people or
     * common property updates. The Properties constructor runs outside the try, so a throw there
     * reaches a direct caller; when called from run, run catches it.
     */
    fun clickedThumbnail(
        thumbnailURL: String?,
        thumbnailType: String?,
        mediaID: String?,
        assetType: String?,
        duration: Int?,
        trayName: String?,
        trayNumber: Int?,
        positionInTray: Int?,
        showPositionInTray: Int?,
        isLive: Boolean?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        continueWatchingPlayback: Boolean?,
        recommendedTray: Boolean?,
        previousScreen: String?,
        isCarousel: Boolean?,
        showID: String?,
        showName: String?,
        seasonNumber: String?,
        genre: String?,
        episodeNumber: String?,
        contentType: String?,
        contentDuration: Int?,
        contentSubType: String?,
        ingestDate: String?,
        contentTitle: String?
    ) {
        // Named arguments are used, so the order here does not need to match the Properties
        // constructor. A parameter renamed on either side fails to compile instead of shifting
        // values.
        val event = JVClickedThumbnailEvent(
            JVClickedThumbnailEvent.Properties(
                thumbnailURL = thumbnailURL,
                thumbnailType = thumbnailType,
                mediaID = mediaID,
                assetType = assetType,
                duration = duration,
                trayName = trayName,
                trayNumber = trayNumber,
                positionInTray = positionInTray,
                showPositionInTray = showPositionInTray,
                isLive = isLive,
                closedCaptions = closedCaptions,
                multiAudio = multiAudio,
                continueWatchingPlayback = continueWatchingPlayback,
                recommendedTray = recommendedTray,
                previousScreen = previousScreen,
                isCarousel = isCarousel,
                showID = showID,
                showName = showName,
                seasonNumber = seasonNumber,
                genre = genre,
                episodeNumber = episodeNumber,
                contentType = contentType,
                contentDuration = contentDuration,
                contentSubType = contentSubType,
                ingestDate = ingestDate,
                contentTitle = contentTitle
            )
        )
        // Only the provider call is guarded. The map comes from getPropertiesMap() with no
        // argument, unlike the Generic-provider overload used by closedVideoPlayer, freePreviewEnd
        // and resumedVideoPlayback.
        try {
            // The event name comes from the event object, so the caller never spells the name. The
            // properties are whatever map getPropertiesMap() builds from the Properties values.
            analyticsProvider.trackEvent(
                event.eventName,
                event.getPropertiesMap()
            )

        } catch (e: Throwable) {
            // A provider failure is logged and swallowed, so the thumbnail click is lost without
            // any retry.
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Records the player being closed in three steps. It adds the session's watchTime to a running
     * total per user, unions the showID into a per-user set, and then sends the close event with
     * optional multicast flags. Every step after the event is built shares one try block, so the
     * first failure skips the rest.
     */
    fun closedVideoPlayer(
        closedPlayerContent: String?,
        mediaID: String?,
        watchTime: String?,
        autoPlay: String?,
        assetType: String?,
        downloadedPlay: Boolean?,
        trayName: String?,
        trayNumber: Int?,
        positionInTray: Int?,
        showPositionInTray: Int?,
        lastVideoPlaybackDate: String?,
        isLive: Boolean?,
        playMode: String?,
        streamLanguage: String?,
        playheadPosition: String?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        continueWatchingPlayback: Boolean?,
        recommendedTray: Boolean?,
        audioChanged: String?,
        captionsChanged: String?,
        previousScreen: String?,
        isCarousel: Boolean?,
        playerShape: String?,
        videoQuality: String?,
        showID: String?,
        showName: String?,
        seasonNumber: String?,
        genre: String?,
        episodeNumber: String?,
        contentType: String?,
        contentDuration: Int?,
        contentSubType: String?,
        ingestDate: String?,
        contentTitle: String?,
        totalWatchTime: String?,
        trayID: String?,
        jioContentID: String?,
        multiCastAvailable: Boolean?,
        multiCast: Boolean?,
        isJioSTB: Boolean?,
        connectedNetworkType: String?
    ) {
        // connectedNetworkType is sent as currentTalkbackId. multiCastAvailable, multiCast and
        // isJioSTB are not event properties; they are added to the map only after it
        // is built.
        val event = JVClosedVideoPlayerEvent(
            JVClosedVideoPlayerEvent.Properties(
                closedPlayerContent = closedPlayerContent,
                mediaID = mediaID,
                assetType = assetType,
                autoPlay = autoPlay,
                trayNumber = trayNumber,
                positionInTray = positionInTray,
                showPositionInTray = showPositionInTray,
                lastVideoPlaybackDate = lastVideoPlaybackDate,
                isLive = isLive,
                downloadedPlay = downloadedPlay,
                playMode = playMode,
                streamLanguage = streamLanguage,
                closedCaptions = closedCaptions,
                multiAudio = multiAudio,
                trayName = trayName,
                continueWatchingPlayback = continueWatchingPlayback,
                recommendedTray = recommendedTray,
                isCarousel = isCarousel,
                watchTime = watchTime,
                playheadPosition = playheadPosition,
                audioChanged = audioChanged,
                captionsChanged = captionsChanged,
                previousScreen = previousScreen,
                playerShape = playerShape,
                videoQuality = videoQuality,
                showName = showName,
                seasonNumber = seasonNumber,
                genre = genre,
                episodeNumber = episodeNumber,
                contentType = contentType,
                contentSubType = contentSubType,
                ingestDate = ingestDate,
                contentTitle = contentTitle,
                contentDuration = contentDuration,
                totalWatchTime = totalWatchTime,
                trayID = trayID,
                jioContentID = jioContentID,
                showID = showID,
                connectedNetworkType = connectedNetworkType,
            )
        )
        // The order is fixed: people updates first, then the event. A throw in the increment or
        // the union therefore also suppresses trackEvent, so one bad watchTime value loses the
        // close event as well.
        try {
            // PeopleSet Properties will be Here
            val watchTime = if (watchTime.isNullOrEmpty()) "0" else watchTime
            analyticsProvider.incrementPeopleProperty("totalWatchTime", watchTime.toDouble())
            // The showID union happens only for a non-null, non-empty id, so a blank id never adds
            // an empty entry to the per-user set.
            showID?.let {
                if (it.isNotEmpty()) {
                    // A fresh one-element JSONArray is built on each call, so peopleUnion receives
                    // only the current show and not a list collected across calls.
                    val peopleSetArray = JSONArray()
                    peopleSetArray.put(showID)
                    // Union rather than set means repeated closes of the same show add the id
                    // once. The people property collects distinct shows over time.
                    analyticsProvider.peopleUnion("showID", peopleSetArray)
                }
            }
            // The Generic overload is used here, as in resumedVideoPlayback and freePreviewEnd.
            // The cast to HashMap gives a mutable map, so the multicast keys can be written into
            // it before sending.
            val propertiesMap =
                (event.getPropertiesMap(JVProviders.Generic)) as HashMap<String, Any?>
            // The multicast keys are added only when isJioSTB is exactly true; null
            // and false both leave them out. Once that flag is on, a null multiCastAvailable or
            // multiCast is reported as false rather than left absent.
            if (isJioSTB == true) {
                // The key constants come from JVCommonProperties, which is shared with videoStart,
                // resumedVideoPlayback and overlayControlLoad. All four methods therefore report
                // the flags under identical names.
                propertiesMap[JVCommonProperties.MULTICAST_AVAILABLE] = multiCastAvailable ?: false
                propertiesMap[JVCommonProperties.MULTICAST] = multiCast ?: false
            }
            // The map sent here may hold the multicast keys, which the Properties object does not
            // carry. Code that inspects the event's map directly will not see them.
            analyticsProvider.trackEvent(
                event.eventName,
                propertiesMap
            )
        } catch (e: Throwable) {
            // A failure anywhere after the event is built is logged here. Whatever people updates
            // had already succeeded stay applied, even though the event was not sent.
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Sends the free-preview-end event with a Properties object built with no arguments, so every
     * property value comes from that class's own defaults. There are no people updates and no
     * multicast handling.
     */
    fun freePreviewEnd() {
        // The event is built outside the try, so a constructor failure reaches a direct caller, or
        // run's catch when called from run.
        val event = JVFreePreviewEndEvent(JVFreePreviewEndEvent.Properties())
        try {
            // getPropertiesMap is called with JVProviders.Generic, as in closedVideoPlayer and
            // resumedVideoPlayback.
            analyticsProvider.trackEvent(
                event.eventName,
                event.getPropertiesMap(JVProviders.Generic)
            )
        } catch (e: Throwable) {
            // A provider failure is logged and swallowed, like in the other event methods.
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Sends a periodic heartbeat and refreshes identity and last-playback people and common
     * properties on every call. contentDuration is a String? here, while the other playback
     * methods take Int?, so callers must convert it before passing. uId and profileId go only to
     * the property calls and never into the event.
     */
    suspend fun hearBeatEvent(
        mediaID: String?,
        assetType: String?,
        downloadedPlay: Boolean?,
        autoPlay: String?,
        duration: Int?,
        trayName: String?,
        trayNumber: Int?,
        positionInTray: Int?,
        isLive: Boolean?,
        playMode: String?,
        streamLanguage: String?,
        playheadPosition: String?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        bitRate: String?,
        continueWatchingPlayback: Boolean?,
        recommendedTray: Boolean?,
        previousScreen: String?,
        isCarousel: Boolean?,
        playerShape: String?,
        videoQuality: String?,
        contentTitle: String?,
        showId: String?,
        showName: String?,
        seasonNumber: String?,
        genre: String?,
        episodeNumber: String?,
        contentType: String?,
        contentDuration: String?,
        contentSubType: String?,
        uId: String?,
        profileId: String?,
        ingestDate: String?
    ) {
        // The Properties object is built with named arguments and takes neither uId nor profileId,
        // so those two never reach the heartbeat event's own map.
        val event = JVHeartBeatEvent(
            JVHeartBeatEvent.Properties(
                mediaID = mediaID,
                assetType = assetType,
                downloadedPlay = downloadedPlay,
                autoPlay = autoPlay,
                duration = duration,
                trayName = trayName,
                trayNumber = trayNumber,
                positionInTray = positionInTray,
                isLive = isLive,
                playMode = playMode,
                streamLanguage = streamLanguage,
                closedCaptions = closedCaptions,
                multiAudio = multiAudio,
                continueWatchingPlayback = continueWatchingPlayback,
                recommendedTray = recommendedTray,
                isCarousel = isCarousel,
                playheadPosition = playheadPosition,
                bitRate = bitRate,
                previousScreen = previousScreen,
                playerShape = playerShape,
                videoQuality = videoQuality,
                contentTitle = contentTitle,
                showId = showId,
                showName = showName,
                seasonNumber = seasonNumber,
                genre = genre,
                episodeNumber = episodeNumber,
                contentType = contentType,
                contentDuration = contentDuration,
                contentSubType = contentSubType,
                ingestDate = ingestDate
            )
        )
        // The people and common properties are set before the event is sent. A null profileId or
        // uId is sent as an empty string rather than left out, so the stored value is overwritten
        // with "". If any call throws, the calls after it and the event are skipped.
        try {
            //people Properties Will Be Here..
            analyticsProvider.trackPeopleProperty(
                JVCommonProperties.PROFILE_ID, profileId ?: ""
            )
            // The same uId value is written to people properties here and to common properties
            // just below. Each heartbeat keeps both scopes in step, and a null uId overwrites both
            // with "".
            analyticsProvider.trackPeopleProperty(
                "uId", uId ?: ""
            )
            // Common properties are written before trackEvent, so on this path they are already
            // updated when the heartbeat itself is sent.
            analyticsProvider.trackCommonProperty(
                "uId", uId ?: ""
            )
            // profileId is mirrored the same way, under the JVCommonProperties.PROFILE_ID key used
            // for the people property above.
            analyticsProvider.trackCommonProperty(
                JVCommonProperties.PROFILE_ID, profileId ?: ""
            )
            // The value is taken from the device clock at each heartbeat and not from a parameter.
            // This differs from videoStart, which stores the caller-supplied
            // lastVideoPlaybackDate.
            analyticsProvider.trackPeopleProperty(
                "lastVideoPlaybackDate",
                JVAnalyticsHelper.getMixpanelDateFromSecond(System.currentTimeMillis())
            )
            // This is the only tracking call here that passes eventType =
            // AnalyticsProvider.EventType.Live. The other methods rely on trackEvent's default
            // type.
            analyticsProvider.trackEvent(
                event.eventName,
                event.getPropertiesMap(),
                eventType = AnalyticsProvider.EventType.Live,
            )

        } catch (e: Throwable) {
            // If any of the five property calls throws, the heartbeat event after it is skipped.
            // The calls that already ran are not undone.
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Sends the overlay-controls-load event. The multicast flags are added to the map only when
     * isJioSTB is true, and there are no people updates.
     */
    fun overlayControlLoad(
        overlayControlType: String?,
        mediaID: String?,
        assetType: String?,
        autoPlay: String?,
        downloadedPlay: Boolean?,
        trayName: String?,
        trayNumber: Int?,
        isLive: Boolean?,
        playMode: String?,
        streamLanguage: String?,
        playheadPosition: String?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        continueWatchingPlayback: Boolean?,
        recommendedTray: Boolean?,
        previousScreen: String?,
        isCarousel: Boolean?,
        playerShape: String?,
        videoQuality: String?,
        showID: String?,
        showName: String?,
        seasonNumber: String?,
        genre: String?,
        episodeNumber: String?,
        contentType: String?,
        contentDuration: Int?,
        contentSubType: String?,
        ingestDate: String?,
        contentTitle: String?,
        multiCastAvailable: Boolean?,
        multiCast: Boolean?,
        isJioSTB: Boolean?
    ) {
        // contentDuration is sent under the programType property.
        val event = JVOverlayControlsLoadEvent(
            JVOverlayControlsLoadEvent.Properties(
                overlayControlType = overlayControlType,
                mediaID = mediaID,
                assetType = assetType,
                autoPlay = autoPlay,
                downloadedPlay = downloadedPlay,
                trayName = trayName,
                trayNumber = trayNumber,
                isLive = isLive,
                playMode = playMode,
                streamLanguage = streamLanguage,
                playheadPosition = playheadPosition,
                closedCaptions = closedCaptions,
                multiAudio = multiAudio,
                continueWatchingPlayback = continueWatchingPlayback,
                recommendedTray = recommendedTray,
                previousScreen = previousScreen,
                isCarousel = isCarousel,
                playerShape = playerShape,
                videoQuality = videoQuality,
                showID = showID,
                showName = showName,
                seasonNumber = seasonNumber,
                genre = genre,
                episodeNumber = episodeNumber,
                contentType = contentType,
                contentDuration = contentDuration,
                contentSubType = contentSubType,
                ingestDate = ingestDate,
                contentTitle = contentTitle,
            )
        )
        // Reading the map, the optional multicast writes and the send share one try, so a failure
        // at any point skips the send and is logged.
        try {
            // The no-argument getPropertiesMap() is used here, not the Generic overload. The cast
            // gives a writable map for the conditional multicast keys.
            val propertiesMap = event.getPropertiesMap() as HashMap<String, Any?>
            // Multicast properties follow the same rule as the other playback events: they are
            // sent only when isJioSTB is true, and null flags become false.
            if (isJioSTB == true) {
                // For example, isJioSTB true with multiCastAvailable null and multiCast true sends
                // MULTICAST_AVAILABLE=false and MULTICAST=true. With isJioSTB false or null,
                // neither key is written.
                propertiesMap[JVCommonProperties.MULTICAST_AVAILABLE] = multiCastAvailable ?: false
                propertiesMap[JVCommonProperties.MULTICAST] = multiCast ?: false
            }
            // The map sent may differ from the Properties object by the two multicast keys.
            analyticsProvider.trackEvent(
                event.eventName,
                propertiesMap
            )
        } catch (e: Throwable) {
            // A failure is logged and the event is dropped.
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Sends the resumed-playback event with the same conditional multicast flags as
     * closedVideoPlayer. There are no people updates.
     */
    fun resumedVideoPlayback(
        mediaID: String?,
        assetType: String?,
        downloadedPlay: Boolean?,
        autoPlay: String?,
        trayName: String?,
        trayNumber: Int?,
        isLive: Boolean?,
        playMode: String?,
        streamLanguage: String?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        playheadPosition: String?,
        continueWatchingPlayback: Boolean?,
        recommendedTray: Boolean?,
        previousScreen: String?,
        isCarousel: Boolean?,
        playerShape: String?,
        videoQuality: String?,
        contentTitle: String?,
        showID: String?,
        showName: String?,
        seasonNumber: String?,
        genre: String?,
        episodeNumber: String?,
        contentType: String?,
        contentDuration: Int?,
        contentSubType: String?,
        ingestDate: String?,
        multiCastAvailable: Boolean?,
        multiCast: Boolean?,
        isJioSTB: Boolean?
    ) {
        // Named arguments mean the order here, with previousScreen last, need not match the
        // constructor. Only the names must match Properties.
        val event = JVResumedVideoPlaybackEvent(
            JVResumedVideoPlaybackEvent.Properties(
                mediaID = mediaID,
                assetType = assetType,
                downloadedPlay = downloadedPlay,
                autoPlay = autoPlay,
                trayName = trayName,
                playMode = playMode,
                trayNumber = trayNumber,
                isLive = isLive,
                streamLanguage = streamLanguage,
                closedCaptions = closedCaptions,
                playheadPosition = playheadPosition,
                multiAudio = multiAudio,
                continueWatchingPlayback = continueWatchingPlayback,
                recommendedTray = recommendedTray,
                isCarousel = isCarousel,
                playerShape = playerShape,
                videoQuality = videoQuality,
                contentTitle = contentTitle,
                showID = showID,
                showName = showName,
                seasonNumber = seasonNumber,
                genre = genre,
                episodeNumber = episodeNumber,
                contentType = contentType,
                contentDuration = contentDuration,
                contentSubType = contentSubType,
                ingestDate = ingestDate,
                previousScreen = previousScreen
            )
        )
        // Building the map and sending it are in one try block, so a failed cast or provider call
        // drops the event.
        try {
            // The Generic overload is used here, matching closedVideoPlayer and unlike
            // overlayControlLoad.
            val propertiesMap =
                (event.getPropertiesMap(JVProviders.Generic)) as HashMap<String, Any?>
            // The multicast keys are added only when isJioSTB is true, with null
            // values sent as false.
            if (isJioSTB == true) {
                // Added only when isJioSTB is exactly true. A null multiCastAvailable is written
                // as false, not left out.
                propertiesMap[JVCommonProperties.MULTICAST_AVAILABLE] = multiCastAvailable ?: false
                // Same rule as the key above: a null multiCast becomes false.
                propertiesMap[JVCommonProperties.MULTICAST] = multiCast ?: false
            }
            // Sends the map, which includes the multicast keys when the flag was set.
            analyticsProvider.trackEvent(
                event.eventName,
                propertiesMap
            )
        } catch (e: Throwable) {
            // A failure is logged and the event is dropped.
            Timber.tag(TAG).e(e)
        }
    }


    /**
     * Sends a seek or scrub event with playhead start and stop positions. The map is sent as
     * built, with no multicast keys and no people updates.
     */
    fun seekScrub(
        mediaID: String?,
        assetType: String?,
        downloadedPlay: Boolean?,
        autoPlay: String?,
        trayName: String?,
        trayNumber: Int?,
        positionInTray: Int?,
        showPositionInTray: Int?,
        lastVideoPlaybackDate: String?,
        isLive: Boolean?,
        playMode: String?,
        streamLanguage: String?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        playheadPosition: String?,
        continueWatchingPlayback: Boolean?,
        recommendedTray: Boolean?,
        previousScreen: String?,
        isCarousel: Boolean?,
        playerShape: String?,
        videoQuality: String?,
        contentTitle: String?,
        showID: String?,
        showName: String?,
        seasonNumber: String?,
        genre: String?,
        episodeNumber: String?,
        contentType: String?,
        contentDuration: Int?,
        contentSubType: String?,
        ingestDate: String?,
        playheadStopPosition: String?,
        playheadStartPosition: String?
    ) {
        // Arguments are positional, so this order must match the Properties constructor parameter
        // by parameter. It currently follows this method's own parameter list exactly, ending with
        // stop position then start position.
        val properties = JVSeekScrubEvent.Properties(
            mediaID,
            assetType,
            downloadedPlay,
            autoPlay,
            trayName,
            trayNumber,
            positionInTray,
            showPositionInTray,
            lastVideoPlaybackDate,
            isLive,
            playMode,
            streamLanguage,
            closedCaptions,
            multiAudio,
            playheadPosition,
            continueWatchingPlayback,
            recommendedTray,
            previousScreen,
            isCarousel,
            playerShape,
            videoQuality,
            contentTitle,
            showID,
            showName,
            seasonNumber,
            genre,
            episodeNumber,
            contentType,
            contentDuration,
            contentSubType,
            ingestDate,
            playheadStopPosition,
            playheadStartPosition
        )
        // The event wraps the prebuilt Properties; both are constructed before the try.
        val event = JVSeekScrubEvent(properties)
        try {
            // The no-argument getPropertiesMap() is used, and the map goes straight to trackEvent
            // without a cast.
            analyticsProvider.trackEvent(event.eventName, event.getPropertiesMap())
        } catch (e: Throwable) {
            // A failure is logged and the event is dropped.
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Sends the stream-end event, including the control the user clicked and the audio and caption
     * change values. Every parameter defaults to null, so a direct caller can name only the values
     * it has and leave the rest absent.
     */
    fun streamEvent(
        playerControlClicked: String? = null,
        mediaID: String? = null,
        autoPlay: String? = null,
        assetType: String? = null,
        downloadedPlay: Boolean? = null,
        trayName: String? = null,
        trayNumber: Int? = null,
        isLive: Boolean? = null,
        playMode: String? = null,
        streamLanguage: String? = null,
        playheadPosition: String? = null,
        continueWatchingPlayback: Boolean? = null,
        recommendedTray: Boolean? = null,
        previousScreen: String? = null,
        isCarousel: Boolean? = null,
        playerShape: String? = null,
        videoQuality: String? = null,
        showId: String? = null,
        showName: String? = null,
        seasonNumber: String? = null,
        genre: String? = null,
        episodeNumber: String? = null,
        contentType: String? = null,
        contentDuration: Int? = null,
        contentSubType: String? = null,
        ingestDate: String? = null,
        contentTitle: String? = null,
        closedCaptions: Boolean? = null,
        multiAudio: Boolean? = null,
        audioChanged: String? = null,
        captionsChanged: String? = null
    ) {
        // Positional arguments must match the Properties constructor order. playerControlClicked
        // comes first and the audio and caption values come last, as in this method's parameter
        // list.
        val properties = JVStreamEndEvent.Properties(
            playerControlClicked,
            mediaID,
            autoPlay,
            assetType,
            downloadedPlay,
            trayName,
            trayNumber,
            isLive,
            playMode,
            streamLanguage,
            playheadPosition,
            continueWatchingPlayback,
            recommendedTray,
            previousScreen,
            isCarousel,
            playerShape,
            videoQuality,
            showId,
            showName,
            seasonNumber,
            genre,
            episodeNumber,
            contentType,
            contentDuration,
            contentSubType,
            ingestDate,
            contentTitle,
            closedCaptions,
            multiAudio,
            audioChanged,
            captionsChanged
        )
        // Constructed outside the try, like every other event here.
        val event = JVStreamEndEvent(properties)
        try {
            // The map is sent unchanged. Stream-end has no multicast or people-property handling.
            analyticsProvider.trackEvent(event.eventName, event.getPropertiesMap())
        } catch (e: Throwable) {
            // A failure is logged and the event is dropped.
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Records a video start. It first updates per-user people properties (last playback date, a
     * view counter, the set of shows) and then sends the event with optional multicast flags.
     * Finally it calls timeEvent under the same event name. All parameters default to null, so
     * direct callers may pass only some of them by name.
     */
    suspend fun videoStart(
        mediaID: String? = null,
        assetType: String? = null,
        downloadedPlay: Boolean? = null,
        autoPlay: String? = null,
        lastVideoPlaybackDate: String? = null,
        duration: Int? = null,
        trayName: String? = null,
        trayNumber: Int? = null,
        positionInTray: Int? = null,
        showPositionInTray: Int? = null,
        isLive: Boolean? = null,
        playMode: String? = null,
        streamLanguage: String? = null,
        playheadPosition: String? = null,
        closedCaptions: Boolean? = null,
        multiAudio: Boolean? = null,
        continueWatchingPlayback: Boolean? = null,
        recommendedTray: Boolean? = null,
        previousScreen: String? = null,
        isCarousel: Boolean? = null,
        playerShape: String? = null,
        videoQuality: String? = null,
        contentTitle: String? = null,
        showID: String? = null,
        showName: String? = null,
        seasonNumber: String? = null,
        genre: String? = null,
        episodeNumber: String? = null,
        contentType: String? = null,
        contentDuration: Int? = null,
        contentSubType: String? = null,
        ingestDate: String? = null,
        multiCastAvailable: Boolean? = null,
        multiCast: Boolean? = null,
        isJioSTB: Boolean? = null,
        playerStartTimeInSecs: Long? = null,
        connectedNetworkType: String? = null,
        networkCTA: String? = null
    ) {
        // Positional arguments do not follow this method's parameter order. duration comes after
        // contentDuration, and lastVideoPlaybackDate, positionInTray and showPositionInTray come
        // near the end. This order must match the Properties constructor; several values share a
        // type, so a misplaced one would still compile.
        val event = JVVideoStartEvent(
            JVVideoStartEvent.Properties(
                mediaID,
                assetType,
                downloadedPlay,
                autoPlay,
                trayName,
                trayNumber,
                isLive,
                playMode,
                streamLanguage,
                closedCaptions,
                multiAudio,
                playheadPosition,
                continueWatchingPlayback,
                recommendedTray,
                previousScreen,
                isCarousel,
                playerShape,
                videoQuality,
                contentTitle,
                showID,
                showName,
                seasonNumber,
                genre,
                episodeNumber,
                contentType,
                contentDuration,
                duration,
                contentSubType,
                lastVideoPlaybackDate,
                positionInTray,
                showPositionInTray,
                ingestDate,
                multiCastAvailable,
                multiCast,
                isJioSTB,
                playerStartTimeInSecs,
                connectedNetworkType,
                networkCTA
            )
        )

        // A null lastVideoPlaybackDate is sent as the text "null" by toString(); it is not skipped.
        try {
            //enhancement to people props
            analyticsProvider.trackPeopleProperty(
                "lastVideoPlaybackDate",
                lastVideoPlaybackDate.toString(),
            )
            // Each call that gets this far adds 1.0. For example, three starts add 3.0 to
            // totalVideoViews, whether or not the later event send succeeds.
            analyticsProvider.incrementPeopleProperty("totalVideoViews", 1.0)

            // takeIf drops an empty id, so only a non-empty showID is unioned. This matches the
            // null-and-empty check in closedVideoPlayer.
            showID?.takeIf { it.isNotEmpty() }?.let {
                // A fresh one-element JSONArray holds only this showID, so repeated starts of one
                // show add it to the people set once.
                analyticsProvider.peopleUnion(
                    "showID", JSONArray().apply {
                        put(it)
                    }
                )
            }

        //videostart Event Enhancement
        val properties = event.getPropertiesMap() as HashMap<String, Any?>
        // Both multiCast properties are added only when isJioSTB is true; null counts as
        // false, so by default neither key is sent. When the flag is set, a null multiCastAvailable
        // or multiCast is sent as false rather than left out.
        if(isJioSTB?:false){
            properties[JVCommonProperties.MULTICAST_AVAILABLE] = multiCastAvailable?:false
            properties[JVCommonProperties.MULTICAST] = multiCast?:false
        }
        // The map sent here may contain the two multicast keys added above, on top of the
        // Properties values.
        analyticsProvider.trackEvent(event.eventName, properties)
        // timeEvent is called only after trackEvent returns, with the same event name. If the send
        // or any earlier step throws, timeEvent is skipped.
        analyticsProvider.timeEvent(event.eventName)

    } catch (e: Throwable) {
        // A failure is logged. People updates that already ran, such as the view increment, stay
        // applied.
        Timber.tag(TAG).e(e)
    }
}

    /**
     * Each subtype is one kind of analytics request. Run checks them with is, so only the nine
     * subtypes named in its when reach an event method. Adding a subtype means adding a branch
     * there before it produces any event.
     */
    sealed class EventParams {

        /**
         * VideoStarted is a different subtype from VideoStart, and run's branch matches VideoStart
         * only. downloadedPlay, isCarousel and trailerPlayed are non-null, so every construction
         * must supply them.
         */
        data class VideoStarted(
            val autoPlay: String?,
            val videoStartedType: String?,
            val mediaID: String?,
            val assetName: String?,
            val assetType: String?,
            val subAssetName: String?,
            val downloadedPlay: Boolean,
            val subscriptionStatus: String?,
            val episodeID: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val trayName: String?,
            val trayNumber: Int?,
            val positionInTray: Int?,
            val showPositionInTray: Int?,
            val ShowName: String?,
            val playMode: String?,
            val drmType: String?,
            val previousScreen: String?,
            val showID: String?,
            val isCarousel: Boolean,
            val playList: String?,
            val videoQuality: String?,
            val audioChanged: String?,
            val isVoD: Boolean?,
            val trailerPlayed: Boolean,
            val contentDuration: Int?,
            val ingestDate: String?,
            val isMatchAlert: Boolean?,
            val contentTitle: String?,
            val errorMessage: String?,
            val jioContentID: String?,
            val trayID: String?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val connectedNetworkType: String?,
        ) : EventParams()

        /**
         * trailerPlayed and isCarousel are non-null Booleans, and the watch metrics
         * watchedDuration, watchedPercent and completionFlag are Int?, unlike the String? watch
         * times used by ClosedVideoPlayer.
         */
        data class AppExit(
            val appExitContent: String?,
            val mediaID: String?,
            val videoName: String?,
            val assetName: String?,
            val assetType: String?,
            val trailerPlayed: Boolean,
            val autoPlay: String?,
            val videoStartedType: String?,
            val subscriptionType: String?,
            val episodeID: String?,
            val seasonNumber: String?,
            val episodeName: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val rating: String?,
            val watchedDuration: Int?,
            val watchedPercent: Int?,
            val completionFlag: Int?,
            val isCarousel: Boolean,
            val totalVideoPlaytime: String?,
            val playList: String?,
            val drmType: String?,
            val showName: String?,
            val videoQuality: String?,
            val showID: String?,
            val ingestDate: String?,
            val isVoD: Boolean?,
            val languageSettings: String?,
            val jioContentID: String?,
            val trayID: String?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val connectedNetworkType: String?,
        ) : EventParams()

        /**
         * All fields are nullable, so the subtype can be built with only the error values known.
         */
        data class VideoException(
            val videoExceptionError: String?,
            val errorCode: String?,
            val assetName: String?,
            val mediaID: String?,
            val assetType: String?,
            val subscriptionType: String?,
            val subAssetName: String?,
            val contentDuration: Int?,
            val contentType: String?,
            val ingestDate: String?,
            val trayName: String?,
            val trayID: String?,
            val jioContentID: String?,
            val channelName: String?,
            val videoQuality: String?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val connectedNetworkType: String?,
        ) : EventParams()

        /**
         * A single nullable flag; as a data class, two instances are equal when this value
         * matches.
         */
        data class NotificationsRegistered(
            val hasNotificationsPermission: Boolean?,
        ) : EventParams()

        /**
         * The utm_ and app_build_version fields keep snake_case names. Data class property names
         * are part of the generated copy and componentN API, so renaming them changes callers.
         */
        data class HomeScreen(
            val previousScreen: String?,
            val publicIP: String?,
            val utm_source: String?,
            val utm_medium: String?,
            val utm_campaign: String?,
            val app_build_version: String?,
            val sessionID: String?,
        ) : EventParams()

        /**
         * Mirrors VideoStarted without trailerPlayed, audioChanged, isMatchAlert, errorMessage,
         * jioContentID and trayID. downloadedPlay and isCarousel are again non-null.
         */
        data class LiveVideoStarted(
            val autoPlay: String?,
            val videoStartedType: String?,
            val mediaID: String?,
            val assetName: String?,
            val assetType: String?,
            val subAssetName: String?,
            val downloadedPlay: Boolean,
            val subscriptionStatus: String?,
            val episodeID: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val trayName: String?,
            val trayNumber: Int?,
            val positionInTray: Int?,
            val showPositionInTray: Int?,
            val ShowName: String?,
            val playMode: String?,
            val drmType: String?,
            val previousScreen: String?,
            val showID: String?,
            val isCarousel: Boolean,
            val playList: String?,
            val videoQuality: String?,
            val isVoD: Boolean?,
            val contentDuration: Int?,
            val ingestDate: String?,
            val contentTitle: String?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val connectedNetworkType: String?,
        ) : EventParams()

        /**
         * Fields match closedVideoPlayer's parameters name for name and in order, which lets run
         * forward them one to one.
         */
        data class ClosedVideoPlayer(
            val closedPlayerContent: String?,
            val mediaID: String?,
            val watchTime: String?,
            val autoPlay: String?,
            val assetType: String?,
            val downloadedPlay: Boolean?,
            val trayName: String?,
            val trayNumber: Int?,
            val positionInTray: Int?,
            val showPositionInTray: Int?,
            val lastVideoPlaybackDate: String?,
            val isLive: Boolean?,
            val playMode: String?,
            val streamLanguage: String?,
            val playheadPosition: String?,
            val closedCaptions: Boolean?,
            val multiAudio: Boolean?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val audioChanged: String?,
            val captionsChanged: String?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val playerShape: String?,
            val videoQuality: String?,
            val showID: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: Int?,
            val contentSubType: String?,
            val ingestDate: String?,
            val contentTitle: String?,
            val totalWatchTime: String?,
            val trayID: String?,
            val jioContentID: String?,
            val multiCastAvailable: Boolean?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val connectedNetworkType: String?,
        ) : EventParams()

        /**
         * searchResultVideoClicked is the only non-null field. It differs from SearchTray only by
         * the extra trayName.
         */
        data class SearchTrayVideoStart(
            val searchQuery: String?,
            val searchResultTray: String?,
            val searchKeywordListShown: String?,
            val searchResultVideoClicked: Boolean,
            val previousScreen: String?,
            val searchKeyword: String?,
            val searchResultShown: String?,
            val trayName: String?,
            val userProfileID: String?,
            val publicIP: String?,
            val utm_source: String?,
            val utm_medium: String?,
            val utm_campaign: String?,
            val app_build_version: String?,
            val sessionID: String?,
        ) : EventParams()

        /**
         * Same shape as SearchTrayVideoStart without trayName. searchResultVideoClicked must
         * always be given.
         */
        data class SearchTray(
            val searchQuery: String?,
            val searchResultTray: String?,
            val searchKeywordListShown: String?,
            val searchResultVideoClicked: Boolean,
            val previousScreen: String?,
            val searchKeyword: String?,
            val searchResultShown: String?,
            val userProfileID: String?,
            val publicIP: String?,
            val utm_source: String?,
            val utm_medium: String?,
            val utm_campaign: String?,
            val app_build_version: String?,
            val sessionID: String?,
        ) : EventParams()

        /**
         * downloadedPlay is non-null here while isLocal is nullable. bufferDuration and
         * continuousBufferDuration are carried as String?.
         */
        data class VideoBuffer(
            val bufferDuration: String?,
            val mediaID: String?,
            val watchType: String?,
            val subscriptionType: String?,
            val episodeID: String?,
            val videoQuality: String?,
            val isLocal: Boolean?,
            val autoPlay: String?,
            val assetName: String?,
            val errorCode: String?,
            val continuousBufferDuration: String?,
            val downloadedPlay: Boolean,
            val playMode: String?,
            val drmType: String?,
            val showID: String?,
            val ingestDate: String?,
            val contentTitle: String?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val connectedNetworkType: String?,
        ): EventParams()

        /**
         * Both fields are non-null Strings, so a logout request cannot be built without a method
         * and a user id.
         */
        data class LogOut(
            val logOutMethod: String,
            val mUserId: String,
        ) : EventParams()

        /**
         * isLoggedIn is required; the user id may be null.
         */
        data class UploadBinaryFiles(
            val mUserId: String?,
            val isLoggedIn: Boolean,
        ) : EventParams()

        /**
         * Carries only the nullable profile id.
         */
        data class LanguageChanged(
            val userProfileID: String?,
        ) : EventParams()

        /**
         * searchResultVideoClicked is required; every other field is nullable.
         */
        data class SearchKeywordLog(
            val previousScreen: String?,
            val searchQuery: String?,
            val searchResultShown: String?,
            val searchResultVideoClicked: Boolean,
            val searchResultTray: String?,
            val searchKeywordListShown: String?,
            val userProfileID: String?,
        ) : EventParams()

        /**
         * All three values are nullable, so a caller can report an error without knowing the cast
         * state, or the reverse.
         */
        data class CastingNotification(
            val isCasting: Boolean?,
            val isCastConnected: Boolean?,
            val error: String?,
        ) : EventParams()

        /**
         * All fields are nullable.
         */
        data class UserWelcome(
            val userId: String?,
            val freeUser: Boolean?,
            val userStatus: String?,
        ) : EventParams()

        /**
         * A single nullable status value.
         */
        data class Screens(
            val screenStatus: String?,
        ) : EventParams()

        /**
         * isRegistered is the only non-null field.
         */
        data class PushNotificationOpen(
            val pushOpenStatus: String?,
            val logPlayStatus: String?,
            val isRegistered: Boolean,
            val userProfileID: String?,
        ) : EventParams()

        /**
         * Every field is nullable. The fields ending in _vt, along with freeAdDealerIds,
         * sequenceNumbers and vtList, are List<String>? and not String, so callers pass lists for
         * them.
         */
        data class LiveAds(
            val adAdapterVersion: String?,
            val adManufacturer: String?,
            val adModel: String?,
            val adSDKversion: String?,
            val adDealerId: String?,
            val adDesc: String?,
            val adFrequencyCap: String?,
            val adIFA: String?,
            val adFlightId: String?,
            val adId: String?,
            val adLastDownloadDtae: String?,
            val adscheduleTime: String?,
            val freeAdsTakeover: String?,
            val additionalInfo: String?,
            val brandId: String?,
            val buyerId: String?,
            val campaignId: String?,
            val creativeId: String?,
            val creativeList: String?,
            val gender: String?,
            val lineItemId: String?,
            val lookback: String?,
            val advertiserName: String?,
            val channels: String?,
            val city: String?,
            val userSegment: String?,
            val dailyFreqCapping: String?,
            val adCategory: String?,
            val sequenceNumber: String?,
            val cacheBreaker: String?,
            val dayParting: String?,
            val language: String?,
            val mappedCampaignID: String?,
            val adsDate: String?,
            val isIABCompatible: String?,
            val contentPartnerId: String?,
            val channelCategoryId: String?,
            val channelCategory: String?,
            val adnType: String?,
            val adnetwork: String?,
            val contentId: String?,
            val contentCategories: String?,
            val publisherCategories: String?,
            val adChainCategories: String?,
            val adId_vt: List<String>?,
            val freeAdDealerIds: List<String>?,
            val creativeIdList_vt: List<String>?,
            val creativeName_vt: List<String>?,
            val subCategory_vt: List<String>?,
            val subCampaignTitle_vt: List<String>?,
            val sequenceNumbers: List<String>?,
            val vtReason_vt: List<String>?,
            val vtList: List<String>?,
            val creativeName: String?,
            val creativeSize: String?,
            val creativeType: String?,
            val creativeTitle: String?,
            val adDuration: String?,
            val assetName: String?,
            val adCpm: String?,
            val adCpmPayout: String?,
            val adCurrency: String?,
            val adError: String?,
            val adBreakId: String?,
            val adBannerUrl: String?,
            val adFormat: String?,
            val adType: String?,
            val addomain: String?,
            val imps: String?,
            val adStartTime: String?,
            val adEndTime: String?,
            val aduToken: String?,
            val autoPlay: String?,
            val service: String?,
            val videoQuality: String?,
            val slotNumber: String?,
            val sessionId: String?,
            val linearChannelName: String?,
            val onDemandContentTitle: String?,
            val onDemandContentType: String?,
            val advertisingId: String?,
            val deliveryId: String?,
            val latitude: String?,
            val longitude: String?,
            val adTagUrl: String?,
            val creativeSkipTime: String?,
            val seasonNumber: String?,
            val genre: String?,
            val videoName: String?,
            val mediaID: String?,
            val controlAdID: String?,
            val event: String?,
            val linearChannelNumber: String?,
            val broadcastSlotId: String?,
            val adChainCount: String?,
            val deviceType: String?,
            val contentSubType: String?,
            val contentDuration: String?,
            val userProfileID: String?,
            val publicIP: String?,
            val utm_source: String?,
            val utm_medium: String?,
            val utm_campaign: String?,
            val app_build_version: String?,
            val sessionID: String?,
        ): EventParams()

        /**
         * All fields are nullable. RCID and OS keep their upper-case names as written, and these
         * are the generated property names.
         */
        data class MobileOTPLogIn(
            val trialId: String?,
            val isOffer: Boolean?,
            val RCID: String?,
            val deviceType: String?,
            val favoriteContentId: String?,
            val favoriteContentType: String?,
            val mobileLoginStatus: String?,
            val mobileLoginError: String?,
            val providerSerialNumber: String?,
            val providerModelName: String?,
            val providerManufacturer: String?,
            val appsFlyerID: String?,
            val appLocalTime: String?,
            val appName: String?,
            val appVersion: String?,
            val OS: String?,
            val OSVersion: String?,
            val appBrand: String?,
            val utm_source: String?,
            val utm_medium: String?,
            val utm_campaign: String?,
            val app_build_version: String?,
            val sessionID: String?,
        ) : EventParams()


        /**
         * autoPlay is Boolean? and playheadPosition is Int? here, while the other playback
         * subtypes use String? for both. freePreviewEnd takes no arguments, so run forwards none
         * of these values.
         */
        data class FreePreviewEnd(
            val freePreviewTimer: String?,
            val mediaID: String?,
            val assetType: String?,
            val autoPlay: Boolean?,
            val downloadedPlay: Boolean?,
            val trayName: String?,
            val trayNumber: Int?,
            val isLive: Boolean?,
            val playMode: String?,
            val streamLanguage: String?,
            val closedCaptions: Boolean?,
            val multiAudio: Boolean?,
            val playheadPosition: Int?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val playerShape: String?,
            val videoQuality: String?,
            val showID: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: Int?,
            val contentSubType: String?,
            val ingestDate: String?,
            val contentTitle: String?
        ) : EventParams()

        /**
         * Fields match clickedThumbnail's parameters in order. The trailing comma after
         * contentTitle is allowed by Kotlin and adds no field.
         */
        data class ClickedThumbnail(
            val thumbnailURL: String?,
            val thumbnailType: String?,
            val mediaID: String?,
            val assetType: String?,
            val duration: Int?,
            val trayName: String?,
            val trayNumber: Int?,
            val positionInTray: Int?,
            val showPositionInTray: Int?,
            val isLive: Boolean?,
            val closedCaptions: Boolean?,
            val multiAudio: Boolean?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val showID: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: Int?,
            val contentSubType: String?,
            val ingestDate: String?,
            val contentTitle: String?,
        ) : EventParams()


        /**
         * Field order matches videoStart's parameters, which run relies on because it forwards
         * them positionally. Adding a field means adding it in both places at the same position.
         */
        data class VideoStart(
            val mediaID: String?,
            val assetType: String?,
            val downloadedPlay: Boolean?,
            val autoPlay: String?,
            val lastVideoPlaybackDate: String?,
            val duration: Int?,
            val trayName: String?,
            val trayNumber: Int?,
            val positionInTray: Int?,
            val showPositionInTray: Int?,
            val isLive: Boolean?,
            val playMode: String?,
            val streamLanguage: String?,
            val playheadPosition: String?,
            val closedCaptions: Boolean?,
            val multiAudio: Boolean?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val playerShape: String?,
            val videoQuality: String?,
            val contentTitle: String?,
            val showID: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: Int?,
            val contentSubType: String?,
            val ingestDate: String?,
            val multiCastAvailable: Boolean?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val playerStartTimeInSecs: Long?,
            val connectedNetworkType: String?,
            val networkCTA: String?
        ) : EventParams()

        /**
         * Holds the heartbeat payload plus uId and profileId. contentDuration is String? to match
         * hearBeatEvent, and showId uses that lower-case spelling, as hearBeatEvent does.
         */
        data class HearBeatEvent(
            val mediaID: String?,
            val assetType: String?,
            val downloadedPlay: Boolean?,
            val autoPlay: String?,
            val duration: Int?,
            val trayName: String?,
            val trayNumber: Int?,
            val positionInTray: Int?,
            val isLive: Boolean?,
            val playMode: String?,
            val streamLanguage: String?,
            val playheadPosition: String?,
            val closedCaptions: Boolean?,
            val multiAudio: Boolean?,
            val bitRate: String?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val playerShape: String?,
            val videoQuality: String?,
            val contentTitle: String?,
            val showId: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: String?,
            val contentSubType: String?,
            val uId: String?,
            val profileId: String?,
            val ingestDate: String?
        ) : EventParams()

        /**
         * Ends with the multicast trio. It feeds the conditional map keys in resumedVideoPlayback,
         * not the Properties object.
         */
        data class ResumedVideoPlayback(
            val mediaID: String?,
            val assetType: String?,
            val downloadedPlay: Boolean?,
            val autoPlay: String?,
            val trayName: String?,
            val trayNumber: Int?,
            val isLive: Boolean?,
            val playMode: String?,
            val streamLanguage: String?,
            val closedCaptions: Boolean?,
            val multiAudio: Boolean?,
            val playheadPosition: String?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val playerShape: String?,
            val videoQuality: String?,
            val contentTitle: String?,
            val showID: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: Int?,
            val contentSubType: String?,
            val ingestDate: String?,
            val multiCastAvailable: Boolean?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?
        ) : EventParams()

        /**
         * Ends with playheadStopPosition then playheadStartPosition, the same order seekScrub
         * declares and run forwards.
         */
        data class SeekScrub(
            val mediaID: String?,
            val assetType: String?,
            val downloadedPlay: Boolean?,
            val autoPlay: String?,
            val trayName: String?,
            val trayNumber: Int?,
            val positionInTray: Int?,
            val showPositionInTray: Int?,
            val lastVideoPlaybackDate: String?,
            val isLive: Boolean?,
            val playMode: String?,
            val streamLanguage: String?,
            val closedCaptions: Boolean?,
            val multiAudio: Boolean?,
            val playheadPosition: String?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val playerShape: String?,
            val videoQuality: String?,
            val contentTitle: String?,
            val showID: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: Int?,
            val contentSubType: String?,
            val ingestDate: String?,
            val playheadStopPosition: String?,
            val playheadStartPosition: String?
        ) : EventParams()

        /**
         * Fields match overlayControlLoad's parameters in order, with the multicast trio last.
         */
        data class OverlayControlsLoad(
            val overlayControlType: String?,
            val mediaID: String?,
            val assetType: String?,
            val autoPlay: String?,
            val downloadedPlay: Boolean?,
            val trayName: String?,
            val trayNumber: Int?,
            val isLive: Boolean?,
            val playMode: String?,
            val streamLanguage: String?,
            val playheadPosition: String?,
            val closedCaptions: Boolean?,
            val multiAudio: Boolean?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val playerShape: String?,
            val videoQuality: String?,
            val showID: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: Int?,
            val contentSubType: String?,
            val ingestDate: String?,
            val contentTitle: String?,
            val multiCastAvailable: Boolean?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?
        ) : EventParams()

        /**
         * Fields match streamEvent's parameters in order. showId is spelled in lower case here
         * while most other subtypes use showID, so code that maps between them must use each
         * spelling as written.
         */
        data class StreamEndEvent(
            val playerControlClicked: String?,
            val mediaID: String?,
            val autoPlay: String?,
            val assetType: String?,
            val downloadedPlay: Boolean?,
            val trayName: String?,
            val trayNumber: Int?,
            val isLive: Boolean?,
            val playMode: String?,
            val streamLanguage: String?,
            val playheadPosition: String?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val playerShape: String?,
            val videoQuality: String?,
            val showId: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: Int?,
            val contentSubType: String?,
            val ingestDate: String?,
            val contentTitle: String?,
            val closedCaptions: Boolean?,
            val multiAudio: Boolean?,
            val audioChanged: String?,
            val captionsChanged: String?
        ) : EventParams()
    }
}
