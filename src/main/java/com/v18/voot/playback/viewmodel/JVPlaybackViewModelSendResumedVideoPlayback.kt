/*
 * Reports that playback of an asset resumed by packing the asset's metadata and the caller's
 * player state into one ResumedVideoPlayback analytics event. Asset fields are read null-safely,
 * so a null asset still produces an event, with a null media ID, "standard" type, an empty tray
 * name, and zero tray number and duration. Two values, prevScreen and isCarouselItem, come from
 * the view model itself, so they must be set before this call for the event to carry them. The
 * event goes to playbackEventUseCase with viewModelScope, which ties the dispatch to the view
 * model's lifetime.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDateUtils
import timber.log.Timber

/**
 * Player-state arguments are forwarded unchanged, while downloadedPlay is always false and
 * playerShape is always "landscape", whatever the asset.
 */
internal fun JVPlaybackViewModel.sendResumedVideoPlayback(
    asset: JVAsset?,
    autoPlay: String,
    playMode: String,
    streamLanguage: String,
    closedCaptions: Boolean?,
    multiAudio: Boolean?,
    playheadPosition: String,
    continueWatchingPlayback: Boolean?,
    recommendedTray: Boolean?,
    videoQuality: String,
    multiCastAvailable: Boolean?,
    multiCast: Boolean?,
    isJioSTB: Boolean?
) {
    Timber.tag("JVPlaybackViewModel").d("ResumedVideoPlayback:")
    // assetType is "premium" only when isPremium is exactly true; both false and null give
    // "standard".
    playbackEventUseCase.invoke(
        JVPlayBackEventsUseCase.EventParams.ResumedVideoPlayback(
            mediaID = asset?.id,
            assetType = if (asset?.isPremium == true) "premium" else "standard",
            downloadedPlay = false,
            playerShape = "landscape",
            autoPlay = autoPlay,
            trayName = asset?.trayname ?: "",
            trayNumber = asset?.traynumber?.toInt() ?: 0,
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
            multiCastAvailable = multiCastAvailable,
            multiCast = multiCast,
            isJioSTB = isJioSTB
        ),
        viewModelScope
    )
}
