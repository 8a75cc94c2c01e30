package com.v18.voot.playback.ui

import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Timeline
import com.galsavik.jioadslive.LIVEAdEventType
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.core.model.JVAssetByLanguage
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlaybackState
import com.v18.voot.playback.JVPlayerManager
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import com.v18.voot.playback.utils.JVPlayerUtils
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(),
    JVPlayerSettingFragment.Callback,
    JVPlayerStateListener, JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener, JVOnKeyMomentItemFocusListener,
    JVOnKeyMomentItemClickListener {

    override fun onLoadEpisodeError() {
        disableEpisodesIcon()
    }

    override fun onLanguageClicked(jvAssetByLanguage: JVAssetByLanguage?, isCurrentLanguage: Boolean?) {
        // A null language or a tap on the language already playing changes nothing; the settings
        // panel is closed and the play icon shown instead.
        if (jvAssetByLanguage != null && isCurrentLanguage != true) {
            Timber.tag(TAG).d(
                "OnLanguageClicked jvAssetByLanguage = " + jvAssetByLanguage.language + " jvAssetByLanguage = " + jvAssetByLanguage.assetId + " jvAssetByLanguage = " + jvAssetByLanguage.id + " trackUniqueId = " + jvAssetByLanguage.trackUniqueId
            )
            binding.layoutMultiAudio.rootView.visibility = View.GONE
            binding.lytPlayerAgeRating.playerAgeRatingLayout.visibility = View.GONE
            closeSettingsFrame()
            selectedAudioLanguage = jvAssetByLanguage
            // Multicast mode is left first, so the isInMulticastMode checks below see it already
            // off and the player is driven directly.
            if (isInMulticastMode) {
                disableMulticastMode()
                binding.playbackImage.visibility = View.VISIBLE
            }
            // The track is matched by trackUniqueId; if the player has no such track, jvAudioTrack
            // is null and the asset is reloaded even when assetId matches.
            val jvAudioTrack = jvPlayer?.audioTracks?.firstOrNull { it.id == jvAssetByLanguage.trackUniqueId }
            playbackViewModel.setSelectedAudioLanguage(jvAssetByLanguage.id)
            // Switch audio in place only when the chosen language is a track of the asset already
            // loaded; otherwise the stream for its assetId must be fetched, so a track id match on
            // a different asset still takes the reload path.
            if ((jvAssetByLanguage.assetId == asset?.id) && jvAudioTrack != null) {
                streamLanguage = jvAssetByLanguage.language
                // In multicast mode the player is not switched to the audio track or resumed here.
                if (!isInMulticastMode) {
                    jvPlayer?.setAudioTrack(jvAudioTrack)
                    resumePlayer()
                    audioChanged = true
                }
            } else {
                // The heartbeat goes out before stop() so it reports the position of the stream
                // being left, not a stopped player.
                sendHeartBeatEvent()
                if (!isInMulticastMode) {
                    jvPlayer?.stop()
                }
                // mediaId must be set before getAssetData(), which loads the asset for the
                // selected language.
                mediaId = jvAssetByLanguage.assetId
                getAssetData()
            }
            // Marks the next playback as a language switch and turns autoplay off, so the reload
            // is not counted as an autoplay start.
            playMode = "streamLanguage"
            isAutoPlay = false
            sendMixPanelUsedControlsEvent("language + <" + (selectedAudioLanguage?.language
                ?: "") + ">")

        } else {
            closeSettingOptionsFragment(true)
            showPlayIcon()
        }
    }

    override fun onLiveAdEvent(event: LIVEAdEventType) {
        when (event) {
            LIVEAdEventType.SSAI_ERROR -> {
                // Handle SSAI error
                showErrorMessage(event.name, null, event.name)
            }

            LIVEAdEventType.SSAI_ADMEDIA_ERROR -> {
                // Handle SSAI ad media error

                Timber.tag("SSAI_TEST").d("SSAI_ADMEDIA_ERROR")
                Log.e("Ads", "Live Ad Error")
                showWatermark()
                checkAndUpdateMainCamUi()
                binding.adVideoView.visibility = View.GONE
                // After an ad media error, state returns to content playing with the content UI
                // restored, so a failed ad does not leave the ad view covering playback.
                ssaiPlaybackState = JVPlaybackState.SSAI_PLAYING
                // Fields the live SDK does not provide are sent as 0 or null; the cohort value
                // fills both cohort slots.
                playbackViewModel.sendVideoAdErrorEvent(
                    asset,
                    0,
                    0,
                    null,
                    null,
                    0,
                    0,
                    0,
                    null,
                    null,
                    null,
                    JVAppUtils.deviceType(),
                    playbackViewModel.userCohortValue,
                    playbackViewModel.userCohortValue,
                    JVPlayerUtils.getSourcePlayableData(playbackUrls)?.adsprovider ?: ""
                )
            }

            LIVEAdEventType.SSAI_ADMEDIA_END -> {
                // Handle SSAI ad media end
                Timber.tag("SSAI_TEST").d("SSAI_ADMEDIA_END")
                Log.e("Ads", "Live Ad Ended")
                showWatermark()
                checkAndUpdateMainCamUi()
                binding.adVideoView.visibility = View.GONE
                // Ad end restores the watermark and main-camera UI, hides the ad view and returns
                // state to content playing.
                ssaiPlaybackState = JVPlaybackState.SSAI_PLAYING
                playbackViewModel.sendVideoAdEndEvent(
                    asset,
                    null,
                    0,
                    0,
                    0,
                    0,
                    null,
                    0,
                    jioLiveAdManager?.getAdMeta()?.jioReelAdParameter?.adTitle ?: "",
                    null,
                    null,
                    0,
                    null,
                    jioLiveAdManager?.getAdMeta()?.adId ?: "",
                    null,
                    null,
                    null,
                    JVAppUtils.deviceType(),
                    null,
                    playbackViewModel.userCohortValue,
                    playbackViewModel.userCohortValue,
                    JVPlayerUtils.getSourcePlayableData(playbackUrls)?.adsprovider ?: "",
                    playbackViewModel.prevScreen
                )
            }

            LIVEAdEventType.SSAI_ADEVENT_PREROLL_COMPLETED -> {
                // Handle SSAI ad event preroll completed
                if (playbackState != JVPlaybackState.PLAYER_ERROR) {
                    playbackState = JVPlaybackState.PLAYER_PLAYING
                    // adsPreLoadDone is set before checkAndDisablePreRoll() so that check sees the
                    // preroll as finished.
                    adsPreLoadDone = true

                    checkAndDisablePreRoll()

                    resumePlayer()
                } else {
                    showErrorMessage(
                        errorMessage,
                        errorCode,
                        originalErrorMessage
                    )
                }
            }

            LIVEAdEventType.SCTE35_START -> {
                Timber.tag(TAG).d("SCTE35_START")
            }

            LIVEAdEventType.SCTE35_END -> {
                Timber.tag(TAG).d("SCTE35_END")
            }

            LIVEAdEventType.SSAI_ADEVENT_PAUSE -> {
                // Handle SSAI ad event pause
                jvPlayer?.pause()

                JVMediaSessionManager.setMediaPlaybackState(
                    PlaybackStateCompat.STATE_PAUSED,
                    jvPlayer?.currentPosition ?: 0L
                )
                hideWatermark()
                hideExtraOptions()
                hideKeyMomentsUi()
                binding.adVideoView.visibility = View.VISIBLE
                // The content view is hidden so only the ad view shows during the pause.
                binding.jvPlayerView.visibility = View.GONE
            }

            LIVEAdEventType.SSAI_ADEVENT_RESUME -> {
                // Handle SSAI ad event resume
            }

            LIVEAdEventType.SSAI_ADEVENT_SKIPPED -> {
                // Handle SSAI ad event skipped
            }

            LIVEAdEventType.SSAI_ADEVENT_STARTED -> {
                // Handle SSAI ad event started
            }

            LIVEAdEventType.SSAI_ADEVENT_COMPLETED -> {
                // Handle SSAI ad event completed
            }

            LIVEAdEventType.SSAI_ADEVENT_USERCLOSE -> {
                // Handle SSAI ad event user close
            }

            LIVEAdEventType.SSAI_ADEVENT_PRELOAD_COMPLETED -> {
                // Handle SSAI ad event preload completed
            }

            LIVEAdEventType.VIDEO_PLAYER_PLAY -> {
                // Handle SSAI play
            }

            LIVEAdEventType.VIDEO_PLAYER_PAUSE -> {
                // Handle SSAI pause
            }

            LIVEAdEventType.VIDEO_PLAYER_FULL_SCREEN_ENTER -> {
                // Handle SSAI full screen enter
            }

            LIVEAdEventType.VIDEO_PLAYER_FULL_SCREEN_EXIT -> {
                // Handle SSAI full screen exit
            }

            LIVEAdEventType.SSAI_VIDEO_PLAYER_PERIOD -> {
                // Report the current live window time to the ad SDK
                if (binding.jvPlayerView.player != null) {
                    val styledPlayerView = binding.jvPlayerView
                    if (JVPlayerManager.jioLiveAdManager != null && !JVPlayerManager.imaAdsPlaying && styledPlayerView != null) {
                        val player = styledPlayerView.player
                        // Only an ExoPlayer exposes the timeline and live offset needed here; any
                        // other player type is skipped.
                        if (player is ExoPlayer) {
                            val currentWindow = Timeline.Window()
                            // getWindow() on an empty timeline would index past its end, so
                            // nothing is reported until the timeline has a window.
                            if (!player.currentTimeline.isEmpty) {
                                player.currentTimeline.getWindow(
                                    player.currentMediaItemIndex,
                                    currentWindow
                                )
                                JVPlayerManager.jioLiveAdManager?.jioSDKConfigration?.playerTime(
                                    currentWindow.currentUnixTimeMs,
                                    player.currentLiveOffset
                                )
                            }
                        }
                    }
                }
            }

            LIVEAdEventType.SSAI_CHANGE -> {
                Timber.tag("SSAI_TEST").d("SSAI_AD_CHANGE")
                Log.e("Ads", "Live Ad Changed")
                hideWatermark()
                hideExtraOptions()
                hideKeyMomentsUi()
                binding.adVideoView.visibility = View.VISIBLE
                // An ad change is handled as a new ad: the content overlays are hidden and the QR
                // code is shown for it.
                ssaiPlaybackState = JVPlaybackState.SSAI_AD_PLAYING
                displayQRCode()
            }

            LIVEAdEventType.SSAI_STOP -> {
                this.jvPlayer?.stop()
            }

            LIVEAdEventType.SSAI_PLAY_URL -> {
                // A non-empty SSAI stream URL replaces the media item's source, so the content
                // plays through the ad-stitched stream from here on.
                val viewURL = jioLiveAdManager?.jioSSAIAdPluginManager?.jioSSAIAdViewWrapper?.mStreamUrl
                Timber.tag(TAG).d("viewURL~~~~"+jvMediaItem?.getSourceUrl())
                if (!viewURL.isNullOrEmpty()) {
                    Timber.tag(TAG).d("viewURL~~~~"+viewURL)
                    jvMediaItem?.setSourceUrl(viewURL)
                    this.jvMediaItem?.let {
                        jvPlayer?.prepare(it)
                        jvPlayer?.play()
                    }
                    Timber.tag(TAG).d("viewURL~~~~"+jvMediaItem?.getSourceUrl())

                    // As with a completed preroll, the SSAI stream counts as the preroll, so
                    // pre-roll handling is switched off.
                    adsPreLoadDone = true

                    checkAndDisablePreRoll()

                    hideWatermark()
                    hideExtraOptions()
                    hideKeyMomentsUi()
                    binding.jvPlayerView.visibility = View.VISIBLE
                    binding.adVideoView.visibility = View.VISIBLE
                    ssaiPlaybackState = JVPlaybackState.SSAI_PLAYING
                    hideLoader()
                } else if (!jvMediaItem?.getSourceUrl().isNullOrEmpty()) {
                    Timber.tag(TAG).d("ssai url null so resuming normal flow")
                    // here we get normal flow from ssai event
                    if (jvMediaItem != null) {
                        jvPlayer?.prepare(jvMediaItem!!)
                        jvPlayer?.play()
                    }
                }
            }

            LIVEAdEventType.SSAI_AD_INITIATE -> {
                Timber.tag("SSAI_TEST").d("SSAI_ADMEDIA_START")
                Log.e("Ads", "Live Ad Started")

                hideWatermark()
                hideExtraOptions()
                hideKeyMomentsUi()

                binding.adVideoView.visibility = View.VISIBLE

                // State must be SSAI_AD_PLAYING before the QR code and impression event, matching
                // the ad-change branch.
                ssaiPlaybackState = JVPlaybackState.SSAI_AD_PLAYING

                displayQRCode()

                // The ad title and id come from the live ad manager's current ad meta; an empty
                // string is sent when either is missing.
                playbackViewModel.sendVideoAdImpressionEvent(
                    asset,
                    null,
                    null,
                    0,
                    0,
                    jioLiveAdManager?.getAdMeta()?.jioReelAdParameter?.adTitle ?: "",
                    null,
                    null,
                    0,
                    null,
                    jioLiveAdManager?.getAdMeta()?.adId ?: "",
                    null,
                    null,
                    null,
                    JVAppUtils.deviceType(),
                    playbackViewModel.userCohortValue,
                    playbackViewModel.userCohortValue,
                    JVPlayerUtils.getSourcePlayableData(playbackUrls)?.adsprovider ?: "",
                    playbackViewModel.prevScreen
                )

            }

        }
    }
}
