package com.v18.voot.playback.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galsavik.jioadslive.JioLiveAdManager
import com.media.jvplayer.model.SCTE35EventData
import com.media.jvplayer.player.JVPlayer
import com.tv.v18.viola.jioadsplugin.model.LiveSCTE35EventData
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.data.model.AdapterType
import com.v18.voot.common.viewmodel.JVCommonViewModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlayerManager
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.LiveTVLibManager
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import com.v18.voot.playback.viewmodel.JVPlaybackViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(), JVPlayerSettingFragment.Callback,
    JVPlayerStateListener, JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener, JVOnKeyMomentItemClickListener {


    private val playbackViewModel: JVPlaybackViewModel by viewModels()

    private val commonViewModel: JVCommonViewModel by activityViewModels()


    private var asset: JVAsset? = null
    private var keyMomentParentLiveJVAsset: JVAsset? = null

    private var mainCamAsset: JVAsset? = null


    private var disablePreRoll = false


    private val TAG = this.javaClass.name
    private var _binding: FragmentPlaybackBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; outside that window it throws, so
     * callbacks that can fire late use _binding.
     */
    private val binding get() = _binding!!

    var startTimeMillis: Long? = null

    private var mediaId: String? = null

    private var jvPlayer: JVPlayer? = null

    private var playbackRightsResponseModel: JVPlaybackDomainModel? = null
    private var themeTemplate: ThemeTemplate? = null
    private var settingFragment: JVPlayerSettingFragment? = null
    private var playerStartTimeInMilis: Long = 0L
    private var ageRatingHideDelay: Job? = null
    private var isHideSkipIntro = false
    private var isHideSkipRecap = false
    private var isClosedCaptionsSelected = false
    private var disableJioAd = false
    private var isLiveTVAppAvailable = false


    // Handler for hide controls
    private val handler = Handler(Looper.getMainLooper())
    private var heartBeatFrequency: Int? = null
    private var liveTVLibManager: LiveTVLibManager? = null


    private var audioVideoLogoCounter = 0L
    private var multiAudioAdapter: JVMultiAudioAdapter? = null
    private var playMode: String? = null
    private val controlsRunnable = object : Runnable {
        override fun run() {
            // When the options toggle is showing, only the icon controls are hidden; otherwise the
            // whole control layer goes. A null binding after the view is destroyed counts as not
            // showing.
            if (_binding?.topBarLandscape?.optionsVisibilityToggle == true) {
                hideIconControls(true, false)
            } else {
                hideControls(false)
            }
            Timber.tag(TAG).i("Callbacks called from run 1")
        }
    }
    private var upNextTimer: CountDownTimer? = null
    private var upNextImageStrokeDrawable: GradientDrawable? = null
    private var jioLiveAdManager: JioLiveAdManager? = null
    private var mediaSessionCallback: MediaSessionCallbackImpl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the wall-clock time at fragment creation, not when playback starts.
        playerStartTimeInMilis = Date().time

        mediaSessionCallback = MediaSessionCallbackImpl()

        arguments?.let {
            it.getString("assetId")?.let { assetId ->
                mediaId = assetId
            }
        }
        arguments?.let {
            // Only an explicit "0" disables pre-roll. A missing or non-numeric value leaves
            // disablePreRoll false, and so does any other number.
            it.getString("preRoll")?.toIntOrNull()?.let { preRollVal ->
                if (preRollVal == 0) {
                    disablePreRoll = true
                }
            }
        }
        Timber.tag(TAG).d("onCreate, mediaId: $mediaId")

        if (JVAppUtils.isJioTV()) {
            // Connecting to the live TV library runs off the main thread. isLiveTVAppAvailable
            // stays false until this finishes, so code that reads it early sees the app as
            // unavailable.
            lifecycleScope.launch(Dispatchers.IO) {
                liveTVLibManager = LiveTVLibManager(requireActivity())
                isLiveTVAppAvailable = liveTVLibManager?.liveTVLib?.connectLiveTvLibWithStatusResult()
                    ?: false
                delay(100)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.tag(TAG).d("onCreateView")

        _binding = FragmentPlaybackBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onDestroy() {
        // The up-next timer is also cancelled here, in case onDestroy runs without onDestroyView
        // having cancelled it.
        upNextTimer?.cancel()
        isHideSkipIntro = false
        isHideSkipRecap = false
        if (mediaSessionCallback != null) {
            try {
                // MediaSessionCompat.Callback holds its session through the private field
                // mSessionImpl; clearing that WeakReference by reflection detaches this callback
                // from the session before the fragment goes. A missing field or denied access is
                // only logged, and teardown goes on.
                val declaredField = MediaSessionCompat.Callback::class.java.getDeclaredField("mSessionImpl")
                declaredField.isAccessible = true
                val get = declaredField.get(mediaSessionCallback)
                if (get is WeakReference<*>) {
                    get.clear()
                }
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
        // The callback is removed before release so the released session cannot call back into
        // this fragment; the shared session and controller are then nulled so a later screen
        // builds new ones instead of reusing a released one.
        JVMediaSessionManager.mediaSession?.setCallback(null)
        JVMediaSessionManager.mediaSession?.release()
        JVMediaSessionManager.mediaSession = null
        JVMediaSessionManager.mediaController = null
        mediaSessionCallback = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        commonViewModel.clearAssetStatesRelatedToPlaybackPage()

        // The pending hide-controls runnable is removed first; it reads the binding, and the
        // binding is nulled further down in this method.
        handler.removeCallbacks(controlsRunnable)
        // The heartbeat is sent before resetValuesToDefault and before the asset and heartbeat
        // fields are cleared, so it still carries the current session's values.
        sendHeartBeatEvent()

        resetValuesToDefault()

        upNextImageStrokeDrawable = null
        upNextTimer?.cancel()
        upNextTimer = null
        jvPlayer?.stop()
        jvPlayer?.endPlayerSession()
        jvPlayer = null
        // The shared UI state is reset to Loading so that a recreated view does not render the
        // previous asset's state.
        playbackViewModel._uiState.value = PlaybackUIState.Loading
        mediaId = null
        asset = null
        keyMomentParentLiveJVAsset = null
        mainCamAsset = null
        disablePreRoll = false
        playbackRightsResponseModel = null
        themeTemplate = null
        ageRatingHideDelay?.cancel()
        isHideSkipIntro = false
        isHideSkipRecap = false
        isClosedCaptionsSelected = false
        heartBeatFrequency = 0
        audioVideoLogoCounter = 0
        settingFragment?.clearResources()
        settingFragment = null
        jioLiveAdManager = null
        multiAudioAdapter = null
        playMode = null
        // The views are detached from the shared JVPlayerManager player while the binding still
        // exists; _binding is nulled just after, and binding would then throw.
        binding.jvPlayerView?.let {
            JVPlayerManager.jvPlayer?.removeJVPlayerView(it)
        }
        binding.adVideoView?.let {
            JVPlayerManager.jvPlayer?.removeAdPlayer(it)
        }
        _binding?.unbind()
        _binding = null
        JVPlayerManager.jioLiveAdManager?.destroyAds()
        jioLiveAdManager?.destroyAds()
        JVPlayerManager.listener = null
        JVMediaSessionManager.mediaSession?.release()


        super.onDestroyView()
    }
    private inner class MediaSessionCallbackImpl : MediaSessionCompat.Callback() {

        override fun onPlay() {
            // Play is refused for non-subscribed members; the media session is shown as paused so
            // remote controls stay in step.
            if (asset?.membershipState == Constants.NON_SUBSCRIBED) {
                setPrimaryAction(JVPlaybackPlayPauseAction.STATE_PAUSED)
            } else {
                jvPlayer?.setPlayWhenReady(true)
                setPrimaryAction(JVPlaybackPlayPauseAction.STATE_PLAYING)
            }
        }

        override fun onPause() {
            tryToPause()
        }

        override fun onStop() {
            jvPlayer?.stop()
        }

        override fun onSkipToNext() {
            jvPlayer?.setNextMediaItem()
        }

        override fun onSkipToPrevious() {
            jvPlayer?.setPreviousMediaItem()
        }

        override fun onFastForward() {
        }

        override fun onRewind() {
        }

        override fun onSeekTo(pos: Long) {
            // With no known current position the seek is dropped. A jump of exactly +15000 ms or
            // -15000 ms is tagged as FORWARD or REWIND; any other distance goes through with a
            // null state. For example, position 60000 and target 75000 give jump 15000, which is
            // FORWARD.
            JVPlayerManager.getCurrentPosition()?.let {
                val jump = pos - it
                var value: JVForwardRewindState? = null
                if (jump >= 0L) {
                    if (jump == 15000L) {
                        value = JVForwardRewindState.FORWARD
                    }
                } else if (jump == -15000L) {
                    value = JVForwardRewindState.REWIND
                }
                onSeekJump(jump, value, JVSeekType.PLAYER_BAR)
            }
        }

        override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
            mediaButtonEvent?.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)?.let {
                // Media key codes: 85 toggles play/pause from the player's playing state, where
                // unknown counts as not playing; 87 skips to next and 88 to previous. The event is
                // still passed to the superclass after it is handled here.
                if (it.keyCode == 85) {
                    val p0 = jvPlayer
                    if (p0 != null) {
                        p0.setPlayWhenReady(!(p0.getIsPlaying() ?: false))
                    }
                } else if (it.keyCode == 87) {
                    onSkipToNext()
                } else if (it.keyCode == 88) {
                    onSkipToPrevious()
                }
            }
            return super.onMediaButtonEvent(mediaButtonEvent)
        }


    }


    private fun isVerticalVideo(): Boolean {
        return JVPlayerManager.isVideoVertical() == true
    }

    private fun sendMixPanelClickedThumbnailURL(imageURL: String?) {
        commonViewModel.playbackModel?.let {
            commonViewModel.trackEventForMixPanel(
                JVAnalyticsConstants.CL_VID_PROG_PLAY,

                commonViewModel.getMapOfExistingValuesForMixPanel(false),
            )
        }
    }


    override fun onEpisodeItemClick(jvAsset: JVAsset?, isTabWindowClick: Boolean) {
        if (isTabWindowClick) {
            closeSettingOptionsFragment(true)
            showPlayIcon()
        } else {
            // The guard only covers this branch; the tab-window branch above runs even when the
            // fragment is detached.
            if (!isAdded) return
            Timber.tag(TAG).d("onRelatedVideosItemClick")
            closeSettingOptionsFragment(false)
            jvAsset?.let {
                hideIconControls(false, true)
                binding.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE

                jvPlayer?.stop()
                asset = it
                mediaId = it.id
                commonViewModel.currentSelectedAsset = asset
                sendMixPanelClosedVideoPlayer("content")
                getAssetData()
                playbackViewModel.prevScreen = "playbackPage"

                sendHeartBeatEvent()

                sendMixPanelClickedThumbnailURL(
                    it.imageURL,

                    )
            }
        }
    }

    override fun onItemClick(asset: JVAsset?, adapterType: AdapterType?) {
        asset?.let {
            binding.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE
            closeSettingsFrame()
            hideIconControls(false, true)
            hideKeyMomentsUi()
            jvPlayer?.stop()
            // The current asset is saved as the parent before switching, so onGoToLiveClick can
            // return to it.
            keyMomentParentLiveJVAsset = this.asset
            this.asset = it
            mediaId = it.id
            commonViewModel.currentSelectedAsset = it
            getAssetData()
            playbackViewModel.prevScreen = "playbackPage"
            sendHeartBeatEvent()

            sendMixPanelClickedThumbnailURL(
                it.imageURL,

                )
        }
    }


    override fun onItemLoaded(item: JVAsset?, position: Int?, adapterType: AdapterType?) {}

    override fun onItemFocus(asset: JVAsset?) {
        setKeyMomentsMarker(asset?.epochTime)
    }

    override fun onEventStreamsReceived(scte35EventData: SCTE35EventData?) {

        val id: String? = scte35EventData?.id
        val presentationTime: Long? = scte35EventData?.presentationTime
        val presentationEndTime: Long? = scte35EventData?.presentationEndTime
        val duration: Long? = scte35EventData?.duration
        // A missing SCTE type is passed on as an empty string, while the other fields keep their
        // nulls.
        val scteType =
            scte35EventData?.sCTEType ?: ""

        val liveSCTE35EventData = LiveSCTE35EventData(
            id, presentationTime, presentationEndTime,
            duration,
            scteType
        )
        // If no live ad manager has been set, the SCTE-35 event is dropped.
        jioLiveAdManager?.jioCSAIAdPluginManager?.setEventsData(liveSCTE35EventData)
    }

    override fun onKeyMomentItemFocus(asset: JVAsset?) {
        setKeyMomentsMarker(asset?.epochTime)
    }

    override fun onKeyMomentItemClick(asset: JVAsset?) {
        asset?.let {
            binding.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE
            closeSettingsFrame()
            hideIconControls(false, true)
            hideKeyMomentsUi()
            jvPlayer?.stop()
            keyMomentParentLiveJVAsset = this.asset
            this.asset = it
            mediaId = it.id
            commonViewModel.currentSelectedAsset = it
            // A key moment loads its media straight away instead of calling getAssetData as the
            // other item clicks do.
            loadPlayableMedia()
            playbackViewModel.prevScreen = "playbackPage"
            sendHeartBeatEvent()

            sendMixPanelClickedThumbnailURL(
                it.imageURL,

                )
        }
    }

    fun onGoToLiveClick() {
        if (isLiveAsset()) {
            seekToLiveEdge()
        } else {
            // Hiding goToLiveButton if not live.
            binding.goToLiveButton.visibility = View.GONE
            // Going back to live with no saved parent sets asset and mediaId to null before
            // getAssetData runs.
            asset = keyMomentParentLiveJVAsset
            mediaId = asset?.id
            hideIconControls(false, true)
            commonViewModel.currentSelectedAsset = asset
            getAssetData()
        }
    }
}
