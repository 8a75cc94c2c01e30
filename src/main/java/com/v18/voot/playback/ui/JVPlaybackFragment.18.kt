package com.v18.voot.playback.ui

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.SubtitleTrack
import com.media.jvplayer.player.JVMediaItem
import com.media.jvplayer.player.JVPlayer
import com.v18.voot.analyticsevents.JVAnalyticsHelper
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.data.model.JVPlaybackType
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetByFeeds
import com.v18.voot.core.model.JVAssetByLanguage
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlaybackState
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.LiveTVLibManager
import com.v18.voot.playback.R
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.intent.JVPlaybackMVI
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(), JVPlayerSettingFragment.Callback,
    JVPlayerStateListener, JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener, JVOnKeyMomentItemFocusListener,
    JVOnKeyMomentItemClickListener {

    val TAG = JVPlaybackFragment::class.java.simpleName

    var jvMediaItem: JVMediaItem? = null
    var jvPlayer: JVPlayer? = null
    var playbackState: JVPlaybackState? = null

    var _binding: FragmentPlaybackBinding? = null

    var scrubStartPosition: Int? = null
    var scrubEndPosition: Int? = null

    var isAutoPlay: Boolean? = null
    var multiAudio: Boolean? = null
    var audioChanged: Boolean? = null

    var keyMomentsApiCallCounter = 0
    var keyMomentsMultiCamCounter = -1

    var isEpisodesAvailable: Boolean = false
    var isSubtitleAvailable: Boolean = false
    var isKeyMomentsAvailable: Boolean = false
    var isPagingMultiCamEnabled: Boolean = false
    var isPrefetchMultiCamEnabled: Boolean = false

    var isAudioAvailable: Boolean = false
    var has4kBeenReached: Boolean = false
    var watchTimeInSecs: Int? = null

    var isMultiCastEnabled = false
    var isInMulticastMode: Boolean = false

    var connectedNetworkType: String? = null

    var playbackType: JVPlaybackType? = null

    var skipUpNext: Boolean? = null
    var playbackCompleted: Boolean? = null
    var upNextCancelled: Boolean? = null
    var adsPreLoadDone: Boolean = false
    var playMode: String? = null
    var streamLanguage: String? = null
    var liveTVLibManager: LiveTVLibManager? = null

    var asset: JVAsset? = null
    var upNextAsset: JVAsset? = null
    var jvTracks: JVTracks? = null
    var playbackUrls: ArrayList<*>? = null
    var maxProgressFloat: Float = 0f
    var selectedVideoQuality: String? = null
    var selectedQualityText: String? = null
    var selectedSubtitleTrack: SubtitleTrack? = null
    var selectedAudioLanguage: JVAssetByLanguage? = null
    var selectedFanCommentary: JVAssetByFeeds? = null

    var isHideSkipIntro: Boolean = false
    var isHideSkipRecap: Boolean = false
    var isShowAgeRatingDone: Boolean = false
    var isLiveSeekUpdated: Boolean? = null
    var isRewindSeeking: Boolean = false
    var isForwardSeeking: Boolean = false

    var errorMessage: String? = null
    var originalErrorMessage: String? = null
    var errorCode: String? = null

    var isClosedCaptionsSelected: Boolean = false

    var heartBeatCounter = 0

    var keyMomentSeekBarPosition: Int? = null

    /**
     * Starts with no subtitles or audio available and a null payload, and resets to the same value
     * for each asset.
     */
    val _subtitleNAudioAvailable =
        MutableStateFlow<JVPlaybackMVI.PlaybackUIState>(JVPlaybackMVI.PlaybackUIState.SubtitleNAudioAvailable(false, null))

    /**
     * Returns every per-asset field to its starting value before the next asset loads. Any new
     * per-asset field needs a matching reset here, or it carries over to the next item. Views are
     * touched only if the binding still exists, so this can run before the view is created or
     * after it is destroyed.
     */
    fun resetValuesToDefault() {
        _subtitleNAudioAvailable.value =
            JVPlaybackMVI.PlaybackUIState.SubtitleNAudioAvailable(false, null)

        getCommonViewModel().currentSelectedAsset = null

        jvMediaItem = null
        upNextAsset = null
        skipUpNext = false
        isShowAgeRatingDone = false
        isHideSkipIntro = false
        isHideSkipRecap = false
        isForwardSeeking = false
        isRewindSeeking = false
        playbackType = JVPlaybackType.NO_VALUE
        isPagingMultiCamEnabled = false
        isPrefetchMultiCamEnabled = false
        isEpisodesAvailable = false
        isSubtitleAvailable = false
        isKeyMomentsAvailable = false
        isLiveSeekUpdated = false
        isAudioAvailable = false
        has4kBeenReached = false
        playbackCompleted = false
        upNextCancelled = false
        adsPreLoadDone = false
        playbackState = JVPlaybackState.PLAYER_IDLE
        // This default error text is shown unless a later error replaces it.
        errorMessage = "Something went wrong.\nClick to refresh."
        originalErrorMessage = ""
        errorCode = ""
        maxProgressFloat = 0f
        getPlaybackViewModel().isCaptionsChanged = false
        playbackUrls = null
        scrubStartPosition = 0
        scrubEndPosition = 0
        multiAudio = false
        audioChanged = false
        heartBeatCounter = 0
        streamLanguage = null
        keyMomentsApiCallCounter = 0
        // A value of -1 is the starting value of this counter, while the API call counter starts
        // at 0.
        keyMomentsMultiCamCounter = -1
        selectedSubtitleTrack = null
        // The quality value and its display text both start as "Auto" so they stay in step.
        selectedVideoQuality = "Auto"
        selectedAudioLanguage = null
        selectedFanCommentary = null
        selectedQualityText = "Auto"
        jvTracks = null

        _binding?.layoutPlayerControls?.apply {
            playerSeekbar.progress = 0
            playerTimeEnd.text = ""
            playerTimeStart.text = ""
            textPlayerErrorMessage.text = ""
            textPlayerErrorCode.text = ""
            playerSeekbar.isEnabled = true
            playerMultiCamButton.visibility = View.GONE
            playerKeyMomentButton.visibility = View.GONE
        }

        _binding?.layoutPlayerTitle?.apply {
            playerContentTitle.text = ""
            playerContentTitleDescription.text = ""
        }
    }

    fun resumePlayer() {
        // The live edge seek happens only once per asset: the flag is set true here and only
        // resetValuesToDefault puts it back to false. A null flag does not count as false, so it
        // also skips the seek.
        if (JVAppUtils.isLiveAsset(asset?.mediaType) && isLiveSeekUpdated == false) {
            seekToLiveEdge()
            isLiveSeekUpdated = true
        }
        jvPlayer?.isAdPlaying()
        // The player view may have been hidden earlier, so it is shown again before playback
        // resumes.
        if (!_binding!!.jvPlayerView.isVisible)
            _binding!!.jvPlayerView.visibility = View.VISIBLE

        // Resume is called only when the player reports it is not playing. A null player skips
        // this block, but the state and icon below are still set to playing.
        if (jvPlayer?.isPlaying == false) {
            // A pending key moment position is put on the seekbar before the media session is told
            // playback restarted.
            keyMomentSeekBarPosition?.let { _binding!!.layoutPlayerControls.playerSeekbar.progress = it }
            JVMediaSessionManager.setMediaPlaybackState(
                PlaybackStateCompat.STATE_PLAYING,
                jvPlayer?.getCurrentPosition() ?: 0L
            )
            jvPlayer?.resume()
        }
        playbackState = JVPlaybackState.PLAYER_PLAYING
        _binding!!.layoutPlayerControls.playerPlayPauseIcon.setImageResource(R.drawable.ic_pause)
    }


    /**
     * Jumps to the live edge, then pins the seekbar to its end so the thumb matches the position.
     * Max is the duration in whole seconds, for example 3,600,000 ms gives 3600; with no player it
     * is 100. Dragging is allowed for every type except LIVE.
     */
    fun seekToLiveEdge() {
        jvPlayer?.seekToLiveEdge()
        _binding!!.layoutPlayerControls.playerSeekbar.apply {
            this.max =
                (jvPlayer?.getDuration()?.div(1000))?.toInt() ?: 100 // Falls back to 100 when there is no player.
            progress = this.max
            isEnabled = JVPlaybackType.LIVE != playbackType
        }
    }

    /**
     * Sets the seekbar height, vertical padding and thumb drawable on every focus change, so the
     * look does not depend on the earlier state.
     */
    fun seekbarFocusChange(hasFocus: Boolean) {
        _binding!!.layoutPlayerControls.apply {
            var playerSeekBarPadding = JVAppUtils.dpToPx(context, 8f).toInt()
            // API 22 and below get 4.5dp padding instead of 8dp, and on those levels the thumb
            // gets explicit bounds.
            if (android.os.Build.VERSION.SDK_INT <= 22) //smaller padding on api level 22 and below
                playerSeekBarPadding = JVAppUtils.dpToPx(context, 4.5f).toInt()

            playerSeekbar.layoutParams.height = JVAppUtils.dpToPx(context, 20f).toInt()//setting height of seekbar
            playerSeekbar.setPadding(
                playerSeekbar.paddingStart,
                playerSeekBarPadding,
                playerSeekbar.paddingEnd,
                playerSeekBarPadding
            )

            if (hasFocus)
                playerSeekbar.thumb =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.player_thumb_circle_focus
                        )
                    } //setting drawable when focused
            else
                playerSeekbar.thumb =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.player_thumb_circle) } //setting drawable when not focused

            // Bounds of -9dp to 9dp on each axis centre an 18dp thumb on the track. The thumb set
            // just above must be non-null here, which needs a context.
            if (android.os.Build.VERSION.SDK_INT <= 22)  //setting bounds in case of api level 22 and below
                playerSeekbar.thumb.setBounds(
                    JVAppUtils.dpToPx(context, -9f).toInt(),
                    JVAppUtils.dpToPx(context, -9f).toInt(),
                    JVAppUtils.dpToPx(context, 9f).toInt(),
                    JVAppUtils.dpToPx(context, 9f).toInt()
                )
        }
    }

    /**
     * Every heartbeat takes its position from the seekbar progress, not from the player. The
     * bitrate is 0 when there is no player or no video track.
     */
    fun sendHeartBeatEvent() {
        Timber.tag(TAG).d("sendHeartBeatEvent called")
        getPlaybackViewModel().sendHeartBeatEvent(
            asset,
            (isAutoPlay ?: false).toString(),
            0,
            playMode,
            streamLanguage,
            _binding!!.layoutPlayerControls.playerSeekbar.progress.toString(),
            isClosedCaptionsSelected,
            multiAudio,
            (jvPlayer?.getCurrentVideoTrack()?.bitrate ?: 0).toString(),
            selectedQualityText
        )
    }

    /**
     * A null thumbnail URL is sent as an empty string.
     */
    fun sendMixPanelClickedThumbnailURL(tumbnailURL: String?) {
        getPlaybackViewModel().sendClickedThumbnail(
            asset,
            thumbNailUrl = tumbnailURL ?: "",
            isClosedCaptionsSelected,
            multiAudio
        )
    }

    fun sendMixPanelClosedVideoPlayer(reason: String?) {
        // Multicast counts as available only when it is enabled, the library instance exists and
        // it reports that playback is available. The same check is repeated in the other event
        // senders, so keep them in line.
        var isMulticastAvailable = false
        if (isMultiCastEnabled && liveTVLibManager != null) {
            liveTVLibManager?.liveTVLib?.let { liveTVLib ->
                isMulticastAvailable =
                    liveTVLibManager?.liveTVLib != null && liveTVLib.isPlaybackAvailable
            }
        }

        // The capture time is computed when the call is made. Position and duration are null when
        // there is no player.
        getPlaybackViewModel().sendClosedVideoPlayer(
            asset,
            reason,
            watchTimeInSecs,
            (isAutoPlay ?: false).toString(),
            playMode ?: "",
            streamLanguage ?: "",
            _binding!!.layoutPlayerControls.playerSeekbar.progress.toString(),
            isClosedCaptionsSelected,
            multiAudio,
            (audioChanged ?: false).toString(),
            getPlaybackViewModel().isCaptionsChanged.toString(),
            selectedQualityText ?: "",
            JVAnalyticsHelper.getMixpanelDateFromSecond(System.currentTimeMillis()),
            isMulticastAvailable,
            isInMulticastMode,
            JVAppUtils.isJioTV(),
            jvPlayer?.getCurrentPosition(),
            jvPlayer?.getDuration(),
            connectedNetworkType
        )
    }

    fun sendMixPanelPlayerError(
        errorCode: String?,
        errorMessage: String?,
        originalErrorMsg: String?,
        errorTitle: String?
    ) {

        // The errorCode and errorMessage parameters hide the fields of the same names, so the
        // values passed in are sent, not the fields.
        var isMulticastAvailable = false
        if (isMultiCastEnabled && liveTVLibManager != null) {
            liveTVLibManager?.liveTVLib?.let { liveTVLib ->
                isMulticastAvailable =
                    liveTVLibManager?.liveTVLib != null && liveTVLib.isPlaybackAvailable
            }
        }
        getPlaybackViewModel().sendPlayerError(
            errorMessage,
            originalErrorMsg,
            errorCode,
            errorTitle,
            isMulticastAvailable,
            isInMulticastMode,
            JVAppUtils.isJioTV(),
            connectedNetworkType
        )
    }

    /**
     * A null autoplay flag is sent as "false", and null mode, language and quality are sent as
     * empty strings.
     */
    fun sendMixPanelResumedVideoPlayback() {
        var isMulticastAvailable = false
        if (isMultiCastEnabled && liveTVLibManager != null) {
            liveTVLibManager?.liveTVLib?.let { liveTVLib ->
                isMulticastAvailable =
                    liveTVLibManager?.liveTVLib != null && liveTVLib.isPlaybackAvailable
            }
        }
        getPlaybackViewModel().sendResumedVideoPlayback(
            asset,
            (isAutoPlay ?: false).toString(),
            playMode ?: "",
            streamLanguage ?: "",
            isClosedCaptionsSelected,
            multiAudio,
            _binding!!.layoutPlayerControls.playerSeekbar.progress.toString(),
            selectedQualityText ?: "",
            isMulticastAvailable,
            isInMulticastMode,
            JVAppUtils.isJioTV()
        )
    }

    fun sendMixPanelUsedControlsEvent(actionOrigin: String?) {
        var isMulticastAvailable = false
        if (isMultiCastEnabled && liveTVLibManager != null) {
            liveTVLibManager?.liveTVLib?.let { liveTVLib ->
                isMulticastAvailable =
                    liveTVLibManager?.liveTVLib != null && liveTVLib.isPlaybackAvailable
            }
        }
        // The timestamp is the seekbar progress, which is in seconds.
        getPlaybackViewModel().sendPlayerControlEvent(
            assetDetails = asset,
            actionOrigin = actionOrigin,
            playMode = playMode,
            streamLangauge = streamLanguage,
            timeStamp = _binding!!.layoutPlayerControls.playerSeekbar.progress.toString(),
            quality = selectedQualityText,
            isMultiLingual = multiAudio,
            captureTimeType = JVAnalyticsHelper.getMixpanelDateFromSecond(System.currentTimeMillis()),
            isMulticastAvailable,
            isInMulticastMode,
            isLoggedIn = JVAppUtils.isJioTV()
        )
    }
}
