package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDateUtils

import kotlinx.coroutines.launch

import timber.log.Timber

//HeartBeatEvent
fun JVPlaybackViewModel.sendHeartBeatEvent(
    asset: JVAsset?,
    autoPlay: String?,
    duration: Int?,
    playMode: String?,
    streamLanguage: String?,
    playheadPosition: String?,
    closedCaptions: Boolean?,
    multiAudio: Boolean?,
    bitRate: String?,
    continueWatchingPlayback: Boolean?,
    recommendedTray: Boolean?,
    videoQuality: String?
) {
    // Fire-and-forget: the event is queued on viewModelScope, so it is dropped if the view model
    // is cleared before the coroutine runs, and the caller never waits for delivery.
    viewModelScope.launch {
        // Logs only the call, not the parameters, so the payload is not visible in debug output.
        Timber.tag("JVPlaybackViewModel").d("sendHeartBeatEvent:")
        // Nulls are normalised here: missing tray name becomes an empty string, tray and content
        // positions become 0, duration becomes "0", and streamType is "premium" only when
        // isPremium is exactly true. Note bitRate is sent as playBackSpeed and playheadPosition as
        // heartBeatTime; isOffline and orientation are fixed for every heartbeat.
        playbackEventUseCase.invoke(
            JVPlayBackEventsUseCase.EventParams.HearBeatEvent(
                contentId = asset?.id,
                streamType = if (asset?.isPremium == true) {
                    "premium"
                } else {
                    "standard"
                },
                isOffline = false,
                playType = autoPlay,
                playedAt = duration,
                trayName = asset?.trayname ?: "",
                trayPosition = asset?.traynumber ?: 0,
                contentPosition = asset?.positionInTray ?: 0,
                isLive = JVAppUtils.isLiveAsset(asset?.mediaType),
                playMode = playMode,
                streamLang = streamLanguage,
                heartBeatTime = playheadPosition,
                isClosedCaptionEnabled = closedCaptions,
                isMultiAudioEnable = multiAudio,
                playBackSpeed = bitRate,
                isContinueWatching = continueWatchingPlayback,
                isRecommendation = recommendedTray,
                prevScreen = this@sendHeartBeatEvent.prevScreen,
                isCarousal = this@sendHeartBeatEvent.isCarouselItem,
                orientation = "landscape",
                videoQuality = videoQuality,
                fullTitle = asset?.fullTitle,
                showId = asset?.showId,
                showName = asset?.showName,
                season = asset?.season,
                genre = asset?.defaultGenre,
                episode = asset?.episode,
                mediaType = asset?.mediaType,
                duration = (asset?.duration ?: 0L).toString(),
                mediaSubType = asset?.mediaSubType,
                uid = userPrefRepository.getUID(),
                profileId = userPrefRepository.getProfileId(),
                telecastDate = JVDateUtils.convertDateFormat(asset?.telecastDate),
            ),
            viewModelScope
        )
    }
}
