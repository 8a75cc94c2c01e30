package com.v18.voot.playback.ui

import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Timeline
import com.v18.voot.analyticsevents.JVAnalyticsHelper
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlaybackState
import com.v18.voot.playback.JVPlayerManager
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(), JVPlayerSettingFragment.Callback,
    JVPlayerStateListener, JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener, JVOnKeyMomentItemFocusListener,
    JVOnKeyMomentItemClickListener {
    var selectedQualityText: String? = null
    var isForwardSeeking: Boolean = false
    var isRewindSeeking: Boolean = false
    var isNetworkChangePopupShowing: Boolean = false

    fun onRefreshIconClick() {
        binding.apply {
            // The error screen, refresh icon and error texts are cleared before the asset is
            // fetched again, so they do not linger over the retried playback.
            errorScreen.rootView.isVisible = false
            layoutPlayerControls.playerRefreshIcon.visibility = View.GONE
            layoutPlayerControls.apply {
                textPlayerErrorCode.text = ""
                textPlayerErrorMessage.text = ""

            }
            getAssetData()

            // setUpView runs in lifecycleScope, so it is cancelled if the fragment's lifecycle is
            // destroyed.
            lifecycleScope.launch {
                setUpView(this@JVPlaybackFragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // On JioTV, switch back to multicast playback once the network is no longer 2.4GHz.
        if (JVAppUtils.isJioTV()) {
            // The multicast switch is retried only while the network-change popup is shown.
            if (isNetworkChangePopupShowing == true) {
                lifecycleScope.launch(Dispatchers.Main) {
                    connectedNetworkType =
                        JVAppUtils.getConnectedNetworkType(requireContext())
                    // Multicast restarts only when the network is not 2.4GHz and live TV playback
                    // reports it is available.
                    if (connectedNetworkType != "2.4GHz") {
                        if (liveTVLibManager?.liveTVLib?.isPlaybackAvailable() == true) {
                            isMultiCastEnabled = true
                            hideNetworkChangePopup()
                            startMultiCastPlayback()
                        }
                    }
                }
            }
        }

        JVPlayerManager.resumeJioAdsLive()

        if (JVAppUtils.isJioTV()) {
            lifecycleScope.launch(Dispatchers.IO) {
                connectedNetworkType =
                    JVAppUtils.getConnectedNetworkType(requireContext())
            }
        }

        when {
            (isMultiCastEnabled == true && isInMulticastMode) && liveTVLibManager?.liveTVLib?.isPlaybackAvailable() == true && !(mMultiCastChannelId.isNullOrEmpty()) -> {
                // The status listener is attached before the channel starts, so no status change
                // from the start is missed.
                liveTVLibManager?.liveTVLib?.addPlaybackStatusListener(playbackStatusListener)

                val response = liveTVLibManager?.playChannelByNumber(mMultiCastChannelId!!.toInt())


                // A null response means there is no live TV manager. It counts as a failure, like
                // false, and falls back to normal playback.
                if (response == true) {
                    binding.playbackImage.isVisible = false
                    binding.progressbarPlayback.isVisible = false
                    liveTVLibManager?.unMutePlayback()
                    binding.liveTvContainer.isVisible = true
                    Timber.tag(TAG).d("ON_RESUME : LIVE TV MULTICAST PLAYBACK")
                } else {
                    //Failed to start the live tv playback
                    //Also disabling multicast here for current playback.
                    Timber.tag(TAG)
                        .d("ON_RESUME : LIVE TV MULTICAST PLAYBACK FAILED. STARTING NORMAL PLAYBACK")
                    // Multicast is stopped and disabled before loadPlayer, so the normal player
                    // does not start while multicast is still active.
                    stopMulticastPlayback()
                    disableMulticastMode()
                    loadPlayer()
                    fetchUpNextAsset()
                }
            }
            // The fragment is still in multicast mode, but some check above failed, such as
            // playback being unavailable or the channel id being empty.
            isInMulticastMode -> {
                // Multicast playback is unavailable, fall back to normal playback
                Timber.tag(TAG)
                    .d("ON_RESUME : LIVE TV MULTICAST PLAYBACK FAILED. STARTING NORMAL PLAYBACK")
                stopMulticastPlayback()
                disableMulticastMode()
                loadPlayer()
                fetchUpNextAsset()
            }
            // This runs only when multicast is not in use. It restores the state the regular
            // player had before the pause.
            jvPlayer != null -> {
                if (playbackState == JVPlaybackState.PLAYER_PLAYING) {
                    JVMediaSessionManager.mediaSession?.isActive = true
                    resumePlayer()
                    sendMixPanelResumedVideoPlayback()
                } else {
                    // If the player was not playing before the fragment paused, it stays paused
                    // and the media session is told so.
                    showPauseIcon()
                    jvPlayer?.pause()
                    JVMediaSessionManager.setMediaPlaybackState(
                        STATE_PAUSED,
                        jvPlayer?.currentPosition ?: 0
                    )
                }
            }

        }

    }

    override fun onStop() {
        // The media session is deactivated and multicast stopped before the base class stops the
        // fragment.
        JVMediaSessionManager.mediaSession?.isActive = false
        stopMulticastPlayback()

        super.onStop()
    }

    fun onStopSeeking() {
        isForwardSeeking = false
        isRewindSeeking = false
        scrubEndPosition =
            binding.layoutPlayerControls.playerSeekbar.progress
        // Seekbar progress is in seconds, so this sends the scrub event only for forward scrubs of
        // at least 20 seconds. For example, 100 to 125 sends it, while 100 to 110 or any backward
        // scrub does not.
        if ((scrubEndPosition ?: 0) - (scrubStartPosition ?: 0) >= 20) {
            getPlaybackViewModel().sendSeekScrub(
                jvAsset = asset,
                upNextType = isAutoPlay?.toString() ?: false.toString(),
                playbackMode = playMode,
                language = streamLanguage,
                audioLang = isClosedCaptionsSelected,
                availableOptional = multiAudio,
                duration = binding.layoutPlayerControls.playerSeekbar.progress.toString(),
                quality = selectedQualityText,
                timestamp = JVAnalyticsHelper.getMixpanelDateFromSecond(System.currentTimeMillis()),
                scrubStartPosition = (scrubEndPosition ?: 0).toString(),
                scrubEndPosition = (scrubStartPosition ?: 0).toString(),
            )
        }
        // Clearing both positions makes the next scrub measure from a fresh start instead of this
        // one's end.
        scrubStartPosition = 0
        scrubEndPosition = 0
        jvPlayer?.resume()
        // Seekbar progress is in seconds and seekTo takes milliseconds. For example, progress 90
        // seeks to 90000.
        jvPlayer?.seekTo(binding.layoutPlayerControls.playerSeekbar.progress.toLong() * 1000)
        // The media session is updated after the seek so it reports the player's real state and
        // position, not the state from before the scrub.
        if (jvPlayer?.isPlaying == true) {
            JVMediaSessionManager.setMediaPlaybackState(
                STATE_PLAYING,
                jvPlayer?.currentPosition ?: 0
            )
        } else {
            JVMediaSessionManager.setMediaPlaybackState(
                STATE_PAUSED,
                jvPlayer?.currentPosition ?: 0
            )
        }
    }

    override fun onTimelineChanged(timeline: Timeline) {

        // Hand the current manifest to the live ad SDK configuration
        if (binding.jvPlayerView != null) {
            with(JVPlayerManager) {
                binding.jvPlayerView.apply {

                    // The manifest is handed to the live ad SDK only while no IMA ad is playing,
                    // and only for an ExoPlayer that has a current manifest.
                    if (jioLiveAdManager != null && !imaAdsPlaying) {
                        if (player is ExoPlayer) {
                            if ((player as ExoPlayer).let {
                                    if (it != null) {
                                        jioLiveAdManager?.jioSDKConfigration != null && it.currentManifest != null
                                    } else {
                                        null
                                    }
                                } == true) {
                                jioLiveAdManager?.jioSDKConfigration?.setManifest(
                                    (player as ExoPlayer).currentManifest
                                )
                            }

                        }
                    }
                }
            }
        }
    }
}
