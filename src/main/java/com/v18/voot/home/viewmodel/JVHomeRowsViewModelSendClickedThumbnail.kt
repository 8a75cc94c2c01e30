/*
 * Builds a ClickedThumbnail playback analytics event from a clicked asset and the screen context,
 * then hands it to the playback-events use case on the view model's scope.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDateUtils

import timber.log.Timber

fun JVHomeRowsViewModel.sendClickedThumbnailBlock(
    asset: JVAsset?,
    thumbnailType: String?,
    duration: Int,
    previousScreen: String?,
    closedCaptions: Boolean,
    multiAudio: Boolean,
    continueWatchingPlayback: Boolean = false,
    recommendedTrayPlayback: Boolean = false,
    carouselAsset: JVAsset? = null
) {
    Timber.tag("JVPlaybackViewModel").d("ClickedThumbnail from homeviewmodel")
    // Missing asset fields become an empty string or 0 for tray name, tray number, positions and
    // content duration. The other asset fields pass through as null.
    playbackEventUseCase.invoke(
        JVPlayBackEventsUseCase.EventParams.ClickedThumbnail(
            thumbnailURL = asset?.imageURL,
            thumbnailType = thumbnailType,
            mediaID = asset?.id,
            assetType = if (asset?.isPremium == true) "premium" else "standard",
            duration = duration,
            trayName = asset?.trayname ?: "",
            trayNumber = asset?.traynumber ?: 0,
            positionInTray = asset?.positionInTray ?: 0,
            showPositionInTray = if (previousScreen == "showPage") asset?.positionInTray ?: 0 else 0,
            isLive = JVAppUtils.isLiveAsset(asset?.mediaType),
            closedCaptions = closedCaptions,
            multiAudio = multiAudio,
            continueWatchingPlayback = continueWatchingPlayback,
            recommendedTray = recommendedTrayPlayback,
            previousScreen = previousScreen,
            isCarousel = asset?.id == carouselAsset?.id,
            showID = asset?.showId,
            showName = asset?.showName,
            seasonNumber = asset?.season,
            genre = asset?.defaultGenre,
            episodeNumber = asset?.episode,
            contentType = asset?.mediaType,
            contentDuration = asset?.duration?.toInt() ?: 0,
            contentSubType = asset?.mediaSubType,
            ingestDate = JVDateUtils.convertDateFormat(asset?.telecastDate),
            contentTitle = asset?.fullTitle
        ),
        coroutineScope = viewModelScope
    )
}
