package com.v18.voot.playback.ui

import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.media.jvplayer.player.JVPlayer
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

// Playback fragment. The key event handling routes remote and D-pad presses to the player
// controls, the settings frame, key moments and the live button.
@AndroidEntryPoint
class JVPlaybackFragment :
    Fragment(),
    JVPlayerSettingFragment.Callback,
    JVPlayerStateListener,
    JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener,
    JVOnKeyMomentItemClickListener {

    var _binding: FragmentPlaybackBinding? = null
    private val binding: FragmentPlaybackBinding get() = _binding!!

    var isHideSkipIntro = false
    var isHideSkipRecap = false
    var isInMulticastMode = false
    var isMultiCastEnabled = false
    var isShowAgeRatingDone = false
    var jvPlayer: JVPlayer? = null
    var settingFragment: JVPlayerSettingFragment? = null
    var keyMomentsMultiCamCounter = 0

    /* ----------------------------------------------------------
     * Key event handling
     * ----------------------------------------------------------*/

    override fun handleKeyEvent(keyCode: Int?, event: KeyEvent?): Boolean {
        // The gate runs first, so no branch below runs during an ad, before the age rating is
        // done, or while the settings frame is open (except BACK).
        if (!shouldHandleKey(keyCode)) return false
        // Any handled key sets the counter to -1, so a counter left at zero or above does not
        // survive the next handled press.
        if (keyMomentsMultiCamCounter > -1) {
            keyMomentsMultiCamCounter = -1
        }

        Timber.d("Handling key code: $keyCode and event: $event")

        when (keyCode) {

            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                // if key moment visible do not manage toggle play pause
                if (binding.horizontalGridViewKeyMoment.isVisible) {
                    // Returning false lets the key-moment grid receive the select press for its
                    // own item click.
                    return false
                } else {
                    togglePlayPauseState()
                }
            }

            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                // A null player matches neither == false nor == true, so PLAY and PAUSE do nothing
                // without a player.
                if (jvPlayer?.isPlaying == false) {
                    togglePlayPauseState()
                }
            }

            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                if (jvPlayer?.isPlaying == true) {
                    togglePlayPauseState()
                }
            }

            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // In multicast mode the first left or right press only reveals the controls.
                // Seeking starts on the next press.
                if (isInMulticastMode && !isIconControlsVisible()) {
                    updatePlayerIconControlsHandler()
                    showIconControls()
                } else {
                    // The flags passed here are (true, false). The rewind branch below passes the
                    // reverse, (false, true).
                    return handleForwardRewindClick(true, false)
                }
            }

            KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (isInMulticastMode && !isIconControlsVisible()) {
                    updatePlayerIconControlsHandler()
                    showIconControls()
                } else {
                    return handleForwardRewindClick(false, true)
                }
            }

            KeyEvent.KEYCODE_BACK -> {
                if (binding.settingOptionFrame.visibility == View.VISIBLE) {
                    // The value is null when there is no setting fragment, true when the fragment
                    // stepped back to option type 5, and false otherwise. Only true keeps the
                    // frame open.
                    val isExtraAPICall = settingFragment?.let { settingFragment ->
                        if (settingFragment.optionType != settingFragment.initialOptionType
                            && settingFragment.initialOptionType == 5
                        ) {
                            // BACK from a sub-option returns to the initial option 5 screen
                            // instead of closing the frame, but only when the frame was opened on
                            // option 5.
                            settingFragment.optionType = 5
                            settingFragment.updateUI()
                            true
                        } else false
                    }
                    // Compared with != true so that a null settingFragment still closes the frame.
                    if (isExtraAPICall != true) {
                        closeSettingsFrame()
                        // In multicast mode the player is not resumed when settings close.
                        if (!isInMulticastMode) resumePlayer()
                    }
                    return true
                }
                // Controls are not hidden by BACK while the refresh icon is showing, so that press
                // falls through to the later checks.
                if (binding.layoutPlayerControls.playerControlsLayout.isVisible
                    && binding.layoutPlayerControls.playerRefreshIcon.isVisible.not()
                ) {
                    hideIconControls(true, false)
                    if (binding.horizontalGridViewKeyMoment.isVisible) {
                        hideKeyMomentsUi()
                    }
                    return true
                }

                if (binding.lytSkipWatch.skipMediaLayout.visibility == View.VISIBLE) {
                    // Both flags are set so the skip layout does not reappear for the rest of this
                    // playback after the user dismisses it.
                    isHideSkipIntro = true
                    isHideSkipRecap = true
                    hideSkipMediaLayout()
                    return true
                }
                // For a key-moment asset, BACK jumps to live and consumes the key instead of
                // leaving the player.
                if (isKeyMomentAsset()) {
                    onGoToLiveClick()
                } else {
                    // prevScreen is set before the multicast check, so it is recorded even when no
                    // closed event is sent.
                    playbackViewModel.prevScreen = "menuPage"
                    if (isInMulticastMode) return false
                    sendMixPanelClosedVideoPlayer(
                        if (jvPlayer?.isAdPlaying == true) "ads"
                        else "content"
                    )
                    // Returning false lets the host activity carry out the default back
                    // navigation.
                    return false
                }
            }

            KeyEvent.KEYCODE_MEDIA_STOP -> { finishPlayback() }

            KeyEvent.KEYCODE_DPAD_UP -> {

                // if settings frame is visible, return
                if (binding.settingOptionFrame.visibility == View.VISIBLE) {
                    // The gate already lets only BACK through while the settings frame is visible,
                    // so this check is a second guard.
                    return false
                }
                Timber.d("Handling D-pad key up")
                // Called before the visibility check so the controls' timer handling is renewed on
                // every handled up or down press.
                updatePlayerIconControlsHandler()

                if (isIconControlsVisible()) {

                    // if key moments or upNext layout is not visible
                    if (!(binding.layoutUpNextCard.layoutParentUpNextCard.isVisible ||
                            binding.horizontalGridViewKeyMoment.isVisible)
                    ) {

                        // if seek bar is focused
                        if (binding.layoutPlayerControls.playerSeekbar.isFocused) {

                            // and if skip media button is visible
                            if (binding.lytSkipWatch.skipMediaButton.visibility == View.VISIBLE) {

                                // then move focus to skip media button
                                binding.lytSkipWatch.skipMediaButton.requestFocus()
                            } else {

                                // move focus to play-pause button otherwise
                                binding.layoutPlayerControls.playerPlayPauseIcon.requestFocus()
                            }
                            return true
                        }

                        // if play/pause is focused, move focus to the first visible top button
                        else if (binding.layoutPlayerControls.playerPlayPauseIcon.isFocused) {

                            // fall back to the settings button when no other top button is visible
                            val previousButton =
                                if (binding.layoutPlayerControls.playerKeyMomentButton.isVisible) {
                                    binding.layoutPlayerControls.playerKeyMomentButton
                                } else if (binding.layoutPlayerControls.playerMultiCamButton.isVisible) {
                                    binding.layoutPlayerControls.playerMultiCamButton
                                } else if (binding.layoutPlayerControls.playerEpisodesButton.isVisible) {
                                    binding.layoutPlayerControls.playerEpisodesButton
                                } else if (binding.layoutPlayerControls.playerAudioSubtitleButton.isVisible) {
                                    binding.layoutPlayerControls.playerAudioSubtitleButton
                                } else {
                                    binding.layoutPlayerControls.playerSettingsButton
                                }
                            previousButton.requestFocus()
                            return true
                        }

                        // if go to live button is focused
                        else if (binding.goToLiveButton.isFocused) {

                            // if seek bar is enabled, move focus to seek bar
                            if (binding.layoutPlayerControls.playerSeekbar.isEnabled) {
                                binding.layoutPlayerControls.playerSeekbar.requestFocus()
                            } else binding.layoutPlayerControls.playerPlayPauseIcon.requestFocus()
                            return true
                        }
                        // if main cam button is focused
                        else if (binding.mainCamButton.isFocused) {
                            // if seek bar is enabled, move focus to seek bar
                            if (binding.layoutPlayerControls.playerSeekbar.isEnabled) {
                                binding.layoutPlayerControls.playerSeekbar.requestFocus()
                            } else binding.layoutPlayerControls.playerPlayPauseIcon.requestFocus()
                            return true
                        }
                        // if skip media button is focused, move focus to play/pause button
                        else if (binding.lytSkipWatch.skipMediaButton.isFocused) {
                            binding.layoutPlayerControls.playerPlayPauseIcon.requestFocus()
                            return true
                        }
                        // The focused view has no manual mapping, so the key goes back to the
                        // framework's default focus search.
                        return false
                    }
                    // When the key-moment grid is visible the key is consumed, which keeps focus
                    // inside the grid. When only the up-next card is visible the key is left to
                    // the card.
                    if (!binding.horizontalGridViewKeyMoment.isVisible) {
                        return false
                    }
                }

                // if icon controls are not visible and upNext layout is not visible,
                // show icon controls
                else {
                    // Controls are not brought up over the up-next card.
                    if (binding.layoutUpNextCard.layoutParentUpNextCard.isVisible) {
                        return false
                    }
                    showIconControls()

                    // if seek bar is enabled, move focus to seek bar
                    if (binding.layoutPlayerControls.playerSeekbar.isEnabled) {
                        binding.layoutPlayerControls.playerSeekbar.requestFocus()
                    }
                    // if multicast is enabled, move focus to settings icon
                    else if (isMultiCastEnabled) {
                        binding.layoutPlayerControls.playerSettingsButton.requestFocus()
                    }
                    // if none of these are enabled, move focus to play/pause button
                    else binding.layoutPlayerControls.playerPlayPauseIcon.requestFocus()
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // if settings frame is visible, return
                if (binding.settingOptionFrame.visibility == View.VISIBLE) {
                    return false
                }
                Timber.d("Handling D-pad key down")
                updatePlayerIconControlsHandler()

                if (isIconControlsVisible()) {

                    // if key moments or upNext layout is not visible
                    if (!(binding.layoutUpNextCard.layoutParentUpNextCard.isVisible ||
                            binding.horizontalGridViewKeyMoment.isVisible)
                    ) {
                        Timber.d("Handling action")
                        Timber.d("is play/pause focused: ${binding.layoutPlayerControls.playerPlayPauseIcon.isFocused}")
                        /**
                         * if any button of the top layout is focused, move focus to play/pause button,
                         * or to the settings button in multicast mode
                         */
                        if (binding.layoutPlayerControls.playerKeyMomentButton.isFocused ||
                            binding.layoutPlayerControls.playerMultiCamButton.isFocused ||
                            binding.layoutPlayerControls.playerEpisodesButton.isFocused ||
                            binding.layoutPlayerControls.playerAudioSubtitleButton.isFocused ||
                            binding.layoutPlayerControls.playerSettingsButton.isFocused
                        ) {
                            // In multicast mode focus goes down to the settings button rather than
                            // play/pause. If settings itself is focused, this keeps focus in
                            // place.
                            if (isInMulticastMode) {
                                binding.layoutPlayerControls.playerSettingsButton.requestFocus()
                                return true
                            } else {
                                binding.layoutPlayerControls.playerPlayPauseIcon.requestFocus()
                                return true
                            }
                        } else if (binding.layoutPlayerControls.playerPlayPauseIcon.isFocused) {
                            Timber.d("Handling play/pause")
                            // if skip media button is visible, move focus to skip media button
                            if (binding.lytSkipWatch.skipMediaButton.visibility == View.VISIBLE) {
                                binding.lytSkipWatch.skipMediaButton.requestFocus()
                                return true
                            }
                            // if seek bar is enabled, move focus to seek bar
                            else if (binding.layoutPlayerControls.playerSeekbar.isEnabled) {
                                binding.layoutPlayerControls.playerSeekbar.requestFocus()
                                return true
                            }
                            // if main cam icon is visible, move focus to main cam icon
                            else if (binding.mainCamButton.isVisible) {
                                binding.mainCamButton.requestFocus()
                                return true
                            }
                            // if go to live button is visible, move focus to go to live button
                            else if (binding.goToLiveButton.isVisible) {
                                binding.goToLiveButton.requestFocus()
                                return true
                            }
                        } else if (binding.layoutPlayerControls.playerSeekbar.isFocused) {
                            if (binding.goToLiveButton.isVisible) {
                                binding.goToLiveButton.requestFocus()
                            }
                            // Consumed even when go-to-live is hidden, so focus stays on the seek
                            // bar at the bottom.
                            return true
                        }
                        // if skip media button is focused
                        else if (binding.lytSkipWatch.skipMediaButton.isFocused) {
                            // if seek bar is enabled, move focus to seek bar
                            if (binding.layoutPlayerControls.playerSeekbar.isEnabled) {
                                binding.layoutPlayerControls.playerSeekbar.requestFocus()
                                return true
                            }
                            // if main cam icon is visible, move focus to main cam icon
                            else if (binding.mainCamButton.isVisible) {
                                binding.mainCamButton.requestFocus()
                                return true
                            }
                        }
                        // This line is also reached by play/pause or skip focus when none of their
                        // targets is available.
                        return false
                    }
                    if (!binding.horizontalGridViewKeyMoment.isVisible) {
                        return false
                    }
                }

                // if icon controls are not visible and upNext layout is not visible,
                // show icon controls
                else {
                    if (binding.layoutUpNextCard.layoutParentUpNextCard.isVisible) {
                        return false
                    }
                    showIconControls()

                    // if seek bar is enabled, move focus to seek bar
                    if (binding.layoutPlayerControls.playerSeekbar.isEnabled) {
                        binding.layoutPlayerControls.playerSeekbar.requestFocus()
                    }
                    // if none of these are enabled, move focus to play/pause button
                    else binding.layoutPlayerControls.playerPlayPauseIcon.requestFocus()
                }
            }

            else -> {
                return false
            }
        }
        // Branches that fall through consume the key. Only the explicit return false paths leave
        // it to the default handling.
        return true

    }

    /**
     * Gate run before any key is routed. It returns false (event not consumed) while an ad plays,
     * until the age rating has been shown, and for every key but BACK while the settings frame is
     * open. While the program-end layout is visible only DPAD_CENTER passes.
     */
    private fun shouldHandleKey(keyCode: Int?): Boolean {
        if (jvPlayer?.isAdPlaying == true) return false

        if (binding.settingOptionFrame.visibility == View.VISIBLE && keyCode != KeyEvent.KEYCODE_BACK)
            return false

        if (!isShowAgeRatingDone) return false

        if (binding.programEnd.programEndLyt.visibility == View.VISIBLE)
            // The ENTER key and media keys are not let through here, so on the program-end screen
            // only DPAD_CENTER reaches the handler.
            return keyCode == KeyEvent.KEYCODE_DPAD_CENTER

        return true
    }
}
