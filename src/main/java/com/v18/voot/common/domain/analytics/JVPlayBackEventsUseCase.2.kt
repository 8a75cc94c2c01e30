package com.v18.voot.common.domain.analytics

import com.v18.voot.core.domain.JVNoResultUseCase
import timber.log.Timber

/**
 * Use case that turns an EventParams subtype into one tracking call and returns nothing to the
 * caller. Adding an EventParams subtype needs a matching branch in run, or that event is silently
 * dropped.
 */
class JVPlayBackEventsUseCase : JVNoResultUseCase<JVPlayBackEventsUseCase.EventParams>() {

    @JvmField
    val TAG: String = ""

    // Routes each playback event to its matching tracking call; any failure is only logged.
    override suspend fun run(params: EventParams?) {
        // The try wraps the whole dispatch, so an exception from any tracking call ends here and
        // never reaches the caller. One failing event cannot stop the code that raised it.
        try {
            // This when is a statement with no else branch. A null params matches no branch and
            // returns with no call and no log. A subtype not listed here is ignored the same way.
            when (params) {
                is EventParams.VideoStart -> {
                    // Arguments are passed by position, and many of them share a type. Swapping
                    // two neighbours, such as trayName and showName or positionInTray and
                    // showPositionInTray, still compiles but sends values under the wrong keys.
                    // Keep this order in step with the videoStart parameter list. This branch is
                    // the only one that forwards playerStartTimeInSecs and networkCTA.
                    videoStart(
                        params.mediaID,
                        params.assetType,
                        params.downloadedPlay,
                        params.autoPlay,
                        params.lastVideoPlaybackDate,
                        params.duration,
                        params.trayName,
                        params.trayNumber,
                        params.positionInTray,
                        params.showPositionInTray,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.playheadPosition,
                        params.closedCaptions,
                        params.multiAudio,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.contentTitle,
                        params.showID,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.multiCastAvailable,
                        params.multiCast,
                        params.isJioSTB,
                        params.playerStartTimeInSecs,
                        params.connectedNetworkType,
                        params.networkCTA
                    )
                }
                is EventParams.HearBeatEvent -> {
                    // This branch reads showId, not showID, and is the only one that forwards
                    // bitRate, uId and profileId. It passes duration but neither multiCast field
                    // nor isJioSTB. The order must match the hearBeatEvent parameter list exactly.
                    hearBeatEvent(
                        params.mediaID,
                        params.assetType,
                        params.downloadedPlay,
                        params.autoPlay,
                        params.duration,
                        params.trayName,
                        params.trayNumber,
                        params.positionInTray,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.playheadPosition,
                        params.closedCaptions,
                        params.multiAudio,
                        params.bitRate,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.contentTitle,
                        params.showId,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.uId,
                        params.profileId,
                        params.ingestDate
                    )
                }
                is EventParams.ResumedVideoPlayback -> {
                    // This branch passes closedCaptions and multiAudio before playheadPosition.
                    // That differs from the videoStart branch, so check the parameter list before
                    // reordering either one. No duration or tray position fields are sent here.
                    resumedVideoPlayback(
                        params.mediaID,
                        params.assetType,
                        params.downloadedPlay,
                        params.autoPlay,
                        params.trayName,
                        params.trayNumber,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.closedCaptions,
                        params.multiAudio,
                        params.playheadPosition,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.contentTitle,
                        params.showID,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.multiCastAvailable,
                        params.multiCast,
                        params.isJioSTB
                    )
                }
                is EventParams.SeekScrub -> {
                    // playheadStopPosition comes before playheadStartPosition, and both come after
                    // the ordinary playheadPosition. Swapping the two seek values still compiles
                    // but reverses the recorded seek direction.
                    seekScrub(
                        params.mediaID,
                        params.assetType,
                        params.downloadedPlay,
                        params.autoPlay,
                        params.trayName,
                        params.trayNumber,
                        params.positionInTray,
                        params.showPositionInTray,
                        params.lastVideoPlaybackDate,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.closedCaptions,
                        params.multiAudio,
                        params.playheadPosition,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.contentTitle,
                        params.showID,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.playheadStopPosition,
                        params.playheadStartPosition
                    )
                }
                is EventParams.FreePreviewEnd -> freePreviewEnd()
                is EventParams.ClickedThumbnail -> {
                    // thumbnailURL and thumbnailType lead the list, and contentTitle is last
                    // rather than near the show fields. This branch sends no playMode,
                    // streamLanguage, playheadPosition, playerShape or videoQuality.
                    clickedThumbnail(
                        params.thumbnailURL,
                        params.thumbnailType,
                        params.mediaID,
                        params.assetType,
                        params.duration,
                        params.trayName,
                        params.trayNumber,
                        params.positionInTray,
                        params.showPositionInTray,
                        params.isLive,
                        params.closedCaptions,
                        params.multiAudio,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.showID,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.contentTitle
                    )
                }
                is EventParams.ClosedVideoPlayer -> {
                    // This is the longest argument list, and several of its values sit next to
                    // others of a similar kind. watchTime and totalWatchTime are separate values,
                    // and audioChanged and captionsChanged sit between recommendedTray and
                    // previousScreen. The trayID and jioContentID values appear only in this
                    // branch. The order must match closedVideoPlayer one for one.
                    closedVideoPlayer(
                        params.closedPlayerContent,
                        params.mediaID,
                        params.watchTime,
                        params.autoPlay,
                        params.assetType,
                        params.downloadedPlay,
                        params.trayName,
                        params.trayNumber,
                        params.positionInTray,
                        params.showPositionInTray,
                        params.lastVideoPlaybackDate,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.playheadPosition,
                        params.closedCaptions,
                        params.multiAudio,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.audioChanged,
                        params.captionsChanged,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.showID,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.contentTitle,
                        params.totalWatchTime,
                        params.trayID,
                        params.jioContentID,
                        params.multiCastAvailable,
                        params.multiCast,
                        params.isJioSTB,
                        params.connectedNetworkType
                    )
                }
                is EventParams.OverlayControlsLoad -> {
                    // overlayControlType comes first. autoPlay is passed before downloadedPlay
                    // here, which is the opposite of the videoStart branch. Check the target's
                    // parameter order before aligning these lists.
                    overlayControlLoad(
                        params.overlayControlType,
                        params.mediaID,
                        params.assetType,
                        params.autoPlay,
                        params.downloadedPlay,
                        params.trayName,
                        params.trayNumber,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.playheadPosition,
                        params.closedCaptions,
                        params.multiAudio,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.showID,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.contentTitle,
                        params.multiCastAvailable,
                        params.multiCast,
                        params.isJioSTB
                    )
                }
                is EventParams.StreamEndEvent -> {
                    // StreamEndEvent is sent through streamEvent, and playerControlClicked comes
                    // first. Like the heartbeat branch it reads showId. closedCaptions, multiAudio
                    // and the two changed flags come after contentTitle, not in the middle of the
                    // list as in the other branches.
                    streamEvent(
                        params.playerControlClicked,
                        params.mediaID,
                        params.autoPlay,
                        params.assetType,
                        params.downloadedPlay,
                        params.trayName,
                        params.trayNumber,
                        params.isLive,
                        params.playMode,
                        params.streamLanguage,
                        params.playheadPosition,
                        params.continueWatchingPlayback,
                        params.recommendedTray,
                        params.previousScreen,
                        params.isCarousel,
                        params.playerShape,
                        params.videoQuality,
                        params.showId,
                        params.showName,
                        params.seasonNumber,
                        params.genre,
                        params.episodeNumber,
                        params.contentType,
                        params.contentDuration,
                        params.contentSubType,
                        params.ingestDate,
                        params.contentTitle,
                        params.closedCaptions,
                        params.multiAudio,
                        params.audioChanged,
                        params.captionsChanged
                    )
                }
            }
        } catch (e: Throwable) {
            // Only the throwable is logged, with no message and no event type, and nothing is
            // rethrown or retried. A failed event leaves no other trace.
            Timber.tag(TAG).e(e)
        }
    }
}
