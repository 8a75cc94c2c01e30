/*
 * Reports a seek or scrub on the player as a SeekScrub analytics event, carrying the playhead
 * start and stop positions along with the asset's metadata and the caller's player state. Unlike
 * the resume and stream-end events, tray details come from the asset's customParam map rather than
 * its trayname and traynumber fields. prevScreen and isCarouselItem are read from the view model
 * at call time, and the built event is dispatched through playbackEventUseCase in viewModelScope.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDateUtils
import timber.log.Timber

/**
 * Positions and dates arrive as preformatted strings and are passed through as given; this
 * function neither parses nor checks them.
 */
internal fun JVPlaybackViewModel.sendSeekScrub(
    asset: JVAsset?,
    autoPlay: String,
    lastVideoPlaybackDate: String,
    playMode: String,
    streamLanguage: String,
    closedCaptions: Boolean?,
    multiAudio: Boolean?,
    playheadPosition: String,
    continueWatchingPlayback: Boolean?,
    recommendedTray: Boolean?,
    videoQuality: String,
    playheadStopPosition: String,
    playheadStartPosition: String
) {
    Timber.tag("JVPlaybackViewModel").d("SeekScrub:")
    // Each customParam lookup falls back to "" or 0 when the map is null, the key is absent, or
    // the stored value is not of the cast type. For example, {"trayNumber" to 3} gives 3, but
    // {"trayNumber" to "3"} or a Long 3L gives 0.
    playbackEventUseCase.invoke(
        JVPlayBackEventsUseCase.EventParams.SeekScrub(
            mediaID = asset?.id,
            assetType = if (asset?.isPremium == true) "premium" else "standard",
            downloadedPlay = false,
            playerShape = "landscape",
            autoPlay = autoPlay,
            trayName = asset?.customParam?.takeIf { it.containsKey("trayName") }?.get("trayName") as? String ?: "",
            trayNumber = asset?.customParam?.takeIf { it.containsKey("trayNumber") }?.get("trayNumber") as? Int ?: 0,
            lastVideoPlaybackDate = lastVideoPlaybackDate,
            positionInTray = asset?.customParam?.takeIf { it.containsKey("positionInTray") }?.get("positionInTray") as? Int ?: 0,
            showPositionInTray = asset?.customParam?.takeIf { it.containsKey("showPositionInTray") }?.get("showPositionInTray") as? Int ?: 0,
            isLive = JVAppUtils.isLiveAsset(asset?.mediaType),
            playMode = playMode,
            streamLanguage = streamLanguage,
            closedCaptions = closedCaptions,
            multiAudio = multiAudio,
            playheadPosition = playheadPosition,
            continueWatchingPlayback = continueWatchingPlayback,
            recommendedTray = recommendedTray,
            previousScreen = prevScreen,
            isCarousel = isCarouselItem,
            videoQuality = videoQuality,
            contentTitle = asset?.fullTitle,
            showID = asset?.showId,
            showName = asset?.showName,
            seasonNumber = asset?.season,
            genre = asset?.defaultGenre,
            episodeNumber = asset?.episode,
            contentType = asset?.mediaType,
            contentDuration = asset?.duration?.toInt() ?: 0,
            contentSubType = asset?.mediaSubType,
            ingestDate = JVDateUtils.convertDateFormat(asset?.telecastDate),
            playheadStopPosition = playheadStopPosition,
            playheadStartPosition = playheadStartPosition
        ),
        viewModelScope
    )
}
