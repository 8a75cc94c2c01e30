/*
 * Turns player and ad occurrences into analytics calls. Callers wrap each occurrence in an
 * EventParams subclass, and executeOnBackground routes it to one handler. Most handlers do nothing
 * when the nullable JVPlayBackContentData is absent. Otherwise they write into its eventTracking
 * and playerDetails objects, and later events read that state back, such as the isInitCallFire
 * flag that limits the init request to one per content object. Ad-state resets run on the injected
 * application scope rather than in the caller's coroutine.
 */
package com.v18.voot.common.domain.analytics

import com.v18.voot.core.domain.JVNoResultUseCase
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Injected use case that Dagger may reuse across injections. JVContentDetailCardUseCase is held
 * behind dagger.Lazy, so it is only created on its first get(). The coroutine scope is the one
 * bound under the name "applicationScope", which keeps launched work independent of the caller's
 * lifetime.
 */
@Reusable
class JVPlayBackEventsUseCase @Inject constructor(
    private val analyticsRepository: JVAnalyticsRepository,
    private val jvSegmentAnalytics: JVSegmentAnalytics,
    private val jvPreference: JVPreference,
    private val jvContentDetailCardUseCase: dagger.Lazy<JVContentDetailCardUseCase>,
    private val jvAirtelUseCase: JVAirtelUseCase,
    private val analyticsUtils: AnalyticsUtils,
    @Named("applicationScope") private val applicationScope: CoroutineScope,
    private val jvReliance: JVReliance,
) : JVNoResultUseCase<JVPlayBackEventsUseCase.EventParams>() {

    /**
     * Single entry point for every event. It is a statement-style when over the sealed
     * EventParams, so each new subclass needs a branch here before it reaches any handler. Each
     * branch unpacks the variant's fields into one tracking method and returns nothing.
     */
    override suspend fun executeOnBackground(params: EventParams) {
        // MediaInitParams builds an init request from the repository's current player-init state
        // and hands the result to initRepository. StopPlayParams always passes false as the third
        // argument of stopEvent. Both binge-watching end variants share bingeWatchingEndEvent and
        // differ only in the flag pair: (false, true) for cancel and (true, false) for click.
        when (params) {
            is EventParams.MediaInitParams -> initRepository(
                trackEventInitRequest(
                    analyticsRepository.getPlayerInitState(),
                    params.jvPlayBackContentData,
                    params.jvPlayBackContentData,
                    params.mediaInitPoint
                )
            )

            is EventParams.PlayParams -> playerEvent(
                params.jvPlayBackContentData, params.mediaState, params.videoQuality,
                params.mediaPlayerState, params.isVideoStarted, params.isChangeStartPosition,
                params.loopCount
            )

            is EventParams.ContinuePlay -> contintuePlayEvent(params.jvPlayBackContentData)
            is EventParams.PauseParams -> pauseEvent(
                params.jvPlayBackContentData, params.position,
                null,
                params.subtitleList, params.audioList, params.qualityList
            )

            is EventParams.ResumeParams -> resumeEvent(
                params.jvPlayBackContentData,
                params.contentPosition, params.mediaState, params.oldPosition, params.newPosition
            )

            is EventParams.RewindParams -> rewindEvent(
                params.jvPlayBackContentData,
                params.rewindEventDuration, params.mediaState, params.rewindTime
            )

            is EventParams.FastForwardMoveParams -> fastForward(
                params.jvPlayBackContentData,
                params.position, params.duration, params.mediaState
            )

            is EventParams.StopParams -> playbackEndEvent(
                params.jvPlayBackContentData, params.position, params.duration,
                params.subtitleList, params.audioList, params.qualityList
            )

            is EventParams.BufferingParams -> bufferingInfoEvent(
                params.jvPlayBackContentData,
                params.bufferCount, params.position
            )

            is EventParams.StopPlayParams -> stopEvent(
                params.jvPlayBackContentData,
                params.mediaState, false, params.position, params.subtitleList,
                params.audioList, params.qualityList
            )

            is EventParams.PlayerReadyParams -> playerReadyEvent(
                params.jvPlayBackContentData,
                params.playerState,
                params.subtitleList, params.audioList, params.qualityList
            )

            is EventParams.CaptionParams -> captionEvent(
                params.jvPlayBackContentData,
                params.caption,
                params.newCaption, params.positionInTray
            )

            is EventParams.AudioParams -> audioEvent(
                params.jvPlayBackContentData, params.audioInfo,
                params.audioLanguage, params.positionInTray
            )

            is EventParams.ChromeCastParams -> chromeCastButtonEvent(params.jvPlayBackContentData)
            is EventParams.QualityParams -> onPlayerQuality(
                params.jvPlayBackContentData,
                params.quality
            )

            is EventParams.PlayMethods -> onPlayMethods(
                params.jvPlayBackContentData, params.currentPlayerPosition,
                params.currentPlayerDuration, params.shouldPlay, params.isCalledFromResume,
                params.subtitleList, params.audioList, params.qualityList,
                params.playerState, params.mediaState, params.currentQuality
            )

            is EventParams.SeekScrub -> {
                // SeekScrub is the only variant passed whole, because it carries its own flat set
                // of content, tray and playhead fields instead of a JVPlayBackContentData.
                onPlayerSeekScrub(params)
            }

            is EventParams.ExitFullScreen -> onPlayerExitFullScreen(
                jvPlayBackContentData = params.jvPlayBackContentData,
                currentPosition = params.currentPosition
            )

            is EventParams.MilestoneParams -> playBackMileStonesEvent(
                jvPlayBackContentData = params.jvPlayBackContentData,
                currentPosition = params.currentPosition,
                identifier = params.identifier,
                action = params.action,
                isAutoPlay = params.isEnded,
                top10Duration = params.top10Duration,
                parentalControlPin = params.parentalControlPin,
                adState = params.adState,
                subtitleList = params.subtitleList,
                audioList = params.audioList,
                videoList = params.videoList
            )

            is EventParams.BingeWatchingParams -> bingeWatchingEvent(
                params.jvPlayBackContentData,
                params.currentPosition
            )

            is EventParams.BingeWatchingCancelParams -> bingeWatchingEndEvent(
                params.jvPlayBackContentData,
                false, true
            )

            is EventParams.BingeWatchingClickParams -> bingeWatchingEndEvent(
                params.jvPlayBackContentData,
                true, false
            )

            is EventParams.EndCardParams -> endCardEvent(
                params.jvPlayBackContentData,
                params.endCardTitle, params.cardOrder
            )

            is EventParams.EndCardClickParams ->
                endCardClickEvent(
                    params.jvPlayBackContentData,
                    params.endCardTitle, params.cardOrder
                )

            is EventParams.ErrorParams -> {
                // Arguments are named, so ErrorParams can list its fields in a different order
                // from trackErrorEvent's parameters without values being swapped.
                trackErrorEvent(
                    contentData = params.jvPlayBackContentData,
                    error = params.error,
                    screenName = params.screenName,
                    pageName = params.pageName,
                    thumbTrayIndex = params.thumbTrayIndex,
                    playerType = params.playerType,
                    cdnType = params.cdnType
                )
            }

            is EventParams.TrackingClickEvent -> trackingClickEvent(
                uiType = params.uiType,
                isSelected = params.isSelected,
                contentID = params.contentID
            )

            is EventParams.AdsPlayback -> adsPlaybackStarted(
                contentData = params.jvPlayBackContentData,
                position = params.position,
                isAutoPlay = params.isAutoPlay,
                duration = params.duration
            )

            is EventParams.AdsSkipClick -> adsSkipped(
                contentData = params.jvPlayBackContentData,
                position = params.position,
                mediaState = params.mediaState,
                type = params.type
            )

            is EventParams.AdsQuartileCompleteClick -> adsQuartilesStarted(
                contentData = params.jvPlayBackContentData,
                quartileType = params.quartileType
            )

            is EventParams.AdsQuartileComplete -> adsQuartilesCompleted(
                contentData = params.jvPlayBackContentData,
                position = params.position
            )

            is EventParams.AdsPlaybackError -> onAdsVideoPlaybackErrors(
                jvPlayBackContentData = params.jvPlayBackContentData,
                logMessage = params.logMessage,
                isFullScreen = params.isFullScreen
            )

            is EventParams.AdsPlayerExitFullScreen -> onAdsPlayerExitFullScreen(
                jvPlayBackContentData = params.jvPlayBackContentData,
                isFullScreen = params.isFullScreen
            )

            is EventParams.PlayerFullScreen -> playerFullScreenEvent(params.jvPlayBackContentData)
            is EventParams.OnSkipButtonClick -> onSkipButtonClick(params.jvPlayBackContentData)

            is EventParams.TrackScrubAdEvent -> trackScrubAdEvent(
                jvPlayBackContentData = params.jvPlayBackContentData,
                scrubStartPoint = params.scrubStartPoint,
                scrubEndPoint = params.scrubEndPoint,
                assetName = params.assetName,
                duration = params.duration
            )

            is EventParams.DefaultSubtitle -> trackDefaultSubtitle(
                subtitle = params.subtitle,
                jvPlayBackContentData = params.jvPlayBackContentData
            )
        }
    }

    fun playerOnCreateEvent(jvPlayBackContentData: JVPlayBackContentData?) {
    }

    /**
     * Handles a player-ready callback and does nothing when contentData is null. It stores
     * playerState on both viewDetails and eventTracking. On the first ready callback for this
     * content object it records the session id and fires the init request. It logs a playback
     * start only for the play state, then stores the state as current and marks playerDetails as
     * playing online.
     */
    private fun playerReadyEvent(
        contentData: JVPlayBackContentData?,
        playerState: String,
        subtitleList: List<MediaTrackLangCode>,
        audioList: List<MediaTrackLangCode>,
        qualityList: List<MediaTrackQuality>
    ) {
        contentData?.let { data ->
            data.eventTracking.viewDetails?.playerState = playerState
            data.eventTracking.playerState = playerState
            // isInitCallFire lives on the content object, so a new JVPlayBackContentData gets its
            // own init request while repeated ready callbacks for the same object skip this block.
            if (!data.eventTracking.isInitCallFire) {
                // The session id must be written to preferences before the next call, because that
                // call reads it back from jvPreference.playerSessionId rather than from the
                // content data.
                jvPreference.playerSessionId = data.jvPlayBackData?.playbackSessionId
                trackEventInitRequest(
                    sessionId = jvPreference.playerSessionId,
                    contentData = data,
                    mediaState = playerState
                )
                // The flag is set only after the init request returns. If that call throws, the
                // flag stays false and the next ready callback tries again.
                data.eventTracking.isInitCallFire = true
                // Runs inside the same guard as the init request, so the track lists are passed
                // only on the first ready callback for this content object.
                JVTrackData.setContentFireExactlyOnce(
                    content = data,
                    subtitleList = subtitleList,
                    audioList = audioList,
                    mediaQuality = qualityList
                )
            }
            // Only the play state produces a start log. Any other state skips straight to the
            // bookkeeping below.
            if (playerState.isEqual(MediaState.MEDIA_STATE_PLAY)) {
                // The strict comparison with false sends null into the resume branch. For example,
                // if playerDetails is null, null == false evaluates to false, so the event is
                // logged as onResume with true.
                if (data.playerDetails?.isResumed == false) {
                    JVLogger.debug(
                        JVPlayBackEventsUseCase::class.java.name,
                        mapOf("eventName" to "onPlayerReady")
                    )
                    playBackStartEventLog(data, false)
                } else {
                    JVLogger.debug(
                        JVPlayBackEventsUseCase::class.java.name,
                        mapOf("eventName" to "onResume")
                    )
                    playBackStartEventLog(data, true)
                }
            }
            // Updated for every playerState, after any start logging has finished.
            data.eventTracking.currentMediaState = playerState
            // Does nothing when playerDetails is null. Otherwise isPlaying becomes true for
            // whatever playerState was passed in, not only the play state.
            data.playerDetails?.apply {
                this.currentPlayerPosition = currentPlayerPosition
                this.currentPlayerDuration = currentPlayerDuration
                this.isPlaying = true
                this.playMode = PlayerInternalConstants.PLAY_MODE_ONLINE
            }
        }
    }

    /**
     * Fire-and-forget: the coroutine runs on applicationScope, so the caller neither waits for it
     * nor cancels it. Inside it, the reset always completes before the given state, which may be
     * null by default, is logged.
     */
    private fun resetAdsState(adsState: AdState? = null) {
        applicationScope.launch {
            jvAirtelUseCase.resetAdsState()
            jvAirtelUseCase.logAdState(adsState)
        }
    }

    /**
     * Forwards a generic UI click that is not tied to player content, with isLaunched fixed to
     * false. uiType may be null here even though TrackingClickEvent declares it non-null.
     */
    private fun trackingClickEvent(uiType: String?, isSelected: Boolean, contentID: String?) {
        JVTrackData.trackEventClickEvent(
            uiType = uiType,
            isSelected = isSelected,
            adJVPlayerContent = null,
            isLaunched = false,
            contentId = contentID
        )
    }

    /**
     * Drops the error when contentData is null. Otherwise every other field is forwarded as given,
     * nulls included, and cdnType fills the eventErrorReason slot.
     */
    private fun trackErrorEvent(
        contentData: JVPlayBackContentData?,
        cdnType: String?,
        error: Exception?,
        pageName: String?,
        playerType: String?,
        screenName: String?,
        thumbTrayIndex: String?
    ) {
        contentData?.let {
            JVTrackData.trackPlayerError(
                playbackContentData = contentData,
                eventErrorReason = cdnType,
                error = error,
                pageName = pageName,
                playerType = playerType,
                screenName = screenName,
                thumbTrayIndex = thumbTrayIndex
            )
        }
    }

    /**
     * Records the last bitrate only when playback has moved past the start and playbackDetails
     * exists. For example, position 0 or a null content object records nothing. hlsUrlForAnalysis
     * defaults to null when the caller has no separate analysis URL.
     */
    private fun setDataAndInitPlayback(
        jvPlayBackContentData: JVPlayBackContentData?,
        hlsUrl: String,
        position: Long,
        hlsUrlForAnalysis: String? = null
    ) {
        if (position > 0L && jvPlayBackContentData?.playbackDetails != null) {
            JVPlayBackUtil.setLastBitrateFromPlayer(
                jvPlayBackContent = jvPlayBackContentData.playbackDetails,
                position = position,
                programName = jvPlayBackContentData.jvPlayBackData?.programName,
                contentData = jvPlayBackContentData,
                hlsUrl = hlsUrl,
                hlsUrlForAnalysis = hlsUrlForAnalysis
            )
        }
    }

    /**
     * Sends two events for an end card being shown: a card load with the title, then a tray load
     * that adds the card order. Both are skipped when the content is null.
     */
    private fun endCardEvent(
        jvPlayBackContentData: JVPlayBackContentData?,
        endCardTitle: String,
        cardOrder: String
    ) {
        jvPlayBackContentData?.apply {
            trackEventEndCardLoad(content = this, endcardTitle = endCardTitle)
            trackEventEndCardTrayLoad(
                content = this,
                endcardTitle = endCardTitle,
                cardOrder = cardOrder
            )
        }
    }

    /**
     * A click on an end card sends a selected UI interaction whose value is the card title, then a
     * tray-click event carrying the title and card order. Nothing is sent for null content.
     */
    private fun endCardClickEvent(
        jvPlayBackContentData: JVPlayBackContentData?,
        endCardTitle: String,
        cardOrder: String
    ) {
        jvPlayBackContentData?.apply {
            trackEventUIInteraction(
                content = jvPlayBackContentData,
                isSelected = true,
                value = endCardTitle
            )
            trackEventEndCardTrayClick(
                content = jvPlayBackContentData,
                endcardTitle = endCardTitle,
                cardOrder = cardOrder
            )
        }
    }

    /**
     * The cancel flag is checked first, so (true, true) sends only the cancel event and (false,
     * false) sends nothing.
     */
    private fun bingeWatchingEndEvent(
        jvPlayBackContentData: JVPlayBackContentData?,
        trackEventBingWatchingClick: Boolean,
        trackBingeWatchingCancel: Boolean
    ) {
        jvPlayBackContentData?.apply {
            if (trackBingeWatchingCancel) {
                trackEventBingWatchingCancel(this)
            } else if (trackEventBingWatchingClick) {
                trackEventBingWatchingClick(this)
            }
        }
    }

    /**
     * Logs the binge-watching load event, then starts binge watching at the given position. Both
     * steps are skipped for null content.
     */
    private fun bingeWatchingEvent(
        jvPlayBackContentData: JVPlayBackContentData?,
        currentPosition: Long
    ) {
        jvPlayBackContentData?.apply {
            trackEventBingWatchingLoad(this)
            onBingeWatchingStart(playBackContentData = this, currentPosition = currentPosition)
        }
    }

    /**
     * Plain holder pairing content data with rewind and fast-forward times in Long. As a data
     * class it gets value equality and copy.
     */
    data class PlayChromeCastInfo(
        val playbackContentData: JVPlayBackContentData?,
        val rewindTime: Long,
        val fastForwardTime: Long
    )

    /**
     * One subclass per tracked occurrence, and each is routed by executeOnBackground. Most
     * variants carry a nullable JVPlayBackContentData so callers can send events before content is
     * available. The handlers treat null as nothing to track.
     */
    sealed class EventParams {

        /**
         * Every field besides the content is nullable and is forwarded unchanged to
         * adsPlaybackStarted.
         */
        data class AdsPlayback(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val position: Long?,
            val isAutoPlay: Boolean?,
            val duration: Long?
        ) : EventParams()

        /**
         * Ad playback failure, with a free-text log message and whether the player was full
         * screen.
         */
        data class AdsPlaybackError(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val isFullScreen: Boolean,
            val logMessage: String?
        ) : EventParams()

        /**
         * Ad player leaving full screen. isFullScreen is passed through as given.
         */
        data class AdsPlayerExitFullScreen(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val isFullScreen: Boolean
        ) : EventParams()

        /**
         * mediaInitPoint is forwarded as the final argument of the init request built in
         * executeOnBackground.
         */
        data class MediaInitParams(
            val contentData: JVPlayBackContentData?,
            val jvPlayBackContentData: JVPlayBackContentData?,
            val mediaInitPoint: String
        ) : EventParams()

        /**
         * Subtitle chosen by default rather than by the user, forwarded to trackDefaultSubtitle.
         */
        data class DefaultSubtitle(
            val subtitle: String,
            val jvPlayBackContentData: JVPlayBackContentData?
        ): EventParams()

        /**
         * mediaState and videoQuality may be null, while mediaPlayerState is required. loopCount
         * is carried as a String, not a number.
         */
        data class PlayParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val mediaState: String?,
            val videoQuality: String?,
            val mediaPlayerState: String,
            val isVideoStarted: Boolean,
            val isChangeStartPosition: Boolean,
            val loopCount: String
        ) : EventParams()

        /**
         * Carries only the content. It routes to the continue-play handler.
         */
        data class ContinuePlay(val jvPlayBackContentData: JVPlayBackContentData?) : EventParams()
        /**
         * Position plus the currently available subtitle, audio and quality tracks. The dispatcher
         * passes null between the position and the track lists.
         */
        data class PauseParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val position: Long,
            val subtitleList: List<MediaTrackLangCode>,
            val audioList: List<MediaTrackLangCode>,
            val qualityList: List<MediaTrackQuality>,
        ) : EventParams()

        /**
         * Player entering full screen. It carries only the content.
         */
        data class PlayerFullScreen(val jvPlayBackContentData: JVPlayBackContentData?) : EventParams()
        /**
         * contentPosition is the resume point, and oldPosition and newPosition describe any jump
         * made while paused. All three go to resumeEvent along with mediaState.
         */
        data class ResumeParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val contentPosition: Long,
            val mediaState: String,
            val oldPosition: Long,
            val newPosition: Long
        ) : EventParams()

        /**
         * rewindEventDuration is a String, while rewindTime is a Long.
         */
        data class RewindParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val rewindEventDuration: String,
            val mediaState: String,
            val rewindTime: Long
        ) : EventParams()

        /**
         * Position and total duration at the time of a fast-forward, with the media state, for the
         * fast-forward handler.
         */
        data class FastForwardMoveParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val position: Long,
            val duration: Long,
            val mediaState: String
        ) : EventParams()

        /**
         * Routes to playbackEndEvent with position and duration. StopPlayParams is the variant
         * that reaches stopEvent.
         */
        data class StopParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val position: Long,
            val duration: Long,
            val subtitleList: List<MediaTrackLangCode>,
            val audioList: List<MediaTrackLangCode>,
            val qualityList: List<MediaTrackQuality>
        ) : EventParams()

        /**
         * bufferCount is an Int passed unchanged, with the position at which buffering was
         * reported.
         */
        data class BufferingParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val bufferCount: Int,
            val position: Long
        ) : EventParams()

        /**
         * Routes to stopEvent. Unlike StopParams it carries a media state and no duration.
         */
        data class StopPlayParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val mediaState: String,
            val position: Long,
            val subtitleList: List<MediaTrackLangCode>,
            val audioList: List<MediaTrackLangCode>,
            val qualityList: List<MediaTrackQuality>
        ) : EventParams()

        /**
         * Drives playerReadyEvent. The track lists are used only on the first ready callback for a
         * given content object.
         */
        data class PlayerReadyParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val playerState: String,
            val subtitleList: List<MediaTrackLangCode>,
            val audioList: List<MediaTrackLangCode>,
            val qualityList: List<MediaTrackQuality>
        ) : EventParams()

        /**
         * Caption change from caption to newCaption. positionInTray is a String.
         */
        data class CaptionParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val caption: String,
            val newCaption: String,
            val positionInTray: String
        ) : EventParams()

        /**
         * Audio track change, with its info and language. positionInTray is a String here too.
         */
        data class AudioParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val audioInfo: String,
            val audioLanguage: String,
            val positionInTray: String
        ) : EventParams()

        /**
         * Cast button press. It carries only the content.
         */
        data class ChromeCastParams(val jvPlayBackContentData: JVPlayBackContentData?) : EventParams()
        /**
         * Selected video quality as a String, forwarded to onPlayerQuality.
         */
        data class QualityParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val quality: String
        ) : EventParams()

        /**
         * The field order differs from onPlayMethods' parameters. The dispatcher maps them
         * positionally and passes currentQuality last. shouldPlay and isCalledFromResume are
         * nullable Booleans, so null is a third case besides true and false.
         */
        data class PlayMethods(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val currentQuality: String,
            val currentPlayerPosition: Long,
            val currentPlayerDuration: Long,
            val shouldPlay: Boolean?,
            val isCalledFromResume: Boolean?,
            val subtitleList: List<MediaTrackLangCode>,
            val audioList: List<MediaTrackLangCode>,
            val qualityList: List<MediaTrackQuality>,
            val playerState: String,
            val mediaState: String?
        ) : EventParams()

        /**
         * Self-contained seek-scrub payload. downloadedPlay defaults to false and playerShape
         * defaults to "landscape". Playhead positions are Strings, while tray numbers and
         * contentDuration are Ints.
         */
        data class SeekScrub(
            val mediaID: String?,
            val assetType: String?,
            val downloadedPlay: Boolean? = false,
            val autoPlay: String?,
            val trayName: String?,
            val trayNumber: Int?,
            val lastVideoPlaybackDate: String?,
            val positionInTray: Int?,
            val showPositionInTray: Int?,
            val isLive: Boolean?,
            val playMode: String?,
            val streamLanguage: String?,
            val closedCaptions: Boolean?,
            val multiAudio: Boolean?,
            val playheadPosition: String?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val playerShape: String? = "landscape",
            val videoQuality: String?,
            val contentTitle: String?,
            val showID: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: Int?,
            val contentSubType: String?,
            val ingestDate: String?,
            val playheadStopPosition: String?,
            val playheadStartPosition: String?,
        ) : EventParams()

        /**
         * currentPosition is nullable and passed by name to onPlayerExitFullScreen.
         */
        data class ExitFullScreen(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val currentPosition: Long?
        ) : EventParams()

        /**
         * action is required, while identifier, top10Duration, parentalControlPin and adState may
         * be null. videoList carries quality tracks like the qualityList of other variants.
         */
        data class MilestoneParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val currentPosition: Long?,
            val identifier: String?,
            val action: String,
            val isEnded: Boolean,
            val top10Duration: Long?,
            val parentalControlPin: String?,
            val adState: String?,
            val subtitleList: List<MediaTrackLangCode>,
            val audioList: List<MediaTrackLangCode>,
            val videoList: List<MediaTrackQuality>,
        ) : EventParams()

        /**
         * Position at which binge watching starts. It is used by onBingeWatchingStart after the
         * load event.
         */
        data class BingeWatchingParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val currentPosition: Long
        ) : EventParams()

        /**
         * Leads to the cancel-only path of bingeWatchingEndEvent.
         */
        data class BingeWatchingCancelParams(
            val jvPlayBackContentData: JVPlayBackContentData?
        ) : EventParams()

        /**
         * Skip-button press. It carries only the content.
         */
        data class OnSkipButtonClick(
            val jvPlayBackContentData: JVPlayBackContentData?
        ) : EventParams()

        /**
         * Leads to the click path of bingeWatchingEndEvent, which runs only when the cancel flag
         * is false.
         */
        data class BingeWatchingClickParams(
            val jvPlayBackContentData: JVPlayBackContentData?
        ) : EventParams()

        /**
         * Card order is a String and is sent only with the tray-load event, not the card-load
         * event.
         */
        data class EndCardParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val endCardTitle: String,
            val cardOrder: String
        ) : EventParams()

        /**
         * Title and order used by both events of endCardClickEvent.
         */
        data class EndCardClickParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val endCardTitle: String,
            val cardOrder: String
        ) : EventParams()

        /**
         * All fields are nullable. A null error or reason is still sent as long as content data is
         * present.
         */
        data class ErrorParams(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val cdnType: String?,
            val error: Exception?,
            val pageName: String?,
            val playerType: String?,
            val screenName: String?,
            val thumbTrayIndex: String?
        ) : EventParams()

        /**
         * Does not carry content data. The event is tracked with no player content attached.
         */
        data class TrackingClickEvent(
            val uiType: String,
            val isSelected: Boolean,
            val contentID: String?
        ) : EventParams()

        /**
         * type is required, while position and mediaState may be null.
         */
        data class AdsSkipClick(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val position: Long?,
            val mediaState: String?,
            val type: String
        ) : EventParams()

        /**
         * Scrub start, end and duration are Doubles, unlike the Long positions of other variants,
         * and are forwarded with the asset name.
         */
        data class TrackScrubAdEvent(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val scrubStartPoint: Double,
            val scrubEndPoint: Double,
            val assetName: String,
            val duration: Double
        ) : EventParams()

        /**
         * Routes to adsQuartilesStarted with the quartile type as a String.
         */
        data class AdsQuartileCompleteClick(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val quartileType: String
        ) : EventParams()

        /**
         * Routes to adsQuartilesCompleted with the position as a Long.
         */
        data class AdsQuartileComplete(
            val jvPlayBackContentData: JVPlayBackContentData?,
            val position: Long
        ) : EventParams()

    }
}
