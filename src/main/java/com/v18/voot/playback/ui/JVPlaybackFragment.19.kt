package com.v18.voot.playback.ui

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.media.jvplayer.player.JVPlayer
import com.v18.voot.analyticsevents.JVAnalyticsHelper
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.data.model.JVPlaybackType
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVViewUtils
import com.v18.voot.core.widgets.JVButton
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlaybackState
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.LiveTVLibManager
import com.v18.voot.playback.R
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

@AndroidEntryPoint
class JVPlaybackFragment : Fragment(),
    JVPlayerSettingFragment.Callback,
    JVPlayerStateListener,
    JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener,
    JVOnKeyMomentItemClickListener {

    private var _binding: FragmentPlaybackBinding? = null
    private val binding get() = _binding!!

    private var asset: JVAsset? = null
    private var playMode: String? = null
    private var streamLanguage: String? = null
    private var selectedQualityText: String? = null
    private var playbackType: JVPlaybackType? = JVPlaybackType.VOD
    private var mainCamAsset: JVAsset? = null
    private var episodeAutoPlay: Boolean? = null
    private var isAutoPlay: Boolean? = null
    private var multiAudio: Boolean? = null
    private var isClosedCaptionsSelected = false
    private var isMultiCastEnabled = false
    private var isInMulticastMode = false
    private var jvPlayer: JVPlayer? = null
    private var playbackState: JVPlaybackState? = null

    private var liveTVLibManager: LiveTVLibManager? = null
    private var connectedNetworkType: String = "null"
    private var strNetworkPopupCTA: String = "null"
    private var concurrencyJob: Job? = null
    private var keyMomentsList: JVAssetList? = null
    private var playerStartTimeInMilis: Long = 0

    /**
     * Sends the mixpanel video start event
     */
    fun sendMixpanelVideoStartEvent() {
        getPlaybackViewModel().sendVideoStart(
            asset,
            isAutoPlay?.toString() ?: false.toString(),
            playMode,
            streamLanguage,
            isClosedCaptionsSelected,
            multiAudio,
            binding.layoutPlayerControls.playerSeekbar.progress.toString(),
            selectedQualityText,
            JVAnalyticsHelper.getMixpanelDateFromSecond(System.currentTimeMillis()),
            0,
            isMultiCastEnabled && liveTVLibManager?.liveTVLib?.isPlaybackAvailable() == true,
            isInMulticastMode,
            JVAppUtils.isJioTV(),
            ((Date().time - playerStartTimeInMilis) / 1000),
            connectedNetworkType,
            strNetworkPopupCTA
        )
        // Autoplay of the next episode is turned off after each video start event is sent.
        episodeAutoPlay = false
    }

    /**
     * Method for sends the mix panel overlay controls load event
     */
    fun sendOverlayControlsLoad(playerScreen: String) {
        getPlaybackViewModel().sendOverlayControls(
            asset,
            playerScreen,
            isAutoPlay?.toString() ?: false.toString(),
            playMode ?: "",
            streamLanguage ?: "",
            binding.layoutPlayerControls.playerSeekbar.progress.toString(),
            isClosedCaptionsSelected,
            multiAudio,
            selectedQualityText ?: "",
            isMultiCastEnabled && liveTVLibManager?.liveTVLib?.isPlaybackAvailable() == true,
            isInMulticastMode,
            JVAppUtils.isJioTV()
        )
    }

    /**
     * Set text button ui
     *
     * @param button text button to style, ex:- Main Cam, Go To Live
     */
    fun setTextButtonUi(button: JVButton?) {
        val selectedColor = resources.getColor(R.color.smoky_black)
        val focusColor = resources.getColor(R.color.color_white_alpha_20)
        button?.background = JVViewUtils.getButtonSelectorDrawable(
            selectedColor,
            focusColor,
            12.0f,
            128
        )
    }

    fun setIconControlsBackground() {
        binding.layoutPlayerControls.playerControlsLayout.background =
            ResourcesCompat.getDrawable(resources, R.drawable.player_gradient, null)
    }

    fun setPlaybackTitle(title: String) {
        binding.layoutPlayerTitle.playerContentTitle.text = title
    }

    /**
     * Set pause state of the player
     */
    fun setPauseState(hasExplicitKeyEvent: Boolean) {
        jvPlayer?.let {
            // Pausing acts only while the player is playing, so repeated calls do not re-send the
            // pause state or analytics event.
            if (it.isPlaying) {
                jvPlayer?.pause()
                JVMediaSessionManager.setMediaPlaybackState(
                    PlaybackStateCompat.STATE_PAUSED,
                    jvPlayer?.currentPosition ?: 0
                )
                // Records whether the pause came from a user key event or from the system.
                playbackState = if (hasExplicitKeyEvent) JVPlaybackState.PLAYER_PAUSED_BY_USER else JVPlaybackState.PLAYER_PAUSED_BY_SYSTEM
                showPauseIcon()
                sendMixPanelUsedControlsEvent("pause")
            }
        }
    }

    /**
     * UI for VOD asset
     */
    fun setVodAssetUi() {
        binding.goToLiveButton.visibility = View.GONE
        binding.layoutPlayerControls.apply {
            playerSeekbar.visibility = View.VISIBLE
            playerSeekbar.isEnabled = true
            playerSeekbar.requestFocus()
            playerTimeStart.visibility = View.VISIBLE
            playerTimeEnd.visibility = View.VISIBLE
            playerSettingsButton.visibility = View.VISIBLE
            hideExtraOptions()
            playerRewindIcon.visibility = View.VISIBLE
            playerForwardIcon.visibility = View.VISIBLE
            updateEpisodeIcon()
            //Play and rest other icons
            playerPlayPauseIcon.apply {
                // The play/pause icon stays hidden while the loading progress bar shows or while
                // in multicast mode.
                if (binding.progressbarPlayback.isVisible.not() && !isInMulticastMode)
                    visibility = View.VISIBLE
                else visibility = View.GONE
            }
            checkAndUpdateGoToLiveUi()
            playerRefreshIcon.visibility = View.GONE
        }
        lifecycleScope.launch {
            // Observation of the VOD asset state restarts each time the lifecycle reaches CREATED.
            // Each call to this method launches another collector.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeVodAssetState()
            }
        }
    }

    fun setKeyMomentsMarker(currentTimeStamp: Long?) {
        val isDisMissed = true
        var eventTime: Long? = null
        if (!keyMomentsList?.assetList.isNullOrEmpty()) {
            // Seekbar length for key moments is the time elapsed since the first item's
            // eventStartTime, e.g. now 10,000 ms after a start of 4,000 ms gives max and progress
            // of 6,000. A missing start time falls back to 0, which makes this the full current
            // epoch time.
            val totalProgress =
                System.currentTimeMillis() - (keyMomentsList?.assetList?.get(0)?.eventStartTime
                    ?: 0)
            // A zero or negative span, such as a start time in the future, leaves the seekbar and
            // markers untouched.
            if (totalProgress > 0) {
                // Long values are narrowed with toInt(), so spans above Int.MAX_VALUE ms (about
                // 24.8 days) wrap around.
                binding.layoutPlayerControls.playerSeekbar.max = totalProgress.toInt()
                binding.layoutPlayerControls.playerSeekbar.progress = totalProgress.toInt()
                val subList = keyMomentsList?.assetList?.map { asset ->
                    val markerBreakPoint =
                        (asset.epochTime ?: 0) - (keyMomentsList?.assetList?.get(0)?.eventStartTime
                            ?: 0)
                    // Picks out the marker whose epochTime equals the given timestamp. If several
                    // match, the last one wins.
                    if (currentTimeStamp == asset.epochTime) {
                        eventTime = markerBreakPoint
                    }
                    return@map markerBreakPoint
                }
                binding.layoutPlayerControls.playerSeekbar.insertKeyMomentMarkers(
                    subList,
                    totalProgress.toDouble(), //Total List Seek bar values
                    if (isDisMissed) eventTime
                        ?: subList?.getOrNull(0) else -1L,
                )
            }
        }
    }

    fun setLiveAssetUi() {
        with(binding.layoutPlayerControls) {
            if (mainCamAsset != null) {
                setTextButtonUi(binding.mainCamButton)
            }
            // Forward and rewind are hidden only for LIVE playback. Other types shown with this UI
            // keep them.
            if (JVPlaybackType.LIVE == playbackType) {
                binding.playerLiveText.visibility = View.VISIBLE
                hideForwardRewindIcons()
            }
            setTextButtonUi(binding.goToLiveButton)
            checkAndUpdateMainCamUi()
            // INVISIBLE rather than GONE keeps the time labels' space in the layout.
            playerTimeStart.visibility = View.INVISIBLE
            playerTimeEnd.visibility = View.INVISIBLE
            playerSettingsButton.visibility = View.VISIBLE
            playerEpisodesButton.visibility = View.GONE
            playerPlayPauseIcon.apply {
                if (binding.progressbarPlayback.isVisible.not() && !isInMulticastMode)
                    visibility = View.VISIBLE
                else visibility = View.GONE
            }

            playerRefreshIcon.visibility = View.GONE
        }
    }

    fun setAsset(asset: JVAsset?) {

        val oldAsset = this.asset
        this.asset = asset
        val job = concurrencyJob
        // Restarts the concurrency observer when the asset id or carousel meta changes, or when no
        // observer job exists or the previous one has finished. Re-setting the same asset while
        // its job is still active keeps that job running.
        if (oldAsset?.id != asset?.id || oldAsset?.carouselMeta != asset?.carouselMeta || job == null || !job.isActive) {
            // The old observer is cancelled before the new launch, so at most one concurrency job
            // is tracked in concurrencyJob at a time.
            job?.cancel()
            concurrencyJob = lifecycleScope.launchWhenResumed {
                observeConcurrency(asset = asset)
            }
        }
    }
}
