/*
 * Swaps player control icons between focused and unfocused drawables as focus moves across the
 * controls. One listener can serve every control because it compares the focused view's id with
 * each control in the fragment's binding and acts only on a match. Two controls behave
 * differently: the seekbar hands the event to the fragment's seekbarFocusChange, and the up-next
 * card toggles a stroke background instead of its image. Every branch reads the binding through
 * !!, so events must arrive only while the fragment's view binding exists.
 */
package com.v18.voot.playback.ui

import android.view.View
import com.v18.voot.playback.R

class PlaybackControlsFocusListener(private val fragment: JVPlaybackFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Ids are read from the live binding on each event; a view whose id matches no branch is
        // ignored.
        when (view.id) {
            // The seekbar gets no icon swap here; the fragment decides how focus affects it.
            fragment._binding!!.layoutPlayerControls.playerSeekbar.id -> {
                fragment.seekbarFocusChange(hasFocus)
            }

            fragment._binding!!.layoutPlayerControls.playerSettingsButton.id -> {
                if (hasFocus) {
                    fragment._binding!!.layoutPlayerControls.playerSettingsButton.setImageResource(R.drawable.ic_settings_focus)
                } else {
                    fragment._binding!!.layoutPlayerControls.playerSettingsButton.setImageResource(
                        R.drawable.ic_settings
                    )
                }
            }

            fragment._binding!!.layoutPlayerControls.playerAudioSubtitleButton.id -> {
                if (hasFocus) {
                    fragment._binding!!.layoutPlayerControls.playerAudioSubtitleButton.setImageResource(
                        R.drawable.ic_subtitle_audio_focus
                    )
                } else {
                    fragment._binding!!.layoutPlayerControls.playerAudioSubtitleButton.setImageResource(
                        R.drawable.ic_subtitle_audio
                    )
                }
            }

            fragment._binding!!.layoutPlayerControls.playerPlayPauseIcon.id -> {
                // The icon follows the player state at the moment focus changes: a paused player
                // shows play, anything else shows pause. When jvPlayer is null, null == false is
                // false, so the pause icon is used.
                if (fragment.jvPlayer?.isPlaying() == false) {
                    if (hasFocus) {
                        fragment._binding!!.layoutPlayerControls.playerPlayPauseIcon.setImageResource(
                            R.drawable.ic_play_focus
                        )
                    } else {
                        fragment._binding!!.layoutPlayerControls.playerPlayPauseIcon.setImageResource(
                            R.drawable.ic_play
                        )
                    }
                } else {
                    if (hasFocus) {
                        fragment._binding!!.layoutPlayerControls.playerPlayPauseIcon.setImageResource(
                            R.drawable.ic_pause_focus
                        )
                    } else {
                        fragment._binding!!.layoutPlayerControls.playerPlayPauseIcon.setImageResource(
                            R.drawable.ic_pause
                        )
                    }
                }
            }

            fragment._binding!!.layoutPlayerControls.playerEpisodesButton.id -> {
                if (hasFocus) {
                    fragment._binding!!.layoutPlayerControls.playerEpisodesButton.setImageResource(
                        R.drawable.ic_player_episodes_focus
                    )
                } else {
                    fragment._binding!!.layoutPlayerControls.playerEpisodesButton.setImageResource(
                        R.drawable.ic_player_episodes
                    )
                }
            }

            // The card keeps its image and gets the fragment's stroke drawable as a background
            // only while focused; setting null on blur removes the outline.
            fragment._binding!!.layoutUpNextCard.imageUpNextCard.id -> {
                if (hasFocus) {
                    fragment._binding!!.layoutUpNextCard.imageUpNextCard.background =
                        fragment.upNextImageStrokeDrawable
                } else {
                    fragment._binding!!.layoutUpNextCard.imageUpNextCard.background = null
                }
            }

            // The multi-cam and key-moment buttons follow the same focused and unfocused drawable
            // pattern as the settings button.
            fragment._binding!!.layoutPlayerControls.playerMultiCamButton.id -> {
                if (hasFocus) {
                    fragment._binding!!.layoutPlayerControls.playerMultiCamButton.setImageResource(R.drawable.ic_multi_cam_focus)
                } else {
                    fragment._binding!!.layoutPlayerControls.playerMultiCamButton.setImageResource(R.drawable.ic_multi_cam)
                }
            }
            fragment._binding!!.layoutPlayerControls.playerKeyMomentButton.id -> {
                if (hasFocus) {
                    fragment._binding!!.layoutPlayerControls.playerKeyMomentButton.setImageResource(R.drawable.ic_key_moments_focus)
                } else {
                    fragment._binding!!.layoutPlayerControls.playerKeyMomentButton.setImageResource(R.drawable.ic_key_moments)
                }
            }
        }
    }
}
