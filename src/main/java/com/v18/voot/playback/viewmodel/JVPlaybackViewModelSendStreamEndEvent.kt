/*
 * Reports the end of a stream as a StreamEndEvent analytics event, combining which player control
 * ended it, whether audio or captions changed, the asset's metadata and the caller's player state.
 * Tray name and number come from the asset's own trayname and traynumber fields and default to ""
 * and 0 when they are absent or the asset is null. prevScreen and isCarouselItem are taken from
 * the view model, and the event is dispatched through playbackEventUseCase in viewModelScope.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDateUtils
import timber.log.Timber

/**
 * Here continueWatchingPlayback, recommendedTray and closedCaptions must be non-null, while
 * multiAudio stays nullable; downloadedPlay is fixed at false and playerShape at "landscape".
 */
internal fun JVPlaybackViewModel.sendStreamEndEvent(
    playerControlClicked: String,
    asset: JVAsset?,
    autoPlay: String,
    playMode: String,
    streamLanguage: String,
    playheadPosition: String,
    continueWatchingPlayback: Boolean,
    recommendedTray: Boolean,
    videoQuality: String,
    closedCaptions: Boolean,
    multiAudio: Boolean?,
    audioChanged : String,
    captionsChanged: String
) {
    Timber.tag("JVPlaybackViewModel").d("streamEndEvent:")
    // contentDuration becomes 0 when the asset or its duration is null, so a zero in the event
    // does not distinguish missing data from a zero-length asset.
    playbackEventUseCase.invoke(
        JVPlayBackEventsUseCase.EventParams.StreamEndEvent(
            playerControlClicked = playerControlClicked,
            mediaID = asset?.id,
            autoPlay = autoPlay,
            assetType = if (asset?.isPremium == true) "premium" else "standard",
            downloadedPlay = false,
            playerShape = "landscape",
            trayName = asset?.trayname ?: "",
            trayNumber = asset?.traynumber?.toInt() ?: 0,
            isLive = JVAppUtils.isLiveAsset(asset?.mediaType),
            playMode = playMode,
            streamLanguage = streamLanguage,
            playheadPosition = playheadPosition,
            continueWatchingPlayback = continueWatchingPlayback,
            recommendedTray = recommendedTray,
            previousScreen = prevScreen,
            isCarousel = isCarouselItem,
            videoQuality = videoQuality,
            showId = asset?.showId,
            showName = asset?.showName,
            seasonNumber = asset?.season,
            genre = asset?.defaultGenre,
            episodeNumber = asset?.episode,
            contentType = asset?.mediaType,
            contentDuration = asset?.duration?.toInt() ?: 0,
            contentSubType = asset?.mediaSubType,
            ingestDate = JVDateUtils.convertDateFormat(asset?.telecastDate),
            contentTitle = asset?.fullTitle,
            closedCaptions = closedCaptions,
            multiAudio = multiAudio,
            audioChanged = audioChanged,
            captionsChanged = captionsChanged
        ),
        viewModelScope
    )
}
