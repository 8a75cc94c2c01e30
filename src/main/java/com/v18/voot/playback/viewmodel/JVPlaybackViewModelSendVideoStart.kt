package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDateUtils

import timber.log.Timber

/**
 * Builds and sends the video-start analytics event from the asset and the playback state passed
 * in. A null asset still sends an event, with "standard" content type and zero or empty tray
 * fields. The passed duration is sent as sliderType, while the event's duration comes from the
 * asset. Values in customParam of the wrong type fall back to "" or 0.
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
    // The event is dispatched within viewModelScope, so work still pending when the view model is
    // cleared is cancelled with it.
    this.playbackEventUseCase.invoke(
        JVPlayBackEventsUseCase.EventParams.VideoStart(
            contentID = asset?.id,
            contentType = if(asset?.isPremium == true) "premium" else "standard",
            autoPlay = autoPlay,
            trayName = asset?.customParam?.get("trayName") as? String ?: "",
            trayPosition = asset?.customParam?.get("trayNumber") as? Int ?: 0,
            liveCatchupLabeling = JVAppUtils.isLiveAsset(asset?.mediaType),
            chromeCastPlay = playMode,
            streamLanguage = streamLanguage,
            closedCaptions = closedCaptions,
            multiAudio = multiAudio,
            playheadPosition = playheadPosition,
            continueWatchingPlayback = continueWatchingPlayback,
            recommendedTray = recommendedTray,
            prevScreen = prevScreen,
            carouselWidget = isCarouselItem,
            strmflvdQual = videoQuality,
            fullTitle = asset?.fullTitle,
            showID = asset?.showId,
            showName = asset?.showName,
            season = asset?.season,
            genre = asset?.defaultGenre,
            episode = asset?.episode,
            mediaType = asset?.mediaType,
            duration = asset?.duration?.toInt() ?: 0,
            sliderType = duration,
            mediaSubType = asset?.mediaSubType,
            lastVideoPlaybackDate = lastVideoPlaybackDate,
            tileNumber = asset?.customParam?.get("positionInTray") as? Int ?: 0,
            showPosition = asset?.customParam?.get("showPositionInTray") as? Int ?: 0,
            telecastDate = JVDateUtils.convertDateFormat(asset?.telecastDate),
            multiCastAvailable =multiCastAvailable,
            multiCastStatus = multiCast,
            isJioSTB = isJioSTB,
            playerTimeToStart = playerStartTimeInSecs,
            connectedNetworkType = connectedNetworkType,
            switchedNetworkType = networkCTA),this.viewModelScope
    )
}
