/*
 * Builds a heartbeat analytics event from the playing asset plus caller-supplied playback state,
 * then passes it to the view model's playback events use case from a coroutine. Missing asset
 * fields get defaults: assetType is "premium" only when isPremium is true and "standard" otherwise
 * (including a null asset), the tray name becomes "" and the tray number and position become 0.
 * downloadedPlay is always false and playerShape is always "landscape". The previous screen and
 * carousel flag come from view model state, and the user and profile ids come from
 * userPrefRepository.
 */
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
    // Because the work is launched in viewModelScope, the caller returns at once and never waits
    // for the send. It is also cancelled if the view model is cleared before the coroutine runs.
    viewModelScope.launch {
        Timber.tag("JVPlaybackViewModel").d("sendHeartBeatEvent:")
        // The event is built inside the coroutine, so prevScreen, isCarouselItem and the stored
        // ids are read when it runs, not when the method is called. A missing duration gives
        // contentDuration "0"; a duration of 120 gives "120". The scope is passed on as the use
        // case's second argument.
        playbackEventUseCase.invoke(
            JVPlayBackEventsUseCase.EventParams.HearBeatEvent(
                mediaID = asset?.id,
                assetType = if (asset?.isPremium == true) {
                    "premium"
                } else {
                    "standard"
                },
                downloadedPlay = false,
                autoPlay = autoPlay,
                duration = duration,
                trayName = asset?.trayname ?: "",
                trayNumber = asset?.traynumber ?: 0,
                positionInTray = asset?.positionInTray ?: 0,
                isLive = JVAppUtils.isLiveAsset(asset?.mediaType),
                playMode = playMode,
                streamLanguage = streamLanguage,
                playheadPosition = playheadPosition,
                closedCaptions = closedCaptions,
                multiAudio = multiAudio,
                bitRate = bitRate,
                continueWatchingPlayback = continueWatchingPlayback,
                recommendedTray = recommendedTray,
                previousScreen = this@sendHeartBeatEvent.prevScreen,
                isCarousel = this@sendHeartBeatEvent.isCarouselItem,
                playerShape = "landscape",
                videoQuality = videoQuality,
                contentTitle = asset?.fullTitle,
                showId = asset?.showId,
                showName = asset?.showName,
                seasonNumber = asset?.season,
                genre = asset?.defaultGenre,
                episodeNumber = asset?.episode,
                contentType = asset?.mediaType,
                contentDuration = (asset?.duration ?: 0L).toString(),
                contentSubType = asset?.mediaSubType,
                uId = userPrefRepository.getUID(),
                profileId = userPrefRepository.getProfileId(),
                ingestDate = JVDateUtils.convertDateFormat(asset?.telecastDate),
            ),
            viewModelScope
        )
    }
}
