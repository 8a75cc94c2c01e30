package com.v18.voot.playback.ui

import android.os.CountDownTimer
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import com.media.jvplayer.player.JVPlayer
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.featuregating.domain.model.player.quality.NewAssetQuality
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.data.model.JVPlaybackType
import com.v18.voot.common.data.model.JVVideoTrackType
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVAssetUtils
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlaybackState
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.R
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIEvent
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(),
    JVPlayerSettingFragment.Callback,
    JVPlayerStateListener,
    JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener,
    JVOnKeyMomentItemClickListener {

    private val TAG = "JVPlaybackFragment"
    private var _binding: FragmentPlaybackBinding? = null
    private var jvPlayer: JVPlayer? = null
    private var asset: JVAsset? = null
    private var upNextAsset: JVAsset? = null
    private var playbackType: JVPlaybackType? = null
    private var keyMomentsTray: TrayModel? = null
    private var watchTimeInSecs: Int? = null
    private var upNextTimer: CountDownTimer? = null
    private var keyMomentsApiCallCounter: Int = 0
    private var playbackState: JVPlaybackState? = null
    private var ssaiPlaybackState: JVPlaybackState? = null
    private var isRewindSeeking: Boolean = false
    private var isForwardSeeking: Boolean = false
    private var selectedVideoQuality: String? = null
    private var skipUpNext: Boolean? = null
    private var isHideSkipIntro = false
    private var isHideSkipRecap = false
    private var videoQuality4K: NewAssetQuality? = null
    private var has4kBeenReached: Boolean = false
    private var keyMomentsMultiCamCounter: Int = 0
    private var heartBeatCounter = 0
    private var heartBeatFrequency: Int? = null
    private var audioVideoLogoCounter: Long = 0

    private var playbackRightsResponseModel: JVPlaybackDomainModel? = null


    // Called on every progress tick; drives the up-next card, skip intro/recap, 4K icon,
    // key moments, heart beat and go-live controls.
    override fun onProgressUpdate() {
        heartBeatCounter++

        watchTimeInSecs = watchTimeInSecs?.plus(1)


        if (JVPlaybackType.LIVE != playbackType) {

            val isNotRewindingOrForwarding = !(isRewindSeeking || isForwardSeeking)

            //Current Time
            val currentMedia = jvPlayer?.currentPosition?.div(1000)?.toInt() ?: 0

            // currentMedia falls back to 0 when there is no player. The Int.MAX_VALUE guard
            // excludes a position that becomes that value after division and toInt().
            if (currentMedia >= 0 && currentMedia != Int.MAX_VALUE) {
                if (asset?.mediaType != null && !JVAppUtils.isLiveAsset(asset?.mediaType)) {
                    //Credit Start
                    val creditStart = asset?.creditStart ?: -1

                    //Last 6 sec for handling calculation of Up Next card
                    val last6Sec = (binding.layoutPlayerControls.playerSeekbar.max) - 6

                    //condition for showing Up Next card
                    if (skipUpNext != true && last6Sec > 0) {

                        // A positive creditStart triggers the up-next card as soon as playback
                        // reaches the credits. A creditStart of 0 falls back to the last 6 seconds
                        // of the seekbar instead. The default of -1 matches neither case, so no
                        // card is shown.
                        val otherCase = creditStart > 0 && currentMedia >= creditStart
                        val seenCredit = creditStart == 0 && currentMedia >= last6Sec && jvPlayer?.isAdPlaying != true
                        if (seenCredit || otherCase) {

                            // This is set before the refresh-icon and upNextAsset checks. If
                            // either of them blocks the card, it is still not retried on later
                            // ticks.
                            skipUpNext = true

                            if (binding.layoutPlayerControls.playerRefreshIcon.visibility != View.VISIBLE) {


                                Timber.tag(TAG).d("loadUpNextCard")

                                if (upNextAsset != null) {
                                    // The progress is filled against the old max first, then max
                                    // is set to 5 just before the timer starts. Keep that order if
                                    // the countdown display depends on it.
                                    binding.layoutUpNextCard.progressIndicatorUpNext.progress = binding.layoutUpNextCard.progressIndicatorUpNext.max

                                    binding.layoutUpNextCard.layoutParentUpNextCard.visibility = View.VISIBLE
                                    binding.layoutPlayerControls.previewFrameLayout.visibility = View.GONE

                                    binding.layoutUpNextCard.imageUpNextCard.requestFocus()
                                    binding.layoutUpNextCard.imageUpNextCard.nextFocusDownId = R.id.button_up_next_cancel
                                    binding.layoutUpNextCard.buttonUpNextCancel.nextFocusUpId = R.id.imageUpNextCard


                                    binding.layoutUpNextCard.textTitleUpNext.text = if (JVAppUtils.playableMediaTypes.contains(upNextAsset?.mediaType) && upNextAsset?.fullTitle?.isNotEmpty() == true)
                                        upNextAsset?.fullTitle else upNextAsset?.name

                                    binding.layoutUpNextCard.textDescriptionUpNext.text = upNextAsset?.fullSynopsis

                                    binding.layoutUpNextCard.textDurationUpNext.text = JVAssetUtils.convertToTime(upNextAsset?.duration?.toInt() ?: 0)


                                    JVImageLoader.loadImageWithCornerRadius(binding.layoutUpNextCard.imageUpNextCard, upNextAsset?.image16x9, 12f)



                                    binding.settingOptionFrame.visibility = View.GONE
                                    binding.layoutUpNextCard.progressIndicatorUpNext.max = 5
                                    upNextTimer = UpNextCountDownTimer(binding.layoutUpNextCard, this@JVPlaybackFragment).start();
                                }
                            }
                        }
                    }

                    //condition for showing Skip Intro/Recap
                    if (jvPlayer?.isAdPlaying == false) {
                        // Missing intro or recap values become 0. The `> 0` checks on the end
                        // values then keep the skip button hidden for that segment.
                        val introStart = playbackRightsResponseModel?.data?.introStart ?: 0
                        val introEnd = playbackRightsResponseModel?.data?.introEnd ?: 0
                        val recapStart = playbackRightsResponseModel?.data?.recapStart ?: 0
                        val recapEnd = playbackRightsResponseModel?.data?.recapEnd ?: 0
                        val isVisible = when {
                            jvPlayer?.isAdPlaying == false -> {
                                val currentPosition = jvPlayer?.currentPosition?.div(1000)?.toInt() ?: 0
                                // Seeking back to or before the segment start clears the user's
                                // earlier dismissal, so the button can appear again for that
                                // segment.
                                if (isHideSkipIntro && currentPosition <= introStart) {
                                    isHideSkipIntro = false
                                }
                                if (isHideSkipRecap && currentPosition <= recapStart) {
                                    isHideSkipRecap = false
                                }
                                // The intro takes priority over the recap when both ranges contain
                                // the current position. Both bounds are inclusive, in whole
                                // seconds.
                                if (introEnd > 0 && introStart <= currentPosition
                                    && currentPosition <= introEnd && !isHideSkipIntro
                                ) {
                                    binding.lytSkipWatch.skipMediaButton.text =
                                        getString(R.string.skip_intro)
                                    true
                                } else if (
                                    recapEnd > 0 && recapStart <= currentPosition && currentPosition <= recapEnd && !isHideSkipRecap
                                ) {
                                    binding.lytSkipWatch.skipMediaButton.text =
                                        getString(R.string.skip_recap)
                                    true
                                } else false

                            }

                            else -> {
                                false
                            }
                        }
                        if (isVisible) {
                            // The button is only laid out and given focus on the tick it first
                            // becomes visible. Later ticks inside the same range leave focus where
                            // the user moved it.
                            if (binding.lytSkipWatch.skipMediaLayout.visibility != View.VISIBLE && !isSettingOptionVisible()) {

                                binding.lytSkipWatch.skipMediaLayout.visibility = View.VISIBLE
                                binding.lytSkipWatch.skipMediaButton.visibility = View.VISIBLE
                                binding.lytSkipWatch.skipMediaButton.requestFocus()

                                val layoutParams =
                                    binding.lytSkipWatch.skipMediaButton.layoutParams as MarginLayoutParams
                                // The bottom margin is larger while the player controls are
                                // visible, so the skip button sits above them.
                                if (binding.layoutPlayerControls.playerControlsLayout.visibility == View.VISIBLE) {
                                    layoutParams.setMargins(
                                        0,
                                        0,
                                        resources.getDimensionPixelSize(R.dimen.margin_24),
                                        resources.getDimensionPixelSize(R.dimen.margin_80)
                                    )
                                } else {
                                    layoutParams.setMargins(
                                        0,
                                        0,
                                        resources.getDimensionPixelSize(R.dimen.margin_24),
                                        resources.getDimensionPixelSize(R.dimen.margin_24)
                                    )
                                }
                                binding.lytSkipWatch.skipMediaButton.layoutParams = layoutParams
                            }
                        } else if (asset != null) {
                            val currentPosition = jvPlayer?.currentPosition?.div(1000)?.toInt() ?: 0
                            // Exactly at a segment start the skip button is hidden, for example
                            // after a dismissal, so the controls are shown with focus on the
                            // seekbar instead. At any other position the skip layout is hidden.
                            if ((introEnd > 0 && introStart == currentPosition) || (recapEnd > 0 && recapStart == currentPosition)
                            ) {
                                setupDefaultControlSelection()
                                binding.layoutPlayerControls.playerControlsLayout.visibility = View.VISIBLE
                                binding.layoutPlayerTitle.layoutParentPlayerTitle.visibility = View.VISIBLE
                                binding.layoutPlayerControls.playerSeekbar.requestFocus()
                            } else {
                                hideSkipMediaLayout()
                            }
                        }

                    } else {
                        binding.lytSkipWatch.skipMediaLayout.visibility = View.GONE
                    }
                }
                // for updating seekbar
                if (isNotRewindingOrForwarding && playbackType == JVPlaybackType.VOD) {
                    binding.layoutPlayerControls.playerTimeStart.text = JVAssetUtils.convertToTime(currentMedia)
                    binding.layoutPlayerControls.playerTimeStart.visibility = View.VISIBLE
                    binding.layoutPlayerControls.playerSeekbar.progress = currentMedia
                }
            }
        }
        //update media state
        if (jvPlayer?.isPlaying == true) {
            JVMediaSessionManager.setMediaPlaybackState(
                PlaybackStateCompat.STATE_PLAYING,
                jvPlayer?.currentPosition ?: 0L
            )
        } else {
            JVMediaSessionManager.setMediaPlaybackState(
                PlaybackStateCompat.STATE_PAUSED,
                jvPlayer?.currentPosition ?: 0L
            )
        }


        // The 4K quality entry is looked up only until it is found. If the config has no such
        // entry, the lookup repeats on every tick.
        if (videoQuality4K == null) {
            val playerConfig =
                JVFeatureRequestHelper.PlayerConfiguration()
            playerConfig?.let {
                val playbackAssetQuality = it.playbackAssetQuality
                videoQuality4K = playbackAssetQuality?.newAssetQualityList?.find { newAssetQuality ->
                    newAssetQuality.id == JVVideoTrackType.NEW_ULTRA_HD_4K.qualityId
                }
            }
        }

        // If no 4K entry is configured, the track height is checked against 2101..4000. A missing
        // track counts as height 0 and never matches.
        val isBetween = JVAppUtils.isBetween(
            jvPlayer?.currentVideoTrack?.height?.toLong() ?: 0,
            videoQuality4K?.heightFrom ?: 2101L,
            videoQuality4K?.heightTo ?: 4000L
        )

        if (isBetween) {
            has4kBeenReached = true
        }

        // With "Auto" quality the icon stays visible once 4K has been reached, even after the
        // track drops lower. Any other selection shows it only while the current track is in
        // range.
        binding.asliFourKIcon.visibility =
            if (("Auto" == selectedVideoQuality && has4kBeenReached) || isBetween)
                View.VISIBLE else View.GONE

        if (asset?.keyMomentsInfo?.enabled == true) {
            keyMomentsApiCallCounter++
            if (keyMomentsApiCallCounter >= 120) {
                keyMomentsApiCallCounter = 0
                playbackViewModel.emitEvent(PlaybackUIEvent.GetKeyMomentItems(keyMomentsTray))
            }
        }

        if (!asset?.multiCamAssets.isNullOrEmpty()) {
            val playerConfig =
                JVFeatureRequestHelper.PlayerConfiguration()

            val keyMediaHideDurationInSeconds = playerConfig?.autohideSec?.keymomentsMulticam?: 5
            // The counter counts up to the configured hide duration (5 by default), then closes
            // the settings options once and parks at -1. Nothing here resets it, so after parking
            // it stays inactive.
            if (keyMomentsMultiCamCounter != -1) {
                if (keyMomentsMultiCamCounter == keyMediaHideDurationInSeconds) {
                    closeSettingOptionsFragment(false)
                    keyMomentsMultiCamCounter = -1
                }
            }
            if (keyMomentsMultiCamCounter != -1 && keyMomentsMultiCamCounter < keyMediaHideDurationInSeconds)
                keyMomentsMultiCamCounter++
        }

        // `?:` binds tighter than `<=`, so this reads `heartBeatFrequency ?: (0 <= 0)`. A null
        // frequency is true and loads the config. A positive frequency is a non-null Int, so the
        // reload runs only while it is still null.
        if (heartBeatFrequency ?: 0 <= 0) {
            heartBeatFrequency =
                JVFeatureRequestHelper.PlayerConfiguration()?.clickstreamHeartbeatInterval
                    ?: 30
            // A configured interval of zero or less would make the counter check below fire on
            // every tick, so such values fall back to 30.
            if ((heartBeatFrequency ?: 0) <= 0) {
                heartBeatFrequency = 30 //Hardcoded Heart Beat
            }
        }
        // With a frequency of 30, the heartbeat is sent on every 30th progress update and the
        // counter restarts from zero.
        if (heartBeatCounter >= (heartBeatFrequency ?: 30)) {
            heartBeatCounter = 0
            sendHeartBeatEvent()
        }

        if (jvPlayer != null && isLiveAsset()) {
            jvPlayer?.let {player ->
                if (playbackState == JVPlaybackState.PLAYER_PLAYING) {
                    val goLiveThresholdSec: Int =
                        JVFeatureRequestHelper.PlayerConfiguration()?.goLiveThresholdSec ?: 10
                    val current = player.currentPosition
                    // This is the distance from the live edge, in whole seconds after integer
                    // division. abs() is applied, so being behind or ahead of the edge by more
                    // than the threshold both show the go-live button.
                    val diff = (player.windowDefaultPositionMs - current) / 1000
                    Timber.d("Go live diff = %s seconds", diff)
                    if (abs(diff) > goLiveThresholdSec && !player.isAdPlaying) {
                        binding.goToLiveButton.visibility =
                            View.VISIBLE
                        binding.playerLiveText.visibility =
                            View.GONE
                    } else if (player.isAdPlaying || ssaiPlaybackState == JVPlaybackState.SSAI_AD_PLAYING) {
                        binding.goToLiveButton.visibility =
                            View.GONE
                        binding.playerLiveText.visibility =
                            View.GONE
                    } else {
                        binding.goToLiveButton.visibility =
                            View.GONE
                        binding.playerLiveText.visibility =
                            View.VISIBLE
                    }
                }
            }

        }

        if (isIconControlsVisible()) {
            // While the icon controls are visible, the audio/video track logo is refreshed every 5
            // ticks. Hiding the controls restarts the count.
            audioVideoLogoCounter += 1
            if (audioVideoLogoCounter >= 5) {
                audioVideoLogoCounter = 0
                setupAudioVideoTrackLogo()
            }
        } else {
            audioVideoLogoCounter = 0
        }


    }
}
