package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDateUtils

import timber.log.Timber

private fun JVHomeRowsViewModel.sendClickedThumbnail(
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
    // The duration argument is sent as attempt; the reported duration comes from the asset
    // instead.
    playbackEventUseCase.invoke(
        JVPlayBackEventsUseCase.EventParams.ClickedThumbnail(
            thumbNailImgUrl = asset?.imageURL,
            thumbnailType = thumbnailType,
            assetId = asset?.id,
            assetType = if (asset?.isPremium == true) "premium" else "standard",
            attempt = duration,
            trayName = asset?.trayname ?: "",
            traySequence = asset?.traynumber ?: 0,
            assetSequence = asset?.positionInTray ?: 0,
            carouselPosition = if (previousScreen == "showPage") asset?.positionInTray ?: 0 else 0,
            free = JVAppUtils.isLiveAsset(asset?.mediaType),
            isClosedCaptionEnabled = closedCaptions,
            isMultiAudioEnabled = multiAudio,
            isContinueWatching = continueWatchingPlayback,
            isRecommendedTray = recommendedTrayPlayback,
            previousScreen = previousScreen,
            isParsed = asset?.id == carouselAsset?.id,
            showId = asset?.showId,
            showName = asset?.showName,
            season = asset?.season,
            genre = asset?.defaultGenre,
            episode = asset?.episode,
            mediaType = asset?.mediaType,
            duration = asset?.duration?.toInt() ?: 0,
            mediaSubtype = asset?.mediaSubType,
            releaseDate = JVDateUtils.convertDateFormat(asset?.telecastDate),
            fullTitle = asset?.fullTitle
        ),
        coroutineScope = viewModelScope
    )
}
