package com.v18.voot.playback.ui

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.media.jvplayer.player.JVPlayer
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.data.model.JVPlaybackType
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class JVPlaybackFragment
    : Hilt_JVPlaybackFragment(),
        JVPlayerSettingFragment.Callback,
        JVPlayerStateListener,
        JVMultiAudioAdapter.Callback, JVRecyclerViewPagingDataAdapter.OnItemClickListener,
        JVOnKeyMomentItemFocusListener, JVOnKeyMomentItemClickListener {

    var _binding: FragmentPlaybackBinding? = null
    var jvPlayer: JVPlayer? = null
    var isForwardSeeking: Boolean = false
    var isRewindSeeking: Boolean = false
    var playbackType: JVPlaybackType? = null
    var scrubStartPosition: Int? = 0

    // Returns true when the key press is consumed: a seek was started, or live content has the
    // play/pause icon focused.
    fun handleForwardRewindClick(isForwardClicked: Boolean? = false, isRewindClicked: Boolean? = false): Boolean {
        var handled = false
        // Seeking applies only to non-live content while no overlay panel is showing
        if (!(JVPlaybackType.LIVE == playbackType || ((isIconControlsVisible() && !_binding!!.layoutPlayerControls.playerSeekbar.hasFocus() && !_binding!!.layoutPlayerControls.playerPlayPauseIcon.hasFocus()) || _binding!!.layoutMultiAudio.rootView.isVisible || _binding!!.layoutUpNextCard.layoutParentUpNextCard.isVisible || _binding!!.horizontalGridViewKeyMoment.isVisible))) {
            if (isForwardClicked == true) {
                // The status overlay is shown on the first press of a seek run, or again if the
                // icon controls have been hidden.
                if (!isSeeking() || !isIconControlsVisible()) {
                    _binding!!.layoutPlayerStatus.apply {
                        playerForwardIcon.visibility = View.VISIBLE
                        playerRewindIcon.visibility = View.GONE
                        playerForwardRewindLayout.visibility = View.VISIBLE
                    }
                }
                // The fade-in from 0 to 1 over 1000 ms runs only at the start of a seek run, so
                // repeated presses don't restart it.
                if (!isSeeking()) {
                    _binding!!.layoutPlayerControls.playerForwardIcon.apply {
                        alpha = 0.0F
                        animate().alpha(1.0F).duration = 1000
                    }
                }

                // Playback is paused and the media session told STATE_PAUSED, so both agree while
                // seeking; the position falls back to 0 when there is no player.
                jvPlayer?.pause()
                JVMediaSessionManager.setMediaPlaybackState(
                    PlaybackStateCompat.STATE_PAUSED,
                    jvPlayer?.getCurrentPosition() ?: 0L
                )
                showLoader()
                lifecycleScope.launchWhenCreated {
                    mediaForwardClick()
                }
            } else if (isRewindClicked == true) {
                if (!isSeeking() || !isIconControlsVisible()) {
                    _binding!!.layoutPlayerStatus.apply {
                        playerForwardIcon.visibility = View.GONE
                        playerRewindIcon.visibility = View.VISIBLE
                        playerForwardRewindLayout.visibility = View.VISIBLE
                    }
                }
                if (!isSeeking()) {
                    _binding!!.layoutPlayerControls.playerRewindIcon.apply {
                        alpha = 0.0F
                        animate().alpha(1.0F).duration = 1000
                    }
                }
                jvPlayer?.pause()
                JVMediaSessionManager.setMediaPlaybackState(
                    PlaybackStateCompat.STATE_PAUSED,
                    jvPlayer?.getCurrentPosition() ?: 0L
                )
                showLoader()
                lifecycleScope.launchWhenCreated {
                    mediaRewindClick()
                }
            }
            // The seek bar progress is recorded only while this is 0, so later presses in the same
            // run keep the first start point. A run that starts at progress 0 records it again on
            // every press.
            if (scrubStartPosition == 0) {
                scrubStartPosition = _binding!!.layoutPlayerControls.playerSeekbar.progress
            }
            if (isIconControlsVisible() && !_binding!!.layoutPlayerControls.playerSeekbar.isFocused) {
                _binding!!.layoutPlayerControls.playerSeekbar.requestFocus()
            }
            // Duration is converted to seconds to match seek bar progress, e.g. 90000 ms gives 90.
            // With no player it falls back to 0, so only progress 0 passes the check below.
            val duration = jvPlayer?.getDuration()?.div(1000)
            if (isForwardClicked == true && _binding!!.layoutPlayerControls.playerSeekbar.progress <= (duration ?: 0L)) {
                // The two direction flags are always set as opposites, so onStartSeeking sees
                // exactly one direction.
                isForwardSeeking = true
                isRewindSeeking = false
                lifecycleScope.launchWhenCreated {
                    onStartSeeking()
                }
            } else if (isRewindClicked == true && _binding!!.layoutPlayerControls.playerSeekbar.progress <= (duration ?: 0L)) {
                isRewindSeeking = true
                isForwardSeeking = false
                lifecycleScope.launchWhenCreated {
                    onStartSeeking()
                }
            }
            handled = true
        } else if (playbackType == JVPlaybackType.LIVE && _binding!!.layoutPlayerControls.playerPlayPauseIcon.hasFocus()) {
            handled = true
        }
        // The controls handler is refreshed whenever the icon controls are visible, whether or not
        // the key was handled.
        if (isIconControlsVisible()) {
            updatePlayerIconControlsHandler()
        }
        return handled
    }

}
