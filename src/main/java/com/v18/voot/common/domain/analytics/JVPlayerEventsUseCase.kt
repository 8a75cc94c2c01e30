/*
 * Turns player errors, control taps and media-end reports into analytics events and sends them
 * through the injected AnalyticsProvider. Callers either pass an EventParams subclass to run,
 * which picks a branch by its runtime type, or call the public helpers directly. Each helper wraps
 * its values in an event object, gets that object's properties map and hands the map and event
 * name to trackEvent. Any failure is logged under TAG and not rethrown. The three first-media-end
 * paths also read and write a flag in UserPrefRepository, so each of them sends at most once while
 * that flag stays set.
 */
package com.v18.voot.common.domain.analytics

import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.JVCommonProperties
import com.v18.voot.analyticsevents.events.player.JVFirstMediaEndEntertainmentEvent
import com.v18.voot.analyticsevents.events.player.JVFirstMediaEndEvent
import com.v18.voot.analyticsevents.events.player.JVFirstMediaEndSports
import com.v18.voot.analyticsevents.events.player.JVMediaEndEntertainmentEvent
import com.v18.voot.analyticsevents.events.player.JVMediaEndEvent
import com.v18.voot.analyticsevents.events.player.JVMediaEndSports20MinEvent
import com.v18.voot.analyticsevents.events.player.JVMediaEndSports5MinEvent
import com.v18.voot.analyticsevents.events.player.JVMediaEndSportsEvent
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent
import com.v18.voot.analyticsevents.events.player.JVPlayerErrorEvent
import com.v18.voot.analyticsevents.events.player.JVUsedPlayerControlsEvent
import com.v18.voot.core.domain.JVNoResultUseCase
import timber.log.Timber

/**
 * The use case produces no result. analyticsProvider receives every event, and userPref is read
 * and written only by the three first-media-end triggers.
 */
class JVPlayerEventsUseCase(
    val analyticsProvider: AnalyticsProvider,
    val userPref: UserPrefRepository
) : JVNoResultUseCase<JVPlayerEventsUseCase.EventParams>() {

    /**
     * Every Timber call in this class logs under this tag, so filtering on it shows both the debug
     * "Sending ..." lines and all swallowed exceptions.
     */
    val TAG = "JVPlayerEventsUseCase"

    /**
     * One subclass per event that run knows how to send. All ten subclasses have a branch in run,
     * and a new subclass is only sent once a matching branch is added there.
     */
    sealed class EventParams {
        /**
         * multiCastAvailable, multiCast and isJioSTB are not passed into the event's Properties.
         * playerErrorEvent adds them to the finished map, and only when isJioSTB is true.
         */
        data class PlayerErrorEvent(
            val errorCode: String?,
            val errorURL: String?,
            val errorMessage: String?,
            val mediaID: String?,
            val multiCastAvailable: Boolean?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val connectedNetworkType: String?
        ) : EventParams()

        /**
         * Two defaults apply when a caller omits them: downloadedPlay is false and playerShape is
         * "landscape". The three multicast fields are handled the same way as in PlayerErrorEvent.
         */
        data class UsedPlayerControlsEvent(
            val playerControlClicked: String?,
            val mediaID: String?,
            val assetType: String?,
            val downloadedPlay: Boolean? = false,
            val trayName: String?,
            val trayNumber: Int?,
            val lastVideoPlaybackDate: String?,
            val positionInTray: Int?,
            val showPositionInTray: Int?,
            val isLive: Boolean?,
            val playMode: String?,
            val streamLanguage: String?,
            val playheadPosition: String?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val playerShape: String? = "landscape",
            val videoQuality: String?,
            val showId: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: String?,
            val contentSubType: String?,
            val ingestDate: String?,
            val contentTitle: String?,
            val multiAudio: Boolean?,
            val trayID: String?,
            val jioContentID: String?,
            val multiCastAvailable: Boolean?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?
        ) : EventParams()

        /**
         * The three FirstMedia* params lead to triggers that check a stored flag first, so
         * repeated instances after the first send are dropped.
         */
        data class FirstMediaEndEvent(
            val properties: JVFirstMediaEndEvent.Properties,
            val commonProperties: JVPlayerCommonEvent.Properties
        ) : EventParams()

        data class FirstMediaSportEndEvent(
            val properties: JVFirstMediaEndSports.Properties,
            val commonProperties: JVPlayerCommonEvent.Properties
        ) : EventParams()

        data class FirstMediaEndEntertainmentEvent(
            val properties: JVFirstMediaEndEntertainmentEvent.Properties,
            val commonProperties: JVPlayerCommonEvent.Properties
        ) : EventParams()

        /**
         * From here on, every MediaEnd* param carries JVMediaEndSportsEvent.Properties plus the
         * shared player properties. Only the event class that run builds from them differs between
         * the variants.
         */
        data class MediaEndSportsEvent(
            val properties: JVMediaEndSportsEvent.Properties,
            val commonProperties: JVPlayerCommonEvent.Properties
        ) : EventParams()

        data class MediaEndEntertainmentEvent(
            val properties: JVMediaEndSportsEvent.Properties,
            val commonProperties: JVPlayerCommonEvent.Properties
        ) : EventParams()


        data class MediaEndSports5MinEvent(
            val properties: JVMediaEndSportsEvent.Properties,
            val commonProperties: JVPlayerCommonEvent.Properties
        ) : EventParams()

        data class MediaEndSports20MinEvent(
            val properties: JVMediaEndSportsEvent.Properties,
            val commonProperties: JVPlayerCommonEvent.Properties
        ) : EventParams()

        data class MediaEndEvent(
            val properties: JVMediaEndSportsEvent.Properties,
            val commonProperties: JVPlayerCommonEvent.Properties
        ) : EventParams()

    }

    /**
     * Builds the error event from five of the eight arguments, then adds the multicast flags to
     * the map when isJioSTB is true.
     */
    fun playerErrorEvent(
        errorCode: String?,
        errorURL: String?,
        errorMessage: String?,
        mediaID: String?,
        multiCastAvailable: Boolean?,
        multiCast: Boolean?,
        isJioSTB: Boolean?,
        connectedNetworkType: String?
    ) {
        // Arguments are passed by position, so their order must follow
        // JVPlayerErrorEvent.Properties' constructor.
        val playerErrorEvent = JVPlayerErrorEvent(
            JVPlayerErrorEvent.Properties(
                errorCode,
                errorURL,
                errorMessage,
                mediaID,
                connectedNetworkType
            )
        )
        try {
            // The cast assumes getPropertiesMap returns a HashMap. If it returns any other map
            // type, the cast throws ClassCastException, the catch below logs it, and nothing is
            // tracked.
            val propertiesMap = (playerErrorEvent.getPropertiesMap(JVProviders.Generic) as HashMap<String, Any>).apply {
                // Example: isJioSTB = true, multiCastAvailable = null and multiCast = true add
                // MULTICAST_AVAILABLE = false and MULTICAST = true. If isJioSTB is null or false,
                // neither key is added.
                if (isJioSTB == true) {
                    put(JVCommonProperties.MULTICAST_AVAILABLE, multiCastAvailable ?: false)
                    put(JVCommonProperties.MULTICAST, multiCast ?: false)
                }
            }
            // Only the error event passes EventType.Live. The other calls in this class leave the
            // event type to trackEvent's default.
            analyticsProvider.trackEvent(
                playerErrorEvent.eventName,
                propertiesMap,
                AnalyticsProvider.EventType.Live
            )
        } catch (e: Throwable) {
            // A Throwable is caught, so errors are swallowed too, and the player never sees a
            // failure from this call.
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Parameter order differs from UsedPlayerControlsEvent: positionInTray and showPositionInTray
     * come before lastVideoPlaybackDate here. run passes each field explicitly in this method's
     * order, so reordering either side means updating that call.
     */
    fun usedPlayerControlsEvent(
        playerControlClicked: String?,
        mediaID: String?,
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
        continueWatchingPlayback: Boolean?,
        recommendedTray: Boolean?,
        previousScreen: String?,
        isCarousel: Boolean?,
        playerShape: String?,
        videoQuality: String?,
        showId: String?,
        showName: String?,
        seasonNumber: String?,
        genre: String?,
        episodeNumber: String?,
        contentType: String?,
        contentDuration: String?,
        contentSubType: String?,
        ingestDate: String?,
        contentTitle: String?,
        multiAudio: Boolean?,
        trayID: String?,
        jioContentID: String?,
        multiCastAvailable: Boolean?,
        multiCast: Boolean?,
        isJioSTB: Boolean?
    ) {
        // The 32 values are positional and must follow JVUsedPlayerControlsEvent.Properties'
        // constructor order. The multicast arguments are left out and added to the map below.
        val usedPlayerControlsEvent = JVUsedPlayerControlsEvent(
            JVUsedPlayerControlsEvent.Properties(
                playerControlClicked,
                mediaID,
                assetType,
                downloadedPlay,
                trayName,
                trayNumber,
                positionInTray,
                showPositionInTray,
                lastVideoPlaybackDate,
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
                multiAudio,
                trayID,
                jioContentID
            )
        )
        try {
            val propertiesMap =
                (usedPlayerControlsEvent.getPropertiesMap(JVProviders.Generic) as HashMap<String, Any>).apply {
                    if (isJioSTB == true) {
                        put(JVCommonProperties.MULTICAST_AVAILABLE, multiCastAvailable ?: false)
                        put(JVCommonProperties.MULTICAST, multiCast ?: false)
                    }
                }
            // No event type is passed, unlike the error event.
            analyticsProvider.trackEvent(
                usedPlayerControlsEvent.eventName,
                propertiesMap
            )
        } catch (e: Throwable) {
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Sends the analytics event that matches the type of the given params.
     */
    override suspend fun run(params: EventParams?) {
        // A null params sends nothing and returns without logging.
        params ?: return
        // This outer catch covers failures outside the per-branch try blocks. These include
        // building event objects in the MediaEnd* branches and exceptions thrown by the
        // first-media-end triggers' preference calls.
        try {
            when (params) {
                is EventParams.PlayerErrorEvent -> {
                    playerErrorEvent(
                        params.errorCode,
                        params.errorURL,
                        params.errorMessage,
                        params.mediaID,
                        params.multiCastAvailable,
                        params.multiCast,
                        params.isJioSTB,
                        params.connectedNetworkType
                    )
                }

                is EventParams.UsedPlayerControlsEvent -> {
                    // The let only renames params to it; the value is the same smart-cast
                    // instance.
                    params.let {
                        usedPlayerControlsEvent(
                            it.playerControlClicked,
                            it.mediaID,
                            it.assetType,
                            it.downloadedPlay,
                            it.trayName,
                            it.trayNumber,
                            it.positionInTray,
                            it.showPositionInTray,
                            it.lastVideoPlaybackDate,
                            it.isLive,
                            it.playMode,
                            it.streamLanguage,
                            it.playheadPosition,
                            it.continueWatchingPlayback,
                            it.recommendedTray,
                            it.previousScreen,
                            it.isCarousel,
                            it.playerShape,
                            it.videoQuality,
                            it.showId,
                            it.showName,
                            it.seasonNumber,
                            it.genre,
                            it.episodeNumber,
                            it.contentType,
                            it.contentDuration,
                            it.contentSubType,
                            it.ingestDate,
                            it.contentTitle,
                            it.multiAudio,
                            it.trayID,
                            it.jioContentID,
                            it.multiCastAvailable,
                            it.multiCast,
                            it.isJioSTB

                        )
                    }
                }

                is EventParams.FirstMediaEndEvent -> {
                    // These three branches go through triggers that consult userPref, unlike the
                    // other branches, which send on every call.
                    triggerFirstMediaEndEvent(
                        params.properties,
                        params.commonProperties
                    )
                }

                is EventParams.FirstMediaSportEndEvent -> {
                    triggerFirstMediaSportEndEvent(
                        params.properties,
                        params.commonProperties
                    )
                }
                is EventParams.FirstMediaEndEntertainmentEvent -> {
                    triggerJVFirstMediaEndEntertainmentEvent(
                        params.properties,
                        params.commonProperties
                    )
                }

                is EventParams.MediaEndSportsEvent -> {
                    // The local is the event object itself, not a map. Its getPropertiesMap() is
                    // called with no provider argument, unlike the error and controls paths, which
                    // pass JVProviders.Generic.
                    val propertiesMap = JVMediaEndSportsEvent(
                        params.properties,
                        params.commonProperties
                    )
                    try {
                        // This inner catch logs a tracking failure and ends the branch, so the
                        // outer catch never sees it.
                        analyticsProvider.trackEvent(propertiesMap.eventName, propertiesMap.getPropertiesMap())
                    } catch (e: Throwable) {
                        Timber.tag(TAG).e(e)
                    }

                }

                is EventParams.MediaEndSports5MinEvent -> {
                    // Same flow as the branch above; only the event class built from the params
                    // changes.
                    val propertiesMap = JVMediaEndSports5MinEvent(
                        params.properties,
                        params.commonProperties
                    )
                    try {
                        analyticsProvider.trackEvent(propertiesMap.eventName, propertiesMap.getPropertiesMap())
                    } catch (e: Throwable) {
                        Timber.tag(TAG).e(e)
                    }

                }

                is EventParams.MediaEndSports20MinEvent -> {
                    val propertiesMap = JVMediaEndSports20MinEvent(
                        params.properties,
                        params.commonProperties
                    )

                    try {
                        analyticsProvider.trackEvent(propertiesMap.eventName, propertiesMap.getPropertiesMap())
                    } catch (e: Throwable) {
                        Timber.tag(TAG).e(e)
                    }

                }

                is EventParams.MediaEndEntertainmentEvent -> {
                    val propertiesMap = JVMediaEndEntertainmentEvent(
                        params.properties,
                        params.commonProperties
                    )
                    try {
                        analyticsProvider.trackEvent(propertiesMap.eventName, propertiesMap.getPropertiesMap())
                    } catch (e: Throwable) {
                        Timber.tag(TAG).e(e)
                    }

                }

                is EventParams.MediaEndEvent -> {
                    // Same flow again. MediaEndEvent is wrapped in JVMediaEndEvent with the shared
                    // properties.
                    val propertiesMap = JVMediaEndEvent(
                        params.properties,
                        params.commonProperties
                    )
                    try {
                        analyticsProvider.trackEvent(propertiesMap.eventName, propertiesMap.getPropertiesMap())
                    } catch (e: Throwable) {
                        Timber.tag(TAG).e(e)
                    }

                }
            }

        } catch (e: Throwable) {
            // Final safety net, so run never throws to its caller.
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Sends JVFirstMediaEndEvent once. After the first call reaches setMediaEndEventSent, later
     * calls return early until that preference is cleared.
     */
    suspend fun triggerFirstMediaEndEvent(
        properties: JVFirstMediaEndEvent.Properties,
        commonProperties: JVPlayerCommonEvent.Properties
    ) {
        // The check and the later set are separate calls with the event send between them. Two
        // calls that both read false before either writes can therefore both send.
        if (userPref.isMediaEndEventSent()) {
            return
        }

        Timber.tag(TAG).d("Sending JVFirstMediaEndEvent")
        val firstMediaEndEvent = JVFirstMediaEndEvent(properties, commonProperties)
        try {
            analyticsProvider.trackEvent(
                firstMediaEndEvent.eventName,
                firstMediaEndEvent.getPropertiesMap()
            )
        } catch (e: Throwable) {
            Timber.tag(TAG).e(e)
        }
        // This runs after the try/catch, so the flag is set even when trackEvent threw. A failed
        // send is not retried on the next call.
        userPref.setMediaEndEventSent(true)
    }

    /**
     * Same once-only flow as triggerFirstMediaEndEvent, guarded by the sports flag, which is
     * independent of the other two flags.
     */
    suspend fun triggerFirstMediaSportEndEvent(
        properties: JVFirstMediaEndSports.Properties,
        commonProperties: JVPlayerCommonEvent.Properties
    ) {
        if (userPref.isMediaEndSportsEventSent()) {
            return
        }

        Timber.tag(TAG).d("Sending JVFirstMediaEndSports")
        val firstMediaEndEvent = JVFirstMediaEndSports(properties, commonProperties)
        try {
            analyticsProvider.trackEvent(
                firstMediaEndEvent.eventName,
                firstMediaEndEvent.getPropertiesMap()
            )
        } catch (e: Throwable) {
            Timber.tag(TAG).e(e)
        }
        // Set after the catch as well, so a thrown send still marks the sports event as sent.
        userPref.setMediaEndSportsEventSent(true)
    }

    /**
     * Same once-only flow, guarded by the entertainment flag. Sending one of the three
     * first-media-end events does not block the other two.
     */
    suspend fun triggerJVFirstMediaEndEntertainmentEvent(
        properties: JVFirstMediaEndEntertainmentEvent.Properties,
        commonProperties: JVPlayerCommonEvent.Properties
    ) {
        if (userPref.isMediaEndEntEventSent()) {
            return
        }

        Timber.tag(TAG).d("Sending JVFirstMediaEndEntertainmentEvent")
        val firstMediaEndEvent = JVFirstMediaEndEntertainmentEvent(properties, commonProperties)
        try {
            analyticsProvider.trackEvent(
                firstMediaEndEvent.eventName,
                firstMediaEndEvent.getPropertiesMap()
            )
        } catch (e: Throwable) {
            Timber.tag(TAG).e(e)
        }
        // Set regardless of whether trackEvent succeeded, matching the other two triggers.
        userPref.setMediaEndEntEventSent(true)
    }
}
