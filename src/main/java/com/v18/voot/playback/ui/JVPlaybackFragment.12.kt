package com.v18.voot.playback.ui

import android.os.CountDownTimer
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.galsavik.jioadslive.JioLiveAdManager
import com.media.jvplayer.ads.JVAdDetails
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.model.AdConfigs.AdProvider
import com.media.jvplayer.model.AdCuePoints.AdType
import com.media.jvplayer.player.JVMediaItem
import com.media.jvplayer.player.JVPlayer
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.playback.JVAdState
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlaybackState
import com.v18.voot.playback.JVPlayerManager
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.intent.JVPlaybackMVI
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import com.v18.voot.playback.utils.JVPlayerUtils
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(),
    JVPlayerSettingFragment.Callback,
    JVPlayerStateListener,
    JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener,
    JVOnKeyMomentItemClickListener {
    var _binding: FragmentPlaybackBinding? = null
    private val binding get() = _binding!!
    val TAG: String = ""
    var jvPlayer: JVPlayer? = null
    var disablePreRoll = false
    var upNextTimer: CountDownTimer? = null
    var jvMediaItem: JVMediaItem? = null
    var asset: JVAsset? = null
    var adsPreLoadDone = false
    var jioLiveAdManager: JioLiveAdManager? = null
    var playbackState: JVPlaybackState? = null
    var errorMessage: String? = null
    var errorCode: String? = null
    var originalErrorMessage: String? = null
    var playbackUrls: ArrayList<*>? = null

    override fun onPlayerError(playBackError: JVPlayerError?) {
        Timber.tag(TAG).d("onPlayerError: $playBackError")
        // Only an HTTP status error two causes deep counts as a server rejection; errors wrapped
        // at any other depth fall through to the source-list retry path below.
        if (playBackError?.throwable?.cause?.cause is HttpDataSource.InvalidResponseCodeException) {
            // 419 means the access token expired: refresh it and reload the content
            if ((playBackError.throwable?.cause?.cause as HttpDataSource.InvalidResponseCodeException).responseCode == 419) {
                getPlaybackViewModel().refreshAccessTokenAndReloadContent(
                    JVPlaybackMVI.PlaybackUIEvent.LoadJioPlaybackData(asset?.id, asset?.mediaType, false, asset, disablePreRoll)
                )
            } else {
                showPlayerError(playBackError)
            }
        } else if (playbackUrls != null && playbackUrls!!.size > 0) {
            // Drop the failed source and retry with the next one, if any
            playbackUrls?.removeAt(0)
            if (playbackUrls != null && !playbackUrls!!.isEmpty()) {
                // The error is reported only when another source remains; the final failure goes
                // straight to showPlayerError without this event.
                sendMixPanelPlayerError(playBackError?.localizedMessage, errorCode, jvMediaItem?.sourceUrl, jvMediaItem?.id)
                loadPlayer()
            } else {
                showPlayerError(playBackError)
            }
        } else {
            showPlayerError(playBackError)
        }
    }
    override fun onPlayerAdEvent(
        adState: JVAdState,
        adType: AdType?,
        adDetails: JVAdDetails?,
    ) {
        Timber.tag(TAG).d("onPlayerAdEvent $adState $adType")
        when (adState) {
            JVAdState.ADLOADED -> {
                Timber.tag(TAG).d("ADLOADED")
                getPlaybackViewModel().sendVideoAdLoadingEvent(
                    asset,
                    adType?.name,adDetails?.getAdPodCuePoint(),adDetails?.getAdPositionWithinPod(),adDetails?.getAdPodCount(), adDetails?.getAdCampaignTitle(), adDetails?.getAdSkipAvailable().toString(),adDetails?.getAdDuration(),adDetails?.getAdUnitSize(),adDetails?.getAdCreativeID(),adDetails?.getAdServingType(),  workerType = JVAppUtils.deviceType(), streamType = getPlaybackViewModel().userCohortValue, userCohort = getPlaybackViewModel().userCohortValue, adsProvider = JVPlayerUtils.getSourcePlayableData(playbackUrls)?.getAdsprovider() ?:"", prevScreen = getPlaybackViewModel().prevScreen)

            }

            JVAdState.ADFAILED -> {
                Timber.tag(TAG).d("ADFAILED")
                // If the player already failed, an ad ending must not restart playback; the stored
                // error is shown again instead, since the ad view covered it.
                if (playbackState != JVPlaybackState.PLAYER_ERROR) {
                    // Marking preload done before checkAndDisablePreRoll lets that check see the
                    // pre-roll as consumed, so a reload does not request it again.
                    adsPreLoadDone = true
                    checkAndDisablePreRoll()
                    // The media session is set to playing after resume so external controllers see
                    // the state the player is actually in.
                    jvPlayer?.resume()
                    JVMediaSessionManager.setMediaPlaybackState(
                        PlaybackStateCompat.STATE_PLAYING,
                        jvPlayer?.getCurrentPosition() ?: 0L
                    )
                    playbackState = JVPlaybackState.PLAYER_PLAYING
                    // A failed pre-roll means content never started, so startPlayback is needed;
                    // for mid-rolls content already exists and only the views are swapped back.
                    if (adType == AdType.PRE_ROLL) {
                        startPlayback()
                    } else {
                        binding.jvPlayerView.visibility = View.VISIBLE
                        binding.adVideoView.visibility = View.GONE
                        checkAndUpdateGoToLiveUi()
                    }
                    checkAndUpdateMainCamUi()
                    showWatermark()
                } else {
                    showErrorMessage(errorMessage, errorCode, originalErrorMessage)
                }
                // These cleanup steps run on both branches, so the ad flag and companion layout
                // are reset even when an error is shown.
                JVPlayerManager.imaAdsPlaying = false
                jioLiveAdManager?.hideSSAICompanionlayout(false)
                getPlaybackViewModel().sendVideoAdErrorEvent(
                    asset,
                    adDetails?.getAdErrorCode()?.toInt(),
                    null,
                    adDetails?.getAddUserErrorMessage(),adType?.name,adDetails?.getAdPodCuePoint(),adDetails?.getAdPositionWithinPod(),adDetails?.getAdPodCount(),adDetails?.getAdServingType(),"",null, workerType = JVAppUtils.deviceType(), streamType = getPlaybackViewModel().userCohortValue, userCohort = getPlaybackViewModel().userCohortValue, adsProvider = JVPlayerUtils.getSourcePlayableData(playbackUrls)?.getAdsprovider() ?:"")

            }

            JVAdState.ADCOMPLETED -> {
                Timber.tag(TAG).d("ADCOMPLETED")
                if (playbackState != JVPlaybackState.PLAYER_ERROR) {
                    adsPreLoadDone = true
                    checkAndDisablePreRoll()
                    playbackState = JVPlaybackState.PLAYER_PLAYING
                    if (adType == AdType.PRE_ROLL) {
                        // IMA renders its ad in adVideoView, which may still hold focus; clearing
                        // it lets focus move back to content controls.
                        if (jvPlayer?.getCurrentAdProvider() == AdProvider.IMA) {
                            binding.adVideoView.clearFocus()
                        }
                        startPlayback()
                        checkAndUpdateMainCamUi()
                    } else if (adType == AdType.POST_ROLL) {
                        binding.jvPlayerView.visibility = View.GONE
                        binding.adVideoView.visibility = View.GONE
                        if (jvPlayer?.getCurrentAdProvider() == AdProvider.IMA) {
                            loadContentEndedCheck()
                        }
                    } else {
                        binding.jvPlayerView.visibility = View.VISIBLE
                        binding.adVideoView.visibility = View.GONE
                        // Mid-roll completion resumes rather than restarts, keeping the content
                        // position reached before the break.
                        resumePlayer()
                        checkAndUpdateMainCamUi()
                        checkAndUpdateGoToLiveUi()
                    }
                    showWatermark()
                } else {
                    showErrorMessage(errorMessage, errorCode, originalErrorMessage)
                }
                // Reset regardless of the error branch so nothing keeps treating an ad as playing.
                JVPlayerManager.imaAdsPlaying = false
                jioLiveAdManager?.hideSSAICompanionlayout(false)
                getPlaybackViewModel().sendVideoAdEndEvent(
                    asset,adDetails?.getAdEndReason(),adDetails?.getTimeSinceAdImpression(),adDetails?.getAdQuartileReached(),adDetails?.getAdPodCuePoint(),adDetails?.getAdPositionWithinPod(),adType?.name,adDetails?.getAdPodCount(),adDetails?.getAdCampaignTitle(),null,adDetails?.getAdSkipAvailable().toString(),adDetails?.getAdDuration(),adDetails?.getAdUnitSize(),adDetails?.getAdCreativeID(),adDetails?.getAdServingType(),"",null, workerType = JVAppUtils.deviceType(), streamtype = getPlaybackViewModel().deviceRange, userCohort = getPlaybackViewModel().userCohortValue, userCohortValue = getPlaybackViewModel().userCohortValue, adsProvider = JVPlayerUtils.getSourcePlayableData(playbackUrls)?.getAdsprovider() ?:"", getPlaybackViewModel().prevScreen)

            }
            JVAdState.ADSTARTED -> {
                Timber.tag(TAG).d("ADSTARTED")
                // An active seek is ended first so a seek completing mid-ad cannot move content
                // under the ad.
                if (isSeeking()) {
                    onStopSeeking()
                }
                binding.goToLiveButton.visibility = View.GONE
                hideKeyMomentsUi()
                hideWatermark()
                // With IMA the content player view stays visible, since the ad is drawn over it,
                // and the loader and icon controls are hidden; other providers show only
                // adVideoView.
                if (jvPlayer?.getCurrentAdProvider() == AdProvider.IMA) {
                    binding.jvPlayerView.visibility = View.VISIBLE
                    hideLoader()
                    hideIconControls(false, true)
                } else {
                    binding.jvPlayerView.visibility = View.GONE
                }
                binding.adVideoView.visibility = View.VISIBLE
                hideExtraOptions()
                binding.layoutPlayerControls.playerControlsLayout.visibility = View.GONE
                binding.layoutPlayerTitle.layoutParentPlayerTitle.visibility = View.GONE
                binding.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE
                // The up-next countdown is cancelled so it cannot fire and switch content while an
                // ad plays.
                upNextTimer?.cancel()
                // Set true here and false on ADFAILED and ADCOMPLETED; an ad ending any other way
                // leaves it true.
                JVPlayerManager.imaAdsPlaying = true
                jioLiveAdManager?.hideSSAICompanionlayout(true)
                getPlaybackViewModel().sendVideoAdImpressionEvent(
                    asset,adType?.name,adDetails?.getAdPodCuePoint(),adDetails?.getAdPositionWithinPod(),adDetails?.getAdPodCount(),adDetails?.getAdCampaignTitle(),null,adDetails?.getAdSkipAvailable().toString(),adDetails?.getAdDuration(), adDetails?.getAdUnitSize(),adDetails?.getAdCreativeID(),adDetails?.getAdServingType(),"",null, workerType = JVAppUtils.deviceType(), streamtype = getPlaybackViewModel().userCohortValue, userCohort = getPlaybackViewModel().userCohortValue, adsProvider = JVPlayerUtils.getSourcePlayableData(playbackUrls)?.getAdsprovider() ?:"", prevScreen = getPlaybackViewModel().prevScreen)

            }

            else -> {}
        }
    }

}
