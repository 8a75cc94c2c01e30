package com.v18.voot.playback.ui

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.media.jvplayer.player.JVPlayer
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.navigation.JVAppNavigation
import com.v18.voot.core.navigation.JVScreen
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(), JVPlayerStateListener,
    JVMultiAudioAdapter.Callback, JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVPlayerSettingFragment.Callback, JVOnKeyMomentItemFocusListener,
    JVOnKeyMomentItemClickListener {

    var _binding: FragmentPlaybackBinding? = null

    // Media player
    var jvPlayer: JVPlayer? = null
    var upNextTimer: CountDownTimer? = null
    var asset: JVAsset? = null
    var mediaId: String? = null

    // Mode flags
    var episodeAutoPlay: Boolean? = null
    var isAutoPlay: Boolean? = null
    var playMode: String? = null

    fun playUpNextAsset(nextAsset: JVAsset?) {
        // These flags are set before the coroutine starts, so they already hold even if the
        // delayed work never runs.
        episodeAutoPlay = true
        sendMixPanelClosedVideoPlayer("content")
        playMode = "upNext"
        isAutoPlay = true
        playbackViewModel.prevScreen = "upNextOnPlayer"
        lifecycleScope.launchWhenCreated {
            // The countdown is cancelled before the one-second delay so it cannot fire again and
            // restart up-next while this switch is in progress.
            upNextTimer?.cancel()
            delay(1000)

            _binding!!.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE
            hideIconControls(false, true)
            // The progress indicator is set to its max so the card reads as complete, whichever
            // way playback was triggered.
            _binding!!.layoutUpNextCard.progressIndicatorUpNext.setProgress(_binding!!.layoutUpNextCard.progressIndicatorUpNext.max)

            // Nothing happens when the next asset's id is null or empty: the player keeps running,
            // but the up-next card is already hidden.
            if (!nextAsset?.id.isNullOrEmpty()) {
                jvPlayer?.stop()
                // Playable assets are loaded in place: the asset, mediaId and shared selection all
                // point at the new asset before getAssetData runs.
                if (nextAsset?.isPlayableAsset() == true) {
                    asset = nextAsset
                    mediaId = nextAsset.id
                    commonViewModel.currentSelectedAsset = asset
                    getAssetData()
                } else {
                    // A non-playable asset opens its Details screen instead, and then this
                    // playback is finished.
                    JVAppNavigation.navigate(
                        findNavController(),
                        JVScreen.Details,
                        mapOf("assetId" to nextAsset?.id),
                        false
                    )

                    finishPlayback()
                }
            }
        }
    }

}
