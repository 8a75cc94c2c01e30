/*
 * Reports that the player was closed. On a coroutine in the view model's scope, it converts the
 * millisecond playhead and duration to whole seconds and updates the continue-watching record when
 * the asset carries base media info. It then sends the media-end event and builds the
 * closed-player analytics event. All of this happens only when watchTime is positive; otherwise
 * the call just writes a debug log. The continue-watching writes run in their own IO coroutines,
 * so they are not ordered against the analytics calls that follow.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun JVPlaybackViewModel.sendClosedVideoPlayer(
    currentPos: Long?,
    watchTime: Int?,
    asset: JVAsset?,
    videoQuality: String?,
    autoPlay: String?,
    playMode: String?,
    streamLanguage: String?,
    closedCaptions: Boolean?,
    multiAudio: Boolean?,
    continueWatchingPlayback: Boolean?,
    recommendedTray: Boolean?,
    closedPlayerContent: String?,
    lastVideoPlaybackDate: String?,
    playheadPosition: String?,
    audioChanged: String?,
    captionsChanged: String?,
    totalWatchTime: String?,
    multiCastAvailable: Boolean?,
    multiCast: Boolean?,
    isJioSTB: Boolean?,
    connectedNetworkType: String?,
    duration: Long?

) {
    viewModelScope.launch {
        Timber.tag("JVPlaybackViewModel").d("sendClosedvideo:")
        // Null, zero or negative positions become 0; otherwise milliseconds are truncated to whole
        // seconds, so 90,500 ms gives 90.
        val lastPosition = if (currentPos != null && currentPos > 0L) {
            (currentPos / 1000L).toInt()
        } else {
            0
        }
        if (watchTime != null && watchTime > 0) {
            // Continue-watching bookkeeping happens only for assets with baseJioMediaInfo, but the
            // events below are sent even when it is null.
            asset?.baseJioMediaInfo?.let { originalAsset ->
                val assetId = asset.id.orEmpty()
                // This uses the same conversion as lastPosition; a zero result fails the checks
                // below before the division is reached.
                val assetDurationInSeconds = if (duration != null && duration > 0L) {
                    (duration / 1000L).toInt()
                } else {
                    0
                }
                Timber.tag("JVPlaybackViewModel")
                    .d("addRemoveContinueWatchItem $assetId $lastPosition $assetDurationInSeconds ${originalAsset.duration}")
                // A positive continueWatchSeekPosition selects the id-based add and allows
                // deletion; otherwise the overload taking originalAsset is used and nothing is
                // ever deleted.
                if (continueWatchSeekPosition > 0) {
                    // The watched percentage uses integer division: 90 s of a 600 s asset gives
                    // 9000 / 600 = 15. That result must be below the maximum percentage, and
                    // originalAsset.duration must exceed the minimum duration.
                    if ((originalAsset.duration ?: 0L) > CONTINUE_WATCH_MINIMUM_ASSET_DURATION && assetDurationInSeconds > 0 && (lastPosition * 100) / assetDurationInSeconds < CONTINUE_WATCH_MAXIMUM_ASSET_WTACH_PERCENTAGE) {
                        viewModelScope.launch(Dispatchers.IO) {
                            addRemoveContinueWatchItem(assetId, lastPosition)
                        }
                    } else {
                        // A failed check removes the item: the asset is too short, has no usable
                        // duration, or was watched past the percentage limit.
                        viewModelScope.launch(Dispatchers.IO) {
                            deleteContinueWatchItem(assetId)
                        }
                    }
                } else {
                    if ((originalAsset.duration ?: 0L) > CONTINUE_WATCH_MINIMUM_ASSET_DURATION && assetDurationInSeconds > 0 && (lastPosition * 100) / assetDurationInSeconds < CONTINUE_WATCH_MAXIMUM_ASSET_WTACH_PERCENTAGE) {
                        viewModelScope.launch(Dispatchers.IO) {
                            addRemoveContinueWatchItem(originalAsset, assetId, lastPosition)
                        }
                    }
                }

            }
            // This is called for every positive watchTime, whether or not continue-watching was
            // touched.
            readyMediaEndPlayerEvent(
                asset , watchTime , videoQuality , autoPlay , playMode ,
                streamLanguage , closedCaptions , multiAudio , continueWatchingPlayback , recommendedTray
            )
            // Missing or wrongly typed customParam entries fall back to an empty string or 0.
            // assetType is premium only when isPremium is exactly true. downloadedPlay and
            // playerShape are fixed values, and contentDuration takes asset.duration unconverted,
            // with 0 when it is absent.
            playbackEventUseCase.invoke(
                JVPlayBackEventsUseCase.EventParams.ClosedVideoPlayer(
                    closedPlayerContent = closedPlayerContent,
                    mediaID = asset?.id,
                    watchTime = watchTime.toString(),
                    autoPlay = autoPlay,
                    assetType = if (asset?.isPremium == true) "premium" else "standard",
                    downloadedPlay = false,
                    playerShape = "landscape",
                    trayName = asset?.customParam?.get("trayName") as? String?: "",
                    trayNumber = asset?.customParam?.get("trayNumber") as? Int?:0,
                    positionInTray = asset?.customParam?.get("positionInTray") as? Int?:0,
                    showPositionInTray = asset?.customParam?.get("showPositionInTray") as? Int?:0,
                    lastVideoPlaybackDate = lastVideoPlaybackDate,
                    isLive = JVAppUtils.isLiveAsset(asset?.mediaType),
                    playMode = playMode,
                    streamLanguage = streamLanguage,
                    playheadPosition = playheadPosition,
                    closedCaptions=closedCaptions,
                    multiAudio=multiAudio,
                    continueWatchingPlayback = continueWatchingPlayback,
                    recommendedTray = recommendedTray,
                    audioChanged = audioChanged,
                    captionsChanged = captionsChanged,
                    previousScreen = prevScreen,
                    isCarousel = isCarouselItem,
                    videoQuality = videoQuality,
                    showID = asset?.showId  ,
                    showName = asset?.showName  ,
                    seasonNumber = asset?.season  ,
                    genre = asset?.defaultGenre  ,
                    episodeNumber = asset?.episode  ,
                    contentType = asset?.mediaType  ,
                    contentDuration = (asset?.duration ?: 0L).toInt(),
                    contentSubType = asset?.mediaSubType  ,
                    ingestDate = JVDateUtils.convertDateFormat(asset?.telecastDate),
                    contentTitle = asset?.fullTitle  ,
                    totalWatchTime = totalWatchTime,
                    trayID = asset?.customParam?.get("trayID") as? String?: "",
                    jioContentID =asset?.jioMediaId  ,
                    multiCastAvailable =multiCastAvailable  ,
                    multiCast=  multiCast,
                    isJioSTB =isJioSTB  ,
                    connectedNetworkType=connectedNetworkType
                    )
                ,
                viewModelScope
            )
        }
    }
}
