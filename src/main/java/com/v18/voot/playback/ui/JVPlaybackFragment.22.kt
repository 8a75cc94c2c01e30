package com.v18.voot.playback.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.media.jvplayer.player.JVPlayer
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.data.model.JVPlaybackType
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAudioTrackType
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.playback.JVPlaybackState
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.R
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(), JVPlayerSettingFragment.Callback,
    JVPlayerStateListener, JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener, JVOnKeyMomentItemFocusListener,
    JVOnKeyMomentItemClickListener {

    var _binding: FragmentPlaybackBinding? = null
    private val binding get() = _binding!!
    var isAudioAvailable: Boolean = false
    var isSubtitleAvailable: Boolean = false
    var isEpisodesAvailable: Boolean = false
    var isKeyMomentsAvailable: Boolean = false

    var jvPlayer: JVPlayer? = null
    var mediaId: String? = null
    var asset: JVAsset? = null
    var playbackType: JVPlaybackType? = null
    var disablePreRoll: Boolean = false

    var playbackState: JVPlaybackState? = null

    lateinit var handler: Handler
    lateinit var controlsRunnable: Runnable
    lateinit var TAG: String
    var multiAudio: Boolean? = null

    /**
     * The whole 4K/Dolby badge row is hidden, and the method returns early, unless at least one of
     * the two badges applies.
     */
    fun update4KDolbyUi() {
        // 4K needs both the asset flag and device support. A null asset counts as unsupported.
        val is4KSupported = asset?.is4KSupported() == true && JVAppUtils.is4KDevice(context)
        val audioTypeToDisplay = JVAppUtils.getAudioTypeToDisplay(asset?.audioType)
        if (is4KSupported || asset?.isDolbySupported() == true) {
            binding.programEnd.layout4KDolby.rootView.visibility = VISIBLE
        } else {
            binding.programEnd.layout4KDolby.rootView.isVisible = false
            return
        }

        // region 4K
        if (is4KSupported) {
            binding.programEnd.layout4KDolby.image4K.isVisible = true
        } else {
            binding.programEnd.layout4KDolby.image4K.isVisible = false
        }
        // endregion

        // region Dolby
        if (asset?.isDolbySupported() == true) {
            // Dolby can be supported by the asset while the display type is neither ATMOS nor
            // DOLBY. In that case the icon view stays visible but its drawable is cleared.
            when (audioTypeToDisplay) {
                JVAudioTrackType.ATMOS -> {
                    binding.programEnd.layout4KDolby.imageDolby.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_dolby_atmos_white,
                            null
                        )
                    )
                }

                JVAudioTrackType.DOLBY -> {
                    binding.programEnd.layout4KDolby.imageDolby.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_dolby_digital_white,
                            null
                        )
                    )
                }

                else -> {
                    binding.programEnd.layout4KDolby.imageDolby.setImageDrawable(null)
                }
            }
            binding.programEnd.layout4KDolby.imageDolby.visibility = VISIBLE
        } else {
            binding.programEnd.layout4KDolby.imageDolby.visibility = View.GONE
        }
        // endregion
    }

    /**
     * Audio/subtitle availability is true when there is more than one language asset or at least
     * one feed asset, so one language and no feeds gives false.
     */
    fun updateAudioSubtitleIconVisibility() {
        val subtitlesCount = if ((playbackViewModel.assetsByLanguage?.size
                ?: 0) > 1
        ) true else if ((playbackViewModel.assetsByFeeds?.size ?: 0) > 0) true else false
        // This check overwrites isAudioAvailable and multiAudio on every call. Any value set
        // before this call is lost.
        isAudioAvailable = subtitlesCount
        multiAudio = subtitlesCount
        // Subtitles alone show the button only for a non-live asset, while audio shows it for live
        // assets as well. asset!! is reached only after the null check just before it.
        if ((isSubtitleAvailable && asset != null && !JVAppUtils.isLiveAsset(asset!!.mediaType)) || isAudioAvailable) {
            binding.layoutPlayerControls.playerAudioSubtitleButton.apply {
                visibility = VISIBLE
                isFocusable = true
                isFocusableInTouchMode = true
            }
        } else {
            binding.layoutPlayerControls.playerAudioSubtitleButton.apply {
                visibility = GONE
                isFocusable = false
                isFocusableInTouchMode = false
            }
        }
        // Focus links are rebuilt after every visibility change so that D-pad left/right never
        // lands on a hidden button.
        updateControlsNextFocus()
    }

    // Chains left/right D-pad focus across whichever control icons are currently shown.
    fun updateControlsNextFocus() {
        // The branches run from the most buttons shown to the fewest, and only the first match
        // applies. Reordering them would let a shorter chain skip a button that is visible.
        if ((isSubtitleAvailable || isAudioAvailable) && isEpisodesAvailable && isMultiCamEnabled) {
            binding.layoutPlayerControls.playerSettingsButton.nextFocusLeftId =
                R.id.player_audio_subtitle_button
            binding.layoutPlayerControls.playerAudioSubtitleButton.nextFocusLeftId =
                R.id.player_episodes_button
            binding.layoutPlayerControls.playerEpisodesButton.nextFocusLeftId =
                R.id.playerMultiCamButton
            binding.layoutPlayerControls.playerMultiCamButton.nextFocusRightId =
                R.id.player_episodes_button
            binding.layoutPlayerControls.playerEpisodesButton.nextFocusRightId =
                R.id.player_audio_subtitle_button
            binding.layoutPlayerControls.playerAudioSubtitleButton.nextFocusRightId =
                R.id.player_settings_button
        } else if ((isSubtitleAvailable || isAudioAvailable) && isEpisodesAvailable) {
            binding.layoutPlayerControls.playerSettingsButton.nextFocusLeftId =
                R.id.player_audio_subtitle_button
            binding.layoutPlayerControls.playerAudioSubtitleButton.nextFocusLeftId =
                R.id.player_episodes_button
            binding.layoutPlayerControls.playerEpisodesButton.nextFocusRightId =
                R.id.player_audio_subtitle_button
            binding.layoutPlayerControls.playerAudioSubtitleButton.nextFocusRightId =
                R.id.player_settings_button
        } else if (isEpisodesAvailable && isMultiCamEnabled) {
            binding.layoutPlayerControls.playerSettingsButton.nextFocusLeftId =
                R.id.player_episodes_button
            binding.layoutPlayerControls.playerEpisodesButton.nextFocusLeftId =
                R.id.playerMultiCamButton
            binding.layoutPlayerControls.playerMultiCamButton.nextFocusRightId =
                R.id.player_episodes_button
            binding.layoutPlayerControls.playerEpisodesButton.nextFocusRightId =
                R.id.player_settings_button
        } else if ((isSubtitleAvailable || isAudioAvailable) && isMultiCamEnabled) {
            binding.layoutPlayerControls.playerSettingsButton.nextFocusLeftId =
                R.id.player_audio_subtitle_button
            binding.layoutPlayerControls.playerAudioSubtitleButton.nextFocusLeftId =
                R.id.playerMultiCamButton
            binding.layoutPlayerControls.playerMultiCamButton.nextFocusRightId =
                R.id.player_audio_subtitle_button
            binding.layoutPlayerControls.playerAudioSubtitleButton.nextFocusRightId =
                R.id.player_settings_button
        } else if (isSubtitleAvailable || isAudioAvailable) {
            binding.layoutPlayerControls.playerSettingsButton.nextFocusLeftId =
                R.id.player_audio_subtitle_button
            binding.layoutPlayerControls.playerAudioSubtitleButton.nextFocusRightId =
                R.id.player_settings_button
        } else if (isEpisodesAvailable) {
            binding.layoutPlayerControls.playerSettingsButton.nextFocusLeftId =
                R.id.player_episodes_button
            binding.layoutPlayerControls.playerEpisodesButton.nextFocusRightId =
                R.id.player_settings_button
        } else if (isMultiCamEnabled) {
            binding.layoutPlayerControls.playerSettingsButton.nextFocusLeftId =
                R.id.playerMultiCamButton
            binding.layoutPlayerControls.playerMultiCamButton.nextFocusRightId =
                R.id.player_settings_button
        }

        // The key-moment button is linked to the leftmost visible icon, so this runs after the
        // chain above has been set. Multi-cam is checked first because it sits furthest left, then
        // episodes, then audio/subtitle, then settings.
        if (isKeyMomentsAvailable) {
            if (isMultiCamEnabled) {
                binding.layoutPlayerControls.playerMultiCamButton.nextFocusLeftId = R.id.playerKeyMomentButton
                binding.layoutPlayerControls.playerKeyMomentButton.nextFocusRightId = R.id.playerMultiCamButton
            } else if (isEpisodesAvailable) {
                binding.layoutPlayerControls.playerEpisodesButton.nextFocusLeftId = R.id.playerKeyMomentButton
                binding.layoutPlayerControls.playerKeyMomentButton.nextFocusRightId = R.id.player_episodes_button
            } else if (isSubtitleAvailable || isAudioAvailable) {
                binding.layoutPlayerControls.playerAudioSubtitleButton.nextFocusLeftId = R.id.playerKeyMomentButton
                binding.layoutPlayerControls.playerKeyMomentButton.nextFocusRightId = R.id.player_audio_subtitle_button
            } else {
                binding.layoutPlayerControls.playerSettingsButton.nextFocusLeftId = R.id.playerKeyMomentButton
                binding.layoutPlayerControls.playerKeyMomentButton.nextFocusRightId = R.id.player_settings_button
            }
        }
    }

    /**
     * Only the media types EPISODE, SERIES and CAC can show the episodes icon, and only when they
     * are not live and episodes are available.
     */
    fun updateEpisodeIcon() {
        if (asset?.mediaType == "EPISODE" || asset?.mediaType == "SERIES" || asset?.mediaType == "CAC") {
            if (!JVAppUtils.isLiveAsset(asset?.mediaType) && isEpisodesAvailable) {
                episodesIconVisibility(true)
            } else {
                episodesIconVisibility(false)
            }
        } else {
            episodesIconVisibility(false)
        }
    }

    /**
     * Playback stops and the state is set to PLAYER_STOP before mediaId changes and the asset
     * reloads, so listeners never see the old player running under the new id.
     */
    fun updatePlayback(mediaId: String?, programId: String?) {
        Timber.tag(TAG).d("updatePlayback, assetId: $mediaId")
        jvPlayer?.stop()
        // A value of 0 turns off the pre-roll ad.
        disablePreRoll = programId?.toIntOrNull() == 0
        playbackState = JVPlaybackState.PLAYER_STOP
        this.mediaId = mediaId
        getAssetData()
    }

    fun updatePlaybackType() {
        // A null asset passes a null media type to isLiveAsset, and that result decides between
        // LIVE and VOD.
        playbackType = if (JVAppUtils.isLiveAsset(asset?.mediaType)) JVPlaybackType.LIVE else JVPlaybackType.VOD
    }

    /**
     * Removing any pending runnable first restarts the timer on each call, so only one hide is
     * ever queued.
     */
    fun updatePlayerIconControlsHandler() {
        handler.removeCallbacks(controlsRunnable)
        val autohideSec = JVFeatureRequestHelper.PlayerConfiguration.invoke()?.autohideSec
        // Falls back to 5 seconds when the config or its playerControls value is null. For
        // example, 5 becomes 5000 ms, and a config value of 8 becomes 8000 ms.
        val autoHideDuration = autohideSec?.playerControls ?: 5

        val autoHideDurationMillis = autoHideDuration.times(1000).toLong()

        handler.postDelayed(controlsRunnable, autoHideDurationMillis)
    }

    /**
     * Routes media-session transport commands to the fragment's player. Only play and pause act on
     * the player, and the other callbacks only log or defer to the base class.
     */
    inner class MediaSessionCallbackImpl : MediaSessionCompat.Callback() {
        override fun onCommand(command: String, extras: Bundle, cb: ResultReceiver) {
            Timber.tag(TAG).d("MediaSession Callback onCommand called")
        }

        override fun onAddQueueItem(description: MediaDescriptionCompat) {
            super.onAddQueueItem(description)
        }

        override fun onAddQueueItem(description: MediaDescriptionCompat, index: Int) {
            super.onAddQueueItem(description, index)
        }

        override fun onCustomAction(action: String, extras: Bundle) {
            super.onCustomAction(action, extras)
        }

        override fun onFastForward() {
            Timber.tag(TAG).d("MediaSession Callback onFastForward called")
        }

        override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
            Timber.tag(TAG).d("MediaSession Callback onMediaButtonEvent called")
            return super.onMediaButtonEvent(mediaButtonEvent)
        }

        override fun onPause() {
            super.onPause()
            Timber.tag(TAG).d("MediaSession Callback onPause called::")
            jvPlayer?.let {
                // Pause toggles only when the player is actually playing. This stops a repeated
                // pause command from resuming playback, because togglePlayPauseState flips the
                // state.
                if (it.isPlaying() && !isSettingOptionVisible && !isWatchAgainVisible()) {
                    togglePlayPauseState()
                }
            }
        }

        override fun onPlay() {
            Timber.tag(TAG).d("MediaSession Callback onPlay called::")
            jvPlayer?.let {
                // Play toggles only when the player is not playing, mirroring onPause. Both
                // commands are ignored while the settings panel or watch-again screen is visible.
                if (!it.isPlaying() && !isSettingOptionVisible && !isWatchAgainVisible()) {
                    togglePlayPauseState()
                }
            }
        }

        override fun onPlayFromMediaId(mediaId: String, extras: Bundle) {
            Timber.tag(TAG).d("MediaSession Callback onPlayFromMediaId called")
        }
    }
}
