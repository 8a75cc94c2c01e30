/*
 * Builds a clicked-thumbnail analytics event from the tapped asset and the caller's playback
 * flags, then hands it to the view model's playback event use case to run in viewModelScope. Asset
 * fields are read one by one, each with its own null fallback, before being packed into a single
 * ClickedThumbnail parameter object.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDateUtils

import timber.log.Timber

/**
 * asset may be null, so most derived values fall back to null, an empty tray name or zero
 * positions, while duration here is the caller's value and is separate from the asset's own
 * duration.
 */
fun JVPlaybackViewModel.sendClickedThumbnail(
    thumbnailURL: String,
    thumbnailType: String,
    asset: JVAsset?,
    duration: Int,
    closedCaptions: Boolean?,
    multiAudio: Boolean?,
    continueWatchingPlayback: Boolean,
    recommendedTray: Boolean,
) {
    Timber.tag(JVPlaybackViewModel::class.java.simpleName).d("ClickedThumbnail from playback")
    val thumbnailTitle = asset?.id
    // Only an isPremium of exactly true gives premium; false or a null asset both give standard.
    val thumbnailContentType = if (asset?.isPremium == true) "premium" else "standard"
    var trayName = asset?.trayname ?: ""
    val trayPosition = asset?.traynumber ?: 0
    val positionInTray = asset?.positionInTray ?: 0
    val shouldShowPositionInTray = getShowPositionInTray(asset)
    val isLive = JVAppUtils.isLiveAsset(asset?.mediaType)
    val parentId = asset?.showId
    val parentName = asset?.showName
    val season = asset?.season
    val genre = asset?.defaultGenre
    val episode = asset?.episode
    val mediaType = asset?.mediaType
    // A missing asset duration becomes 0L and is narrowed with toInt() when the event is built.
    val assetDuration = asset?.duration ?: 0L
    val mediaSubType = asset?.mediaSubType
    val telecastDate = JVDateUtils.convertDateFormat(asset?.telecastDate)
    val fullTitle = asset?.fullTitle
    // Arguments are positional, so their order must match the ClickedThumbnail constructor;
    // prevScreen and isCarouselItem come from the view model, not the caller.
    playbackEventUseCase.invoke(
        JVPlayBackEventsUseCase.EventParams.ClickedThumbnail(
            thumbnailURL, thumbnailType, thumbnailTitle, thumbnailContentType, duration, trayName,
            trayPosition, positionInTray, shouldShowPositionInTray, isLive,
            closedCaptions, multiAudio, continueWatchingPlayback, recommendedTray, prevScreen, isCarouselItem,
            parentId, parentName, season, genre, episode, mediaType, assetDuration.toInt(), mediaSubType,
            telecastDate, fullTitle
        ), viewModelScope
    )
}
