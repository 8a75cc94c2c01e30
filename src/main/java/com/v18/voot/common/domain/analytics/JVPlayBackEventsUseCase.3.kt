package com.v18.voot.common.domain.analytics

import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.voot.analyticsevents.events.JVCommonProperties
import com.v18.voot.analyticsevents.events.playback.JVSeekScrubEvent
import com.v18.voot.analyticsevents.events.playback.JVStreamEndEvent
import com.v18.voot.analyticsevents.events.playback.JVVideoStartEvent
import com.v18.voot.core.domain.JVNoResultUseCase
import javax.inject.Inject
import org.json.JSONArray
import timber.log.Timber

/**
 * Sends playback analytics (seek/scrub, stream end, video start) through AnalyticsProvider. Each
 * public method builds its event from nullable arguments and catches every Throwable, so tracking
 * never breaks playback.
 */
class JVPlayBackEventsUseCase @Inject constructor(
    val analyticsProvider: AnalyticsProvider,
) : JVNoResultUseCase<JVPlayBackEventsUseCase.EventParams>() {

    val TAG: String = "JVPlayBackEventsUseCase"

    sealed class EventParams

    /**
     * Arguments are passed to JVSeekScrubEvent.Properties in this exact order. Reordering either
     * list sends values under the wrong keys, with no compile error where neighbouring types
     * match.
     */
    fun seekScrub(
        ageRating: String?,
        assetId: String?,
        assetPurchaseLicense: Boolean?,
        assetType: String?,
        carousel: String?,
        carouselIndex: Int?,
        contentLanguage: Int?,
        contentOriginType: Int?,
        currentPlayer: String?,
        drmContent: Boolean?,
        errorCode: String?,
        freeOrPaid: String?,
        hdrSupported: Boolean?,
        hdrType: Boolean?,
        hlsUrlPlaybackId: String?,
        isAssetBookmarked: Boolean?,
        isEpisodeFavourite: Boolean?,
        mediaId: String?,
        multicast: Boolean?,
        playbackContentType: String?,
        playbackDate: String?,
        playbackSessionId: String?,
        primaryContentLanguage: String?,
        screenName: String?,
        seasonId: String?,
        seekAfterSec: String?,
        seekBeforeSec: String?,
        seriesId: String?,
        sessionStartedTime: Int?,
        sessionTime: String?,
        sessionTimestamp: String?,
        streamType: String?,
        titleName: String?
    ) {
        val properties = JVSeekScrubEvent.Properties(
            ageRating,
            assetId,
            assetPurchaseLicense,
            assetType,
            carousel,
            carouselIndex,
            contentLanguage,
            contentOriginType,
            currentPlayer,
            drmContent,
            errorCode,
            freeOrPaid,
            hdrSupported,
            hdrType,
            hlsUrlPlaybackId,
            isAssetBookmarked,
            isEpisodeFavourite,
            mediaId,
            multicast,
            playbackContentType,
            playbackDate,
            playbackSessionId,
            primaryContentLanguage,
            screenName,
            seasonId,
            seekAfterSec,
            seekBeforeSec,
            seriesId,
            sessionStartedTime,
            sessionTime,
            sessionTimestamp,
            streamType,
            titleName
        )
        val event = JVSeekScrubEvent(properties)
        try {
            analyticsProvider.trackEvent(event.eventName, event.getPropertiesMap())
        } catch (e: Throwable) {
            // Analytics failures are logged and swallowed so that the seek flow in the caller
            // never sees an exception.
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * All arguments default to null, so callers can name only the fields they have. Argument order
     * must match JVStreamEndEvent.Properties, where hdrSupported comes before exitIntent.
     */
    fun streamEvent(
        adIDs: String? = null,
        adPlayed: String? = null,
        adType: String? = null,
        ageRating: String? = null,
        assetBingedAllEpisodes: Boolean? = null,
        assetId: String? = null,
        assetPurchaseLicense: Int? = null,
        assetStartAtSecond: Boolean? = null,
        assetType: String? = null,
        bitrate: String? = null,
        carousel: String? = null,
        completedViewingHistory: Boolean? = null,
        drmContent: Boolean? = null,
        errorCode: String? = null,
        hdrSupported: Boolean? = null,
        exitIntent: String? = null,
        freeOrPaid: String? = null,
        hlsUrlPlaybackId: String? = null,
        mediaId: String? = null,
        playbackContentType: String? = null,
        playbackDate: String? = null,
        playbackReferrerScreen: String? = null,
        playbackSessionId: String? = null,
        sessionStartedTime: Int? = null,
        streamType: String? = null,
        subtitleLanguageOpted: String? = null,
        titleName: String? = null,
        userEngagedMinFifty: Boolean? = null,
        userEngagedMinTen: Boolean? = null,
        userSeekedBefore: String? = null,
        veroClickStatus: String? = null
    ) {
        val properties = JVStreamEndEvent.Properties(
            adIDs,
            adPlayed,
            adType,
            ageRating,
            assetBingedAllEpisodes,
            assetId,
            assetPurchaseLicense,
            assetStartAtSecond,
            assetType,
            bitrate,
            carousel,
            completedViewingHistory,
            drmContent,
            errorCode,
            hdrSupported,
            exitIntent,
            freeOrPaid,
            hlsUrlPlaybackId,
            mediaId,
            playbackContentType,
            playbackDate,
            playbackReferrerScreen,
            playbackSessionId,
            sessionStartedTime,
            streamType,
            subtitleLanguageOpted,
            titleName,
            userEngagedMinFifty,
            userEngagedMinTen,
            userSeekedBefore,
            veroClickStatus
        )
        val event = JVStreamEndEvent(properties)
        try {
            analyticsProvider.trackEvent(event.eventName, event.getPropertiesMap())
        } catch (e: Throwable) {
            // As in seekScrub, a failure to track the stream end is only logged, never rethrown.
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * The order here differs from JVVideoStartEvent.Properties. For example, clickUrl is passed
     * after isEpisodeFavourite, and carouselIndex, dateOfPlayback, screenId and screenIndex come
     * near the end. Keep the call below matched to the constructor, not to this list.
     */
    suspend fun videoStart(
        assetId: String? = null,
        assetType: String? = null,
        assetPurchaseLicense: Boolean? = null,
        carousel: String? = null,
        dateOfPlayback: String? = null,
        carouselIndex: Int? = null,
        hlsUrlPlaybackId: String? = null,
        bitRate: Int? = null,
        screenId: Int? = null,
        screenIndex: Int? = null,
        drmContent: Boolean? = null,
        errorCode: String? = null,
        pageName: String? = null,
        clickUrl: String? = null,
        consent: Boolean? = null,
        isEpisodeFavourite: Boolean? = null,
        isVeroAuthenticated: Boolean? = null,
        isInferred: Boolean? = null,
        isInferredAsset: String? = null,
        assetStartedAtSecond: Boolean? = null,
        planTitle: String? = null,
        adType: String? = null,
        duration: String? = null,
        seriesId: String? = null,
        exitIntent: String? = null,
        seasonId: String? = null,
        playTime: String? = null,
        storyType: String? = null,
        adName: String? = null,
        currentVideoQuality: Int? = null,
        eventCode: String? = null,
        thumbnailAlignment: String? = null,
        multicastEnabled: Boolean? = null,
        multicast: Boolean? = null,
        trackMulticast: Boolean? = null,
        contentDuration: Long? = null,
        videoCategoryNeo: String? = null,
        audioLanguage: String? = null
    ) {
        // The last two arguments, 0 and 7, are fixed constants passed the same way on every call;
        // they are not derived from any parameter.
        val event = JVVideoStartEvent(
            JVVideoStartEvent.Properties(
                assetId,
                assetType,
                assetPurchaseLicense,
                carousel,
                hlsUrlPlaybackId,
                bitRate,
                drmContent,
                errorCode,
                pageName,
                consent,
                isEpisodeFavourite,
                clickUrl,
                isVeroAuthenticated,
                isInferred,
                isInferredAsset,
                assetStartedAtSecond,
                planTitle,
                adType,
                duration,
                seriesId,
                exitIntent,
                seasonId,
                playTime,
                storyType,
                adName,
                currentVideoQuality,
                carouselIndex,
                eventCode,
                dateOfPlayback,
                screenId,
                screenIndex,
                thumbnailAlignment,
                contentDuration,
                videoCategoryNeo,
                audioLanguage,
                0,
                7
            )
        )

        // A null dateOfPlayback is sent as the text "null" by toString(); it is not skipped.
        try {
            //enhancement to people props
            analyticsProvider.trackPeopleProperty(
                "lastVideoPlaybackDate",
                dateOfPlayback.toString(),
            )
            // Each call adds exactly one to the running total, including calls whose event carries
            // null fields.
            analyticsProvider.incrementPeopleProperty("totalVideoViews", 1.0)

            seriesId?.takeIf { it.isNotEmpty() }?.let {
                // The series id is merged as a one-element array into the "showID" people
                // property. Null or empty ids are skipped, so no blank entry is ever added.
                analyticsProvider.peopleUnion(
                    "showID", JSONArray().apply {
                        put(it)
                    }
                )
            }

        //videostart Event Enhancement
        val properties = event.getPropertiesMap() as HashMap<String, Any?>
        // Both multicast properties are added only when trackMulticast is true; null counts as
        // false, so by default neither key is sent. When the flag is set, a null multicastEnabled
        // or multicast is sent as false rather than left out.
        if(trackMulticast?:false){
            properties[JVCommonProperties.MULTICAST_AVAILABLE] = multicastEnabled?:false
            properties[JVCommonProperties.MULTICAST] = multicast?:false
        }
        // Tracking the event depends on the people-property calls above it. They share one try
        // block, so if any of those throws, this event is never sent.
        analyticsProvider.trackEvent(event.eventName, properties)
        // timeEvent runs after trackEvent, so it is called only if trackEvent did not throw.
        analyticsProvider.timeEvent(event.eventName)

    } catch (e: Throwable) {
        Timber.tag(TAG).e(e)
    }
}
}
