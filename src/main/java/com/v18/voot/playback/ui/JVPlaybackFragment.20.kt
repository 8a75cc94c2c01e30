package com.v18.voot.playback.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.player.JVMediaItem
import com.media.jvplayer.player.JVPlayer
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.model.JVAudioTrackType
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.playback.JVMediaSessionManager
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
class JVPlaybackFragment :
    Fragment(),
    JVPlayerSettingFragment.Callback,
    JVPlayerStateListener,
    JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener,
    JVOnKeyMomentItemClickListener {

    private var _binding: FragmentPlaybackBinding? = null
    private val binding get() = _binding!!
    private var playbackState: JVPlaybackState? = null
    private var errorMessage: String? = null
    private var errorCode: String? = null
    private var originalErrorMessage: String? = null
    private var jvPlayer: JVPlayer? = null
    private var jvMediaItem: JVMediaItem? = null

    private var isInMulticastMode: Boolean = false // default false means singlemode enabled
    private var settingFragment: JVPlayerSettingFragment? = null
    private val TAG: String = "JVPlaybackFragment"

    fun setupAudioVideoTrackLogo() {
        if (isLiveAsset()) {
            binding.layoutPlayerControls.playerTimeEnd.setPadding(0, 0, 0, 0)
        }
        // Both badges start hidden each time, so a badge only shows when the current track label
        // matches a known Dolby type.
        binding.layoutPlayerControls.videoQualityImage.visibility = View.GONE
        binding.layoutPlayerControls.audioCodecImage.visibility = View.GONE

        val currentAudioTrack = jvPlayer?.currentAudioTrack
        Timber.tag(TAG).d("audioTrack.codecs: ${currentAudioTrack?.codecs}")
        currentAudioTrack?.let { audioTrack ->
            var audioLabel = ""
            audioTrack.label?.let {
                audioLabel = it
                if (audioLabel.isNotEmpty()) {
                    // Labels are compared in lower case, so track names are matched
                    // case-insensitively against the JVAudioTrackType names.
                    audioLabel = audioLabel.lowercase()
                    if (audioLabel == JVAudioTrackType.DOLBY_DIGITAL_PLUS.trackName ||
                        audioLabel == JVAudioTrackType.DOLBY_DIGITAL_PLUS_5_1.trackName ||
                        audioLabel == JVAudioTrackType.DOLBY_DIGITAL_PLUS_7_1.trackName
                    ) {
                        binding.layoutPlayerControls.audioCodecImage.visibility = View.VISIBLE
                        binding.layoutPlayerControls.audioCodecImage.setImageResource(R.drawable.ic_dolby_digital_plus)
                    } else if (audioLabel == JVAudioTrackType.DOLBY_DIGITAL.trackName || audioLabel == JVAudioTrackType.DOLBY_DIGITAL_5_1.trackName) {
                        binding.layoutPlayerControls.audioCodecImage.visibility = View.VISIBLE
                        binding.layoutPlayerControls.audioCodecImage.setImageResource(R.drawable.ic_dolby_digital)
                    } else if (audioLabel == JVAudioTrackType.DOLBY_ATMOS.trackName) {
                        binding.layoutPlayerControls.audioCodecImage.visibility = View.VISIBLE
                        binding.layoutPlayerControls.audioCodecImage.setImageResource(R.drawable.ic_dolby_atmos)
                    } else {
                        binding.layoutPlayerControls.audioCodecImage.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun setupDefaultControlSelection() {
        if (jvPlayer != null) {
            binding.layoutPlayerStatus.playerRewindIcon.visibility = View.GONE
            binding.layoutPlayerStatus.playerForwardIcon.visibility = View.GONE
        }
    }

    private var isEpisodesAvailable = false

    fun setupRelatedView(moreEpisodesTray: TrayModel?) {
        Timber.tag(TAG).d("setupRelatedView $moreEpisodesTray")
        // Episodes need both a setting fragment to host the tray and a tray; if either is missing
        // the button is disabled and the flag cleared.
        if (settingFragment == null || moreEpisodesTray == null) {
            disableEpisodesIcon()
            isEpisodesAvailable = false
        } else {
            settingFragment?.moreEpisodesTray = moreEpisodesTray
            binding.layoutPlayerControls.playerEpisodesButton.visibility = View.VISIBLE
            binding.layoutPlayerControls.playerEpisodesButton.isFocusable = true
            isEpisodesAvailable = true
        }
        // Runs on both branches because focus order depends on whether the episodes button is
        // available.
        updateControlsNextFocus()
    }

    fun showErrorMessage(
        message: String?,
        errorCode: String?,
        originalErrorMessage: String?
    ) {
        // Only the first error of a run is recorded; later calls while already in PLAYER_ERROR
        // keep the stored code and messages but still rebuild the error UI below.
        if (playbackState != JVPlaybackState.PLAYER_ERROR) {
            this.errorCode = errorCode
            this.errorMessage = "Something went wrong.\nClick to refresh."
            this.originalErrorMessage = originalErrorMessage
            this.playbackState = JVPlaybackState.PLAYER_ERROR
        }
        hideLoader()
        jvPlayer?.pause()
        // Pausing first means currentPosition is read after playback stops; a missing player
        // reports position 0.
        JVMediaSessionManager.setMediaPlaybackState(2, jvPlayer?.currentPosition ?: 0L)
        binding.layoutPlayerTitle.layoutParentPlayerTitle.visibility = View.VISIBLE
        binding.goToLiveButton.visibility = View.GONE
        // Player Controls related visibilities
        binding.layoutPlayerControls.playerPlayPauseIcon.visibility = View.INVISIBLE
        binding.layoutPlayerControls.playerSettingsButton.visibility = View.INVISIBLE
        binding.layoutPlayerControls.playerSeekbar.visibility = View.INVISIBLE
        binding.layoutPlayerControls.playerTimeStart.visibility = View.INVISIBLE
        binding.layoutPlayerControls.playerTimeEnd.visibility = View.INVISIBLE
        binding.layoutPlayerControls.playerAudioSubtitleButton.visibility = View.GONE
        binding.layoutPlayerControls.playerEpisodesButton.visibility = View.GONE
        binding.playerLiveText.visibility = View.GONE
        binding.goToLiveButton.visibility = View.GONE
        binding.layoutPlayerControls.playerMultiCamButton.visibility = View.GONE
        binding.layoutPlayerControls.playerKeyMomentButton.visibility = View.GONE
        hideForwardRewindIcons()
        // Error message display
        if (!JVAppUtils.isNetworkAvailable()) {
            binding.layoutPlayerControls.playerControlsLayout.visibility = View.GONE
            binding.layoutPlayerControls.playerRefreshIcon.visibility = View.GONE
            binding.errorScreen.rootView.visibility = View.VISIBLE
            binding.errorScreen.iconOops.setImageResource(com.v18.voot.common.R.drawable.ic_wifi_off)
            binding.errorScreen.textOops.text = "No Internet Connection"
            binding.errorScreen.textSomethingWrong.text =
                "Please connect to the internet and try again."
            binding.errorScreen.iconErrorRefresh.requestFocus()
        } else {
            binding.layoutPlayerControls.playerControlsLayout.visibility = View.VISIBLE
            binding.layoutPlayerControls.playerRefreshIcon.visibility = View.VISIBLE
            binding.layoutPlayerControls.textPlayerErrorMessage.text = message ?: ""
            // A null or empty code clears the code text rather than showing a bare "Error "
            // prefix.
            if (errorCode?.isNotEmpty() == true) {
                binding.layoutPlayerControls.textPlayerErrorCode.text = "Error $errorCode"
            } else {
                binding.layoutPlayerControls.textPlayerErrorCode.text = ""
            }
            binding.layoutPlayerControls.playerRefreshIcon.requestFocus()
        }
    }

    fun showIconControls() {
        // Controls are shown only while the up-next card is hidden and no ad is playing; a null
        // player counts as "no ad", so controls can appear before a player exists.
        if (binding.layoutUpNextCard.layoutParentUpNextCard.visibility != View.VISIBLE && (jvPlayer == null || jvPlayer?.isAdPlaying == false)) {
            hideWatermark()
            binding.layoutPlayerControls.playerControlsLayout.visibility = View.VISIBLE
            // In multicast mode there is no single stream to pause, so the play/pause icon stays
            // hidden.
            if (isInMulticastMode) {
                binding.layoutPlayerControls.playerPlayPauseIcon.visibility = View.GONE
            } else {
                binding.layoutPlayerControls.playerPlayPauseIcon.visibility = View.VISIBLE
            }
            binding.layoutPlayerTitle.layoutParentPlayerTitle.visibility = View.VISIBLE
            binding.lytPlayerAgeRating.playerAgeRatingLayout.visibility = View.GONE
            binding.layoutMultiAudio.rootView.visibility = View.GONE
            // Clearing these texts keeps a stale error from reappearing when the controls return
            // after a refresh.
            binding.layoutPlayerControls.textPlayerErrorMessage.text = ""
            binding.layoutPlayerControls.textPlayerErrorCode.text = ""
            setupDefaultControlSelection()

            // skip button
            if (binding.lytSkipWatch.skipMediaLayout.isVisible) {
                val layoutParams =
                    binding.lytSkipWatch.skipMediaButton.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.margin_24),
                    resources.getDimensionPixelSize(R.dimen.margin_80)
                )
                binding.lytSkipWatch.skipMediaButton.layoutParams = layoutParams
            }
            binding.jvPlayerView.setSubtitleBottomMargin(resources.getDimensionPixelSize(R.dimen.margin_95))

            if (isLiveAsset()) {
                setLiveAssetUi()
            } else {
                setVodAssetUi()
            }

            enableMultiCastModeView()

            // Runs last so the codec badge reflects the track chosen after the live/VOD and
            // multicast layouts are applied.
            setupAudioVideoTrackLogo()
        }
    }

    fun showLoader() {
        // The dim background is shown only when controls are hidden, so it does not cover visible
        // controls.
        if (!isIconControlsVisible()) {
            binding.progressbarBackground.visibility = View.VISIBLE
        }
        binding.progressbarPlayback.visibility = View.VISIBLE
        binding.layoutPlayerControls.playerPlayPauseIcon.visibility = View.GONE
        // While controls are up but the seekbar is disabled, focus is dropped so a key press does
        // not act on a control that cannot respond.
        if (isIconControlsVisible() && !binding.layoutPlayerControls.playerSeekbar.isEnabled) {
            binding.layoutPlayerControls.playerControlsLayout.clearFocus()
        }
    }

    /**
     * Paused state shows the play glyph, and the focused variant is kept when the icon has focus.
     */
    fun showPauseIcon() {
        if (binding.layoutPlayerControls.playerPlayPauseIcon.hasFocus()) {
            binding.layoutPlayerControls.playerPlayPauseIcon.setImageResource(R.drawable.ic_play_focus)
        } else {
            binding.layoutPlayerControls.playerPlayPauseIcon.setImageResource(R.drawable.ic_play)
        }
    }

    /**
     * Playing state shows the pause glyph, again keeping the focused variant when focused.
     */
    fun showPlayIcon() {
        if (binding.layoutPlayerControls.playerPlayPauseIcon.hasFocus()) {
            binding.layoutPlayerControls.playerPlayPauseIcon.setImageResource(R.drawable.ic_pause_focus)
        } else {
            binding.layoutPlayerControls.playerPlayPauseIcon.setImageResource(R.drawable.ic_pause)
        }
    }

    fun showPlayerError(exception: JVPlayerError?) {
        // An absent error or error code becomes an empty code string, so showErrorMessage prints
        // no "Error" line for it.
        val code = exception?.errorCode?.code?.toString() ?: ""
        val message = exception?.localizedMessage
        val url = jvMediaItem?.sourceUrl
        sendMixPanelPlayerError(message, code, url, jvMediaItem?.id)
        // The fixed user-facing text is passed as the message, while the player's own localized
        // message travels separately as the original message for reporting.
        showErrorMessage("Something went wrong.\nClick to refresh.", code, exception?.localizedMessage)
    }

    fun showSettingsFrame() {
        // Controls are hidden before the settings frame opens so the two never share the screen.
        hideIconControls(false, true)
        binding.mainCamButton.visibility = View.GONE
        binding.goToLiveButton.visibility = View.GONE
        binding.mainCamButton.visibility = View.GONE
        binding.settingOptionFrame.visibility = View.VISIBLE
        binding.viewPlayerGradientOverlay.background =
            resources.getDrawable(R.drawable.player_gradient)
        binding.viewPlayerGradientOverlay.visibility = View.VISIBLE
    }

}
