/*
 * Sends a video-start analytics event for the playback screen. It combines fields read from the
 * asset, values the caller passes in, and view-model state, then hands the event to
 * playbackEventUseCase along with viewModelScope.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDateUtils

import timber.log.Timber

/**
 * Only the last four parameters and lastVideoPlaybackDate have defaults (null); callers must pass
 * every other parameter, even as null. A null asset still yields an event, with "standard" as the
 * asset type and empty or zero tray fields.
 */
internal fun JVPlaybackViewModel.sendVideoStart(
    asset: JVAsset?,
    autoPlay: String?,
    playMode:String?,
    streamLanguage: String?,
    closedCaptions: Boolean?,
    multiAudio: Boolean?,
    playheadPosition: String?,
    continueWatchingPlayback: Boolean?,
    recommendedTray: Boolean?,
    videoQuality: String?,
    duration:Int?,
    lastVideoPlaybackDate :String? = null,
    multiCastAvailable: Boolean?,
    multiCast:Boolean?,
    isJioSTB: Boolean? ,
    playerStartTimeInSecs : Long? = null,
    connectedNetworkType : String? = null,
    networkCTA : String? = null) {
    Timber.tag("JVPlaybackViewModel").d("ResumedVideoPlayback:")
    // Tray fields come from asset.customParam with safe casts, so a missing key or a value of
    // another type falls back to "" or 0. For example, a trayNumber stored as a Long fails the Int
    // cast and becomes 0. assetType is "premium" only when isPremium is true. downloadedPlay and
    // playerShape are always fixed.
    this.playbackEventUseCase.invoke(
        JVPlayBackEventsUseCase.EventParams.VideoStart(
            mediaID = asset?.id,
            assetType = if(asset?.isPremium == true) "premium" else "standard",
            downloadedPlay = false,
            playerShape = "landscape",
            autoPlay = autoPlay,
            trayName = asset?.customParam?.get("trayName") as? String ?: "",
            trayNumber = asset?.customParam?.get("trayNumber") as? Int ?: 0,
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
            duration = duration,
            contentSubType = asset?.mediaSubType,
            lastVideoPlaybackDate = lastVideoPlaybackDate,
            positionInTray = asset?.customParam?.get("positionInTray") as? Int ?: 0,
            showPositionInTray = asset?.customParam?.get("showPositionInTray") as? Int ?: 0,
            ingestDate = JVDateUtils.convertDateFormat(asset?.telecastDate),
            multiCastAvailable =multiCastAvailable,
            multiCast = multiCast,
            isJioSTB = isJioSTB,
            playerStartTimeInSecs = playerStartTimeInSecs,
            connectedNetworkType = connectedNetworkType,
            networkCTA = networkCTA),this.viewModelScope
    )
}
