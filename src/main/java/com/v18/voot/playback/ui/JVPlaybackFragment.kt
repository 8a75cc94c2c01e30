package com.v18.voot.playback.ui

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import com.galsavik.jioadslive.JioLiveAdManager
import com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
import com.galsavik.stb.catv.livetvlib.LiveTVLib
import com.galsavik.stb.catv.livetvlib.PlaybackStatusCode
import com.galsavik.stb.catv.livetvlib.PlaybackStatusListener
import com.galsavik.stb.catv.livetvlib.PlaybackStatusResult
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.SubtitleTrack
import com.media.jvplayer.player.JVMediaItem
import com.media.jvplayer.player.JVPlayer
import com.v18.gardarix.data.concurrency.repository.ConcurrencyPlayerRepository
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.featuregating.domain.model.player.quality.NewAssetQuality
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.data.model.JVPlaybackType
import com.v18.voot.common.data.model.JVTrayModelList
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.common.viewmodel.JVCommonViewModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetByFeeds
import com.v18.voot.core.model.JVAssetByLanguage
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.playback.BuildConfig
import com.v18.voot.playback.JVPlaybackState
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.LiveTVLibManager
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import com.v18.voot.playback.viewmodel.JVPlaybackViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(),
    JVPlayerSettingFragment.Callback,
    JVPlayerStateListener,
    JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener, JVOnKeyMomentItemClickListener {

    private var playerStartTimeInMilis = 0L
    private var playerWatchTimeStartInMilis = 0L
    private var watchTimeInSecs : Int? = 0
    private var previousAssetMediaID: String? = null
    private val TAG = "JVPlaybackFragment"
    private lateinit var multiAudioAdapter: JVMultiAudioAdapter

    private lateinit var mediaSessionCallback: MediaSessionCallbackImpl
    private lateinit var upNextImageStrokeDrawable : GradientDrawable
    lateinit var keyMomentParentLiveJVAsset: JVAsset


    private var isLiveTVAppAvailable = false
    private var mMultiCastChannelId:String? = null
    private var upNextAsset: JVAsset? = null
    private var playbackState: JVPlaybackState? = JVPlaybackState.PLAYER_IDLE
    private var ssaiPlaybackState: JVPlaybackState? = playbackState
    private var selectedVideoQuality = "Auto"
    private var selectedQualityText = "Auto"
    private var playbackType: JVPlaybackType = JVPlaybackType.NO_VALUE
    private val handler = Handler(Looper.getMainLooper())
    private val playbackViewModel: JVPlaybackViewModel by activityViewModels()
    private val commonViewModel: JVCommonViewModel by activityViewModels()
    private var skipUpNext: Boolean? = false
    private var playbackCompleted: Boolean? = false
    private var upNextCancelled: Boolean? = false
    private var episodeAutoPlay: Boolean? = false
    private var errorMessage: String? = "Something went wrong.\nClick to refresh."
    private var errorCode: String? = ""
    private var originalErrorMessage: String? = ""
    private var scrubStartPosition: Int? = 0
    private var scrubEndPosition: Int? = 0
    private var isAutoPlay: Boolean? = false
    private var multiAudio: Boolean? = false
    private var audioChanged: Boolean? = false
    private var playMode: String? = null
    private var isMultiCastEnabled = false
    private var isPrefetchMultiCamEnabled = false
    private var isPagingMultiCamEnabled = false
    private var isInMulticastMode = false
    private var ageRatingHideDelay: Job? = null
    private var selectedSubtitleTrack: SubtitleTrack? = null
    private var isClosedCaptionsSelected = false
    private var isShowAgeRatingDone = false
    private var selectedFanCommentary: JVAssetByFeeds? = null
    private var keyMomentsList: JVAssetList? = null
    private var currentKeyMomentMainAsset: JVAsset? = null
    private lateinit var themeTemplate: ThemeTemplate
    private var selectedAudioLanguage: JVAssetByLanguage? = null
    private var keyMomentsTray: TrayModel? = null
    private var keyMomentTrayModel: JVTrayModelList? = null
    private var keyMomentSeekBarPosition: Int? = null

    private var arrayObjectAdapter: ArrayObjectAdapter? = null
    private lateinit var keyMomentDrawable: LayerDrawable
    private var jioLiveAdManager: JioLiveAdManager? = null

    private var keyMomentsMultiCamCounter = -1

    private var heartBeatCounter = 0
    private var heartBeatFrequency : Int ?= 0
    private var maxProgressFloat: Float = 0f
    private var isLiveSeekUpdated: Boolean?= false

    private var isSubtitleAvailable: Boolean = false

    private var isHideSkipIntro: Boolean = false

    private var isKeyMomentsAvailable = false

    private var isEpisodesAvailable = false

    private var isForwardSeeking = false
    private var isRewindSeeking = false

    private var keyMomentsApiCallCounter = 0
    private var streamLanguage : String ?= null
    private var isHideSkipRecap: Boolean = false

    @Inject
    lateinit var concurrencyPlayerRepository: ConcurrencyPlayerRepository
    private var concurrencyJob: Job? = null

    private var has4kBeenReached = false

    private var disablePreRoll = false

    private var isNetworkChangePopupShowing = false

    private var _binding: FragmentPlaybackBinding? = null
    private val binding get() = _binding!!

    private var asset: JVAsset? = null
    private var mediaId: String? = null
    private var jvPlayer: JVPlayer? = null
    private var jvMediaItem: JVMediaItem? = null
    private var jvTracks: JVTracks? = null
    private var playbackRightsResponseModel: JVPlaybackDomainModel? = null
    private var settingFragment: JVPlayerSettingFragment? = null

    private var liveTVLibManager: LiveTVLibManager? = null
    private var mainCamAsset : JVAsset?=null

    private var multiCamOpenCommandTxt: String? = null

    private var adsPreLoadDone : Boolean = false

    private var audioVideoLogoCounter : Long = 0

    private var isAudioAvailable : Boolean = false

    private var shouldShowMultiAudio = true

    private var upNextTimer: CountDownTimer? = null
    private var videoQuality4K :NewAssetQuality ?= null

    private val _subtitleNAudioAvailable = MutableStateFlow(PlaybackUIState.SubtitleNAudioAvailable(false, null))
    private val subtitleNAudioAvailable: StateFlow<PlaybackUIState.SubtitleNAudioAvailable> = _subtitleNAudioAvailable

    private val mutablePlayerMaxDuration = MutableStateFlow(PlaybackUIState.UpdatePlayerMaxDuration(0))
    private val playerMaxDuration : StateFlow<PlaybackUIState.UpdatePlayerMaxDuration> = mutablePlayerMaxDuration

    private var playbackUrls: ArrayList<String> = ArrayList()

    private var connectedNetworkType: String = ""

    private var strNetworkPopupCTA: String = ""

    private var onFocusChangeListener =
        View.OnFocusChangeListener { view, hasFocus ->
            Timber.tag(TAG).i("onFocusChangeListener $view $hasFocus")
            // Focus handling is skipped entirely while an error message is set, so focus moving
            // over the error screen cannot open menus or reschedule the auto-hide.
            if (errorMessage.isNullOrBlank()) {
                when (view) {
                    binding.playerControlsParent.ivPlayPause -> {
                        // Any pending hide is cancelled first, so at most one controlsRunnable is
                        // queued.
                        handler.removeCallbacks(controlsRunnable)
                        // The immediate run is skipped while settings are open or key moments are
                        // shown, so the controls are not hidden under either.
                        if (settingFragment == null && binding.horizontalGridViewKeyMoment.visibility != View.VISIBLE) {
                            handler.postDelayed(controlsRunnable, 0)
                        }
                        // A non-null main key-moment asset means the main camera is the one
                        // playing, so the analytics event is sent; the duration is divided by 60
                        // to give whole minutes, for example 5400 becomes 90.
                        if (currentKeyMomentMainAsset != null) {
                            Timber.tag(TAG).d("onPlayPauseClick() Main cam is playing")
                            sendDoubleTapCameraPlayEvent(
                                currentMutliCamDisplayingRole.name,
                                asset?.uniqueId,
                                asset?.parentJvAsset?.title,
                                JVFeatureRequestHelper.getConcurrencyPlayer()?.name ?: "",
                                BuildConfig.FLAVOR,
                                mainCamAsset?.assetDuration?.div(60L) ?: 0,
                                true
                            )
                        }


                    }

                    // Settings open as soon as this button gains focus, not only when it is
                    // clicked.
                    binding.playerControlsParent.btnJvSettings -> {
                        onSettingsClick()
                        // For live content the seek bar is hidden, because live streams have no
                        // seekable timeline here.
                        if (asset?.parentJvAsset?.isLive == true) {
                            binding.playerControlsParent.layoutSeekBar.visibility = View.GONE
                        }
                    }

                    binding.playerControlsParent.videoQualityParentNew -> {
                        onSelectVideoQualityClick()
                    }

                    binding.playerControlsParent.multiAudioCcParentNew -> {
                        onMultiCastIconClick()
                        // For live content, focus is moved back to the default control after the
                        // multicast panel opens.
                        if (asset?.parentJvAsset?.isLive == true){
                            binding.playerControlsParent.defaultControlFocus.requestFocus()
                        }

                    }

                    binding.playerControlsParent.defaultControlFocus -> {
                        // For live content with no program toggle showing, focus is passed on to
                        // the story icon when key moments exist, and to the multi-audio/CC control
                        // otherwise.
                        if (asset?.parentJvAsset?.isLive == true && binding.playerControlsParent.toggleProgram.visibility != View.VISIBLE) {
                            if (keyMomentTrayModel?.jVAssetList?.assets?.isNotEmpty() == true){
                                binding.playerControlsParent.ivStoryIcon.requestFocus()
                            } else {
                                binding.playerControlsParent.multiAudioCcParent.requestFocus()
                            }
                        }
                    }

                    binding.playerControlsParent.audioVideoParent -> {
                        // The audio panel opens only when no preview, key-moment row, settings or
                        // image player is in the way; otherwise the preview row is shown again if
                        // it has items.
                        if (!binding.previewLayout.isVisible && binding.horizontalGridViewKeyMoment.visibility != View.VISIBLE && settingFragment == null && !getIsImagePlayer()) {
                            onAudioButtonClick()
                            if (asset?.parentJvAsset?.isLive == true){
                                binding.playerControlsParent.defaultControlFocus.requestFocus()
                            }
                        } else if (previewAdapter?.itemCount != 0) {
                            binding.previewLayout.visibility = View.VISIBLE
                        }
                    }
                    binding.playerControlsParent.ivStoryIcon -> {
                        // This tab context decides which key-moment location the analytics uses;
                        // the settings button is made focusable again when leaving the key-moments
                        // row.
                        flagLocationContext = "player_new2_tab"
                        binding.playerControlsParent.btnJvSettings.isFocusable = true
                        binding.playerControlsParent.btnJvSettings.isFocusableInTouchMode = true

                    }

                    binding.horizontalGridViewKeyMoment -> {
                        flagLocationContext = "player_new1_tab"
                        // Settings are made unfocusable while the key-moments row has focus, so
                        // D-pad navigation cannot land on the settings button and open settings
                        // through the focus handler.
                        binding.playerControlsParent.btnJvSettings.isFocusable = false
                        binding.playerControlsParent.btnJvSettings.isFocusableInTouchMode = false
                    }
                }
                // The audio and quality lists in settings extend the auto-hide only when a
                // subtitle or audio track exists.
                if (isSubtitleAvailable || isAudioAvailable) {
                    if (errorMessage.isNullOrBlank() && isVodDetailsActivityAvaible) {
                        when (view) {
                            settingFragment?.binding?.rvAudioLanguages -> {
                                settingFragment?.binding?.rvAudioLanguages?.visibility = View.VISIBLE
                                if (binding.clTopControlBar.visibility == View.VISIBLE) {
                                    when (hasFocus) {
                                        true -> {
                                            handler.removeCallbacks(controlsRunnable)
                                            // The settings fragment is non-null whenever its lists
                                            // have focus, so this branch only cancels the hide;
                                            // controls stay up while the list has focus.
                                            if (settingFragment == null) {
                                                handler.postDelayed(
                                                    controlsRunnable, 0
                                                )
                                            }
                                        }

                                        false -> {
                                            handler.removeCallbacks(controlsRunnable)
                                            // Losing focus in a settings list hides the controls
                                            // after 15 seconds, not after the default auto-hide
                                            // delay.
                                            handler.postDelayed(
                                                controlsRunnable, 15000
                                            )
                                        }
                                    }
                                }
                            }

                            settingFragment?.binding?.rvVideoQuality -> {
                                settingFragment?.binding?.rvVideoQuality?.visibility = View.VISIBLE
                                if (binding.clTopControlBar.visibility == View.VISIBLE) {
                                    when (hasFocus) {
                                        true -> {
                                            handler.removeCallbacks(controlsRunnable)
                                            if (settingFragment == null) {
                                                handler.postDelayed(
                                                    controlsRunnable, 0
                                                )
                                            }
                                        }

                                        false -> {
                                            handler.removeCallbacks(controlsRunnable)
                                            handler.postDelayed(
                                                controlsRunnable, 15000
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

    /**
     * Toggles playback on the media play/pause key.
     */
    private val onKeyListener = View.OnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            onPlayPauseClick()
            true
        } else false
    }


    // Hides the controls after the configured delay (5 s by default) and re-arms itself
    // while the key-moments row is hidden.
    private val controlsRunnable = object : Runnable {
        override fun run() {
            // If the playback spinner is showing, its background is shown too, so hiding the
            // controls does not leave the spinner on top of bare video.
            if (binding.progressbarPlayback.visibility == View.VISIBLE) {
                binding.progressbarBackground.visibility = View.VISIBLE
            }
            // The config value is in seconds; with the default of 5 this re-posts every 5000 ms.
            val hideControlsSec =
                JVFeatureRequestHelper.PlayerConfiguration()?.autohideSec?.playerControls ?: 5
            val hideControlsMillis: Int = (hideControlsSec * 1000)
            // While the key-moments row is visible, the controls stay up and the runnable stops
            // re-arming; it has to be posted again from elsewhere.
            if (binding.horizontalGridViewKeyMoment.visibility != View.VISIBLE) {
                hideIconControls(true, false)
                handler.postDelayed(this, hideControlsMillis.toLong())
            }
        }
    }

    // Receives playback status updates from the live TV service; UI work is posted to the main thread.
    private val playbackStatusListener = object : PlaybackStatusListener.Stub() {
        // Runs on a Binder thread, not the main thread, so every view change below is posted to
        // the main looper; the binding is read through _binding because the view may already be
        // destroyed when the post runs.
        override fun handlePlaybackStatusUpdated() {
            try {
                Timber.tag(TAG).i("handlePlaybackStatusUpdated: Update from livetvlib")
                var result: PlaybackStatusResult? = null
                val liveTVLib: LiveTVLib? = liveTVLibManager?.liveTVLib
                val liveTVLiblInterface: ILiveTVLiblInterface? = liveTVLib?.liveTVLiblInterface
                // Both the library and its service interface must be present; if either is null,
                // result stays null and the callback does nothing.
                if (liveTVLib != null && liveTVLiblInterface != null) {
                    try {
                        // The cached result from the library takes priority; the service is asked
                        // for its latest result only when no cached result exists.
                        var mTvViewResult = liveTVLib.mTvViewResult
                        if (mTvViewResult == null) {
                            mTvViewResult = liveTVLiblInterface.latestPlaybackStatusResult
                            if (mTvViewResult != null) {
                                Log.d("LiveTVLib", "getLatestPlaybackStatusResult from service: $mTvViewResult")
                            } else {
                                Log.d("LiveTVLib", "getLatestPlaybackStatusResult is null from service")
                            }
                        }
                        result = mTvViewResult
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
                if (result != null) {
                    Timber.tag(TAG).i("getLatestPlaybackStatusResult : " + result.playbackStatusCode + " : " + result.message)
                    val playbackStatusCode = result.playbackStatusCode
                    // Status codes arrive as plain ints and are matched against enum ordinals, so
                    // reordering PlaybackStatusCode would change which branch each code reaches.
                    if (playbackStatusCode == PlaybackStatusCode.OnDecoderStarted.ordinal) {
                        Handler(Looper.getMainLooper()).post {
                            _binding?.progressbarPlayback?.visibility = View.GONE
                        }
                        // Decoder start is treated as the start of real viewing: the watch-time
                        // counter resets to zero and its start time is stamped before the start
                        // event is sent.
                        watchTimeInSecs = 0
                        playerWatchTimeStartInMilis = Date().time
                        sendMixpanelVideoStartEvent()
                    } else if (playbackStatusCode == PlaybackStatusCode.EntitlementError.ordinal ||
                        playbackStatusCode == PlaybackStatusCode.NoSignal.ordinal
                    ) {
                        // The smart-cast result is copied into a val so the posted lambda captures
                        // a non-null value.
                        val statusResult: PlaybackStatusResult = result
                        Handler(Looper.getMainLooper()).post {
                            // Only the message is stored here; because it is written on the main
                            // thread, the focus listener, which skips all handling while
                            // errorMessage is non-blank, sees it consistently.
                            errorMessage = statusResult.message
                        }
                    } else {
                        // Any status other than decoder start, entitlement error or no signal
                        // shows the loading spinner again.
                        Handler(Looper.getMainLooper()).post {
                            _binding?.progressbarPlayback?.visibility = View.VISIBLE
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e.message)
            }
        }
    }

}
