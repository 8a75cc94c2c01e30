/*
 * Plays one asset at a time on a TV screen, turning view-model states into player, ad and
 * on-screen control changes. handleState receives each PlaybackUIState: asset data leads to
 * loadPlayableMedia, and playback rights lead to loadPlayer and prepareMedia, which build the
 * media item, ad settings and live ad parameters before JVPlayerManager creates the player.
 * Player, ad and progress callbacks then drive the controls, up-next card, skip button, watermark
 * and analytics. Many flags are shared across these paths, and resetValuesToDefault clears much of
 * that state before each new load. A multicast path hands playback to the live TV library instead
 * of the player.
 */
package com.v18.voot.playback.ui

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.ResultReceiver
import android.provider.Settings
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.transform.CircleCropTransformation
import com.galsavik.jioads.jioreel.JioReelConfig
import com.galsavik.jioads.jioreel.data.PlayerName
import com.galsavik.jioads.jioreel.ssai.JioReelPlugin
import com.galsavik.jioadslive.JioLiveAdManager
import com.galsavik.jioadslive.LIVEAdEventType
import com.galsavik.jioadslive.LiveAdProperties
import com.galsavik.stb.catv.livetvlib.ILiveTVLiblInterface
import com.galsavik.stb.catv.livetvlib.LiveTVLib
import com.galsavik.stb.catv.livetvlib.PlaybackStatusCode
import com.galsavik.stb.catv.livetvlib.PlaybackStatusListener
import com.galsavik.stb.catv.livetvlib.PlaybackStatusResult
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.media.jvplayer.ads.JVAdDetails
import com.media.jvplayer.error.JVPlayerError
import com.media.jvplayer.model.AdConfigs
import com.media.jvplayer.model.AdConfigs.AdProvider
import com.media.jvplayer.model.AdCuePoints
import com.media.jvplayer.model.AdCuePoints.AdType
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.SCTE35EventData
import com.media.jvplayer.model.SubtitleTrack
import com.media.jvplayer.player.JVMediaItem
import com.media.jvplayer.player.JVPlayer
import com.tv.v18.viola.jioadsplugin.JioCSAIAdPluginManager
import com.tv.v18.viola.jioadsplugin.model.JioAdsConfig
import com.tv.v18.viola.jioadsplugin.model.LiveSCTE35EventData
import com.tv.v18.viola.jiossaiadsplugin.JioSSAIAdPluginManager
import com.v18.gardarix.data.concurrency.repository.ConcurrencyPlayerRepository
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.gardarix.data.mapper.playback.JVPlaybackUrlDomainModel
import com.v18.gardarix.data.mapper.playback.PlaybackDataDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.network.utils.VCUtility
import com.v18.gardarix.featuregating.domain.model.player.quality.NewAssetQuality
import com.v18.voot.analyticsevents.JVAnalyticsHelper
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.data.model.AdapterType
import com.v18.voot.common.data.model.JVPlaybackType
import com.v18.voot.common.data.model.JVTrayModelList
import com.v18.voot.common.data.model.JVVideoTrackType
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.common.viewmodel.JVCommonViewModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetByFeeds
import com.v18.voot.core.model.JVAssetByLanguage
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.core.model.JVAssetMultiCamPreFetch
import com.v18.voot.core.model.JVAudioTrackType
import com.v18.voot.core.model.JVAudioType
import com.v18.voot.core.navigation.JVAppNavigation
import com.v18.voot.core.navigation.JVScreen
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVAssetUtils
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.core.utils.JVTemplateData
import com.v18.voot.core.utils.JVViewUtils
import com.v18.voot.core.widgets.JVButton
import com.v18.voot.core.widgets.JVToast
import com.v18.voot.playback.BuildConfig
import com.v18.voot.playback.JVAdState
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.initMediaSession
import com.v18.voot.playback.updateAssetMetadata
import com.v18.voot.playback.JVPlaybackState
import com.v18.voot.playback.JVPlayerManager
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.LiveTVLibManager
import com.v18.voot.playback.R
import com.v18.voot.playback.R.drawable
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.intent.JVPlaybackMVI
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIEvent
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import com.v18.voot.playback.observer.HdmiEventObserver
import com.v18.voot.playback.utils.JVPlayerUtils
import com.v18.voot.playback.viewmodel.JVPlaybackViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(),
    JVPlayerSettingFragment.Callback,
    JVPlayerStateListener,
    JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener, JVOnKeyMomentItemClickListener {
    /**
     * Wall-clock start of the current load, set in onCreate and again on PlaybackDataSuccess. The
     * video start event reports (now minus this) divided by 1000, so a start 4500 ms after the
     * stamp is sent as 4.
     */
    private var playerStartTimeInMilis = 0L
    /**
     * Set when the live TV service reports that its decoder started. stopMulticastPlayback turns
     * the time since then into watchTimeInSecs, so a gap of 125000 ms becomes 125.
     */
    private var playerWatchTimeStartInMilis = 0L
    /**
     * Counts progress ticks for the current media. onProgressUpdate adds 1 per tick,
     * loadPlayableMedia and the decoder-start callback reset it to 0, and stopping multicast
     * overwrites it with elapsed seconds.
     */
    private var watchTimeInSecs : Int? = 0
    /**
     * Media id to fall back to when a fan-commentary switch finds no asset. AssetListIsEmpty
     * restores it into mediaId, resumes the player and clears it, so the fallback happens at most
     * once per switch.
     */
    private var previousAssetMediaID: String? = null
    val TAG = "JVPlaybackFragment"
    private var multiAudioAdapter: JVMultiAudioAdapter? = null

    /**
     * Created in onCreate, handed to the media session by loadPlayer, and cleared in onDestroy
     * after its session reference has been dropped.
     */
    private var mediaSessionCallback: MediaSessionCallbackImpl? = null
    /**
     * Built once, on the first UpNextDataSuccess, which also sets the card background. The null
     * check keeps later responses from rebuilding it, and onDestroyView clears it.
     */
    var upNextImageStrokeDrawable : GradientDrawable? = null
    /**
     * The asset that was playing before a key-moment or related item was picked. onGoToLiveClick
     * reloads it; when it is null, mediaId becomes null and getAssetData sends nothing.
     */
    var keyMomentParentLiveJVAsset: JVAsset? = null


    /**
     * Written from the IO coroutine in onCreate once the live TV service connection returns, so it
     * reads false until then. PlaybackDataSuccess needs it true before multicast can be enabled.
     */
    private var isLiveTVAppAvailable = false
    /**
     * Channel id from the playback response, an empty string when absent. It has to parse as an
     * Int, because both play paths pass its toInt() value to playChannelByNumber.
     */
    private var mMultiCastChannelId:String? = null
    /**
     * First asset of the up-next response. onProgressUpdate shows the card only when it is
     * non-null, loadContentEndedCheck treats null like a cancelled card, and errors and resets
     * clear it.
     */
    var upNextAsset: JVAsset? = null
    /**
     * Player-level state shared by the ad, key and lifecycle callbacks. PLAYER_ERROR stops ad
     * completion from resuming content, and either PAUSED_BY value makes startPlayback keep the
     * player paused.
     */
    private var playbackState: JVPlaybackState? = JVPlaybackState.PLAYER_IDLE
    /**
     * Tracks server-side ad versus content playback from the live ad events and starts as
     * PLAYER_IDLE. SSAI_AD_PLAYING keeps the watermark, go-live button and live text hidden.
     * resetValuesToDefault leaves this field unchanged.
     */
    private var ssaiPlaybackState: JVPlaybackState? = playbackState
    /**
     * videoQualityType of the chosen quality option, or "Auto" when the player picks. "Auto"
     * together with has4kBeenReached keeps the 4K icon shown after the current track drops below
     * 4K.
     */
    var selectedVideoQuality: String? = "Auto"
    /**
     * Display text of the chosen quality option, reported in analytics events and reset to "Auto"
     * with each new asset.
     */
    private var selectedQualityText: String? = "Auto"
    /**
     * NO_VALUE until updatePlaybackType sets LIVE or VOD, in prepareMedia or when multicast
     * starts. Seek keys, seekbar updates and the live-edge seekbar state all branch on it.
     */
    var playbackType: JVPlaybackType = JVPlaybackType.NO_VALUE
    /**
     * Main-thread handler used only to schedule and cancel controlsRunnable, so removeCallbacks on
     * it cancels every pending auto-hide.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Scoped to the activity, so the language and feed lists, prevScreen and the last UI state
     * outlive this fragment's view and are shared with other fragments of the same activity.
     */
    val playbackViewModel: JVPlaybackViewModel by activityViewModels()
    private val commonViewModel: JVCommonViewModel by activityViewModels()
    /**
     * Set once the up-next card has been triggered for the current asset, so the progress check
     * fires at most once per asset. resetValuesToDefault clears it.
     */
    var skipUpNext: Boolean? = false
    /**
     * Set when the player reports the ended state. loadContentEndedCheck shows the end screen only
     * when this is true and the up-next card was either cancelled or there is nothing to play
     * next.
     */
    var playbackCompleted: Boolean? = false
    var upNextCancelled: Boolean? = false
    /**
     * True from playUpNextAsset until the next video start event. While it is true, the ended
     * state skips its closed-player event, because playUpNextAsset has already sent one.
     */
    private var episodeAutoPlay: Boolean? = false
    /**
     * Holds the default error text after a reset and after showErrorMessage. The live TV status
     * listener replaces it with the service's message on entitlement or no-signal results.
     */
    private var errorMessage: String? = "Something went wrong.\nClick to refresh."
    private var errorCode: String? = ""
    private var originalErrorMessage: String? = ""
    /**
     * Seekbar positions at the start and end of a forward or rewind run, with 0 meaning unset.
     * onStopSeeking sends a scrub event when end minus start is 20 or more.
     */
    private var scrubStartPosition: Int? = 0
    private var scrubEndPosition: Int? = 0
    /**
     * True only for up-next playback. Analytics receive it as the string "true" or "false", with
     * null read as false.
     */
    private var isAutoPlay: Boolean? = false
    /**
     * Set by updateAudioSubtitleIconVisibility: true when there is more than one language entry or
     * any feed entry. It is reported as the multi-language flag in analytics.
     */
    private var multiAudio: Boolean? = false
    /**
     * Set after an audio track or language switch within the same asset, and reported in the
     * stream-end and closed-player events.
     */
    private var audioChanged: Boolean? = false
    /**
     * How playback began, for analytics: "click" when the view is created, "upNext" from the
     * up-next card, and "streamLanguage" after a language choice.
     */
    private var playMode: String? = null
    /**
     * Whether multicast may be used for the current asset; isInMulticastMode below records whether
     * the live TV library is actually playing it.
     */
    private var isMultiCastEnabled = false
    /**
     * Two multi-cam sources: paging fetches a tray of camera assets, and prefetch uses the
     * multiCamAssets already on the asset. isMultiCamEnabled is true when either is set.
     */
    private var isPrefetchMultiCamEnabled = false
    private var isPagingMultiCamEnabled = false
    private var isInMulticastMode = false
    /**
     * Pending hide of the age-rating group. ageRatingHideWithDelay cancels the previous job before
     * starting another, so only the latest delay applies.
     */
    private var ageRatingHideDelay: Job? = null
    var selectedSubtitleTrack: SubtitleTrack? = null
    private var isClosedCaptionsSelected = false
    /**
     * Gates key handling, because shouldHandleKey rejects every key until this is true. It also
     * guards the one-time setup in startPlayback and is cleared for each new asset.
     */
    var isShowAgeRatingDone = false
    var selectedFanCommentary: JVAssetByFeeds? = null
    var keyMomentsList: JVAssetList? = null
    /**
     * Asset to return to from a prefetched multi-cam feed. It is set on the first feed pick and
     * cleared when the next key moment starts; while it is set, focus on play/pause sends the
     * main-cam event.
     */
    private var currentKeyMomentMainAsset: JVAsset? = null
    private var themeTemplate: ThemeTemplate? = null
    var selectedAudioLanguage: JVAssetByLanguage? = null
    private var keyMomentsTray: TrayModel? = null
    private var keyMomentTrayModel: JVTrayModelList? = null
    /**
     * Seekbar progress saved before a prefetched feed is loaded. resumePlayer writes it back to
     * the seekbar when resuming from pause.
     */
    private var keyMomentSeekBarPosition: Int? = null

    var arrayObjectAdapter: ArrayObjectAdapter? = null
    // Which key-moment tab the focus came from, for the key-moments analytics.
    private var flagLocationContext: String? = null
    // The preview thumbnails shown in previewLayout.
    private var previewAdapter: RecyclerView.Adapter<*>? = null
    var keyMomentDrawable: LayerDrawable? = null
    var jioLiveAdManager: JioLiveAdManager? = null

    /**
     * Ticks since the multi-cam panel was opened automatically, with -1 meaning not counting.
     * startPlayback sets 0, onProgressUpdate closes the panel at the configured limit, and any key
     * that passes the gate sets it back to -1.
     */
    private var keyMomentsMultiCamCounter = -1

    /**
     * Progress ticks since the last heartbeat. A heartbeat is sent and the counter zeroed when it
     * reaches heartBeatFrequency.
     */
    private var heartBeatCounter = 0
    /**
     * Heartbeat interval in ticks, read lazily from the player configuration. 0 or less means not
     * yet read, and a configured value of 0 or less is replaced by 30.
     */
    private var heartBeatFrequency : Int ?= 0
    @JvmField
    var maxProgressFloat: Float = 0f
    /**
     * Makes resumePlayer jump to the live edge only on the first resume of a live asset; it is
     * reset with each new asset.
     */
    private var isLiveSeekUpdated: Boolean?= false

    /**
     * Subtitle tracks exist for the current media. Together with isAudioAvailable it decides
     * whether the audio/subtitle button and its focus links are present.
     */
    var isSubtitleAvailable: Boolean = false

    /**
     * Set when the user dismisses the skip layout with Back. The progress check clears it once the
     * position is back at or before introStart, so the button returns after a rewind.
     */
    @JvmField
    var isHideSkipIntro: Boolean = false

    private var isKeyMomentsAvailable = false

    private var isEpisodesAvailable = false

    /**
     * Direction of the active seek run. isSeeking is true while either flag is set, and
     * onStopSeeking clears both.
     */
    var isForwardSeeking = false
    var isRewindSeeking = false

    /**
     * Ticks since the key-moment list was last requested; at 120 it is zeroed and the list is
     * requested again.
     */
    private var keyMomentsApiCallCounter = 0
    /**
     * Stream language reported in analytics. It is set to the asset's default language after the
     * player loads, and to the chosen language on a same-asset language switch.
     */
    private var streamLanguage : String ?= null
    /**
     * Same as isHideSkipIntro, for the recap window.
     */
    @JvmField
    var isHideSkipRecap: Boolean = false

    /**
     * Injected by Hilt when the fragment attaches, so it is available from onCreate onward.
     */
    @Inject
    lateinit var concurrencyPlayerRepository: ConcurrencyPlayerRepository
    /**
     * setAsset replaces concurrencyJob whenever the asset changes; vodAssetStateJob holds the
     * single collector started by setVodAssetUi.
     */
    private var concurrencyJob: Job? = null
    private var vodAssetStateJob: Job? = null

    /**
     * Set when a progress tick sees a video track of 4K height; with "Auto" quality it keeps the
     * 4K icon on. A quality change and each new asset clear it.
     */
    private var has4kBeenReached = false

    /**
     * Skips the pre-roll ad. It is set by a "preRoll" argument of 0, by updatePlayback, or for
     * live assets once ads have settled. Unlike most flags it survives resetValuesToDefault and is
     * cleared only in onDestroyView.
     */
    private var disablePreRoll = false

    /**
     * While the network popup is up, onResume re-checks the network and switches to multicast once
     * the band is no longer "2.4GHz".
     */
    private var isNetworkChangePopupShowing = false

    /**
     * Non-null from onCreateView to onDestroyView, and binding throws outside that window. Code
     * that can run later, such as posted work and coroutines, therefore reads _binding with safe
     * calls.
     */
    var _binding: FragmentPlaybackBinding? = null
    val binding get() = _binding!!

    /**
     * The JVM setter is renamed because the class also declares fun setAsset(JVAsset?), which
     * would otherwise clash with the generated setter. Plain assignments to asset do not run
     * setAsset's concurrency restart.
     */
    @set:JvmName("setAssetValue")
    var asset: JVAsset? = null
    /**
     * Id that getAssetData requests. It is set from the "assetId" argument and by every content
     * switch.
     */
    private var mediaId: String? = null
    /**
     * Player returned by JVPlayerManager.loadPlayer in prepareMedia. Most calls use ?. because it
     * is null until then and again after onDestroyView.
     */
    @JvmField
    var jvPlayer: JVPlayer? = null
    /**
     * Media item built by prepareMedia. The SSAI init event may replace its sourceUrl with the ad
     * stream URL before preparing it.
     */
    private var jvMediaItem: JVMediaItem? = null
    var jvTracks: JVTracks? = null
    /**
     * Playback rights for the current asset. prepareMedia reads the ad settings from it, and the
     * prefetched multi-cam path replaces it with a model that carries only the feed URL.
     */
    @JvmField
    var playbackRightsResponseModel: JVPlaybackDomainModel? = null
    /**
     * Child settings panel found in onViewCreated. Several flows check it for null before loading
     * tray data into it.
     */
    var settingFragment: JVPlayerSettingFragment? = null

    /**
     * Created on an IO coroutine in onCreate, and only when the platform check in JVAppUtils
     * passes. Elsewhere it stays null, so multicast stays off.
     */
    var liveTVLibManager: LiveTVLibManager? = null
    /**
     * Asset that was playing before the first camera switch. The main-cam button shows while
     * another camera of a live asset plays, and picking this asset again clears it.
     */
    @JvmField
    var mainCamAsset : JVAsset?=null

    /**
     * Feed name from a voice command that arrived before the multi-cam panel was open.
     * onMulticastViewIsOpened applies it and then clears it.
     */
    private var multiCamOpenCommandTxt: String? = null

    /**
     * True when no ads are expected or the pre-roll has finished or failed. Ready-state playback,
     * the go-live button and the main-cam button all wait for it.
     */
    var adsPreLoadDone : Boolean = false

    /**
     * Ticks with the controls visible. Every 5 ticks the audio codec logo is refreshed, and hiding
     * the controls resets the count.
     */
    private var audioVideoLogoCounter : Long = 0

    private var isAudioAvailable : Boolean = false

    /**
     * Cleared after the first startPlayback setup and never set again here, so the language chip
     * row is offered at most once per fragment instance.
     */
    private var shouldShowMultiAudio = true

    /**
     * Countdown for the up-next card. It is cancelled on pause, on ad start, at the end screen and
     * when the view is destroyed.
     */
    var upNextTimer: CountDownTimer? = null
    /**
     * The 4K entry of the quality list, looked up once from the player configuration and then
     * reused on every tick.
     */
    private var videoQuality4K :NewAssetQuality ?= null

    /**
     * Subtitle availability pushed by onTracksChanged. setUpView collects it into handleState, and
     * resetValuesToDefault puts it back to false with no tracks.
     */
    private val _subtitleNAudioAvailable = MutableStateFlow(PlaybackUIState.SubtitleNAudioAvailable(false, jvTracks = null))
    val subtitleNAudioAvailable: StateFlow<PlaybackUIState.SubtitleNAudioAvailable> = _subtitleNAudioAvailable

    /**
     * Total duration in seconds, emitted by startPlayback and collected by observeVodAssetState to
     * size the seekbar.
     */
    private val mutablePlayerMaxDuration = MutableStateFlow(PlaybackUIState.UpdatePlayerMaxDuration(0))
    val playerMaxDuration : StateFlow<PlaybackUIState.UpdatePlayerMaxDuration> = mutablePlayerMaxDuration

    /**
     * Macro-processed source URLs for the current asset. onPlayerError removes the first entry and
     * retries with the rest, and a reset sets the list to null.
     */
    private var playbackUrls: ArrayList<JVPlaybackUrlDomainModel>? = ArrayList()

    /**
     * Band of the current network, refreshed in onResume. "2.4GHz" makes a live asset show the
     * network popup, and the value is reported with several analytics events.
     */
    private var connectedNetworkType: String = ""

    /**
     * Which popup button was pressed, "Connect" or "Skip", reported with the video start event.
     */
    private var strNetworkPopupCTA: String = ""

    /**
     * Runs PlaybackControlsFocusListener first, then reacts per view only while errorMessage is
     * null or blank. The first when does not check hasFocus, so each branch runs both when its
     * view gains focus and when it loses it.
     */
    var onFocusChangeListener =
        View.OnFocusChangeListener { view, hasFocus ->
            Timber.tag(TAG).i("onFocusChangeListener $view $hasFocus")
            PlaybackControlsFocusListener(this).onFocusChange(view, hasFocus)
            if (errorMessage.isNullOrBlank()) {
                when (view) {
                    binding.playerControlsParent.ivPlayPause -> {
                        // Cancels the pending hide. With no settings panel and no key-moment row,
                        // the hide pass is posted at once, and it then re-posts itself with the
                        // configured delay.
                        handler.removeCallbacks(controlsRunnable)
                        if (settingFragment == null && binding.horizontalGridViewKeyMoment.visibility != View.VISIBLE) {
                            handler.postDelayed(controlsRunnable, 0)
                        }
                        // When a main asset was remembered from a prefetched feed, focus on
                        // play/pause reports the main camera. The duration is divided by 60 and
                        // sent as minutes, so 5400 becomes 90.
                        if (currentKeyMomentMainAsset != null) {
                            Timber.tag(TAG).d("onPlayPauseClick() Main cam is playing")
                            sendDoubleTapCameraPlayEvent(
                                "MAIN",
                                asset?.id,
                                asset?.parentJvAsset?.title,
                                "",
                                BuildConfig.FLAVOR,
                                mainCamAsset?.duration?.div(60L) ?: 0,
                                true
                            )
                        }


                    }

                    binding.playerControlsParent.btnJvSettings -> {
                        onSettingsClick()
                        // For a live parent asset, the seek bar layout is hidden after the
                        // settings action.
                        if (asset?.parentJvAsset?.isLiveAsset() == true) {
                            binding.playerControlsParent.layoutSeekBar.visibility = View.GONE
                        }
                    }

                    binding.playerControlsParent.videoQualityParentNew -> {
                        onSelectVideoQualityClick()
                    }

                    binding.playerControlsParent.multiAudioCcParentNew -> {
                        onMultiCastIconClick()
                        if (asset?.parentJvAsset?.isLiveAsset() == true){
                            binding.playerControlsParent.defaultControlFocus.requestFocus()
                        }

                    }

                    // On live assets with the program toggle hidden, default focus moves to the
                    // story icon when key moments exist and to the multi-audio button otherwise.
                    binding.playerControlsParent.defaultControlFocus -> {
                        if (asset?.parentJvAsset?.isLiveAsset() == true && binding.playerControlsParent.toggleProgram.visibility != View.VISIBLE) {
                            if (keyMomentsList?.assetList?.isNotEmpty() == true){
                                binding.playerControlsParent.ivStoryIcon.requestFocus()
                            } else {
                                binding.playerControlsParent.multiAudioCcParent.requestFocus()
                            }
                        }
                    }

                    binding.playerControlsParent.audioVideoParent -> {
                        // Opens the audio panel only when no preview, key-moment row or settings
                        // panel is showing and no placeholder image is up. Otherwise the preview
                        // layout is shown, which also happens when previewAdapter is null, because
                        // null differs from 0.
                        if (!binding.previewLayout.isVisible && binding.horizontalGridViewKeyMoment.visibility != View.VISIBLE && settingFragment == null && !getIsImagePlayer()) {
                            onAudioButtonClick()
                            if (asset?.parentJvAsset?.isLiveAsset() == true){
                                binding.playerControlsParent.defaultControlFocus.requestFocus()
                            }
                        } else if (previewAdapter?.itemCount != 0) {
                            binding.previewLayout.visibility = View.VISIBLE
                        }
                    }
                    // Focus on the story icon records the second tab for analytics and keeps
                    // settings focusable. Focus on the key-moment row records the first tab and
                    // makes settings unfocusable, so D-pad moves stay inside the row.
                    binding.playerControlsParent.ivStoryIcon -> {
                        flagLocationContext = "player_new2_tab"
                        binding.playerControlsParent.btnJvSettings.isFocusable = true
                        binding.playerControlsParent.btnJvSettings.isFocusableInTouchMode = true

                    }

                    binding.horizontalGridViewKeyMoment -> {
                        flagLocationContext = "player_new1_tab"
                        binding.playerControlsParent.btnJvSettings.isFocusable = false
                        binding.playerControlsParent.btnJvSettings.isFocusableInTouchMode = false
                    }
                }
                // Applies only when audio or subtitle content exists. Focus changes on the panel's
                // language and quality lists keep those lists visible and steer the auto-hide
                // timer while the top bar is shown.
                if (isSubtitleAvailable || isAudioAvailable) {
                    if (errorMessage.isNullOrBlank()) {
                        when (view) {
                            settingFragment?.binding?.rvAudioLanguages -> {
                                settingFragment?.binding?.rvAudioLanguages?.visibility = View.VISIBLE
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

                                        // Losing focus re-arms the hide with a fixed 15000 ms (15
                                        // s) instead of the configured delay.
                                        false -> {
                                            handler.removeCallbacks(controlsRunnable)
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
     * Toggles playback on the media play/pause key; the seek keys go to PlaybackKeyListener, whose
     * key-up ends a seek.
     */
    val onKeyListener = View.OnKeyListener { view, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            onPlayPauseClick()
            true
        } else PlaybackKeyListener(this).onKey(view, keyCode, event)
    }


    // Hides the controls after the configured delay (5 s by default) and re-arms itself
    // while the key-moments row is hidden.
    private val controlsRunnable = object : Runnable {
        override fun run() {
            // showLoader shows the dim background only while the controls are hidden, so hiding
            // the controls restores it behind a spinner that is still up.
            if (binding.progressbarPlayback.visibility == View.VISIBLE) {
                binding.progressbarBackground.visibility = View.VISIBLE
            }
            // The delay comes from the player configuration and is 5 s when absent; a configured 7
            // gives 7000 ms.
            val hideControlsSec =
                JVFeatureRequestHelper.PlayerConfiguration()?.autohideSec?.playerControls ?: 5
            val hideControlsMillis: Int = (hideControlsSec * 1000)
            // While the key-moment row is visible, nothing is hidden and the runnable does not
            // re-post itself. Auto-hide then stays off until updatePlayerIconControlsHandler posts
            // it again.
            if (binding.horizontalGridViewKeyMoment.visibility != View.VISIBLE) {
                hideIconControls(true, false)
                handler.postDelayed(this, hideControlsMillis.toLong())
            }
        }
    }

    // Receives playback status updates from the live TV service; UI work is posted to the main thread.
    private val playbackStatusListener = object : PlaybackStatusListener.Stub() {
        // A service-side stub, so it may be called off the main thread. View changes are posted to
        // the main looper, while the timing fields and analytics are updated on the calling
        // thread.
        override fun handlePlaybackStatusUpdated() {
            try {
                Timber.tag(TAG).i("handlePlaybackStatusUpdated: Update from livetvlib")
                var result: PlaybackStatusResult? = null
                val liveTVLib: LiveTVLib? = liveTVLibManager?.liveTVLib
                val liveTVLiblInterface: ILiveTVLiblInterface? = liveTVLib?.liveTVLiblInterface
                if (liveTVLib != null && liveTVLiblInterface != null) {
                    try {
                        // Prefers the result cached in the library and asks the service only when
                        // none is cached. A RemoteException leaves result null, so the update is
                        // ignored.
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
                    // Compares enum ordinals. A null status code yields null, which matches
                    // neither test and ends in the last branch, showing the spinner.
                    val playbackStatusCode = result.playbackStatusCode?.ordinal
                    if (playbackStatusCode == PlaybackStatusCode.OnDecoderStarted.ordinal) {
                        Handler(Looper.getMainLooper()).post {
                            _binding?.progressbarPlayback?.visibility = View.GONE
                        }
                        // Decoder start is the point at which multicast playback counts as
                        // started: the tick counter and watch-time stamp restart and the video
                        // start event is sent.
                        watchTimeInSecs = 0
                        playerWatchTimeStartInMilis = Date().time
                        sendMixpanelVideoStartEvent()
                    } else if (playbackStatusCode == PlaybackStatusCode.EntitlementError.ordinal ||
                        playbackStatusCode == PlaybackStatusCode.NoSignal.ordinal
                    ) {
                        // Entitlement and no-signal results only store the service message in
                        // errorMessage; no error screen is shown from here.
                        val statusResult: PlaybackStatusResult = result
                        Handler(Looper.getMainLooper()).post {
                            errorMessage = statusResult.message
                        }
                    } else {
                        // Any other status shows the spinner until the decoder reports that it
                        // started.
                        Handler(Looper.getMainLooper()).post {
                            _binding?.progressbarPlayback?.visibility = View.VISIBLE
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure during the update is logged and dropped here instead of being thrown
                // back to the caller.
                Timber.e(e.message)
            }
        }
    }


    /**
     * Single entry point for the view-model states collected by setupPlaybackState and setUpView.
     * Each branch updates fields and views for one state, and states not listed are ignored.
     */
    fun handleState(state: JVPlaybackMVI.PlaybackUIState) {
        when (state) {
            is JVPlaybackMVI.PlaybackUIState.Loading -> showLoader()

            is JVPlaybackMVI.PlaybackUIState.SubtitleNAudioAvailable -> {
                // updateAudioSubtitleIconVisibility recomputes isAudioAvailable from the language
                // and feed lists, so the state's audio flag is overwritten right away.
                isSubtitleAvailable = state.isSubtitleTrackAvailable
                isAudioAvailable = state.isAudioTrackAvailable
                updateAudioSubtitleIconVisibility()
                jvTracks = state.jvTracks
            }

            is JVPlaybackMVI.PlaybackUIState.VideoQualityChange -> {
                // The 4K marker is cleared so the icon reflects the new choice rather than an
                // earlier 4K track.
                has4kBeenReached = false
                val selectedOption = state.selectedOption
                Timber.tag(TAG).d(selectedVideoQuality)
                // The option's trackUniqueId picks the player track. When none matches, adaptive
                // selection is used and the stored quality becomes "Auto".
                val videoTrack = jvPlayer?.getVideoTracks()?.firstOrNull {
                    it.id == selectedOption?.trackUniqueId
                }
                selectedQualityText = state.selectedOption?.text
                if (selectedVideoQuality != state.selectedOption?.videoQualityType) {
                    // Multicast has no track selection, so choosing a new quality leaves multicast
                    // and reloads the asset through the player.
                    if (isInMulticastMode) {
                        closeSettingsFrame()
                        stopMulticastPlayback()
                        disableMulticastMode()
                        loadPlayer()
                    } else {
                        showLoader()
                        val quality = if (videoTrack != null) {
                            jvPlayer?.setVideoTrack(videoTrack)
                            state.selectedOption?.videoQualityType
                        } else {
                            // No matching track: let the player pick the quality
                            jvPlayer?.setABRForVideo()
                            "Auto"
                        }
                        selectedVideoQuality = quality
                        closeSettingsFrame()
                        resumePlayer()
                        sendMixPanelUsedControlsEvent("quality + <" + (selectedQualityText ?: "") + ">")
                    }
                } else {
                    // Choosing the current quality only closes the panel: in multicast the
                    // controls come back, otherwise playback resumes.
                    if (isInMulticastMode) {
                        closeSettingsFrame()
                        showIconControls()
                    } else {
                        closeSettingOptionsFragment(true)
                        showPlayIcon()
                    }
                    update4KDolbyUi()
                }
            }

            is JVPlaybackMVI.PlaybackUIState.SubtitleTrackChange -> {
                // A null track turns subtitles off; any other track turns them on and selects it.
                // Choosing the same option only closes the panel and resumes.
                if (state.isSameOption != true) {
                    val subtitleTrack = state.subtitleTrack
                    selectedSubtitleTrack = subtitleTrack
                    if (subtitleTrack == null) {
                        jvPlayer?.disableSubtitles()
                        isClosedCaptionsSelected = false
                    } else {
                        jvPlayer?.enableSubtitles()
                        jvPlayer?.setSubtitleTrack(subtitleTrack)
                        isClosedCaptionsSelected = true
                    }
                    closeSettingsFrame()
                    resumePlayer()
                    sendMixPanelUsedControlsEvent("subtitles + <" + (selectedSubtitleTrack?.label ?: "") + ">")
                } else {
                    closeSettingOptionsFragment(true)
                    showPlayIcon()
                }
            }

            is JVPlaybackMVI.PlaybackUIState.AssetDataSuccess -> {
                Timber.tag(TAG).d("AssetDataSuccess")
                // Playback stops before the new asset is applied, and setAsset restarts the
                // concurrency observation when the id changes. An empty asset list does nothing in
                // this branch.
                jvPlayer?.stop()
                Timber.d("Playback asset response " + state.asset)
                if ((state.asset?.assetList?.size ?: 0) > 0) {
                    setAsset(state.asset?.assetList?.get(0))
                    // customParam of the asset chosen on another screen is carried over onto the
                    // fetched asset.
                    val currentSelectedAssetMP = commonViewModel.currentSelectedAssetMP
                    if (currentSelectedAssetMP != null) {
                        asset?.customParam = currentSelectedAssetMP.customParam
                    }
                    commonViewModel.currentSelectedAsset = asset
                    loadPlayableMedia()
                }
            }

            is JVPlaybackMVI.PlaybackUIState.AssetListIsEmpty -> {
                Timber.tag(TAG).d("AssetListIsEmpty")
                // Reached when a fan-commentary switch returns no asset. The earlier media id is
                // restored and the paused player resumes, with the session state set to 3
                // (playing).
                val previousMediaId = previousAssetMediaID
                if (previousMediaId != null) {
                    // Go back to the asset that was playing before the switch
                    mediaId = previousMediaId
                    previousAssetMediaID = null
                    jvPlayer?.resume()
                    JVMediaSessionManager.setMediaPlaybackState(3, jvPlayer?.getCurrentPosition() ?: 0L)
                }
            }

            is JVPlaybackMVI.PlaybackUIState.PlaybackDataSuccess -> {
                Timber.tag(TAG).d("PlaybackDataSuccess")
                // Rights have arrived: the start-event timer restarts, any error screen is hidden,
                // and every URL is macro-processed before use.
                playerStartTimeInMilis = Date().time
                _binding!!.errorScreen.root.visibility = View.GONE
                playbackRightsResponseModel = state.asset
                playbackViewModel.playbackAPIResponse = playbackRightsResponseModel?.data
                playbackUrls = ArrayList()
                // copy's first argument replaces the URL with its macro-processed form; the rest
                // of the model is kept as received.
                playbackRightsResponseModel?.data?.playbackUrls?.forEach { urlModel ->
                    playbackUrls?.add(
                        urlModel.copy(playbackViewModel.getMacroProcessedUrl(urlModel.macros, urlModel.url))
                    )
                }

                // First pass: the language entry for the current asset id becomes the selection,
                // with its trackUniqueId set to that id.
                if (!playbackViewModel.assetsByLanguage.isNullOrEmpty()) {
                    val language = playbackViewModel.assetsByLanguage?.firstOrNull { it.assetId == asset?.id }
                    selectedAudioLanguage = language
                    language?.trackUniqueId = asset?.id
                }

                // Second pass marks the preferred entry isSelected (the user preference, else the
                // device language) without clearing others, then takes the first selected entry in
                // list order. If that entry points to another asset, for example preference "hi"
                // whose entry holds asset B while A plays, B is requested; loadPlayer below still
                // runs for A in this same call.
                val userPrefAudioLanguage = playbackViewModel.userPrefAudioLanguage
                if (playbackViewModel.assetsByLanguage != null) {
                    if (!userPrefAudioLanguage.isNullOrEmpty()) {
                        playbackViewModel.assetsByLanguage
                            ?.firstOrNull { it.id == userPrefAudioLanguage }
                            ?.isSelected = true
                    } else {
                        // No user preference: fall back to the device language
                        playbackViewModel.assetsByLanguage
                            ?.firstOrNull { it.id == Locale.getDefault().language }
                            ?.isSelected = true
                    }
                    val language = playbackViewModel.assetsByLanguage?.firstOrNull { it.isSelected == true }
                    selectedAudioLanguage = language
                    if (language != null) {
                        language.trackUniqueId = language.assetId
                    }

                    val selectedAssetId = selectedAudioLanguage?.assetId
                    if (selectedAssetId != null && selectedAssetId != asset?.id) {
                        mediaId = selectedAssetId
                        getAssetData()
                    }
                }

                // Picks the feed entry for the current asset, so the panel can mark it as current.
                if (!playbackViewModel.assetsByFeeds.isNullOrEmpty()) {
                    selectedFanCommentary = playbackViewModel.assetsByFeeds?.firstOrNull { it.assetId == asset?.id }
                }

                // Multicast needs a non-empty channel id, a connected live TV service, the feature
                // flag, and an app version of at least minVerCode (0 when absent). For example,
                // minVerCode 500 with version 480 keeps multicast off.
                val multicastChannelId = playbackViewModel.playbackAPIResponse?.multicastChannelId ?: ""
                mMultiCastChannelId = multicastChannelId
                if (multicastChannelId.isNotEmpty() && isLiveTVAppAvailable) {
                    // Multicast needs the feature flag on and a new enough app version
                    val features = JVFeatureRequestHelper.FeatureControlConfiguration.invoke()
                    val multicastAllowed = if (features?.multicast?.enabled == true) {
                        JVAppUtils.getAppVersionCode() >=
                            (JVFeatureRequestHelper.FeatureControlConfiguration.invoke()?.multicast?.minVerCode ?: 0)
                    } else {
                        false
                    }
                    if (multicastAllowed) {
                        isMultiCastEnabled = true
                    }
                }
                // Runs even when the block above was skipped, so an unavailable service always
                // turns multicast off.
                if (liveTVLibManager?.liveTVLib?.isPlaybackAvailable() != true) {
                    isMultiCastEnabled = false
                }

                // Three outcomes: multicast playback; the network popup, for a live asset on
                // "2.4GHz" when the popup was not skipped before; otherwise the regular player
                // with multicast off.
                if (isMultiCastEnabled && JVAppUtils.isJioTV() &&
                    liveTVLibManager?.liveTVLib?.isPlaybackAvailable() == true
                ) {
                    startMultiCastPlayback()
                } else if (isLiveAsset() && connectedNetworkType.equals("2.4GHz", true) &&
                    !JVAppUtils.bNetWorkPopupSkipClicked
                ) {
                    // Popup path: the spinner hides and focus goes to the button that opens the
                    // system Wi-Fi settings. Skip sets the shared skip flag in JVAppUtils, so
                    // later assets go straight to loadPlayer while it stays set.
                    sendOverlayControlsLoad("NetworkPopup")
                    isNetworkChangePopupShowing = true
                    val binding = _binding!!
                    binding.progressbarPlayback.visibility = View.GONE
                    binding.viewNetworkChange.btnGoToChangeNetwork.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.network_btn_color)
                    )
                    binding.viewNetworkChange.btnSkipNow.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.network_btn_color)
                    )
                    binding.viewNetworkChange.ntwrkChangeLayout.visibility = View.VISIBLE
                    binding.viewNetworkChange.btnGoToChangeNetwork.requestFocus()
                    binding.viewNetworkChange.btnGoToChangeNetwork.setOnClickListener {
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                    binding.viewNetworkChange.btnSkipNow.setOnClickListener {
                        JVAppUtils.bNetWorkPopupSkipClicked = true
                        isNetworkChangePopupShowing = false
                        _binding?.viewNetworkChange?.ntwrkChangeLayout?.visibility = View.GONE
                        isMultiCastEnabled = false
                        loadPlayer()
                    }
                } else {
                    isMultiCastEnabled = false
                    loadPlayer()
                }

                // Key-moment assets do not request an up-next item.
                if (!isKeyMomentAsset()) {
                    fetchUpNextAsset()
                }
            }

            is JVPlaybackMVI.PlaybackUIState.UpNextDataSuccess -> {
                Timber.d("Playback asset response " + state.asset)
                // Only the first item is used, and the card drawable and background are built once
                // per view lifetime.
                if ((state.asset?.assetList?.size ?: 0) > 0) {
                    upNextAsset = state.asset?.assetList?.get(0)
                    if (upNextImageStrokeDrawable == null) {
                        _binding!!.layoutUpNextCard.layoutParentUpNextCard.background =
                            resources.getDrawable(R.drawable.player_gradient)
                        upNextImageStrokeDrawable = GradientDrawable().apply {
                            setColor(resources.getColor(R.color.color_transparent))
                        }
                        // GradientDrawable takes pixel values, giving 12 px corners and a 2 px
                        // white stroke.
                        upNextImageStrokeDrawable?.cornerRadius = 12.0f
                        upNextImageStrokeDrawable?.setStroke(2, resources.getColor(R.color.colorWhite))
                    }
                }
            }

            is JVPlaybackMVI.PlaybackUIState.SeekToNewPosition -> {
                // Seek position arrives in seconds
                jvPlayer?.seekTo(state.seekPosition?.let { it * 1000L } ?: 0L)
            }

            is JVPlaybackMVI.PlaybackUIState.Error -> {
                hideLoader()
                // The code is turned into a string, empty when absent. upNextAsset is cleared, so
                // the end-of-content check treats the asset as having nothing next.
                val code = state.errorCode?.toString() ?: ""
                upNextAsset = null
                // An empty message falls back to the default text, and the same value is passed as
                // the original message.
                val message = if (!state.errorMessage.isNullOrEmpty()) {
                    state.errorMessage
                } else {
                    "Something went wrong.\nClick to refresh."
                }
                showErrorMessage(message ?: "Something went wrong.\nClick to refresh.", code, message)
            }

            is JVPlaybackMVI.PlaybackUIState.PlayBackRelatedViewError -> {
                Timber.tag(TAG).d("onPlaybackRelatedViewError")
                // isAdded guards the views and the settings panel after the fragment has been
                // detached.
                if (isAdded) {
                    setupRelatedView(null)
                }
            }

            is JVPlaybackMVI.PlaybackUIState.PlayBackRelatedViewSuccess -> {
                // The theme is stored even for live assets, but their related tray is ignored.
                // Otherwise the first tray, or null when the list is empty, fills the episodes
                // panel.
                themeTemplate = JVTemplateData.getThemeByScaffoldId(state.viewResponse.scaffoldId)
                if (!isLiveAsset()) {
                    val trayList = state.viewResponse.trayList
                    Timber.tag(TAG).d("onPlaybackRelatedViewResponse11 $trayList")
                    if (isAdded) {
                        Timber.tag(TAG).d("onPlaybackRelatedViewResponse22 $trayList")
                        val trayModel = if (!trayList.isNullOrEmpty()) trayList[0] else null
                        Timber.tag(TAG).d("onPlaybackRelatedViewResponse $trayModel")
                        setupRelatedView(trayModel)
                    }
                }
            }

            is JVPlaybackMVI.PlaybackUIState.MultiCamViewSuccess -> {
                val viewResponse = state.viewResponse
                Timber.tag(TAG).d("setMultiCamView $viewResponse")
                val trayList = viewResponse.trayList
                // The multi-cam button is shown only when the settings panel exists and a tray
                // came back; that tray gets a paging adapter inside the panel.
                if (settingFragment != null && !trayList.isNullOrEmpty()) {
                    settingFragment?.let { setting ->
                        val trayModel = trayList[0]
                        if (trayModel != null) {
                            val adapter = JVRecyclerViewPagingDataAdapter(
                                trayModel.layoutConfig,
                                trayModel.cardConfig,
                                setting,
                                AdapterType.PLAYER_MULTI_CAM
                            )
                            setting.multiCamAdapter = adapter
                            setting.binding.multiCamListView.adapter = adapter
                        }
                        // multiCamTray is stored even when the first tray is null, in which case
                        // no adapter is set.
                        setting.multiCamTray = trayModel
                    }
                    _binding!!.layoutPlayerControls.playerMultiCamButton.visibility = View.VISIBLE
                    _binding!!.layoutPlayerControls.playerMultiCamButton.isFocusable = true
                } else {
                    _binding!!.layoutPlayerControls.playerMultiCamButton.visibility = View.GONE
                    _binding!!.layoutPlayerControls.playerMultiCamButton.isFocusable = false
                }
            }

            is JVPlaybackMVI.PlaybackUIState.AudioLanguageChange -> {
                onLanguageClicked(state.audioLanguage, state.isSameOption)
            }

            is JVPlaybackMVI.PlaybackUIState.FanCommentaryChange -> {
                val fanCommentary = state.fanCommentary
                val isSameOption = state.isSameOption
                // Picking a feed of the current asset just resumes. Another asset's feed sends a
                // heartbeat, pauses (state 2), remembers the current id for the fallback, and
                // requests the new asset.
                if (fanCommentary != null && isSameOption != true) {
                    Timber.tag(TAG).d("OnFanCommentaryClicked = $fanCommentary")
                    closeSettingsFrame()
                    selectedFanCommentary = fanCommentary
                    if (fanCommentary.assetId == asset?.id) {
                        resumePlayer()
                    } else {
                        sendHeartBeatEvent()
                        jvPlayer?.pause()
                        JVMediaSessionManager.setMediaPlaybackState(2, jvPlayer?.getCurrentPosition() ?: 0L)
                        // Remember the current asset so it can be resumed if the new one has no data
                        previousAssetMediaID = mediaId
                        mediaId = fanCommentary.assetId
                        getAssetData()
                    }
                } else {
                    closeSettingOptionsFragment(true)
                    showPlayIcon()
                }
            }

            is JVPlaybackMVI.PlaybackUIState.PreviewImageDataSuccess -> Unit

            is JVPlaybackMVI.PlaybackUIState.KeyMomentViewSuccess -> {
                // Key moments exist, so the button is shown and the items of the first tray are
                // requested. With no trays the button still shows, but nothing is fetched.
                isKeyMomentsAvailable = true
                _binding!!.layoutPlayerControls.playerKeyMomentButton.visibility = View.VISIBLE
                val viewResponse = state.viewResponse
                keyMomentTrayModel = viewResponse
                if (!viewResponse?.trayList.isNullOrEmpty()) {
                    keyMomentsTray = keyMomentTrayModel?.trayList?.getOrNull(0)
                    playbackViewModel.emitEvent(JVPlaybackMVI.PlaybackUIEvent.GetKeyMomentItems(keyMomentsTray))
                }
            }

            is JVPlaybackMVI.PlaybackUIState.KeyMomentsDataSuccess -> {
                keyMomentsList = state.asset
            }

            is JVPlaybackMVI.PlaybackUIState.OnSelLanguageNotAvailable -> {
                JVToast(requireContext())
                    .showToast(getString(R.string.sel_lang_not_available), JVToast.ToastType.DEFAULT)
            }

            is JVPlaybackMVI.PlaybackUIState.AudioTypeChange -> {
                val jvOption = state.jvOption
                val isSameOption = state.isSameOption
                // Switches to the player audio track whose id equals the option's trackUniqueId.
                // With no match the current track stays and playback resumes; choosing the same
                // option only closes the panel.
                if (jvOption != null && isSameOption != true) {
                    Timber.tag(TAG).d(
                        "onAudioTypeChange language = " + jvOption.language +
                            " assetId = " + jvOption.assetId +
                            " trackUniqueId = " + jvOption.trackUniqueId
                    )
                    closeSettingsFrame()
                    val audioTrack = jvPlayer?.getAudioTracks()?.firstOrNull { it.id == jvOption.trackUniqueId }
                    if (audioTrack != null) {
                        jvPlayer?.setAudioTrack(audioTrack)
                    }
                    resumePlayer()
                    audioChanged = true
                } else {
                    closeSettingOptionsFragment(true)
                    showPlayIcon()
                }
            }

            else -> Unit
        }
    }

    /**
     * Rebuilds the live server-side ad setup for the shared player. Any previous ad manager is
     * destroyed, a new one is created on JVPlayerManager with an SSAI plugin manager for the
     * player's ad view, and the wrapper's reel plugin is recreated and initialised either with the
     * ad stream URL or without it. Nothing new is built while JVPlayerManager.jvPlayer is null.
     */
    private fun initializeJioAdsSSAILive(
        viewUrl: String?,
        adParam: String?,
        adParams: HashMap<LiveAdProperties, String>?,
        isViewUrlEnabled: Boolean
    ) {
        val adsConfig = JioAdsConfig(null, null, null, null, null, null, null, null, null, null, null, null)
        jioLiveAdManager?.destroyAds()
        val appContext = context?.applicationContext
        // Uses the player held by JVPlayerManager rather than this fragment's jvPlayer. When that
        // player is null, the fragment's ad manager field below takes whatever manager
        // JVPlayerManager already holds.
        val player = JVPlayerManager.jvPlayer
        val adType = "SSAI"
        if (player != null) {
            JVPlayerManager.jioLiveAdManager = JioLiveAdManager(WeakReference(appContext), adsConfig, JVPlayerManager)
            val adPlayer = player.getAdPlayer()
            if (adPlayer != null) {
                val manager = JVPlayerManager.jioLiveAdManager
                if (manager != null) {
                    if (adType == "CSAI") {
                        manager.jioCSAIAdPluginManager = JioCSAIAdPluginManager(
                            manager.context,
                            manager.adConfig,
                            adPlayer,
                            adParams?.entries?.associateTo(HashMap()) { it.key.getParameterName() to it.value },
                            manager
                        )
                    } else if (adType == "SSAI") {
                        manager.jioSSAIAdPluginManager = JioSSAIAdPluginManager(
                            manager.context,
                            adPlayer,
                            adParams,
                            manager
                        )
                    }
                }
            }
            if (adType == "CSAI") {
                adsConfig.playPrerollForLiveContent == true
            }
        }
        // The fragment keeps its own reference to the shared manager, so its callbacks and
        // destroyAds can reach it.
        val liveAdManager = JVPlayerManager.jioLiveAdManager
        jioLiveAdManager = liveAdManager
        // Plugin setup runs for any non-null viewUrl, including the empty string prepareMedia
        // passes when there is no SSAI URL. In that case the second init form is used, and the SDK
        // configuration is built and initialised.
        if (viewUrl != null) {
            if (liveAdManager != null) {
                val adParamValue = adParam ?: ""
                val wrapper = liveAdManager.jioSSAIAdPluginManager?.jioSSAIAdViewWrapper
                if (wrapper != null) {
                    // Recreate the JioReel plugin for the new stream
                    wrapper.jioReelPlugin?.onDestroy()
                    wrapper.jioReelPlugin = null
                    val wrapperContext = wrapper.contextRefence.get()
                    wrapper.jioReelPlugin = if (wrapperContext != null) JioReelPlugin(wrapperContext) else null
                    wrapper.initJioReelListener()
                    wrapper.jioSdkConfiguration = null
                    wrapper.initAdElement()
                    val reelListener = wrapper.jioReelListener
                    if (reelListener != null) {
                        // With a non-empty URL and the flag on, the plugin receives the stream URL
                        // and the ad parameter; otherwise it is initialised without them.
                        if (viewUrl.isNotEmpty() && isViewUrlEnabled) {
                            wrapper.jioReelPlugin?.init(
                                PlayerName.ExoPlayer,
                                "2.18.1",
                                reelListener,
                                viewUrl,
                                wrapper.metaData,
                                adParamValue,
                                30
                            )
                        } else {
                            wrapper.jioReelPlugin?.init(
                                PlayerName.ExoPlayer,
                                "2.18.1",
                                reelListener,
                                wrapper.metaData,
                                30
                            )
                            val reelContext = wrapper.contextRefence.get()
                            val reelConfig = if (reelContext != null) JioReelConfig.config(reelContext, reelListener) else null
                            wrapper.jioSdkConfiguration = reelConfig
                            reelConfig?.SDKInit()
                        }
                    }
                }
            }
            // Without a view URL, the plugin takes its spot ad macros from the ads configuration.
            if (!isViewUrlEnabled) {
                // Fall back to default spot ad ids when the feature config has none
                val adspotId = JVFeatureRequestHelper.JioAdsConfiguration.invoke()?.ssai?.spotAds?.adspotId
                    ?: "<ADSPOT_ID>"
                val adspotAppId = JVFeatureRequestHelper.JioAdsConfiguration.invoke()?.ssai?.spotAds?.adspotAppId
                    ?: "<ADSPOT_APP_ID>"
                Timber.tag(TAG).d("Adspot_ID~~$adspotId and Adspot_App_ID~~$adspotAppId")
                jioLiveAdManager?.jioSSAIAdPluginManager?.jioSSAIAdViewWrapper?.jioReelPlugin
                    ?.setSpotAdMacros(adspotId, adspotAppId, "", "")
            }
            jioLiveAdManager?.jioSSAIAdPluginManager?.jioSSAIAdViewWrapper?.platformTv = true
        }
    }

    /**
     * The media session callbacks ignore play, pause and seek while the end-of-program screen is
     * up.
     */
    private fun isWatchAgainVisible(): Boolean {
        return _binding!!.programEnd.programEndLyt.visibility == View.VISIBLE
    }

    /**
     * Moves only the seekbar, by 10 units per press; the player is not seeked here. From 95 of max
     * 100, forward gives 105, which exceeds max, so nothing changes; 4 backward clamps to 0. The
     * Int.MAX_VALUE multicast marker is skipped.
     */
    fun updateSeekbar(isForward: Boolean?) {
        var progress = _binding!!.layoutPlayerControls.playerSeekbar.progress
        if (progress >= 0 && progress != Int.MAX_VALUE) {
            if (isForward == true) {
                progress += 10
            } else {
                progress -= 10
                if (progress < 0) {
                    progress = 0
                }
            }
            if (progress <= _binding!!.layoutPlayerControls.playerSeekbar.max) {
                _binding!!.layoutPlayerControls.playerSeekbar.progress = progress
                // Only VOD shows the time label next to the thumb.
                if (JVPlaybackType.VOD == playbackType) {
                    val playerTimeStart = _binding!!.layoutPlayerControls.playerTimeStart
                    playerTimeStart.text = JVAssetUtils.convertToTime(progress)
                    playerTimeStart.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Live assets skip the pre-roll on every later load in this view, because disablePreRoll is
     * cleared only in onDestroyView.
     */
    fun checkAndDisablePreRoll() {
        if (isLiveAsset()) {
            disablePreRoll = true
        }
    }

    /**
     * The hide delay depends on whether the multi-audio layout's rootView is visible: the
     * configured languageChip seconds (10 by default, giving 10000 ms) when it is, 2500 ms
     * otherwise.
     */
    fun ageRatingHideWithDelay() {

        val hideAgeRatingCardDelay = if (binding.layoutMultiAudio.rootView.isVisible) {
            ((JVFeatureRequestHelper.PlayerConfiguration()?.autohideSec?.languageChip
                ?: 10) * 1000).toLong()
        } else {
            2500L
        }

        // Cancelling first means only the latest request hides the card.
        ageRatingHideDelay?.cancel()

        // launchWhenCreated suspends the block while the lifecycle is below CREATED. When the
        // block runs, it hides the rating group, marks the rating done and lets the watermark
        // show.
        ageRatingHideDelay = lifecycleScope.launchWhenCreated {
            delay(hideAgeRatingCardDelay)
            binding.raleGroup.visibility = View.GONE
            isShowAgeRatingDone = true
            showWatermark()
        }
    }

    /**
     * True resumes the player and marks the session as playing. False leaves the player alone, for
     * callers that are about to load other content.
     */
    fun closeSettingOptionsFragment(onBackPress : Boolean) {
        binding.viewPerformanceFrame.visibility = View.GONE
        closeSettingsFrame()
        if (onBackPress) {
            jvPlayer?.resume()
            // state 3 marks the media session as playing again
            JVMediaSessionManager.setMediaPlaybackState(3, jvPlayer?.getCurrentPosition() ?: 0L)
        }
    }

    /**
     * The frame is hidden before the button checks run, because those checks require
     * isSettingOptionVisible to be false. Run earlier, they would leave the go-live, main-cam and
     * watermark views hidden.
     */
    fun closeSettingsFrame() {
        // Calls the child panel's onDestroy directly. The instance stays in settingFragment and is
        // loaded again the next time the frame opens.
        settingFragment?.onDestroy()
        binding.settingOptionFrame.visibility = View.GONE
        binding.viewPlayerGradientOverlay.visibility = View.GONE
        checkAndUpdateGoToLiveUi()
        checkAndUpdateMainCamUi()
        showWatermark()
    }

    /**
     * Pauses and stops the player before popping the back stack.
     */
    fun finishPlayback() {
        if(jvPlayer != null) {
            jvPlayer?.pause()
            jvPlayer?.stop()
        }
        findNavController().popBackStack()
    }

    /**
     * Go-to-live is offered only on a key-moment clip, once ads have settled and while no panel is
     * open, and never over the up-next card.
     */
    fun checkAndUpdateGoToLiveUi() {
        if (asset?.mediaSubType == "KEYMOMENTS" && adsPreLoadDone && !isSettingOptionVisible) {
            if (binding.layoutUpNextCard.layoutParentUpNextCard.visibility != View.VISIBLE) {
                setTextButtonUi(binding.goToLiveButton)
                binding.goToLiveButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shown only while a non-main camera of a live asset plays, ads have settled and no panel is
     * open. Every other case, including an open up-next card, falls through to GONE.
     */
    fun checkAndUpdateMainCamUi() {
        if (mainCamAsset != null && isLiveAsset() && mainCamAsset?.id != asset?.id && adsPreLoadDone && !isSettingOptionVisible) {
            if (binding.layoutUpNextCard.layoutParentUpNextCard.visibility != View.VISIBLE) {
                setTextButtonUi(binding.mainCamButton)
                binding.mainCamButton.visibility = View.VISIBLE
                return
            }
        }
        binding.mainCamButton.visibility = View.GONE
    }

    /**
     * Opens the multi-cam panel automatically for non-live key-moment clips that carry camera
     * assets.
     */
    fun checkAndShowMultiCam() {
        if (!isLiveAsset()) {
            if (asset?.mediaSubType == "KEYMOMENTS") {
                val multiCams = asset?.multiCamAssets
                if (!multiCams.isNullOrEmpty()) {
                    onMultiCamButtonClick()
                }
            }
        }
    }

    /**
     * Requests up-next only when the asset is known to be non-live. With a null asset the
     * comparison with false fails, so nothing is sent.
     */
    fun fetchUpNextAsset() {
        if (asset?.isLiveAsset() == false)
            playbackViewModel.emitEvent(
                PlaybackUIEvent.LoadUpNextContent(
                    JVFeatureRequestHelper.PathsConfiguration()?.recommendation ?: "",
                    asset?.id, JVFeatureRequestHelper.PathsConfiguration()?.cms?.recommendation?.upNext
                )
            )
    }

    /**
     * Nothing is requested for a null or empty mediaId, so callers that clear it end the reload
     * without a request.
     */
    fun getAssetData() {
        if (!TextUtils.isEmpty(mediaId))
            playbackViewModel.emitEvent(PlaybackUIEvent.LoadPlaybackContent(mediaId))
    }

    fun disableEpisodesIcon() {
        binding.layoutPlayerControls.playerEpisodesButton.visibility = View.GONE
        binding.layoutPlayerControls.playerEpisodesButton.isFocusable = false
    }

    /**
     * The flag also feeds updateControlsNextFocus, so the focus chain is rebuilt after every
     * change.
     */
    fun episodesIconVisibility(isVisible: Boolean) {
        if(isVisible) {
            isEpisodesAvailable = true
            binding.layoutPlayerControls.playerEpisodesButton.visibility = View.VISIBLE
            binding.layoutPlayerControls.playerEpisodesButton.isFocusable = true
            binding.layoutPlayerControls.playerEpisodesButton.isFocusableInTouchMode = true
        } else {
            isEpisodesAvailable = false
            binding.layoutPlayerControls.playerEpisodesButton.visibility = View.GONE
            binding.layoutPlayerControls.playerEpisodesButton.isFocusable = false
            binding.layoutPlayerControls.playerEpisodesButton.isFocusableInTouchMode = false
        }
        updateControlsNextFocus()
    }

    /**
     * Leaves multicast and restores the player controls. The seekbar goes from the Int.MAX_VALUE
     * marker to 0 of 0 until a duration arrives. The live TV playback itself is stopped by
     * stopMulticastPlayback, not here.
     */
    fun disableMulticastMode() {
        isInMulticastMode = false
        binding.liveTvContainer?.visibility = View.GONE
        binding.layoutPlayerControls.playerControlsLayout.visibility = View.GONE
        binding.layoutPlayerControls.playerPlayPauseIcon.visibility = View.VISIBLE
        binding.layoutPlayerControls.playerRewindIcon.visibility = View.VISIBLE
        binding.layoutPlayerControls.playerForwardIcon.visibility = View.VISIBLE
        binding.layoutPlayerControls.playerPlayPauseIcon.requestFocus()
        binding.layoutPlayerControls.seekTime.visibility = View.VISIBLE
        binding.layoutPlayerControls.playerSeekbar.max = 0
        binding.layoutPlayerControls.playerSeekbar.progress = 0
        binding.layoutPlayerControls.playerSeekbar.isFocusable = true

    }
    /**
     * No effect unless multicast is both enabled and active. Marking the rating done lets
     * shouldHandleKey accept keys, and focus goes to settings because seek and play/pause are
     * hidden.
     */
    fun enableMultiCastModeView(){
        if (isMultiCastEnabled && isInMulticastMode) {

            if(!isShowAgeRatingDone){
                isShowAgeRatingDone = true
            }
            binding.layoutPlayerControls.playerControlsLayout.visibility = View.VISIBLE
            binding.layoutPlayerControls.playerPlayPauseIcon.visibility = View.GONE
            binding.layoutPlayerControls.playerRewindIcon.visibility = View.GONE
            binding.layoutPlayerControls.playerForwardIcon.visibility = View.GONE
            binding.layoutPlayerControls.playerSeekbar.isEnabled = true
            binding.layoutPlayerControls.playerSettingsButton.requestFocus()
            binding.layoutPlayerControls.seekTime.visibility = View.GONE
            binding.progressbarBackground.visibility = View.GONE
        }
    }

    /**
     * Matches the spoken feed against the panel labels, ignoring case. Unknown names and the
     * camera already playing each produce a toast; any other match switches camera through
     * onMultiCamItemClick.
     */
    fun handleDecodedInputForMultiCam(decodedInput: String) {
        val toastType = JVToast.ToastType.DEFAULT
        val selectedAsset = settingFragment?.multiCamAdapter?.allItemsList?.firstOrNull {
            it.labelText.equals(decodedInput, ignoreCase = true)
        }

        if (selectedAsset == null) {
            JVToast(requireContext()).showToast("$decodedInput view is not available for this video", toastType)
            return
        }

        if (asset?.id.equals(selectedAsset.id, ignoreCase = true)) {
            JVToast(requireContext()).showToast("Already on $decodedInput", toastType)
            return
        }

        onMultiCamItemClick(selectedAsset)
    }

    /**
     * The QR target is the ad's fallback CTA URL, or else its secondary CTA URL. With neither, no
     * QR layout is built.
     */
    fun displayQRCode() {
        var ctaUrl: String? = ""
        jioLiveAdManager?.getAdMeta()?.jioReelAdParameter?.let {
            if (it.ctaUrl?.fallback != null && it.ctaUrl?.fallback?.isNotEmpty() == true) {
                ctaUrl = it.ctaUrl?.fallback
            }
            if (ctaUrl.isNullOrEmpty() && it.secondaryCtaUrl != null && it.secondaryCtaUrl?.isNotEmpty() == true) {
                ctaUrl = it.secondaryCtaUrl
            }
        }

        if(ctaUrl.isNullOrEmpty()) { return }

        val qrLayout = View.inflate(context, R.layout.instream_qr_ad_layout, null)
        val qrCodeImageView: ImageView = qrLayout.findViewById(R.id.qr_code_image_view)
        val iconUrlView: ImageView = qrLayout.findViewById(R.id.icon_url)
        val qrCodeCardTextView: TextView = qrLayout.findViewById(R.id.qr_code_cardView_tv)

        jioLiveAdManager?.getAdMeta()?.jioReelAdParameter?.let {
            val icon = it.iconUrl
            val text = it.adTitle
            // The icon and title are filled in only when both are present, with the icon
            // circle-cropped at 20 dp.
            if (!icon.isNullOrEmpty() && !text.isNullOrEmpty()) {
                iconUrlView.load(icon) {
                    transformations(CircleCropTransformation())
                    size(
                        JVAppUtils.dpToPx(context, 20f).toInt(),
                        JVAppUtils.dpToPx(context, 20f).toInt()
                    )
                }
                qrCodeCardTextView.text = text.trim()
            }
        }
        // ctaUrl is non-empty here because the method returned earlier when it was null or
        // empty.
        showQrCode(Ref.ObjectRef<String>().also { it.element = ctaUrl!! }, this, qrLayout, qrCodeImageView)
    }


    /**
     * Starts a forward or rewind run and returns whether the key was consumed. It proceeds only
     * for non-live content when none of these holds: controls visible with focus away from the
     * seekbar and play/pause, or the language chips, up-next card or key-moment row showing. On
     * live content, a press with play/pause focused is consumed without seeking.
     */
    fun handleForwardRewindClick(isForwardClicked: Boolean? = false, isRewindClicked: Boolean? = false): Boolean {
        var handled = false
        // Seeking applies only to non-live content while no overlay panel is showing
        if (!(JVPlaybackType.LIVE == playbackType || ((isIconControlsVisible && !_binding!!.layoutPlayerControls.playerSeekbar.hasFocus() && !_binding!!.layoutPlayerControls.playerPlayPauseIcon.hasFocus()) || _binding!!.layoutMultiAudio.rootView.isVisible || _binding!!.layoutUpNextCard.layoutParentUpNextCard.isVisible || _binding!!.horizontalGridViewKeyMoment.isVisible))) {
            if (isForwardClicked == true) {
                // The status overlay appears on the first press of a run, or whenever the controls
                // are hidden.
                if (!isSeeking || !isIconControlsVisible) {
                    _binding!!.layoutPlayerStatus.apply {
                        playerForwardIcon.visibility = View.VISIBLE
                        playerRewindIcon.visibility = View.GONE
                        playerForwardRewindLayout.visibility = View.VISIBLE
                    }
                }
                // The control icon fades in over 1000 ms, but only on the first press of a run.
                if (!isSeeking) {
                    _binding!!.layoutPlayerControls.playerForwardIcon.apply {
                        alpha = 0.0F
                        animate().alpha(1.0F).duration = 1000
                    }
                }

                // The player pauses while the seekbar moves, and the coroutine then hides the
                // status icon through mediaForwardClick.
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
                if (!isSeeking || !isIconControlsVisible) {
                    _binding!!.layoutPlayerStatus.apply {
                        playerForwardIcon.visibility = View.GONE
                        playerRewindIcon.visibility = View.VISIBLE
                        playerForwardRewindLayout.visibility = View.VISIBLE
                    }
                }
                if (!isSeeking) {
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
            // Records where the scrub began on the first press. 0 also means unset, so a run that
            // starts at 0 records its start again on each press.
            if (scrubStartPosition == 0) {
                scrubStartPosition = _binding!!.layoutPlayerControls.playerSeekbar.progress
            }
            // With the controls showing, focus moves to the seekbar so that later presses keep
            // seeking there.
            if (isIconControlsVisible && !_binding!!.layoutPlayerControls.playerSeekbar.isFocused) {
                _binding!!.layoutPlayerControls.playerSeekbar.requestFocus()
            }
            // Seeking starts only while progress is within the duration in seconds; a duration of
            // 3600000 ms gives 3600. A null duration counts as 0, so any progress above 0 blocks
            // the run.
            val duration = jvPlayer?.getDuration()?.div(1000)
            if (isForwardClicked == true && _binding!!.layoutPlayerControls.playerSeekbar.progress <= (duration ?: 0L)) {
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
        // Every press re-arms the auto-hide while the controls are visible.
        if (isIconControlsVisible) {
            updatePlayerIconControlsHandler()
        }
        return handled
    }


    /* ----------------------------------------------------------
     * Key event handling
     * ----------------------------------------------------------*/

    override fun handleKeyEvent(keyCode: Int?, event: KeyEvent?): Boolean {
        // Returning false hands the key back to the caller. Any key that passes the gate also
        // stops the multi-cam panel's auto-close count.
        if (!shouldHandleKey(keyCode)) return false
        if (keyMomentsMultiCamCounter > -1) {
            keyMomentsMultiCamCounter = -1
        }

        Timber.d("Handling key code: $keyCode and event: $event")

        when (keyCode) {

            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                // if key moment visible do not manage toggle play pause
                if (binding.horizontalGridViewKeyMoment.isVisible) {
                    return false
                } else {
                    togglePlayPauseState()
                }
            }

            // Play and pause keys act only when they change the state, so repeated presses do
            // nothing.
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                if (jvPlayer?.isPlaying() == false) {
                    togglePlayPauseState()
                }
            }

            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                if (jvPlayer?.isPlaying() == true) {
                    togglePlayPauseState()
                }
            }

            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // In multicast, the first right or left press only reveals the controls; later
                // presses go to handleForwardRewindClick.
                if (isInMulticastMode && !isIconControlsVisible) {
                    updatePlayerIconControlsHandler()
                    showIconControls()
                } else {
                    return handleForwardRewindClick(true, false)
                }
            }

            KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (isInMulticastMode && !isIconControlsVisible) {
                    updatePlayerIconControlsHandler()
                    showIconControls()
                } else {
                    return handleForwardRewindClick(false, true)
                }
            }

            // Back closes layers in order: the settings panel, visible controls, the skip layout,
            // then a key-moment clip returns to live. Only after all of these is false returned,
            // so the host can leave the screen.
            KeyEvent.KEYCODE_BACK -> {
                if (binding.settingOptionFrame.visibility == View.VISIBLE) {
                    // When the panel opened with initialOptionType 5 and has since moved to
                    // another type, Back returns it to type 5 and consumes the key instead of
                    // closing it.
                    val isExtraAPICall = settingFragment?.let { settingFragment ->
                        if (settingFragment.optionType != settingFragment.initialOptionType
                            && settingFragment.initialOptionType == 5
                        ) {
                            settingFragment.optionType = 5
                            settingFragment.updateUI()
                            true
                        } else false
                    }
                    if (isExtraAPICall != true) {
                        closeSettingsFrame()
                        // Multicast keeps running without resumePlayer, because no player is in
                        // use.
                        if (!isInMulticastMode) resumePlayer()
                    }
                    return true
                }
                // While the error refresh icon shows, Back skips this step so the error controls
                // stay on screen.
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
                    isHideSkipIntro = true
                    isHideSkipRecap = true
                    hideSkipMediaLayout()
                    return true
                }
                // After returning to live, the when falls through to the final return true, so
                // Back is consumed.
                if (isKeyMomentAsset()) {
                    onGoToLiveClick()
                } else {
                    playbackViewModel.prevScreen = "menuPage"
                    // In multicast, Back returns without the closed event, because
                    // stopMulticastPlayback sends it when the fragment stops.
                    if (isInMulticastMode) return false
                    sendMixPanelClosedVideoPlayer(
                        if (jvPlayer?.isAdPlaying() == true) "ads"
                        else "content"
                    )
                    return false
                }
            }

            // The stop key ends playback and leaves the screen.
            KeyEvent.KEYCODE_MEDIA_STOP -> { finishPlayback() }

            KeyEvent.KEYCODE_DPAD_UP -> {

                // if settings frame is visible, return
                if (binding.settingOptionFrame.visibility == View.VISIBLE) {
                    return false
                }
                Timber.d("Handling D-pad key up")
                // Every up press re-arms the auto-hide.
                updatePlayerIconControlsHandler()

                if (isIconControlsVisible) {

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
                        return false
                    }
                    // With the up-next card showing, false lets the card handle the key; with the
                    // key-moment row showing, the code reaches the final return true.
                    if (!binding.horizontalGridViewKeyMoment.isVisible) {
                        return false
                    }
                }

                // if icon controls are not visible and upNext layout is not visible,
                // show icon controls
                else {
                    // With the controls hidden, the up-next card keeps the key. Otherwise the
                    // controls appear and focus goes to the seekbar, to settings in multicast, or
                    // to play/pause.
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
                // Every down press re-arms the auto-hide, as up does.
                updatePlayerIconControlsHandler()

                if (isIconControlsVisible) {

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
                        // Any other focused view returns false, leaving the move to the default
                        // focus search.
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
        return true

    }

    /**
     * Gates in order: an ad takes every key, the settings panel takes every key except Back,
     * nothing passes before the rating card is done, and on the end screen only D-pad center
     * passes.
     */
    private fun shouldHandleKey(keyCode: Int?): Boolean {
        if (jvPlayer?.isAdPlaying() == true) return false

        if (binding.settingOptionFrame.visibility == View.VISIBLE && keyCode != KeyEvent.KEYCODE_BACK)
            return false

        if (!isShowAgeRatingDone) return false

        if (binding.programEnd.programEndLyt.visibility == View.VISIBLE)
            return keyCode == KeyEvent.KEYCODE_DPAD_CENTER

        return true
    }

    /**
     * True only while the controls layout itself is visible; other overlays are tracked
     * separately.
     */
    val isIconControlsVisible: Boolean
        get() {
            return binding.layoutPlayerControls.playerControlsLayout.isVisible
        }

    /**
     * Either the settings frame or the performance frame counts as an open panel.
     */
    val isSettingOptionVisible: Boolean
        get() {
            return binding.settingOptionFrame.isVisible || binding.viewPerformanceFrame.isVisible
        }

    val isMultiCamEnabled: Boolean
        get() {
            return (isPagingMultiCamEnabled || isPrefetchMultiCamEnabled)
        }

    /**
     * Handles voice commands. "lang" finds the language entry by id and pushes AudioLanguageChange
     * into the view model's state, which returns through handleState to onLanguageClicked. The
     * entry's isSelected becomes isSameOption, so asking for the current language only closes the
     * panel.
     */
    fun handleVoiceInput(inputType: String?, inputValue: String?) {
        when (inputType) {
            "lang" -> {
                val singleLanguageItem = playbackViewModel.assetsByLanguage?.find {
                    (!inputValue.isNullOrEmpty()) && (it.id == inputValue)
                }
                if (singleLanguageItem != null) {
                    playbackViewModel._uiState.value = JVPlaybackMVI.PlaybackUIState.AudioLanguageChange(
                        singleLanguageItem,
                        singleLanguageItem.isSelected
                    )
                } else {
                    // An unknown language is named from langDictionary when it has a non-empty
                    // entry for it; otherwise the raw value appears in the toast.
                    if (JVAppUtils.langDictionary[inputValue] != null && JVAppUtils.langDictionary[inputValue].toString().isNotEmpty()) {
                        JVToast(requireContext()).showToast(
                            "${JVAppUtils.langDictionary[inputValue].toString()} language is not available for this video",
                            JVToast.ToastType.DEFAULT
                        )
                    } else {
                        JVToast(requireContext()).showToast(
                            "$inputValue language is not available for this video",
                            JVToast.ToastType.DEFAULT
                        )
                    }
                }
            }

            "feedtype" -> {
                // "feedtype" works only with paging multi-cam; prefetch mode and assets without
                // multi-cam both get the not-available toast.
                if (isPagingMultiCamEnabled) {
                    // The feed name arrives Base64-encoded
                    var value: String? = null
                    // A value that fails to decode, or decodes to an empty string, leaves value
                    // null. The panel is then still opened, just without a camera to select.
                    if (!playbackViewModel.multicamResponseList.isNullOrEmpty() && !inputValue.isNullOrEmpty()) {
                        val decodedValue = try {
                            if (!TextUtils.isEmpty(inputValue)) {
                                String(
                                    Base64.decode(inputValue, Base64.DEFAULT),
                                    Charsets.UTF_8
                                )
                            } else null
                        } catch (e: Throwable) {
                            Timber.e(e.message)
                            null
                        }

                        if (!decodedValue.isNullOrEmpty()) {
                            value = decodedValue
                        }
                    }

                    // Loaded adapter items mean the panel is open. Otherwise the name is kept for
                    // onMulticastViewIsOpened and the panel is opened.
                    val isMultiCamPopopOpen = (settingFragment?.multiCamAdapter?.allItemsList?.isNotEmpty() ?: false) == true

                    if (isMultiCamPopopOpen) {
                        if (value != null) {
                            handleDecodedInputForMultiCam(value)
                        }
                    } else {
                        multiCamOpenCommandTxt = value
                        onMultiCamButtonClick()
                    }
                } else {
                    JVToast(requireContext()).showToast(
                        getString(R.string.str_multicam_not_available),
                        JVToast.ToastType.DEFAULT
                    )
                }
            }
        }
    }

    /**
     * Callers that want these views back afterwards run checkAndUpdateMainCamUi and
     * checkAndUpdateGoToLiveUi, which re-show them when their conditions hold.
     */
    fun hideExtraOptions() {
        binding.goToLiveButton.visibility = View.GONE
        binding.mainCamButton.visibility = View.GONE
        binding.playerLiveText.visibility = View.GONE
    }

    fun hideForwardRewindIcons() {
        binding.layoutPlayerControls.apply {
            playerRewindIcon.visibility = View.GONE
            playerForwardIcon.visibility = View.GONE
        }
    }

    /**
     * Hides the controls unless the error refresh icon is showing, in which case they stay so the
     * error remains readable. The title stays while the multi-audio layout is visible.
     * isWaterMarkViewHide first hides the go-live, main-cam and live-text views; the two checks
     * then show the buttons again where their conditions hold.
     */
    fun hideIconControls(isBufferingLoader: Boolean?, isWaterMarkViewHide: Boolean) {
        if (!binding.layoutPlayerControls.playerRefreshIcon.isVisible) {
            if (!binding.layoutMultiAudio.rootView.isVisible)
                binding.layoutPlayerTitle.layoutParentPlayerTitle.visibility = View.GONE
            if (isWaterMarkViewHide) hideExtraOptions()
            checkAndUpdateMainCamUi()
            checkAndUpdateGoToLiveUi()
            binding.layoutPlayerControls.playerControlsLayout.visibility = View.GONE

            // Once the controls are gone, the skip button drops to a bottom margin of margin_24.
            if (binding.lytSkipWatch.skipMediaLayout.isVisible) {
                val params =
                    binding.lytSkipWatch.skipMediaButton.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.margin_24),
                    resources.getDimensionPixelSize(R.dimen.margin_24)
                )
                binding.lytSkipWatch.skipMediaButton.layoutParams = params
            }
        }
        binding.layoutPlayerControls.previewFrameLayout.visibility = View.GONE
        // Without controls, subtitles sit lower (margin_35); showIconControls lifts them to
        // margin_95.
        binding.jvPlayerView.setSubtitleBottomMargin(resources.getDimensionPixelSize(R.dimen.margin_35))
        if (isBufferingLoader == true) {
            showWatermark()
        }
    }

    /**
     * The seekbar markers are removed by passing a null list, and the top buttons come back
     * according to the availability flags.
     */
    fun hideKeyMomentsUi() {
        binding.viewKeyMomentBackground.visibility = View.GONE
        binding.horizontalGridViewKeyMoment.visibility = View.GONE
        binding.layoutPlayerControls.playerSeekbar.insertKeyMomentMarkers(null, 0.0, null)
        setIconControlsBackground()
        if (isKeyMomentsAvailable)
            binding.layoutPlayerControls.playerKeyMomentButton.visibility = View.VISIBLE

        if (isMultiCamEnabled)
            binding.layoutPlayerControls.playerMultiCamButton.visibility = View.VISIBLE

        if (isAudioAvailable || isSubtitleAvailable)
            binding.layoutPlayerControls.playerAudioSubtitleButton.visibility = View.VISIBLE


    }

    /**
     * Play/pause shows unless multicast is enabled or active. Focus moves only when the controls
     * are visible and no seek run is active: to settings in multicast, otherwise to play/pause
     * unless the seekbar holds focus.
     */
    fun hideLoader() {
        binding.progressbarPlayback.visibility = View.GONE
        binding.progressbarBackground.visibility = View.GONE
        if (!isMultiCastEnabled && !isInMulticastMode)
            binding.layoutPlayerControls.playerPlayPauseIcon.visibility = View.VISIBLE
        if (isIconControlsVisible && !isSeeking) {
            if (isMultiCastEnabled && isInMulticastMode) {
                binding.layoutPlayerControls.playerPlayPauseIcon.visibility = View.GONE
                binding.layoutPlayerControls.playerSettingsButton.requestFocus()
            } else if (!binding.layoutPlayerControls.playerSeekbar.isFocused)
                binding.layoutPlayerControls.playerPlayPauseIcon.requestFocus()
        }
    }

    // Hides the network popup
    fun hideNetworkChangePopup() {
        // Focus is cleared from the popup and moved to the settings button, so the D-pad lands on
        // the player controls.
        isNetworkChangePopupShowing = false
        binding.viewNetworkChange.ntwrkChangeLayout.visibility = View.GONE
        binding.viewNetworkChange.ntwrkChangeLayout.clearFocus()
        binding.layoutPlayerControls.playerSettingsButton.requestFocus()
    }

    // Hides the skip media layout
    fun hideSkipMediaLayout() {
        binding.lytSkipWatch.apply {
            skipMediaLayout.visibility = View.GONE
            skipMediaButton.visibility = View.GONE
        }
    }

    /**
     * showWatermark brings these back only when its own conditions hold.
     */
    fun hideWatermark() {
        binding.textWatermarkLive.visibility = View.GONE
        binding.watermarkLayout.visibility = View.GONE
    }

    val isSeeking: Boolean get() = isForwardSeeking || isRewindSeeking

    /**
     * Compares ignoring case, unlike checkAndUpdateGoToLiveUi and checkAndShowMultiCam, which
     * compare mediaSubType exactly.
     */
    fun isKeyMomentAsset(): Boolean {
        return ("KEYMOMENTS".equals(asset?.mediaSubType, true))
    }

    /**
     * Decided by JVAppUtils from mediaType alone.
     */
    fun isLiveAsset(): Boolean {
        return JVAppUtils.isLiveAsset(asset?.mediaType)
    }

    /**
     * Shows the end-of-program screen when playback has ended, nothing plays next and the asset is
     * not live. The player, ad view, controls and up-next card are hidden and the countdown is
     * stopped before Watch Again gets focus.
     */
    fun loadContentEndedCheck() {
        if (playbackCompleted == true && (upNextCancelled == true || upNextAsset == null) && !isLiveAsset()) {
            hideIconControls(isBufferingLoader = false, isWaterMarkViewHide = true)
            binding.settingOptionFrame.visibility = View.GONE
            binding.jvPlayerView.visibility = View.GONE
            binding.adVideoView.visibility = View.GONE
            hideExtraOptions()
            hideWatermark()
            binding.layoutPlayerControls.playerControlsLayout.visibility = View.GONE
            binding.layoutPlayerTitle.layoutParentPlayerTitle.visibility = View.GONE
            binding.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE
            upNextTimer?.cancel()
            binding.programEnd.programEndLyt.background =
                context?.let { JVViewUtils.getLinearGradientDrawable(0xED000000.toInt(), it) }
            // The size is converted from 30 dp to pixels, hence COMPLEX_UNIT_PX.
            binding.programEnd.showNameTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                JVAppUtils.dpToPx(context, 30f)
            )
            binding.programEnd.showNameTv.text =
                asset?.fullTitle ?: ""
            val metadata = JVAssetUtils.getHomeBasicMetadata(asset)
            val symbol = StringBuilder()
            symbol.append(metadata)
            val drawableIcon = context?.let { ContextCompat.getDrawable(it, R.drawable.shape_oval_white_small) }
            // The metadata text gets the oval symbol drawable; this is skipped when the metadata
            // is empty or the drawable cannot be loaded.
            if (symbol.isNotEmpty() && drawableIcon != null)
                JVAssetUtils.replaceSymbolWithDrawableInText(
                    binding.programEnd.aboutShowTv,
                    symbol.toString(),
                    drawableIcon
                )

            binding.programEnd.programEndLyt.visibility = View.VISIBLE
            update4KDolbyUi()
            binding.programEnd.watchAgainBtn.requestFocus()
        }
    }


    /**
     * Callback for audio language focus changes.
     *
     */
    override fun onAudioLanguageFocusChange() {
        // Restarting the hide delay keeps the rating card and language chips up while the user
        // moves across languages.
        ageRatingHideWithDelay()
    }

    /**
     * Starts a load for the current asset: the thumbnail as placeholder, a reset of per-asset
     * state, titles and rating text, live or VOD controls, the multi-cam mode, then a playback
     * data request whose result arrives as PlaybackDataSuccess. The reset keeps asset, mediaId and
     * disablePreRoll.
     */
    fun loadPlayableMedia() {
        Timber.tag(TAG).d("loadPlayableMedia")
        JVImageLoader.loadImage(
            img = _binding!!.playbackImage,
            imgURL = asset?.image16x9
        )
        _binding!!.jvPlayerView.visibility = GONE
        playbackViewModel.assetsByFeeds?.find { asset?.id == it.assetId }?.apply {
            this.isSelected = true
        }

        selectedFanCommentary =
            playbackViewModel.assetsByFeeds?.firstOrNull { it.isSelected == true }

        sendMixPanelClickedThumbnailURL(asset?.imageURL)
        watchTimeInSecs = 0
        keyMomentSeekBarPosition = null
        _binding!!.jvPlayerView.visibility = GONE
        resetValuesToDefault()
        showLoader()
        if (asset?.mediaType == "EPISODE") setPlaybackTitle(asset?.showName)
        else setPlaybackTitle(asset?.fullTitle)

        val contentRating = asset?.ageNemonic
        val contentRatingText = asset?.contentDescriptor
        _binding!!.lytPlayerAgeRating.apply {
            tvAgeRating.text = "Rated $contentRating"
            // Descriptor separators become commas, so "Violence;Language" becomes "Violence,
            // Language".
            tvAgeRatingDec.text = contentRatingText?.replace(";", ", ")
        }

        val season = asset?.season
        val episode = asset?.episode
        val contentTitle = asset?.fullTitle
        if (isKeyMomentAsset()) {
            // Prepare key moments description
            val spannable = SpannableStringBuilder()
            val boldSpan = StyleSpan(Typeface.BOLD)
            val start = spannable.length
            val keyMomentTitle = asset?.fullTitle ?: ""
            spannable.append(keyMomentTitle)
            val end = spannable.length
            spannable.setSpan(boldSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.append(" ")
            val synopsis = asset?.synopsis ?: ""
            spannable.append(synopsis)
            val spannedString = SpannedString(spannable)
            _binding!!.layoutPlayerTitle.playerContentTitleDescription.apply {
                text = spannedString
            }
        } else if (!episode.isNullOrEmpty() && !season.isNullOrEmpty()) {
            // Episodes build text such as "S2 E5", with the title appended by
            // JVAssetUtils.appendString using " | ". The oval drawable is then handed to
            // replaceSymbolWithDrawableInText.
            val episodeDetails = "S$season E$episode"
            val episodeInformation = StringBuilder(episodeDetails)
            JVAssetUtils.appendString(episodeInformation, contentTitle ?: "", " | ")
            val circularSymbol = AppCompatResources.getDrawable(
                requireContext(),
                drawable.ic_oval_white
            )
            if (circularSymbol != null && episodeInformation.isNotEmpty()) {
                JVAssetUtils.replaceSymbolWithDrawableInText(
                    textView = _binding!!.layoutPlayerTitle.playerContentTitleDescription,
                    text = episodeInformation.toString(),
                    drawable = circularSymbol
                )
            }
        }
        if (isLiveAsset()) setLiveAssetUi() else setVodAssetUi()
        updateEpisodeIcon()

        // Paging multi-cam requests the camera tray, and the button appears when
        // MultiCamViewSuccess delivers it. Prefetched cameras show the button at once. Otherwise
        // both modes are cleared and the button is hidden.
        if (asset?.multiCamInfo?.enabled == true) {
            isPagingMultiCamEnabled = true
            playbackViewModel.emitEvent(
                PlaybackUIEvent.GetMultiCamTray(
                    viewPath = asset?.multiCamInfo?.action?.meta?.uri
                )
            )
        } else {
            // Check if multi-cam button needs to be displayed
            if (asset?.multiCamAssets.isNullOrEmpty().not()) {
                isPrefetchMultiCamEnabled = true
                _binding!!.layoutPlayerControls.playerMultiCamButton.visibility = VISIBLE
            } else {
                isPagingMultiCamEnabled = false
                isPrefetchMultiCamEnabled = false
                _binding!!.layoutPlayerControls.playerMultiCamButton.visibility = GONE
            }
        }
        updateControlsNextFocus()
        playbackViewModel.emitEvent(
            PlaybackUIEvent.LoadJioPlaybackData(
                mediaId = asset?.id, mediaType = asset?.mediaType,
                isFromCarousel = false, asset, disablePreRoll
            )
        )
    }

    /**
     * Calls the view model directly rather than emitting an event; nothing happens without an
     * asset.
     */
    fun loadPlaybackRelatedViews() {
        Timber.tag(TAG).d("loadPlaybackRelatedViews0 $asset")
        Timber.tag(TAG).d("loadPlaybackRelatedViews1 ${asset?.mediaType}")
        asset?.let {
            playbackViewModel.getPlaybackRelatedView(it.id, it.mediaType)
        }
    }

    /**
     * Initialises the media session for the asset, then prepares media in a coroutine. It can run
     * several times per asset: after a source failure, when the network popup is skipped, and on
     * multicast fallback.
     */
    fun loadPlayer() {
        _binding!!.jvPlayerView.visibility = GONE
        JVMediaSessionManager.initMediaSession(activity, mediaSessionCallback, asset)
        JVMediaSessionManager.updateAssetMetadata(asset)

        // Stream type, the ads check and media preparation run on the main thread inside
        // lifecycleScope, so they are cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            Timber.tag(TAG).d("loadPlayer")
            val streamType =
                if (JVAppUtils.isLiveAsset(asset?.mediaType)) JVMediaItem.StreamType.LIVE else JVMediaItem.StreamType.VOD
            val adsEnabled = playbackRightsResponseModel?.data?.monetization?.enabled == true

            if (!adsEnabled) {
                checkAndDisablePreRoll()
            }
            // With ads off, adsPreLoadDone starts true, so the ready state plays content at once;
            // with ads on it waits for the pre-roll to finish or fail. The second prepareMedia
            // argument is this ads flag.
            adsPreLoadDone = adsEnabled.not()
            prepareMedia(type = streamType, adsEnabled)
        }
    }


    /**
     * Handle connect now click
     *
     */

    fun onConnectNowClicked() {
        // Opens a network settings screen: first a specific settings app with extras for its
        // network page, and, on any exception while starting it, the TV settings main screen.
        // CLEAR_TASK together with NEW_TASK starts either one in a fresh task.
        strNetworkPopupCTA = "Connect"
        val context = requireContext()
        val intent = Intent()
        // Try to launch JioSTB app
        try {
            intent.setComponent(
                ComponentName(
                    "com.rjil.jiostbsetting",
                    "com.rjil.jiostbsetting.MainActivity"
                )
            )
            intent.putExtra("screen", "NETWORK_SCREEN")
            intent.putExtra("from_key", "")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {

            // Fallback to device settings
            intent.setComponent(
                ComponentName(
                    "com.android.tv.settings",
                    "com.android.tv.settings.MainSettings"
                )
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    private var disableJioAd = false
    /**
     * Reads the arguments before any view exists. "assetId" becomes mediaId, and a "preRoll" value
     * of 0 disables the pre-roll, while "5" or a non-numeric value leaves it on. When the platform
     * check passes, the live TV service connection is made off the main thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        playerStartTimeInMilis = Date().time

        mediaSessionCallback = MediaSessionCallbackImpl()

        arguments?.let {
            it.getString("assetId")?.let { assetId ->
                mediaId = assetId
            }
        }
        arguments?.let {
            it.getString("preRoll")?.toIntOrNull()?.let { preRollVal ->
                if (preRollVal == 0) {
                    disablePreRoll = true
                }
            }
        }
        Timber.tag(TAG).d("onCreate, mediaId: $mediaId")

        // liveTVLibManager and isLiveTVAppAvailable are written from the IO coroutine, so code on
        // the main thread may still see null or false.
        if (JVAppUtils.isJioTV()) {
            lifecycleScope.launch(Dispatchers.IO) {
                liveTVLibManager = LiveTVLibManager(requireActivity())
                isLiveTVAppAvailable = liveTVLibManager?.liveTVLib?.connectToLiveTVLibService()
                    ?: false
                delay(100)
            }
        }
    }


    /**
     * Only inflates the layout; all wiring happens in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.tag(TAG).d("onCreateView")

        _binding = FragmentPlaybackBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    /**
     * Uses reflection on the private mSessionImpl field of the base callback and clears it when it
     * holds a WeakReference, only logging any failure. The shared session is then released and,
     * with its controller, dropped.
     */
    override fun onDestroy() {
        upNextTimer?.cancel()
        isHideSkipIntro = false
        isHideSkipRecap = false
        if (mediaSessionCallback != null) {
            try {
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
        JVMediaSessionManager.mediaSession?.setCallback(null)
        JVMediaSessionManager.mediaSession?.release()
        JVMediaSessionManager.mediaSession = null
        JVMediaSessionManager.mediaController = null
        mediaSessionCallback = null
        super.onDestroy()
    }

    /**
     * Tear-down order matters. The heartbeat is sent while asset and seekbar still hold values,
     * per-asset state is reset, and the player is stopped and its session ended. The views are
     * detached from the shared player before the binding is released, and the ad managers are
     * destroyed near the end.
     */
    override fun onDestroyView() {
        commonViewModel.clearAssetStatesRelatedToPlaybackPage()

        handler.removeCallbacks(controlsRunnable)
        sendHeartBeatEvent()

        resetValuesToDefault()

        upNextImageStrokeDrawable = null
        upNextTimer?.cancel()
        upNextTimer = null
        jvPlayer?.stop()
        jvPlayer?.endPlayerSession()
        jvPlayer = null
        // Putting Loading back means whatever reads this activity-scoped state next starts from
        // Loading rather than the previous asset's last result.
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
    private fun isVerticalVideo(): Boolean {
        return JVPlayerManager.isVideoVertical() == true
    }

    /**
     * A tab-window click only closes the panel and resumes. An episode click stops playback and
     * requests the episode, whose data returns as AssetDataSuccess.
     */
    override fun onEpisodeItemClick(jvAsset: JVAsset?, isTabWindowClick: Boolean) {
        if (isTabWindowClick) {
            closeSettingOptionsFragment(true)
            showPlayIcon()
        } else {
            if (!isAdded) return
            Timber.tag(TAG).d("onRelatedVideosItemClick")
            closeSettingOptionsFragment(false)
            jvAsset?.let {
                hideIconControls(false, true)
                binding.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE

                jvPlayer?.stop()
                // This direct assignment bypasses setAsset; AssetDataSuccess calls setAsset once
                // the data arrives.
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

    /**
     * Switches to a related item and remembers the current asset in keyMomentParentLiveJVAsset, so
     * Back or go-to-live can return to it.
     */
    override fun onItemClick(asset: JVAsset?, adapterType: AdapterType) {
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
            getAssetData()
            playbackViewModel.prevScreen = "playbackPage"
            sendHeartBeatEvent()

            sendMixPanelClickedThumbnailURL(
                it.imageURL,

                )
        }
    }


    override fun onItemLoaded(item: JVAsset?, position: Int?, adapterType: AdapterType) {}

    override fun onItemFocus(asset: JVAsset?) {
        // Focusing an item marks its time on the seekbar.
        setKeyMomentsMarker(asset?.epochTime)
    }

    /**
     * SCTE-35 cue data is copied into the client-side ad plugin's type, with a missing SCTE type
     * sent as an empty string. Nothing happens when that plugin manager is absent.
     */
    override fun onEventStreamsReceived(scte35EventData: SCTE35EventData?) {

        val id: String? = scte35EventData?.Id
        val presentationTime: Long? = scte35EventData?.PresentationTime
        val presentationEndTime: Long? = scte35EventData?.PresentationEndTime
        val duration: Long? = scte35EventData?.duration
        val scteType =
            scte35EventData?.SCTEType ?: ""

        val liveSCTE35EventData = LiveSCTE35EventData(
            id, presentationTime, presentationEndTime,
            duration,
            scteType
        )
        jioLiveAdManager?.jioCSAIAdPluginManager?.setEventsData(liveSCTE35EventData)
    }

    override fun onKeyMomentItemFocus(asset: JVAsset?) {
        setKeyMomentsMarker(asset?.epochTime)
    }

    /**
     * Unlike onItemClick, the clicked key moment is played as it is, through loadPlayableMedia,
     * without fetching its asset data again.
     */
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
            loadPlayableMedia()
            playbackViewModel.prevScreen = "playbackPage"
            sendHeartBeatEvent()

            sendMixPanelClickedThumbnailURL(
                it.imageURL,

                )
        }
    }

    /**
     * On live content this only jumps to the live edge. On a clip it reloads the remembered live
     * parent, and nothing is requested when none was remembered.
     */
    fun onGoToLiveClick() {
        if (isLiveAsset()) {
            seekToLiveEdge()
        } else {
            // Hiding goToLiveButton if not live.
            binding.goToLiveButton.visibility = View.GONE
            asset = keyMomentParentLiveJVAsset
            mediaId = asset?.id
            hideIconControls(false, true)
            commonViewModel.currentSelectedAsset = asset
            getAssetData()
        }
    }

    override fun onLoadEpisodeError() {
        disableEpisodesIcon()
    }

    /**
     * A language of the current asset whose track exists is switched in place; any other language
     * stops the player and loads its asset. Multicast is left first in either case, and playMode
     * becomes "streamLanguage" for analytics. The current language only closes the panel.
     */
    override fun onLanguageClicked(jvAssetByLanguage: JVAssetByLanguage?, isCurrentLanguage: Boolean?) {
        if (jvAssetByLanguage != null && isCurrentLanguage != true) {
            Timber.tag(TAG).d(
                "OnLanguageClicked jvAssetByLanguage = " + jvAssetByLanguage.language + " jvAssetByLanguage = " + jvAssetByLanguage.assetId + " jvAssetByLanguage = " + jvAssetByLanguage.id + " trackUniqueId = " + jvAssetByLanguage.trackUniqueId
            )
            binding.layoutMultiAudio.rootView.visibility = View.GONE
            binding.lytPlayerAgeRating.playerAgeRatingLayout.visibility = View.GONE
            closeSettingsFrame()
            selectedAudioLanguage = jvAssetByLanguage
            if (isInMulticastMode) {
                disableMulticastMode()
                binding.playbackImage.visibility = View.VISIBLE
            }
            val jvAudioTrack = jvPlayer?.getAudioTracks()?.firstOrNull { it.id == jvAssetByLanguage.trackUniqueId }
            playbackViewModel.setSelectedAudioLanguage(jvAssetByLanguage.id)
            if ((jvAssetByLanguage.assetId == asset?.id) && jvAudioTrack != null) {
                streamLanguage = jvAssetByLanguage.language
                if (!isInMulticastMode) {
                    jvPlayer?.setAudioTrack(jvAudioTrack)
                    resumePlayer()
                    audioChanged = true
                }
            } else {
                sendHeartBeatEvent()
                if (!isInMulticastMode) {
                    jvPlayer?.stop()
                }
                mediaId = jvAssetByLanguage.assetId
                getAssetData()
            }
            playMode = "streamLanguage"
            isAutoPlay = false
            sendMixPanelUsedControlsEvent("language + <" + (selectedAudioLanguage?.language
                ?: "") + ">")

        } else {
            closeSettingOptionsFragment(true)
            showPlayIcon()
        }
    }

    /**
     * Maps live server-side ad events to UI and analytics. Content comes back after an ad error or
     * ad end, and the ad view takes over on ad pause, ad change and ad start. Init-player plays
     * either the ad-stitched stream URL or the original one. Many events are only logged or
     * ignored.
     */
    override fun onLiveAdEvent(event: LIVEAdEventType) {
        when (event) {
            LIVEAdEventType.SSAI_ERROR -> {
                // Handle SSAI error
                showErrorMessage(event.name, null, event.name)
            }

            LIVEAdEventType.SSAI_AD_ERROR -> {
                // Handle SSAI ad media error

                Timber.tag("SSAI_TEST").d("SSAI_ADMEDIA_ERROR")
                Log.e("Ads", "Live Ad Error")
                showWatermark()
                checkAndUpdateMainCamUi()
                binding.adVideoView.visibility = View.GONE
                // Content is back on screen, so the watermark and later go-live checks apply
                // again.
                ssaiPlaybackState = JVPlaybackState.SSAI_PLAYING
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
                    jvPlayer?.getCurrentPosition() ?: 0L
                )
                hideWatermark()
                hideExtraOptions()
                hideKeyMomentsUi()
                binding.adVideoView.visibility = View.VISIBLE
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
                        if (player is ExoPlayer) {
                            val currentWindow = Timeline.Window()
                            if (!player.currentTimeline.isEmpty) {
                                player.currentTimeline.getWindow(
                                    player.currentMediaItemIndex,
                                    currentWindow
                                )
                                JVPlayerManager.jioLiveAdManager?.getJioSDKConfigration()?.playerTime(
                                    currentWindow.currentUnixTimeMs,
                                    player.currentLiveOffset
                                )
                            }
                        }
                    }
                }
            }

            LIVEAdEventType.SSAI_AD_CHANGE -> {
                Timber.tag("SSAI_TEST").d("SSAI_AD_CHANGE")
                Log.e("Ads", "Live Ad Changed")
                hideWatermark()
                hideExtraOptions()
                hideKeyMomentsUi()
                binding.adVideoView.visibility = View.VISIBLE
                ssaiPlaybackState = JVPlaybackState.SSAI_AD_PLAYING
                displayQRCode()
            }

            LIVEAdEventType.SSAI_RELEASE_PLAYER -> {
                this.jvPlayer?.stop()
            }

            LIVEAdEventType.SSAI_INIT_PLAYER -> {
                // The ad wrapper's stream URL, when present, replaces the media item's URL before
                // preparing, and ads then count as settled. With no such URL but an existing
                // source, the item is prepared unchanged.
                val viewURL = jioLiveAdManager?.jioSSAIAdPluginManager?.jioSSAIAdViewWrapper?.mStreamUrl
                Timber.tag(TAG).d("viewURL~~~~"+jvMediaItem?.sourceUrl)
                if (!viewURL.isNullOrEmpty()) {
                    Timber.tag(TAG).d("viewURL~~~~"+viewURL)
                    jvMediaItem?.sourceUrl = viewURL
                    this.jvMediaItem?.let {
                        jvPlayer?.prepare(it)
                        jvPlayer?.play()
                    }
                    Timber.tag(TAG).d("viewURL~~~~"+jvMediaItem?.sourceUrl)

                    adsPreLoadDone = true

                    checkAndDisablePreRoll()

                    hideWatermark()
                    hideExtraOptions()
                    hideKeyMomentsUi()
                    binding.jvPlayerView.visibility = View.VISIBLE
                    binding.adVideoView.visibility = View.VISIBLE
                    ssaiPlaybackState = JVPlaybackState.SSAI_PLAYING
                    hideLoader()
                } else if (!jvMediaItem?.sourceUrl.isNullOrEmpty()) {
                    Timber.tag(TAG).d("ssai url null so resuming normal flow")
                    // here we get normal flow from ssai event
                    if (jvMediaItem != null) {
                        jvPlayer?.prepare(jvMediaItem!!)
                        jvPlayer?.play()
                    }
                }
            }

            LIVEAdEventType.SSAI_ADMEDIA_START -> {
                Timber.tag("SSAI_TEST").d("SSAI_ADMEDIA_START")
                Log.e("Ads", "Live Ad Started")

                hideWatermark()
                hideExtraOptions()
                hideKeyMomentsUi()

                binding.adVideoView.visibility = View.VISIBLE

                ssaiPlaybackState = JVPlaybackState.SSAI_AD_PLAYING

                displayQRCode()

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

            else -> {}
        }
    }

    /**
     * State values reported by the player listener; 3 is the state logged as STATE_READY.
     * MAIN_FEED is the prefetched feed type that stands for the main asset.
     */
    private val BUFFERING = 2
    private val PLAYING = 3
    private val MAIN_FEED = "MainFeed"



    /**
     * Opens the settings panel on the multi-cam list, with option type 6 for paging cameras and 8
     * for prefetched ones. Nothing opens when neither mode is on.
     */
    fun onMultiCamButtonClick() {
        Timber.tag(TAG).d("Multi Cam Button Clicked")
        sendOverlayControlsLoad("MultiCam")

        if (isPagingMultiCamEnabled) {
            showSettingsFrame()
            settingFragment?.load(
                6,
                null,
                selectedSubtitleTrack,
                null,
                asset,
                null,
                null,
                jvPlayer?.getCurrentAudioTrack()
            )

        }
        else if(isPrefetchMultiCamEnabled){
            showSettingsFrame()
            settingFragment?.load(
                8,
                null,
                selectedSubtitleTrack,
                null,
                asset,
                null,
                null,
                jvPlayer?.getCurrentAudioTrack()
            )
        }

    }



    /**
     * Switches camera, with mainCamAsset tracking the original. Watching A and picking B sets it
     * to A; picking C then keeps A; picking A again clears it. Choosing the camera already playing
     * only closes the panel.
     */
    override fun onMultiCamItemClick(asset : JVAsset?) {


        if(asset?.id != this.asset?.id){
            closeSettingOptionsFragment(false)


            if(asset!= null) {
                hideIconControls(false, true)
                _binding!!.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE

                jvPlayer?.stop()
                if(mainCamAsset == null){
                    mainCamAsset = this.asset
                }
                else if(mainCamAsset!!.id == asset.id){
                    mainCamAsset = null
                }

                hideExtraOptions()
                setAsset(asset)
                mediaId = asset.id

                commonViewModel.currentSelectedAsset = this.asset

                // Multicast is stopped, which sends the closed event, before the new camera loads;
                // otherwise the closed event is sent here.
                if(isInMulticastMode){
                    stopMulticastPlayback()
                    disableMulticastMode()

                }else{
                    sendMixPanelClosedVideoPlayer("content")
                }

                loadPlayableMedia()
                playbackViewModel.prevScreen = "playbackPage"
                sendHeartBeatEvent()

                sendMixPanelClickedThumbnailURL(
                    asset.imageURL
                )

            }
        }
        else{
            closeSettingOptionsFragment(false)
            showPlayIcon()
        }
    }

    /**
     * Plays a prefetched camera feed. Any feed other than MAIN_FEED gets a rights model holding
     * only its URL as an hls source and is prepared as VOD with ads off. The main feed reloads the
     * main asset.
     */
    override fun onMultiCamPreFetchItemClick(fetch: JVAssetMultiCamPreFetch?) {
        // The first feed pick remembers the main asset to return to.
        if (currentKeyMomentMainAsset == null) {
            currentKeyMomentMainAsset = asset
            mediaId = asset?.id
        }
        closeSettingOptionsFragment(false)
        // The seekbar position is saved so resumePlayer can restore it on the new feed.
        keyMomentSeekBarPosition = _binding!!.layoutPlayerControls.playerSeekbar.progress

        // All feeds are unselected first, then the picked type is marked.
        asset?.multiCamAssets?.forEach{
            it.isSelected = false
        }

        if(fetch?.type!=MAIN_FEED){
            val fetchItem = asset?.multiCamAssets?.firstOrNull {
                it.type == fetch?.type
            }
            fetchItem?.isSelected = true

            val playbackUrl: String? = fetch?.playbackUrl
            val imageUrl = fetch?.thumbnail
            val title = fetch?.title


            jvPlayer?.stop()
            _binding!!.layoutPlayerTitle.playerContentTitle.text = title

            JVImageLoader.loadImage(_binding!!.playbackImage, "https://images.example/resizeMedium,w_960,h_540/" + imageUrl)
            playbackUrls = arrayListOf(
                JVPlaybackUrlDomainModel(
                    playbackUrl,
                    "hls"
                )
            )
            playbackRightsResponseModel = JVPlaybackDomainModel(
                null,
                null,
                PlaybackDataDomainModel(
                    null,null,null,null,null,null,null,null,
                    null,null,null,null,null,null,null,null,
                    null,null,null,null,null,null,null,null,
                    null,null,null,null,null,null,null,
                    playbackUrls,
                    null,null,null,null,null,null,null,null,
                    null,null,null,null,null,null,null,null,
                    null,null,null,null,null,null,null,null
                )
            )

            prepareMedia(JVMediaItem.StreamType.VOD, false)
            Timber.e("playback url: $playbackUrl")
        }
        else{
            _binding!!.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE
            hideIconControls(false, true)
            hideKeyMomentsUi()

            jvPlayer?.stop()
            loadPlayableMedia()
            playbackViewModel.prevScreen = "playbackPage"
            sendHeartBeatEvent()

            sendMixPanelClickedThumbnailURL(
                asset?.imageURL
            )

        }
    }



    override fun onMulticastViewIsOpened() {
        // A feed name spoken before the panel opened is applied once the panel reports that it is
        // open.
        Timber.tag(TAG).i("In onMulticastViewIsOpened")
        multiCamOpenCommandTxt?.let {
            if(it.isNotEmpty()){
                handleDecodedInputForMultiCam(it)
                multiCamOpenCommandTxt = null
            }
        }
    }


    /**
     * Same effect as the popup's own Skip button, and it also records "Skip" for the start event.
     */
    fun onNetworkSkipClicked() {
        strNetworkPopupCTA = "Skip"
        JVAppUtils.bNetWorkPopupSkipClicked = true
        hideNetworkChangePopup()
        isMultiCastEnabled = false
        loadPlayer()
    }

    /**
     * Pauses content and live ads and stops the up-next countdown; onResume decides whether to
     * resume.
     */
    override fun onPause() {
        super.onPause()
        jvPlayer?.pause()

        JVMediaSessionManager.setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED, jvPlayer?.getCurrentPosition() ?: 0)
        upNextTimer?.cancel()

        JVPlayerManager.pauseJioAdsLive()
    }


    override fun onPlayWhenReadyChanged() {

    }

    /**
     * Reacts to player states. Ready starts playback when ads have settled or the player is
     * already playing, and fills in the current audio language. Buffering shows the spinner unless
     * an ad plays. Ended runs the end-of-content flow.
     */
    override fun onPlaybackStateChanged(state: Int?) {
        when {
            state == PLAYING -> {
                Timber.tag(TAG).d("Player STATE_READY ${adsPreLoadDone} ${jvPlayer?.isPlaying()} " + jvPlayer?.isAdPlaying());
                if (adsPreLoadDone) {
                    jvPlayer?.isAdPlaying()
                    startPlayback()
                } else {
                    if (jvPlayer?.isPlaying() == true) {
                        startPlayback()
                    }
                }
                // When no language is chosen, it is taken from the current audio track: first the
                // entry whose trackUniqueId is that track's id, else the entry whose trackUniqueId
                // equals the asset id.
                if (isAudioAvailable && selectedAudioLanguage == null) {
                    val audioTrack = jvPlayer?.getCurrentAudioTrack()
                    audioTrack?.let { it ->
                        selectedAudioLanguage = playbackViewModel.assetsByLanguage
                            ?.find { x ->
                                x.trackUniqueId != null && x.trackUniqueId == it.id
                            }
                        if (selectedAudioLanguage == null) {
                            selectedAudioLanguage =
                                playbackViewModel.assetsByLanguage?.find { x -> x.trackUniqueId == asset?.id }
                        }
                    }
                }

            }
            state == BUFFERING -> {
                if (jvPlayer == null || jvPlayer?.isAdPlaying() == false) {
                    showLoader()
                }
            }

            // playback ended
            state == 4 -> {
                // Ended: a closed-player event unless autoplay already sent one, a heartbeat, a
                // stream-end event for live, the media-end events, then playbackCompleted.
                if(episodeAutoPlay==false) {
                    sendMixPanelClosedVideoPlayer("content")
                }
                sendHeartBeatEvent()

                if(isLiveAsset()){
                    playbackViewModel.sendStreamEndEvent(asset,(isAutoPlay ?: false).toString(),playMode?:"",streamLanguage?:"",
                        _binding!!.layoutPlayerControls.playerSeekbar.progress.toString(),selectedQualityText?:"",isClosedCaptionsSelected,
                        multiAudio,(audioChanged ?: false).toString(),"${playbackViewModel.isCaptionsChanged}")
                }

                playbackViewModel.readyMediaEndPlayerEvent(asset,watchTimeInSecs,selectedVideoQuality,(isAutoPlay ?: false).toString(),playMode,
                    streamLanguage,isClosedCaptionsSelected,multiAudio,false,false)

                playbackViewModel.sendFirstMediaEndEvents(asset,watchTimeInSecs,selectedVideoQuality,(isAutoPlay ?: false).toString(),playMode,
                    streamLanguage,isClosedCaptionsSelected,multiAudio)
                playbackCompleted = true

                // Key-moment clips advance through keyMomentsList. With [K1, K2, K3], K2 leads to
                // K3, while K3 (index 2, not below 2) or a clip missing from the list goes back to
                // live.
                if(isKeyMomentAsset()){
                    val position = keyMomentsList?.assetList?.find { it.id == asset?.id }
                    val index = keyMomentsList?.assetList?.indexOf(position)
                    val nextAsset = if (index == null || index == -1) null else {
                        val count = keyMomentsList?.assetList?.isNotEmpty() == true && (index < (keyMomentsList?.assetList?.size?.minus(
                            1
                        ) ?: 0))
                        if (count) {
                            keyMomentsList?.assetList?.getOrNull(index.plus(1))
                        } else null
                    }
                    if (nextAsset != null) {
                        currentKeyMomentMainAsset = null
                        setAsset(nextAsset)
                        mediaId = asset?.id
                        loadPlayableMedia()
                    } else {
                        onGoToLiveClick()
                    }


                }
                else {
                    // Other assets show the end screen when its conditions hold.
                    loadContentEndedCheck()
                }
            }
        }
    }


    /**
     * HTTP response-code errors other than 419 show the error at once. Other errors fail over: the
     * first URL is removed, and with two URLs the first failure reloads from the one left while
     * the second failure shows the error.
     */
    override fun onPlayerError(playBackError: JVPlayerError?) {
        Timber.tag(TAG).d("onPlayerError: $playBackError")
        if (playBackError?.throwable?.cause?.cause is HttpDataSource.InvalidResponseCodeException) {
            // 419 means the access token expired: refresh it and reload the content
            if ((playBackError.throwable?.cause?.cause as HttpDataSource.InvalidResponseCodeException).responseCode == 419) {
                playbackViewModel.refreshAccessTokenAndReloadContent(
                    JVPlaybackMVI.PlaybackUIEvent.LoadJioPlaybackData(asset?.id, asset?.mediaType, false, asset, disablePreRoll)
                )
            } else {
                showPlayerError(playBackError)
            }
        } else if (playbackUrls != null && playbackUrls!!.size > 0) {
            // Drop the failed source and retry with the next one, if any
            playbackUrls?.removeAt(0)
            if (playbackUrls != null && !playbackUrls!!.isEmpty()) {
                sendMixPanelPlayerError(playBackError?.localizedMessage, errorCode, jvMediaItem?.sourceUrl, jvMediaItem?.id)
                loadPlayer()
            } else {
                showPlayerError(playBackError)
            }
        } else {
            showPlayerError(playBackError)
        }
    }
    /**
     * Maps player-side ad states to UI and analytics. Failures and completions mark ads settled
     * and return to content unless an error screen is up, and a start hides all overlays.
     * JVPlayerManager.imaAdsPlaying is set on start and cleared on failure or completion, and the
     * live ad code checks it.
     */
    override fun onPlayerAdEvent(
        adState: JVAdState,
        adType: AdType?,
        adDetails: JVAdDetails?,
    ) {
        Timber.tag(TAG).d("onPlayerAdEvent $adState $adType")
        when (adState) {
            JVAdState.ADLOADED -> {
                Timber.tag(TAG).d("ADLOADED")
                playbackViewModel.sendVideoAdLoadingEvent(
                    asset,
                    adType?.name,adDetails?.adPodCuePoint,adDetails?.adPositionWithinPod,adDetails?.adPodCount, adDetails?.adCampaignTitle, adDetails?.adSkipAvailable.toString(),adDetails?.adDuration,adDetails?.adUnitSize,adDetails?.adCreativeID,adDetails?.adServingType,  workerType = JVAppUtils.deviceType(), streamType = playbackViewModel.userCohortValue, userCohort = playbackViewModel.userCohortValue, adsProvider = JVPlayerUtils.getSourcePlayableData(playbackUrls)?.adsprovider ?:"", prevScreen = playbackViewModel.prevScreen)

            }

            JVAdState.ADFAILED -> {
                Timber.tag(TAG).d("ADFAILED")
                // A failed ad resumes content. After a pre-roll, startPlayback runs the first-play
                // setup; at other positions the content view simply replaces the ad view.
                if (playbackState != JVPlaybackState.PLAYER_ERROR) {
                    adsPreLoadDone = true
                    checkAndDisablePreRoll()
                    jvPlayer?.resume()
                    JVMediaSessionManager.setMediaPlaybackState(
                        PlaybackStateCompat.STATE_PLAYING,
                        jvPlayer?.getCurrentPosition() ?: 0L
                    )
                    playbackState = JVPlaybackState.PLAYER_PLAYING
                    if (adType == AdType.PRE_ROLL) {
                        startPlayback()
                    } else {
                        binding.jvPlayerView.visibility = View.VISIBLE
                        binding.adVideoView.visibility = View.GONE
                        checkAndUpdateGoToLiveUi()
                    }
                    checkAndUpdateMainCamUi()
                    showWatermark()
                } else {
                    showErrorMessage(errorMessage, errorCode, originalErrorMessage)
                }
                JVPlayerManager.imaAdsPlaying = false
                jioLiveAdManager?.hideSSAICompanionlayout(false)
                playbackViewModel.sendVideoAdErrorEvent(
                    asset,
                    adDetails?.adErrorCode?.toInt(),
                    null,
                    adDetails?.addUserErrorMessage,adType?.name,adDetails?.adPodCuePoint,adDetails?.adPositionWithinPod,adDetails?.adPodCount,adDetails?.adServingType,"",null, workerType = JVAppUtils.deviceType(), streamType = playbackViewModel.userCohortValue, userCohort = playbackViewModel.userCohortValue, adsProvider = JVPlayerUtils.getSourcePlayableData(playbackUrls)?.adsprovider ?:"")

            }

            JVAdState.ADCOMPLETED -> {
                Timber.tag(TAG).d("ADCOMPLETED")
                if (playbackState != JVPlaybackState.PLAYER_ERROR) {
                    adsPreLoadDone = true
                    checkAndDisablePreRoll()
                    playbackState = JVPlaybackState.PLAYER_PLAYING
                    // A completed pre-roll starts content. A post-roll hides both views and, for
                    // AdProvider.IMA, runs the end-screen check. Mid-rolls go back to content.
                    if (adType == AdType.PRE_ROLL) {
                        if (jvPlayer?.getCurrentAdProvider() == AdProvider.IMA) {
                            binding.adVideoView.clearFocus()
                        }
                        startPlayback()
                        checkAndUpdateMainCamUi()
                    } else if (adType == AdType.POST_ROLL) {
                        binding.jvPlayerView.visibility = View.GONE
                        binding.adVideoView.visibility = View.GONE
                        if (jvPlayer?.getCurrentAdProvider() == AdProvider.IMA) {
                            loadContentEndedCheck()
                        }
                    } else {
                        binding.jvPlayerView.visibility = View.VISIBLE
                        binding.adVideoView.visibility = View.GONE
                        resumePlayer()
                        checkAndUpdateMainCamUi()
                        checkAndUpdateGoToLiveUi()
                    }
                    showWatermark()
                } else {
                    showErrorMessage(errorMessage, errorCode, originalErrorMessage)
                }
                JVPlayerManager.imaAdsPlaying = false
                jioLiveAdManager?.hideSSAICompanionlayout(false)
                playbackViewModel.sendVideoAdEndEvent(
                    asset,adDetails?.adEndReason,adDetails?.timeSinceAdImpression,adDetails?.adQuartileReached,adDetails?.adPodCuePoint,adDetails?.adPositionWithinPod,adType?.name,adDetails?.adPodCount,adDetails?.adCampaignTitle,null,adDetails?.adSkipAvailable.toString(),adDetails?.adDuration,adDetails?.adUnitSize,adDetails?.adCreativeID,adDetails?.adServingType,"",null, workerType = JVAppUtils.deviceType(), streamtype = playbackViewModel.deviceRange, userCohort = playbackViewModel.userCohortValue, userCohortValue = playbackViewModel.userCohortValue, adsProvider = JVPlayerUtils.getSourcePlayableData(playbackUrls)?.adsprovider ?:"", playbackViewModel.prevScreen)

            }
            JVAdState.ADSTARTED -> {
                Timber.tag(TAG).d("ADSTARTED")
                // A running seek is stopped so the seekbar does not move under the ad.
                if (isSeeking) {
                    onStopSeeking()
                }
                binding.goToLiveButton.visibility = View.GONE
                hideKeyMomentsUi()
                hideWatermark()
                // AdProvider.IMA ads render in the player view, so it stays visible while the
                // spinner and controls go; other providers hide it.
                if (jvPlayer?.getCurrentAdProvider() == AdProvider.IMA) {
                    binding.jvPlayerView.visibility = View.VISIBLE
                    hideLoader()
                    hideIconControls(false, true)
                } else {
                    binding.jvPlayerView.visibility = View.GONE
                }
                binding.adVideoView.visibility = View.VISIBLE
                hideExtraOptions()
                binding.layoutPlayerControls.playerControlsLayout.visibility = View.GONE
                binding.layoutPlayerTitle.layoutParentPlayerTitle.visibility = View.GONE
                binding.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE
                upNextTimer?.cancel()
                JVPlayerManager.imaAdsPlaying = true
                jioLiveAdManager?.hideSSAICompanionlayout(true)
                playbackViewModel.sendVideoAdImpressionEvent(
                    asset,adType?.name,adDetails?.adPodCuePoint,adDetails?.adPositionWithinPod,adDetails?.adPodCount,adDetails?.adCampaignTitle,null,adDetails?.adSkipAvailable.toString(),adDetails?.adDuration, adDetails?.adUnitSize,adDetails?.adCreativeID,adDetails?.adServingType,"",null, workerType = JVAppUtils.deviceType(), streamtype = playbackViewModel.userCohortValue, userCohort = playbackViewModel.userCohortValue, adsProvider = JVPlayerUtils.getSourcePlayableData(playbackUrls)?.adsprovider ?:"", prevScreen = playbackViewModel.prevScreen)

            }

            else -> {}
        }
    }


    // Called on every progress tick; drives the up-next card, skip intro/recap, 4K icon,
    // key moments, heart beat and go-live controls.
    override fun onProgressUpdate() {
        // Tick counters advance first; every interval below is counted in ticks.
        heartBeatCounter++

        watchTimeInSecs = watchTimeInSecs?.plus(1)


        if (JVPlaybackType.LIVE != playbackType) {

            val isNotRewindingOrForwarding = !(isRewindSeeking || isForwardSeeking)

            //Current Time
            val currentMedia = jvPlayer?.getCurrentPosition()?.div(1000)?.toInt() ?: 0

            // Guards against negative positions and the Int.MAX_VALUE marker.
            if (currentMedia >= 0 && currentMedia != Int.MAX_VALUE) {
                if (asset?.mediaType != null && !JVAppUtils.isLiveAsset(asset?.mediaType)) {
                    //Credit Start
                    val creditStart = asset?.creditStart ?: -1

                    //Last 6 sec for handling calculation of Up Next card
                    val last6Sec = (binding.layoutPlayerControls.playerSeekbar.max) - 6

                    //condition for showing Up Next card
                    if (skipUpNext != true && last6Sec > 0) {

                        // The card shows once per asset: at creditStart when it is positive, or at
                        // max minus 6 when creditStart is exactly 0 and no ad plays. With max 1800
                        // and creditStart 1700 it appears at 1700; with 0, at 1794; with no
                        // creditStart (-1), never.
                        val otherCase = creditStart > 0 && currentMedia >= creditStart
                        val seenCredit = creditStart == 0L && currentMedia >= last6Sec && jvPlayer?.isAdPlaying() != true
                        if (seenCredit || otherCase) {

                            skipUpNext = true

                            // Not shown over an error, and skipUpNext is already set, so it is not
                            // tried again for this asset.
                            if (binding.layoutPlayerControls.playerRefreshIcon.visibility != View.VISIBLE) {


                                Timber.tag(TAG).d("loadUpNextCard")

                                if (upNextAsset != null) {
                                    binding.layoutUpNextCard.progressIndicatorUpNext.progress = binding.layoutUpNextCard.progressIndicatorUpNext.max

                                    binding.layoutUpNextCard.layoutParentUpNextCard.visibility = View.VISIBLE
                                    binding.layoutPlayerControls.previewFrameLayout.visibility = View.GONE

                                    binding.layoutUpNextCard.imageUpNextCard.requestFocus()
                                    binding.layoutUpNextCard.imageUpNextCard.nextFocusDownId = R.id.button_up_next_cancel
                                    binding.layoutUpNextCard.buttonUpNextCancel.nextFocusUpId = R.id.imageUpNextCard


                                    // Playable types use fullTitle when it is non-empty; others
                                    // use name.
                                    binding.layoutUpNextCard.textTitleUpNext.text = if (JVAppUtils.playableMediaTypes.contains(upNextAsset?.mediaType) && upNextAsset?.fullTitle?.isNotEmpty() == true)
                                        upNextAsset?.fullTitle else upNextAsset?.name

                                    binding.layoutUpNextCard.textDescriptionUpNext.text = upNextAsset?.fullSynopsis

                                    binding.layoutUpNextCard.textDurationUpNext.text = JVAssetUtils.convertToTime(upNextAsset?.duration?.toInt() ?: 0)


                                    JVImageLoader.loadImageWithCornerRadius(binding.layoutUpNextCard.imageUpNextCard, upNextAsset?.image16x9, 12f)



                                    binding.settingOptionFrame.visibility = View.GONE
                                    // The countdown bar is rescaled to 5 steps, and
                                    // UpNextCountDownTimer drives it from here.
                                    binding.layoutUpNextCard.progressIndicatorUpNext.max = 5
                                    upNextTimer = UpNextCountDownTimer(binding.layoutUpNextCard, this@JVPlaybackFragment).start();
                                }
                            }
                        }
                    }

                    //condition for showing Skip Intro/Recap
                    if (jvPlayer?.isAdPlaying() == false) {
                        // Windows are in seconds, with 0 as the default. introStart 30 and
                        // introEnd 90 show "Skip intro" from 30 to 90, and a dismissal is
                        // forgotten once the position is back at 30 or earlier. When both windows
                        // hold, the intro wins.
                        val introStart = playbackRightsResponseModel?.data?.introStart ?: 0
                        val introEnd = playbackRightsResponseModel?.data?.introEnd ?: 0
                        val recapStart = playbackRightsResponseModel?.data?.recapStart ?: 0
                        val recapEnd = playbackRightsResponseModel?.data?.recapEnd ?: 0
                        val isVisible = when {
                            jvPlayer?.isAdPlaying() == false -> {
                                val currentPosition = jvPlayer?.getCurrentPosition()?.div(1000)?.toInt() ?: 0
                                if (isHideSkipIntro && currentPosition <= introStart) {
                                    isHideSkipIntro = false
                                }
                                if (isHideSkipRecap && currentPosition <= recapStart) {
                                    isHideSkipRecap = false
                                }
                                if (introEnd > 0 && introStart <= currentPosition
                                    && currentPosition <= introEnd && !isHideSkipIntro
                                ) {
                                    binding.lytSkipWatch.skipMediaButton.text =
                                        getString(R.string.skip_intro)
                                    true
                                } else if (
                                    recapEnd > 0 && recapStart <= currentPosition && currentPosition <= recapEnd && !isHideSkipRecap
                                ) {
                                    binding.lytSkipWatch.skipMediaButton.text =
                                        getString(R.string.skip_recap)
                                    true
                                } else false

                            }

                            else -> {
                                false
                            }
                        }
                        if (isVisible) {
                            // Not shown while a panel is open. The button takes focus and sits
                            // higher (margin_80) when the controls are up.
                            if (binding.lytSkipWatch.skipMediaLayout.visibility != View.VISIBLE && !isSettingOptionVisible) {

                                binding.lytSkipWatch.skipMediaLayout.visibility = View.VISIBLE
                                binding.lytSkipWatch.skipMediaButton.visibility = View.VISIBLE
                                binding.lytSkipWatch.skipMediaButton.requestFocus()

                                val layoutParams =
                                    binding.lytSkipWatch.skipMediaButton.layoutParams as MarginLayoutParams
                                if (binding.layoutPlayerControls.playerControlsLayout.visibility == View.VISIBLE) {
                                    layoutParams.setMargins(
                                        0,
                                        0,
                                        resources.getDimensionPixelSize(R.dimen.margin_24),
                                        resources.getDimensionPixelSize(R.dimen.margin_80)
                                    )
                                } else {
                                    layoutParams.setMargins(
                                        0,
                                        0,
                                        resources.getDimensionPixelSize(R.dimen.margin_24),
                                        resources.getDimensionPixelSize(R.dimen.margin_24)
                                    )
                                }
                                binding.lytSkipWatch.skipMediaButton.layoutParams = layoutParams
                            }
                        } else if (asset != null) {
                            val currentPosition = jvPlayer?.getCurrentPosition()?.div(1000)?.toInt() ?: 0
                            // Outside both windows the skip layout is hidden, except when the
                            // position equals a configured start second; then the controls appear
                            // with focus on the seekbar.
                            if ((introEnd > 0 && introStart == currentPosition) || (recapEnd > 0 && recapStart == currentPosition)
                            ) {
                                setupDefaultControlSelection()
                                binding.layoutPlayerControls.playerControlsLayout.visibility = View.VISIBLE
                                binding.layoutPlayerTitle.layoutParentPlayerTitle.visibility = View.VISIBLE
                                binding.layoutPlayerControls.playerSeekbar.requestFocus()
                            } else {
                                hideSkipMediaLayout()
                            }
                        }

                    } else {
                        // The skip layout is hidden during ads.
                        binding.lytSkipWatch.skipMediaLayout.visibility = View.GONE
                    }
                }
                // for updating seekbar
                if (isNotRewindingOrForwarding && playbackType == JVPlaybackType.VOD) {
                    binding.layoutPlayerControls.playerTimeStart.text = JVAssetUtils.convertToTime(currentMedia)
                    binding.layoutPlayerControls.playerTimeStart.visibility = View.VISIBLE
                    binding.layoutPlayerControls.playerSeekbar.progress = currentMedia
                }
            }
        }
        //update media state
        if (jvPlayer?.isPlaying() == true) {
            JVMediaSessionManager.setMediaPlaybackState(
                PlaybackStateCompat.STATE_PLAYING,
                jvPlayer?.getCurrentPosition() ?: 0L
            )
        } else {
            JVMediaSessionManager.setMediaPlaybackState(
                PlaybackStateCompat.STATE_PAUSED,
                jvPlayer?.getCurrentPosition() ?: 0L
            )
        }


        if (videoQuality4K == null) {
            val playerConfig =
                JVFeatureRequestHelper.PlayerConfiguration()
            playerConfig?.let {
                val playbackAssetQuality = it.playbackAssetQuality
                videoQuality4K = playbackAssetQuality?.newAssetQualityList?.find { newAssetQuality ->
                    newAssetQuality.id == JVVideoTrackType.NEW_ULTRA_HD_4K.qualityId
                }
            }
        }

        // Heights within the 4K entry's range, 2101 to 4000 when it is unset, count as 4K, so a
        // 2160-line track qualifies.
        val isBetween = JVAppUtils.isBetween(
            jvPlayer?.getCurrentVideoTrack()?.height?.toLong() ?: 0,
            videoQuality4K?.heightFrom ?: 2101L,
            videoQuality4K?.heightTo ?: 4000L
        )

        if (isBetween) {
            has4kBeenReached = true
        }

        // With "Auto", the icon stays once 4K has been reached; with a fixed quality it follows
        // the current track.
        binding.asliFourKIcon.visibility =
            if (("Auto" == selectedVideoQuality && has4kBeenReached) || isBetween)
                View.VISIBLE else View.GONE

        // Refreshes key moments every 120 ticks while the asset has them enabled.
        if (asset?.keyMomentsInfo?.enabled == true) {
            keyMomentsApiCallCounter++
            if (keyMomentsApiCallCounter >= 120) {
                keyMomentsApiCallCounter = 0
                playbackViewModel.emitEvent(PlaybackUIEvent.GetKeyMomentItems(keyMomentsTray))
            }
        }

        if (!asset?.multiCamAssets.isNullOrEmpty()) {
            val playerConfig =
                JVFeatureRequestHelper.PlayerConfiguration()

            // With a limit of 5, the counter that startPlayback sets to 0 reaches 5 on the fifth
            // tick, and the panel closes on the sixth.
            val keyMediaHideDurationInSeconds = playerConfig?.autohideSec?.keymomentsMulticam?: 5
            if (keyMomentsMultiCamCounter != -1) {
                if (keyMomentsMultiCamCounter == keyMediaHideDurationInSeconds) {
                    closeSettingOptionsFragment(false)
                    keyMomentsMultiCamCounter = -1
                }
            }
            if (keyMomentsMultiCamCounter != -1 && keyMomentsMultiCamCounter < keyMediaHideDurationInSeconds)
                keyMomentsMultiCamCounter++
        }

        if (heartBeatFrequency ?: 0 <= 0) {
            heartBeatFrequency =
                JVFeatureRequestHelper.PlayerConfiguration()?.clickstreamHeartbeatInterval
                    ?: 30
            // A configured interval of 0 or less falls back to 30.
            if ((heartBeatFrequency ?: 0) <= 0) {
                heartBeatFrequency = 30 //Hardcoded Heart Beat
            }
        }
        // With a frequency of 30, the heartbeat goes out on every 30th tick.
        if (heartBeatCounter >= (heartBeatFrequency ?: 30)) {
            heartBeatCounter = 0
            sendHeartBeatEvent()
        }

        // Live assets show go-to-live when the position is more than goLiveThresholdSec (10 by
        // default) from the window's default position. A default of 120000 ms and a position of
        // 100000 ms give 20 s, so the button shows. Ads hide both the button and the live text.
        if (jvPlayer != null && isLiveAsset()) {
            jvPlayer?.let {player ->
                if (playbackState == JVPlaybackState.PLAYER_PLAYING) {
                    val goLiveThresholdSec: Int =
                        JVFeatureRequestHelper.PlayerConfiguration()?.goLiveThresholdSec ?: 10
                    val current = player.getCurrentPosition()
                    val diff = (player.getWindowDefaultPositionMs() - current) / 1000
                    Timber.d("Go live diff = %s seconds", diff)
                    if (abs(diff) > goLiveThresholdSec && !player.isAdPlaying()) {
                        binding.goToLiveButton.visibility =
                            View.VISIBLE
                        binding.playerLiveText.visibility =
                            View.GONE
                    } else if (player.isAdPlaying() || ssaiPlaybackState == JVPlaybackState.SSAI_AD_PLAYING) {
                        binding.goToLiveButton.visibility =
                            View.GONE
                        binding.playerLiveText.visibility =
                            View.GONE
                    } else {
                        binding.goToLiveButton.visibility =
                            View.GONE
                        binding.playerLiveText.visibility =
                            View.VISIBLE
                    }
                }
            }

        }

        // While the controls stay visible, the codec logo is refreshed every 5 ticks.
        if (isIconControlsVisible) {
            audioVideoLogoCounter += 1
            if (audioVideoLogoCounter >= 5) {
                audioVideoLogoCounter = 0
                setupAudioVideoTrackLogo()
            }
        } else {
            audioVideoLogoCounter = 0
        }


    }

    /**
     * Clears the error UI, requests the asset again, and launches another view-setup collection.
     */
    fun onRefreshIconClick() {
        binding.apply {
            errorScreen.rootView.isVisible = false
            layoutPlayerControls.playerRefreshIcon.visibility = View.GONE
            layoutPlayerControls.apply {
                textPlayerErrorCode.text = ""
                textPlayerErrorMessage.text = ""

            }
            getAssetData()

            lifecycleScope.launch {
                setUpView(this@JVPlaybackFragment)
            }
        }
    }

    /**
     * On resume, a showing network popup is rechecked, live ads resume and the network band is
     * refreshed. Then multicast restarts, or the player replaces it when it cannot run, or the
     * player resumes only if it was playing before.
     */
    override fun onResume() {
        super.onResume()

        // On JioTV, switch back to multicast playback once the network is no longer 2.4GHz.
        if (JVAppUtils.isJioTV()) {
            // Switches to multicast once the band is no longer "2.4GHz" and the service can play.
            if (isNetworkChangePopupShowing == true) {
                lifecycleScope.launch(Dispatchers.Main) {
                    connectedNetworkType =
                        JVAppUtils.getConnectedNetworkType(requireContext())
                    if (connectedNetworkType != "2.4GHz") {
                        if (liveTVLibManager?.liveTVLib?.isPlaybackAvailable() == true) {
                            isMultiCastEnabled = true
                            hideNetworkChangePopup()
                            startMultiCastPlayback()
                        }
                    }
                }
            }
        }

        JVPlayerManager.resumeJioAdsLive()

        if (JVAppUtils.isJioTV()) {
            lifecycleScope.launch(Dispatchers.IO) {
                connectedNetworkType =
                    JVAppUtils.getConnectedNetworkType(requireContext())
            }
        }

        when {
            (isMultiCastEnabled == true && isInMulticastMode) && liveTVLibManager?.liveTVLib?.isPlaybackAvailable() == true && !(mMultiCastChannelId.isNullOrEmpty()) -> {
                liveTVLibManager?.liveTVLib?.addPlaybackStatusListener(playbackStatusListener)

                val response = liveTVLibManager?.playChannelByNumber(mMultiCastChannelId!!.toInt())


                if (response == true) {
                    binding.playbackImage.isVisible = false
                    binding.progressbarPlayback.isVisible = false
                    liveTVLibManager?.unMutePlayback()
                    binding.liveTvContainer.isVisible = true
                    Timber.tag(TAG).d("ON_RESUME : LIVE TV MULTICAST PLAYBACK")
                } else {
                    //Failed to start the live tv playback
                    //Also disabling multicast here for current playback.
                    Timber.tag(TAG)
                        .d("ON_RESUME : LIVE TV MULTICAST PLAYBACK FAILED. STARTING NORMAL PLAYBACK")
                    stopMulticastPlayback()
                    disableMulticastMode()
                    loadPlayer()
                    fetchUpNextAsset()
                }
            }
            // Multicast was active but cannot restart here, so the player takes over.
            isInMulticastMode -> {
                // Multicast playback is unavailable, fall back to normal playback
                Timber.tag(TAG)
                    .d("ON_RESUME : LIVE TV MULTICAST PLAYBACK FAILED. STARTING NORMAL PLAYBACK")
                stopMulticastPlayback()
                disableMulticastMode()
                loadPlayer()
                fetchUpNextAsset()
            }
            jvPlayer != null -> {
                // A user or system pause stays paused; only PLAYER_PLAYING resumes.
                if (playbackState == JVPlaybackState.PLAYER_PLAYING) {
                    JVMediaSessionManager.mediaSession?.isActive = true
                    resumePlayer()
                    sendMixPanelResumedVideoPlayback()
                } else {
                    showPauseIcon()
                    jvPlayer?.pause()
                    JVMediaSessionManager.setMediaPlaybackState(
                        STATE_PAUSED,
                        jvPlayer?.getCurrentPosition() ?: 0
                    )
                }
            }

        }

    }

    override fun onStop() {
        // Stopping multicast here means its closed event is sent on every stop of the fragment.
        JVMediaSessionManager.mediaSession?.isActive = false
        stopMulticastPlayback()

        super.onStop()
    }

    /**
     * Ends a seek run: the flags are cleared, a scrub event is sent when the seekbar moved forward
     * by 20 or more (100 to 130, for example), and the player resumes and seeks to progress times
     * 1000 ms. Rewinds give a negative difference and never send the event.
     */
    fun onStopSeeking() {
        isForwardSeeking = false
        isRewindSeeking = false
        scrubEndPosition =
            binding.layoutPlayerControls.playerSeekbar.progress
        if ((scrubEndPosition ?: 0) - (scrubStartPosition ?: 0) >= 20) {
            playbackViewModel.sendSeekScrub(
                jvAsset = asset,
                upNextType = isAutoPlay?.toString() ?: false.toString(),
                playbackMode = playMode,
                language = streamLanguage,
                audioLang = isClosedCaptionsSelected,
                availableOptional = multiAudio,
                duration = binding.layoutPlayerControls.playerSeekbar.progress.toString(),
                quality = selectedQualityText,
                timestamp = JVAnalyticsHelper.getMixpanelDateFromSecond(System.currentTimeMillis()),
                scrubStartPosition = (scrubEndPosition ?: 0).toString(),
                scrubEndPosition = (scrubStartPosition ?: 0).toString(),
            )
        }
        scrubStartPosition = 0
        scrubEndPosition = 0
        jvPlayer?.resume()
        jvPlayer?.seekTo(binding.layoutPlayerControls.playerSeekbar.progress.toLong() * 1000)
        if (jvPlayer?.isPlaying() == true) {
            JVMediaSessionManager.setMediaPlaybackState(
                STATE_PLAYING,
                jvPlayer?.getCurrentPosition() ?: 0
            )
        } else {
            JVMediaSessionManager.setMediaPlaybackState(
                STATE_PAUSED,
                jvPlayer?.getCurrentPosition() ?: 0
            )
        }
    }

    /**
     * Live ad code needs the current manifest. The update is skipped while
     * JVPlayerManager.imaAdsPlaying is set, when the SDK configuration is missing, or when the
     * manifest is null.
     */
    override fun onTimelineChanged(timeline: Timeline) {

        // Hand the current manifest to the live ad SDK configuration
        if (binding.jvPlayerView != null) {
            with(JVPlayerManager) {
                binding.jvPlayerView.apply {

                    if (jioLiveAdManager != null && !imaAdsPlaying) {
                        if (player is ExoPlayer) {
                            if ((player as ExoPlayer).let {
                                    if (it != null) {
                                        jioLiveAdManager?.getJioSDKConfigration() != null && it.currentManifest != null
                                    } else {
                                        null
                                    }
                                } == true) {
                                jioLiveAdManager?.getJioSDKConfigration()?.setManifest(
                                    (player as ExoPlayer).currentManifest
                                )
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the language list from the audio tracks when the view model has none, attaches
     * per-type audio tracks to each language, and selects the stereo track of the chosen language.
     */
    override fun onTracksChanged(jvTracks: JVTracks?) {
        var selectedAudio: JVAssetByLanguage? = null

        this.jvTracks = jvTracks
        // The flags depend only on subtitle tracks. A stream with several audio tracks but no
        // subtitles still reports isSubtitleTrackAvailable = false.
        if (!jvTracks?.subtitleTracks.isNullOrEmpty()) {
            _subtitleNAudioAvailable.value =
                JVPlaybackMVI.PlaybackUIState.SubtitleNAudioAvailable(
                    isSubtitleTrackAvailable = true,
                    jvTracks = jvTracks
                )
        } else {
            _subtitleNAudioAvailable.value =
                JVPlaybackMVI.PlaybackUIState.SubtitleNAudioAvailable(
                    isSubtitleTrackAvailable = false,
                    jvTracks = null
                )
        }

        val audioTracks = jvTracks?.audioTracks

        // Entries are built only for more than one track. Each track's language is looked up in
        // the language configuration, entries are de-duplicated by native name, and the entry
        // matching the asset's defaultLanguage is selected. Tracks whose language has no native
        // name are left out.
        if (playbackViewModel.assetsByLanguage.isNullOrEmpty()) {
            if (((audioTracks != null) && (audioTracks.size > 1))) {
                val allLanguages = ArrayList<JVAssetByLanguage>()
                val languageConfig = JVFeatureRequestHelper.LanguagesConfiguration()
                audioTracks.forEach { audioTrack ->
                    val language = languageConfig?.firstOrNull {
                        it.id == audioTrack.language
                    }
                    val languageName = if (language?.native.isNullOrEmpty()) {
                        ""
                    } else {
                        language?.native
                    }
                    if (languageName?.isNotEmpty() == true) {
                        val exists = allLanguages.firstOrNull { it.language == languageName }
                        if (exists == null) {
                            val asset = JVAssetByLanguage(
                                id = asset?.id,
                                language = languageName,
                                isSelected = false,
                                trackUniqueId = audioTrack.id,

                                )
                            allLanguages.add(asset)
                        }
                    }
                }
                if (allLanguages.isNotEmpty()) {
                    if (audioTracks.size > 1) {
                        val selectedLanguage =
                            allLanguages.firstOrNull { it.language == asset?.defaultLanguage }
                        selectedLanguage?.isSelected = true
                        playbackViewModel.assetsByLanguage = allLanguages
                    }
                }
            }
        }
        // If the list is still empty (a single track, or no native names), one entry is made from
        // the first track's language whenever getAudioTracksByType returns tracks for it.
        if ((playbackViewModel.assetsByLanguage?.size ?: 0) == 0) {

            val languageTemp = audioTracks?.getOrNull(0)?.language
            val audioTrackByType = JVPlayerUtils.getAudioTracksByType(
                audioTracks,
                languageTemp.orEmpty()
            )

            audioTrackByType?.let { audioTracks ->
                selectedAudio = JVAssetByLanguage(
                    id = asset?.id,
                    language = languageTemp.orEmpty(),
                    audioTracksByType = audioTracks.toMutableList()
                )
                playbackViewModel.assetsByLanguage = listOf(selectedAudio!!)
            }

        } else {
            // For each distinct language id, the matching tracks are grouped by type and stored on
            // every entry with that id.
            val languages = playbackViewModel.assetsByLanguage?.map { it.id }?.distinct()
            if (languages?.isNotEmpty() == true) {
                languages.forEach { language ->
                    val audioTracks = JVPlayerUtils.getAudioTracksByType(
                        audioTracks,
                        language
                    )
                    playbackViewModel.assetsByLanguage
                        ?.filter { it.id == language }
                        ?.forEach { selectedLanguage ->
                            selectedLanguage.audioTracksByType = audioTracks?.toMutableList()
                        }
                }
            }
        }

        // A single entry is taken as the choice; with more entries, the one whose id equals the
        // chosen language's assetId is used.
        if ((playbackViewModel.assetsByLanguage?.size ?: 0) == 1) {
            selectedAudio = playbackViewModel.assetsByLanguage?.getOrNull(0)
        }else{
            selectedAudio = playbackViewModel.assetsByLanguage?.firstOrNull { selectedAudioLanguage?.assetId==it.id }

        }
        // The entry's stereo track is applied when the player has it; otherwise the current track
        // is kept.
        if (selectedAudio != null) {
            val selectedAudioTrackByType =
                selectedAudio?.audioTracksByType?.find { it.text == JVAudioType.STEREO.displayName }

            val audioTrackIndex =
                jvPlayer?.getAudioTracks()?.find { it.id == selectedAudioTrackByType?.trackUniqueId }
            audioTrackIndex?.let { jvPlayer?.setAudioTrack(it) }
        }

        updateAudioSubtitleIconVisibility()
    }
    /**
     * Wires the view: finds the settings panel, binds the fragment, starts the state collection,
     * requests the asset, starts view setup, styles the error screen, attaches the HDMI observer
     * and loads the 4K icon.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.tag(TAG).d("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // Find the fragment by its ID in the layout
        val fragment = childFragmentManager.findFragmentById(R.id.settings_fragment)
        // Cast the fragment to JVPlayerSettingFragment if found
        settingFragment = fragment as? JVPlayerSettingFragment

        setIconControlsBackground()

        playMode = "click"
        isAutoPlay = false

        _binding!!.playBackFragment = this
        _binding!!.lifecycleOwner = this

        lifecycleScope.launch(Dispatchers.Main) {
            setupPlaybackState()
        }
        getAssetData()

        lifecycleScope.launch {
            setUpView()
        }


        // Color.parseColor throws IllegalArgumentException on a malformed value, and runCatching
        // keeps that from breaking view setup. themeTemplate is usually still null here, so the
        // fallback colours apply.
        kotlin.runCatching {

            _binding!!.errorScreen.textOops.setTextColor(
                Color.parseColor(
                    themeTemplate?.baseColors?.onBackground ?: "#FFFFFFFF"
                )
            )
            _binding!!.errorScreen.textSomethingWrong.setTextColor(
                Color.parseColor(
                    themeTemplate?.baseColors?.onTertiaryContainer ?: "#99FFFFFF"
                )
            )
            _binding!!.errorScreen.textRetry.setTextColor(
                Color.parseColor(
                    themeTemplate?.baseColors?.onBackground ?: "#FFFFFFFF"
                )
            )

            _binding!!.errorScreen.iconErrorRefresh.setImageResource(com.v18.voot.common.R.drawable.ic_refresh_focus)
            _binding!!.errorScreen.iconErrorRefresh.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    _binding!!.playerControl.gradientTop.visibility = View.GONE
                    seekbarFocusChange(false)
                } else {
                    _binding!!.playerControl.gradientTop.visibility = View.VISIBLE
                }
            }
        }.getOrElse {
            Timber.tag(TAG).d("Exception -: " + it.message)
        }


        // Retry does nothing while offline; online it requests the current asset again.
        _binding!!.errorScreen.iconErrorRefresh.setOnClickListener {
            seekbarFocusChange(false)
            if (!VCUtility.isNetworkAvailable(requireContext())) {
                return@setOnClickListener // Exit the listener
            }
            initPlayer(assetId = null, contentLanguage = null)
        }

        seekbarFocusChange(false)

        // HdmiEventObserver follows the lifecycle and runs the handler built by
        // setupHdmiEventHandle.
        lifecycle.addObserver(
            HdmiEventObserver(
                requireContext(),
                setupHdmiEventHandle()
            )
        )

        val watermark = JVFeatureRequestHelper.PathsConfiguration()?.imageBase?.watermark
        val watermarkLimitations = JVFeatureRequestHelper.PlayerConfiguration()?.playerWatermark

        _binding!!.asliFourKIcon.visibility = if(has4kBeenReached) View.VISIBLE else View.GONE

        // The 4K watermark URL is only built when a base URL is configured
        JVImageLoader.loadImageWithCornerRadius(
            _binding!!.asliFourKIcon,
            watermark?.baseUrl?.let { baseUrl -> baseUrl + watermarkLimitations?.url4k },
            4f
        )
    }

    /**
     * Plays the up-next asset with analytics marked as autoplay. After a one-second delay the card
     * closes; playable assets load in place, and others open their details screen before this
     * playback ends.
     */
    fun playUpNextAsset(nextAsset: JVAsset?) {
        episodeAutoPlay = true
        sendMixPanelClosedVideoPlayer("content")
        playMode = "upNext"
        isAutoPlay = true
        playbackViewModel.prevScreen = "upNextOnPlayer"
        lifecycleScope.launchWhenCreated {
            upNextTimer?.cancel()
            delay(1000)

            _binding!!.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE
            hideIconControls(false, true)
            _binding!!.layoutUpNextCard.progressIndicatorUpNext.setProgress(_binding!!.layoutUpNextCard.progressIndicatorUpNext.max)

            // An asset without an id leaves the card hidden and playback as it was.
            if (!nextAsset?.id.isNullOrEmpty()) {
                jvPlayer?.stop()
                if (nextAsset?.isPlayableAsset() == true) {
                    asset = nextAsset
                    mediaId = nextAsset.id
                    commonViewModel.currentSelectedAsset = asset
                    getAssetData()
                } else {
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


    /**
     * Builds the media item from the source JVPlayerUtils picks out of playbackUrls, sets headers
     * and ad targeting, then configures ads and loads the player. isVod is what loadPlayer passes
     * as adsEnabled: when true, VOD ad settings are built from the monetization block. An SSAI
     * source switches the item to LIVE.
     */
    fun prepareMedia(type: JVMediaItem.StreamType?, isVod: Boolean) {
        val urlObj = JVPlayerUtils.getSourcePlayableData(playbackUrls)
        val urlMacroProcessed = playbackViewModel.getMacroProcessedUrl(urlObj?.macros, urlObj?.url)

        // The continue-watching position in seconds becomes a start position in milliseconds, so
        // 120 gives 120000.
        jvMediaItem = JVPlayerManager.prepareJVMediaItem(
            urlObj,
            urlMacroProcessed,
            asset,
            false,
            "watch page",
            playbackViewModel.continueWatchSeekPosition * 1000L
        )?.apply {
            streamType = type ?: JVMediaItem.StreamType.VOD
        }
        JVPlayerManager.setUserProperties(playbackViewModel.getUserProperties())
        JVPlayerManager.setHeaderParams(
            jvMediaItem?.sourceUrl,
            jvMediaItem?.drmLicenseUrl,
            playbackViewModel.accessToken,
            playbackViewModel.uId,
            JVAppUtils.getAndroidDeviceId(context),
            playbackRightsResponseModel?.data,
            isLiveAsset()
        )

        val adTargetingParams = playbackViewModel.getAdTargetingParams(requireContext())
        JVPlayerManager.jvPlayer?.setAdTargetingParams(adTargetingParams)

        // Subtitle
        val bottom = resources.getDimensionPixelSize(R.dimen.margin_35)
        val playerView = _binding!!.jvPlayerView
        if (JVPlayerManager.jvPlayer != null) {
            playerView.setSubtitleBottomMargin(bottom)
        }

        updatePlaybackType()

        // Ads
        Timber.tag(TAG).d("setAdConfiguration")
        val isLiveContent =
            JVFeatureRequestHelper.MediaTypesConfiguration.invoke()?.live?.contains(asset?.mediaType) == true
        when {
            // Stream Type VOD
            isVod -> {
                Timber.tag(TAG).d("vodAdConfigSetup")
                // Cue points
                val adCuePoints = arrayListOf<Long>().apply {
                    if (disablePreRoll.not())
                        add(0)
                    playbackRightsResponseModel?.data?.monetization?.cueTimes?.forEach {
                        val num = it.toInt()
                        if (num > 1000)
                            add((num / 1000).toLong())
                    }
                }
                Timber.d("adCuePoints: ${adCuePoints.joinToString()}")

                // With no pre-roll, ready-state playback does not wait for one.
                if (disablePreRoll) {
                    adsPreLoadDone = true
                }
                // Monetization
                if (playbackRightsResponseModel?.data?.monetization?.enabled == true) {
                    when (playbackRightsResponseModel?.data?.monetization?.primaryProvider) {
                        // Jio Monetization
                        "jio" -> {
                            Timber.tag(TAG).d("vodAdConfigSetup JIO")
                            val prerollSpotid =
                                if (disablePreRoll) null
                                else playbackRightsResponseModel?.data?.monetization?.jio?.prerollSpotid
                            // Live content gets no mid-roll or post-roll spot.
                            val midrollSpotid =
                                if (isLiveContent) null
                                else playbackRightsResponseModel?.data?.monetization?.jio?.midrollSpotid
                            val postrollSpotid =
                                if (isLiveContent) null
                                else playbackRightsResponseModel?.data?.monetization?.jio?.postrollAdspotid

                            if (prerollSpotid.isNullOrEmpty() && midrollSpotid.isNullOrEmpty()
                                && postrollSpotid.isNullOrEmpty()
                            ) {
                                checkAndDisablePreRoll()
                            } else {
                                if (playbackViewModel.vMapResponse.isNullOrEmpty()) {
                                    checkAndDisablePreRoll()
                                } else {
                                    jvMediaItem?.adConfigs = (
                                        AdConfigs(
                                            AdCuePoints(adCuePoints),
                                            AdConfigs.AdProvider.IMA
                                        ).apply {
                                            setAdSpotIdPreRoll(prerollSpotid)
                                            setAdSpotIdMidRoll(midrollSpotid)
                                            skipUiImgUrl(asset?.image16x9)
                                            if (postrollSpotid.isNullOrEmpty().not()) {
                                                postrollSpotid?.let { setAdSpotIdPostRoll(it) }
                                            }
                                            setImaAdTagResponse(playbackViewModel.vMapResponse)
                                            setImaCompanionAdSize("320x50")
                                            setAutoPlayPreRollAd(false)
                                        }
                                    )
                                }
                            }
                        }

                        // IMA/GAM Monetization
                        "gam" -> {
                            val urlAd = playbackRightsResponseModel?.data?.monetization?.gam?.tag
                            if (urlAd.isNullOrEmpty().not()) {
                                Timber.tag(TAG).d("vodAdConfigSetup GAM")
                                jvMediaItem?.adConfigs = (
                                    AdConfigs(AdCuePoints(adCuePoints), AdConfigs.AdProvider.IMA).apply {
                                        skipUiImgUrl(asset?.image16x9)
                                        // Macros, when present, are applied to the ad tag
                                        val gamMacros = playbackRightsResponseModel?.data?.monetization?.gam?.macros
                                        val adTag = if (gamMacros?.isNotEmpty() == true) {
                                            playbackViewModel.getMacroProcessedUrl(
                                                gamMacros,
                                                playbackRightsResponseModel?.data?.monetization?.gam?.tag
                                            )
                                        } else {
                                            playbackRightsResponseModel?.data?.monetization?.gam?.tag
                                        }
                                        if (disablePreRoll.not()) {
                                            setImaAdTag(adTag)
                                            setImaCompanionAdSize("320x50")
                                            setAutoPlayPreRollAd(false)
                                        }
                                    }
                                )
                            }
                        }

                        // IMA/Moloco Monetization
                        "moloco" -> {
                            val urlAd = playbackRightsResponseModel?.data?.monetization?.moloco?.tag
                            if (urlAd.isNullOrEmpty().not()) {
                                Timber.tag(TAG).d("vodAdConfigSetup MOLOCO")
                                jvMediaItem?.adConfigs = (
                                    AdConfigs(AdCuePoints(adCuePoints), AdConfigs.AdProvider.IMA).apply {
                                        skipUiImgUrl(asset?.image16x9)
                                        // Macros, when present, are applied to the ad tag
                                        val molocoMacros =
                                            playbackRightsResponseModel?.data?.monetization?.moloco?.macros
                                        val adTag = if (molocoMacros?.isNotEmpty() == true) {
                                            playbackViewModel.getMacroProcessedUrl(
                                                molocoMacros,
                                                playbackRightsResponseModel?.data?.monetization?.moloco?.tag
                                            )
                                        } else {
                                            playbackRightsResponseModel?.data?.monetization?.moloco?.tag
                                        }
                                        if (disablePreRoll.not()) {
                                            setImaAdTag(adTag)
                                            setImaCompanionAdSize("320x50")
                                            setAutoPlayPreRollAd(false)
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        // The source URL becomes the SSAI URL only when its adstype is "SSAI" and its adsprovider
        // passes the provider check here; otherwise the URL is empty.
        val url = if (playbackViewModel.run { urlObj?.adstype.equals("SSAI", true) } &&
            playbackViewModel.run {
                urlObj?.adsprovider?.contains("jio", ignoreCase = true)
            } == true
        ) urlObj?.url ?: "" else ""
        Timber.tag(TAG).d("ssai request url~~~~$url")
        if (url.isNotEmpty()) {
            jvMediaItem?.streamType = JVMediaItem.StreamType.LIVE
        }

        // Runs once the lifecycle is at least CREATED: loads the player, refreshes the controls,
        // fetches related views and key moments, then either sets up live SSAI or plays.
        lifecycleScope.launchWhenCreated {
            // Prepare Player
            jvPlayer = JVPlayerManager.loadPlayer(
                context?.applicationContext,
                _binding!!.jvPlayerView,
                _binding!!.adVideoView,
                jvMediaItem,
                this@JVPlaybackFragment,
                asset?.oldJioAsset
            )
            updateAudioSubtitleIconVisibility()
            jvPlayer?.usePlayerController(false)
            updatePlayerIconControlsHandler()
            _binding!!.layoutPlayerControls.playerSeekbar.requestFocus()
            loadPlaybackRelatedViews()
            if (asset?.keyMomentsInfo?.enabled == true) {
                val uri = asset?.keyMomentsInfo?.action?.meta?.uri
                playbackViewModel.getKeyMomentView(uri)
            }

            when (jvMediaItem?.streamType) {
                JVMediaItem.StreamType.LIVE -> {
                    // Set params
                    val data = playbackViewModel.playbackRightsResponseModel?.data
                    val profileId = playbackViewModel.profileId
                    val userStatus = playbackViewModel.userStatus
                    val prevscreen = playbackViewModel.prevScreen
                    val userState = playbackViewModel.userState
                    val userCity = playbackViewModel.userCity
                    val devicePriceRanges = playbackViewModel.deviceRange
                    val appUtils = JVAppUtils
                    val maskList = playbackViewModel.userCohortValue

                    val adsprovider = JVPlayerUtils.getSourcePlayableData(playbackUrls)?.adsprovider ?: ""

                    // Live ad targeting parameters, one entry per known value; absent values are
                    // left out.
                    val adParams = HashMap<LiveAdProperties, String>()
                    context?.let { appUtils.getAndroidDeviceId(it) }?.let {
                        adParams.put(LiveAdProperties.DEVICE_ID, it)
                    }
                    Build.BRAND?.let {
                        if (it.isNotEmpty()) {
                            adParams[LiveAdProperties.DEVICE_MANUFACTURER] = it
                        }
                    }
                    adParams[LiveAdProperties.APP_VERSION] = appUtils.appVersion
                    adParams[LiveAdProperties.OS] = appUtils.osType()
                    adParams[LiveAdProperties.DEVICE_PLATFORM] = "tv"
                    adParams[LiveAdProperties.DEVICE_TYPE] = appUtils.deviceType()
                    prevscreen?.let {
                        adParams[LiveAdProperties.SCREEN_NAME] = it
                    }
                    profileId?.let {
                        adParams[LiveAdProperties.VIEWER_ID] = it
                    }
                    // An empty user status counts as "avod", anything else as "svod".
                    adParams[LiveAdProperties.USER_SUBSCRIPTION_STATE] =
                        if (userStatus.isNullOrEmpty()) "avod" else "svod"
                    adParams[LiveAdProperties.ADSERVER] = adsprovider //play back url from adsprovider
                    data?.also {
                        // add params or content details.
                        if (!it.fullTitle.isNullOrEmpty()) {
                            it.fullTitle?.let { title ->
                                adParams[LiveAdProperties.CONTENT_TITLE] = title
                            }
                        }
                        it.videoType?.let { adParams.put(LiveAdProperties.VIDEO_TYPE, it) }
                        it.age?.let { adParams.put(LiveAdProperties.AGE_RATING, it) }
                        it.episode?.episodeNo?.let {
                            // Episode numbers go out as decimal text (5 gives "5.0"), seasons as
                            // whole numbers ("2").
                            adParams.put(LiveAdProperties.EPISODE_NO, it.toDouble().toString())
                        }
                        it.episode?.season?.let {
                            adParams.put(LiveAdProperties.SEASON_NO, it.toInt().toString())
                        }
                        it.monetization?.meta?.genres?.also {
                            if (it.isNotEmpty()) adParams[LiveAdProperties.CONTENT_GENRE] =
                                it.joinToString(",")
                        }
                        it.genres?.forEach {
                            // A genre containing "sport" in any case adds the title as the match
                            // name.
                            if (it.contains("sport", true)) {
                                data.fullTitle?.let { d ->
                                    adParams.put(LiveAdProperties.MATCH_NAME, d)
                                }
                            }
                        }
                        // add system level params
                        it.contentId?.let { adParams.put(LiveAdProperties.CONTENT_ID, it) }
                        it.defaultLanguage?.let {
                            adParams.put(LiveAdProperties.LANGUAGE_OF_ARTICLE, it)
                        }
                        it.defaultLanguage?.let {
                            adParams.put(LiveAdProperties.LANGUAGE, it)
                        }
                        userState?.let {
                            adParams.put(LiveAdProperties.USER_STATE, it)
                        }
                        userCity?.let {
                            adParams.put(LiveAdProperties.USER_CITY, it)
                        }
                        maskList?.let {
                            adParams.put(LiveAdProperties.MASKED_VALUE1, it)
                        }
                        devicePriceRanges?.let {
                            adParams[LiveAdProperties.DEVICE_PRICE] = it
                        }

                        data.monetization?.meta?.tournamentId?.let {
                            adParams.put(LiveAdProperties.TOURNAMENT_ID, it)
                        }
                        data.monetization?.meta?.tournamentName?.let {
                            adParams.put(LiveAdProperties.TOURNAMENT_NAME, it)
                        }
                        data.advertiserName?.also {
                            if (it.isNotEmpty()) adParams[LiveAdProperties.ADVERTISER_NAME] =
                                it.joinToString(",")
                        }
                        data.feedType?.let {
                            adParams[LiveAdProperties.FEED_TYPE] = it
                        }
                        data.matchNumber?.let {
                            adParams[LiveAdProperties.MATCH_NUMBER] = it
                        }
                    }
                    Timber.tag("JVLiveAdProperties").d("adparam~~~~$adParams")
                    Timber.tag(TAG).d("ssai feature Enabled $adParams")

                        Timber.tag(TAG)
                            .d("ssai feature Enabled ${JVFeatureRequestHelper.JioAdsConfiguration.invoke()?.ssai?.enabled}")
                        // If url play ssai content.
                        if (JVFeatureRequestHelper.JioAdsConfiguration.invoke()?.ssai?.enabled == true) {
                            val midrollSpotidSsai =
                                playbackRightsResponseModel?.data?.monetization?.jio?.midrollSpotid_ssai
                            if (url.isNullOrEmpty().not()) {
                                adParams.put(LiveAdProperties.ADVERTISER_NAME, "Jio")
                                initializeJioAdsSSAILive(
                                    url,
                                    midrollSpotidSsai,
                                    adParams,
                                    true
                                )
                            } else {
                                jvMediaItem?.let {
                                    initializeJioAdsSSAILive(
                                        url,
                                        midrollSpotidSsai,
                                        adParams,
                                        false
                                    )
                                    jvPlayer?.prepare(it)
                                    jvPlayer?.play()
                                }
                            }
                        }

                }

                else -> {
                    jvPlayer?.play()
                }
            }
            // The stream language starts as the asset's default language for analytics.
            streamLanguage = asset?.defaultLanguage
        }
    }

    /**
     * Clears per-asset state before a new load, while asset, mediaId, disablePreRoll, mainCamAsset
     * and ssaiPlaybackState are kept. UI text is cleared through _binding with safe calls, so it
     * also runs without a view.
     */
    fun resetValuesToDefault() {
        _subtitleNAudioAvailable.value =
            JVPlaybackMVI.PlaybackUIState.SubtitleNAudioAvailable(false, jvTracks = null)

        commonViewModel.currentSelectedAsset = null

        jvMediaItem = null
        upNextAsset = null
        skipUpNext = false
        isShowAgeRatingDone = false
        isHideSkipIntro = false
        isHideSkipRecap = false
        isForwardSeeking = false
        isRewindSeeking = false
        playbackType = JVPlaybackType.NO_VALUE
        isPagingMultiCamEnabled = false
        isPrefetchMultiCamEnabled = false
        isEpisodesAvailable = false
        isSubtitleAvailable = false
        isKeyMomentsAvailable = false
        isLiveSeekUpdated = false
        isAudioAvailable = false
        has4kBeenReached = false
        playbackCompleted = false
        upNextCancelled = false
        adsPreLoadDone = false
        playbackState = JVPlaybackState.PLAYER_IDLE
        errorMessage = "Something went wrong.\nClick to refresh."
        originalErrorMessage = ""
        errorCode = ""
        maxProgressFloat = 0f
        playbackViewModel.isCaptionsChanged = false
        playbackUrls = null
        scrubStartPosition = 0
        scrubEndPosition = 0
        multiAudio = false
        audioChanged = false
        heartBeatCounter = 0
        streamLanguage = null
        keyMomentsApiCallCounter = 0
        keyMomentsMultiCamCounter = -1
        selectedSubtitleTrack = null
        selectedVideoQuality = "Auto"
        selectedAudioLanguage = null
        selectedFanCommentary = null
        selectedQualityText = "Auto"
        jvTracks = null

        _binding?.layoutPlayerControls?.apply {
            playerSeekbar.progress = 0
            playerTimeEnd.text = ""
            playerTimeStart.text = ""
            textPlayerErrorMessage.text = ""
            textPlayerErrorCode.text = ""
            playerSeekbar.isEnabled = true
            playerMultiCamButton.visibility = View.GONE
            playerKeyMomentButton.visibility = View.GONE
        }

        _binding?.layoutPlayerTitle?.apply {
            playerContentTitle.text = ""
            playerContentTitleDescription.text = ""
        }
    }

    /**
     * A live asset jumps to the live edge on its first resume only. The saved feed position is
     * written back before resuming, and the state and pause icon are set even when the player was
     * already playing.
     */
    fun resumePlayer() {
        if (JVAppUtils.isLiveAsset(asset?.mediaType) && isLiveSeekUpdated == false) {
            seekToLiveEdge()
            isLiveSeekUpdated = true
        }
        jvPlayer?.isAdPlaying()
        if (!_binding!!.jvPlayerView.isVisible)
            _binding!!.jvPlayerView.visibility = View.VISIBLE

        if (jvPlayer?.isPlaying() == false) {
            keyMomentSeekBarPosition?.let { _binding!!.layoutPlayerControls.playerSeekbar.progress = it }
            JVMediaSessionManager.setMediaPlaybackState(
                PlaybackStateCompat.STATE_PLAYING,
                jvPlayer?.getCurrentPosition() ?: 0L
            )
            jvPlayer?.resume()
        }
        playbackState = JVPlaybackState.PLAYER_PLAYING
        _binding!!.layoutPlayerControls.playerPlayPauseIcon.setImageResource(R.drawable.ic_pause)
    }


    /**
     * The seekbar max becomes the duration in seconds (3600000 ms gives 3600, or 100 without a
     * player), with progress at max; the seekbar is disabled on LIVE.
     */
    fun seekToLiveEdge() {
        jvPlayer?.seekToLiveEdge()
        _binding!!.layoutPlayerControls.playerSeekbar.apply {
            this.max =
                (jvPlayer?.getDuration()?.div(1000))?.toInt() ?: 100 // Falls back to 100 when there is no player.
            progress = this.max
            isEnabled = JVPlaybackType.LIVE != playbackType
        }
    }

    /**
     * Sizes the seekbar to 20 dp with 8 dp vertical padding and swaps the thumb for its focused or
     * normal drawable. API 22 and below get 4.5 dp padding and thumb bounds of plus or minus 9 dp.
     */
    fun seekbarFocusChange(hasFocus: Boolean) {
        _binding!!.layoutPlayerControls.apply {
            var playerSeekBarPadding = JVAppUtils.dpToPx(context, 8f).toInt()
            if (android.os.Build.VERSION.SDK_INT <= 22) //smaller padding on api level 22 and below
                playerSeekBarPadding = JVAppUtils.dpToPx(context, 4.5f).toInt()

            playerSeekbar.layoutParams.height = JVAppUtils.dpToPx(context, 20f).toInt()//setting height of seekbar
            playerSeekbar.setPadding(
                playerSeekbar.paddingStart,
                playerSeekBarPadding,
                playerSeekbar.paddingEnd,
                playerSeekBarPadding
            )

            if (hasFocus)
                playerSeekbar.thumb =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.player_thumb_circle_focus
                        )
                    } //setting drawable when focused
            else
                playerSeekbar.thumb =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.player_thumb_circle) } //setting drawable when not focused

            if (android.os.Build.VERSION.SDK_INT <= 22)  //setting bounds in case of api level 22 and below
                playerSeekbar.thumb.setBounds(
                    JVAppUtils.dpToPx(context, -9f).toInt(),
                    JVAppUtils.dpToPx(context, -9f).toInt(),
                    JVAppUtils.dpToPx(context, 9f).toInt(),
                    JVAppUtils.dpToPx(context, 9f).toInt()
                )
        }
    }

    /**
     * Reads asset, seekbar progress and the current bitrate, which is why callers send it before
     * switching assets and onDestroyView sends it before resetting.
     */
    fun sendHeartBeatEvent() {
        Timber.tag(TAG).d("sendHeartBeatEvent called")
        playbackViewModel.sendHeartBeatEvent(
            asset,
            (isAutoPlay ?: false).toString(),
            0,
            playMode,
            streamLanguage,
            _binding!!.layoutPlayerControls.playerSeekbar.progress.toString(),
            isClosedCaptionsSelected,
            multiAudio,
            (jvPlayer?.getCurrentVideoTrack()?.bitrate ?: 0).toString(),
            selectedQualityText
        )
    }

    fun sendMixPanelClickedThumbnailURL(tumbnailURL: String?) {
        playbackViewModel.sendClickedThumbnail(
            asset,
            thumbNailUrl = tumbnailURL ?: "",
            isClosedCaptionsSelected,
            multiAudio
        )
    }

    /**
     * Multicast counts as available only when it is enabled and the live TV library reports that
     * it can play. Seekbar progress, position and duration describe the content being closed.
     */
    fun sendMixPanelClosedVideoPlayer(reason: String?) {
        var isMulticastAvailable = false
        if (isMultiCastEnabled && liveTVLibManager != null) {
            liveTVLibManager?.liveTVLib?.let { liveTVLib ->
                isMulticastAvailable =
                    liveTVLibManager?.liveTVLib != null && liveTVLib.isPlaybackAvailable
            }
        }

        playbackViewModel.sendClosedVideoPlayer(
            asset,
            reason,
            watchTimeInSecs,
            (isAutoPlay ?: false).toString(),
            playMode ?: "",
            streamLanguage ?: "",
            _binding!!.layoutPlayerControls.playerSeekbar.progress.toString(),
            isClosedCaptionsSelected,
            multiAudio,
            (audioChanged ?: false).toString(),
            playbackViewModel.isCaptionsChanged.toString(),
            selectedQualityText ?: "",
            JVAnalyticsHelper.getMixpanelDateFromSecond(System.currentTimeMillis()),
            isMulticastAvailable,
            isInMulticastMode,
            JVAppUtils.isJioTV(),
            jvPlayer?.getCurrentPosition(),
            jvPlayer?.getDuration(),
            connectedNetworkType
        )
    }

    fun sendMixPanelPlayerError(
        errorCode: String?,
        errorMessage: String?,
        originalErrorMsg: String?,
        errorTitle: String?
    ) {

        var isMulticastAvailable = false
        if (isMultiCastEnabled && liveTVLibManager != null) {
            liveTVLibManager?.liveTVLib?.let { liveTVLib ->
                isMulticastAvailable =
                    liveTVLibManager?.liveTVLib != null && liveTVLib.isPlaybackAvailable
            }
        }
        playbackViewModel.sendPlayerError(
            errorMessage,
            originalErrorMsg,
            errorCode,
            errorTitle,
            isMulticastAvailable,
            isInMulticastMode,
            JVAppUtils.isJioTV(),
            connectedNetworkType
        )
    }

    fun sendMixPanelResumedVideoPlayback() {
        var isMulticastAvailable = false
        if (isMultiCastEnabled && liveTVLibManager != null) {
            liveTVLibManager?.liveTVLib?.let { liveTVLib ->
                isMulticastAvailable =
                    liveTVLibManager?.liveTVLib != null && liveTVLib.isPlaybackAvailable
            }
        }
        playbackViewModel.sendResumedVideoPlayback(
            asset,
            (isAutoPlay ?: false).toString(),
            playMode ?: "",
            streamLanguage ?: "",
            isClosedCaptionsSelected,
            multiAudio,
            _binding!!.layoutPlayerControls.playerSeekbar.progress.toString(),
            selectedQualityText ?: "",
            isMulticastAvailable,
            isInMulticastMode,
            JVAppUtils.isJioTV()
        )
    }

    /**
     * actionOrigin names the control, for example "quality + <1080p>" or "pause".
     */
    fun sendMixPanelUsedControlsEvent(actionOrigin: String?) {
        var isMulticastAvailable = false
        if (isMultiCastEnabled && liveTVLibManager != null) {
            liveTVLibManager?.liveTVLib?.let { liveTVLib ->
                isMulticastAvailable =
                    liveTVLibManager?.liveTVLib != null && liveTVLib.isPlaybackAvailable
            }
        }
        playbackViewModel.sendPlayerControlEvent(
            assetDetails = asset,
            actionOrigin = actionOrigin,
            playMode = playMode,
            streamLangauge = streamLanguage,
            timeStamp = _binding!!.layoutPlayerControls.playerSeekbar.progress.toString(),
            quality = selectedQualityText,
            isMultiLingual = multiAudio,
            captureTimeType = JVAnalyticsHelper.getMixpanelDateFromSecond(System.currentTimeMillis()),
            isMulticastAvailable,
            isInMulticastMode,
            isLoggedIn = JVAppUtils.isJioTV()
        )
    }

    /**
     * Sends the mixpanel video start event
     */
    fun sendMixpanelVideoStartEvent() {
        playbackViewModel.sendVideoStart(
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
        episodeAutoPlay = false
    }

    /**
     * Method for sends the mix panel overlay controls load event
     */
    fun sendOverlayControlsLoad(playerScreen: String) {
        playbackViewModel.sendOverlayControls(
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

    fun setPlaybackTitle(title: String?) {
        binding.layoutPlayerTitle.playerContentTitle.text = title
    }

    /**
     * Set pause state of the player
     */
    fun setPauseState(hasExplicitKeyEvent: Boolean) {
        jvPlayer?.let {
            if (it.isPlaying()) {
                jvPlayer?.pause()
                JVMediaSessionManager.setMediaPlaybackState(
                    PlaybackStateCompat.STATE_PAUSED,
                    jvPlayer?.getCurrentPosition() ?: 0
                )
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
                if (binding.progressbarPlayback.isVisible.not() && !isInMulticastMode)
                    visibility = View.VISIBLE
                else visibility = View.GONE
            }
            checkAndUpdateGoToLiveUi()
            playerRefreshIcon.visibility = View.GONE
        }
        if (vodAssetStateJob?.isActive != true) vodAssetStateJob = lifecycleScope.launch {
            // Observation of the VOD asset state restarts each time the lifecycle reaches CREATED.
            // Only one collector runs at a time; later calls keep the active one.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeVodAssetState()
            }
        }
    }

    /**
     * Places key-moment markers on a seekbar measured in milliseconds since the first item's
     * eventStartTime. With start T and now T+3600000, max and progress are 3600000, and an item at
     * T+600000 sits at 600000. The focused marker is the one whose epoch time equals
     * currentTimeStamp, else the first.
     */
    fun setKeyMomentsMarker(currentTimeStamp: Long?) {
        val isDisMissed = true
        var eventTime: Long? = null
        if (!keyMomentsList?.assetList.isNullOrEmpty()) {
            val totalProgress =
                System.currentTimeMillis() - (keyMomentsList?.assetList?.get(0)?.eventStartTime
                    ?: 0)
            if (totalProgress > 0) {
                binding.layoutPlayerControls.playerSeekbar.max = totalProgress.toInt()
                binding.layoutPlayerControls.playerSeekbar.progress = totalProgress.toInt()
                val subList = keyMomentsList?.assetList?.map { asset ->
                    val markerBreakPoint =
                        (asset.epochTime ?: 0) - (keyMomentsList?.assetList?.get(0)?.eventStartTime
                            ?: 0)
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

    /**
     * Live controls: no times or episodes, seek icons hidden on LIVE, and the button style applied
     * to go-live and main cam.
     */
    fun setLiveAssetUi() {
        with(binding.layoutPlayerControls) {
            if (mainCamAsset != null) {
                setTextButtonUi(binding.mainCamButton)
            }
            if (JVPlaybackType.LIVE == playbackType) {
                binding.playerLiveText.visibility = View.VISIBLE
                hideForwardRewindIcons()
            }
            setTextButtonUi(binding.goToLiveButton)
            checkAndUpdateMainCamUi()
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

    /**
     * Restarts the concurrency observation when the id or carousel metadata changes or no job is
     * active. launchWhenResumed suspends it while the fragment is not resumed.
     */
    fun setAsset(asset: JVAsset?) {

        val oldAsset = this.asset
        this.asset = asset
        val job = concurrencyJob
        if (oldAsset?.id != asset?.id || oldAsset?.carouselMeta != asset?.carouselMeta || job == null || !job.isActive) {
            job?.cancel()
            concurrencyJob = lifecycleScope.launchWhenResumed {
                observeConcurrency(asset = asset)
            }
        }
    }

    /**
     * The codec logo comes from the lowercased audio track label, matched against the trackName
     * values of JVAudioTrackType: three names map to one logo, two to a second, one to a third,
     * and anything else hides it. The quality image is always hidden here.
     */
    fun setupAudioVideoTrackLogo() {
        if (isLiveAsset()) {
            binding.layoutPlayerControls.playerTimeEnd.setPadding(0, 0, 0, 0)
        }
        binding.layoutPlayerControls.videoQualityImage.visibility = View.GONE
        binding.layoutPlayerControls.audioCodecImage.visibility = View.GONE

        val currentAudioTrack = jvPlayer?.getCurrentAudioTrack()
        Timber.tag(TAG).d("audioTrack.codecs: ${currentAudioTrack?.codecs}")
        currentAudioTrack?.let { audioTrack ->
            var audioLabel = ""
            audioTrack.label?.let {
                audioLabel = it
                if (audioLabel.isNotEmpty()) {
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

    /**
     * Hides the seek overlay's icons, but only once a player exists.
     */
    fun setupDefaultControlSelection() {
        if (jvPlayer != null) {
            binding.layoutPlayerStatus.playerRewindIcon.visibility = View.GONE
            binding.layoutPlayerStatus.playerForwardIcon.visibility = View.GONE
        }
    }

    /**
     * Without a settings panel or a tray, the episodes button is removed.
     */
    fun setupRelatedView(moreEpisodesTray: TrayModel?) {
        Timber.tag(TAG).d("setupRelatedView $moreEpisodesTray")
        if (settingFragment == null || moreEpisodesTray == null) {
            disableEpisodesIcon()
            isEpisodesAvailable = false
        } else {
            settingFragment?.moreEpisodesTray = moreEpisodesTray
            binding.layoutPlayerControls.playerEpisodesButton.visibility = View.VISIBLE
            binding.layoutPlayerControls.playerEpisodesButton.isFocusable = true
            isEpisodesAvailable = true
        }
        updateControlsNextFocus()
    }

    /**
     * The first error wins: code, original message and PLAYER_ERROR are stored only when not
     * already in error, and errorMessage keeps the default text, while the shown text comes from
     * message. Offline shows the full-screen no-connection view with focus on its retry icon;
     * online keeps the controls with the refresh icon focused.
     */
    fun showErrorMessage(
        message: String?,
        errorCode: String?,
        originalErrorMessage: String?
    ) {
        if (playbackState != JVPlaybackState.PLAYER_ERROR) {
            this.errorCode = errorCode
            this.errorMessage = "Something went wrong.\nClick to refresh."
            this.originalErrorMessage = originalErrorMessage
            this.playbackState = JVPlaybackState.PLAYER_ERROR
        }
        hideLoader()
        jvPlayer?.pause()
        // 2 is the paused session state.
        JVMediaSessionManager.setMediaPlaybackState(2, jvPlayer?.getCurrentPosition() ?: 0L)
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
            if (errorCode?.isNotEmpty() == true) {
                binding.layoutPlayerControls.textPlayerErrorCode.text = "Error $errorCode"
            } else {
                binding.layoutPlayerControls.textPlayerErrorCode.text = ""
            }
            binding.layoutPlayerControls.playerRefreshIcon.requestFocus()
        }
    }

    /**
     * The controls are not shown over the up-next card or during an ad.
     */
    fun showIconControls() {
        if (binding.layoutUpNextCard.layoutParentUpNextCard.visibility != View.VISIBLE && (jvPlayer == null || jvPlayer?.isAdPlaying() == false)) {
            hideWatermark()
            binding.layoutPlayerControls.playerControlsLayout.visibility = View.VISIBLE
            if (isInMulticastMode) {
                binding.layoutPlayerControls.playerPlayPauseIcon.visibility = View.GONE
            } else {
                binding.layoutPlayerControls.playerPlayPauseIcon.visibility = View.VISIBLE
            }
            binding.layoutPlayerTitle.layoutParentPlayerTitle.visibility = View.VISIBLE
            binding.lytPlayerAgeRating.playerAgeRatingLayout.visibility = View.GONE
            binding.layoutMultiAudio.rootView.visibility = View.GONE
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

            setupAudioVideoTrackLogo()
        }
    }

    /**
     * Hides play/pause behind the spinner. With controls up and the seekbar disabled, focus is
     * cleared from the controls layout.
     */
    fun showLoader() {
        if (!isIconControlsVisible) {
            binding.progressbarBackground.visibility = View.VISIBLE
        }
        binding.progressbarPlayback.visibility = View.VISIBLE
        binding.layoutPlayerControls.playerPlayPauseIcon.visibility = View.GONE
        if (isIconControlsVisible && !binding.layoutPlayerControls.playerSeekbar.isEnabled) {
            binding.layoutPlayerControls.playerControlsLayout.clearFocus()
        }
    }

    /**
     * Names follow the player state: showPauseIcon shows the play drawable for a paused player and
     * showPlayIcon the pause drawable, each in a focused variant while play/pause has focus.
     */
    fun showPauseIcon() {
        if (binding.layoutPlayerControls.playerPlayPauseIcon.hasFocus()) {
            binding.layoutPlayerControls.playerPlayPauseIcon.setImageResource(R.drawable.ic_play_focus)
        } else {
            binding.layoutPlayerControls.playerPlayPauseIcon.setImageResource(R.drawable.ic_play)
        }
    }

    fun showPlayIcon() {
        if (binding.layoutPlayerControls.playerPlayPauseIcon.hasFocus()) {
            binding.layoutPlayerControls.playerPlayPauseIcon.setImageResource(R.drawable.ic_pause_focus)
        } else {
            binding.layoutPlayerControls.playerPlayPauseIcon.setImageResource(R.drawable.ic_pause)
        }
    }

    /**
     * Reports the error and shows the default message with the player's error code.
     */
    fun showPlayerError(exception: JVPlayerError?) {
        val code = exception?.errorCode?.code?.toString() ?: ""
        val message = exception?.localizedMessage
        val url = jvMediaItem?.sourceUrl
        sendMixPanelPlayerError(message, code, url, jvMediaItem?.id)
        showErrorMessage("Something went wrong.\nClick to refresh.", code, exception?.localizedMessage)
    }

    /**
     * Opening a panel hides the controls and the go-live and main-cam buttons and darkens the
     * video.
     */
    fun showSettingsFrame() {
        hideIconControls(false, true)
        binding.mainCamButton.visibility = View.GONE
        binding.goToLiveButton.visibility = View.GONE
        binding.mainCamButton.visibility = View.GONE
        binding.settingOptionFrame.visibility = View.VISIBLE
        binding.viewPlayerGradientOverlay.background =
            resources.getDrawable(R.drawable.player_gradient)
        binding.viewPlayerGradientOverlay.visibility = View.VISIBLE
    }


    /**
     * Shows the logo watermark only when no controls, panel, SSAI ad, ad view or player ad is
     * present and the watermark is enabled; otherwise nothing changes. The live text shows only
     * for live assets.
     */
    fun showWatermark() {

        if (!isIconControlsVisible && !isSettingOptionVisible
            && ssaiPlaybackState != JVPlaybackState.SSAI_AD_PLAYING
            && !binding.adVideoView.isVisible
            && jvPlayer?.isAdPlaying() != true
        ) {
            val playerConfiguration = JVFeatureRequestHelper.PlayerConfiguration()
            if (playerConfiguration?.playerWatermark?.enabled != true) return
        } else return

        val pathsConfiguration = JVFeatureRequestHelper.PathsConfiguration()
        val imageBaseUrl = pathsConfiguration?.imageBase?.watermark?.baseUrl
        val watermarkProperties = JVFeatureRequestHelper.PlayerConfiguration()?.playerWatermark
        JVImageLoader.loadImage(binding.imageAppLogoWatermark, imageBaseUrl?.plus(watermarkProperties?.logoUrl))


        binding.textWatermarkLive.apply {
            visibility = if (isLiveAsset()) VISIBLE else GONE
            text = watermarkProperties?.liveText?.text
        }
        binding.watermarkLayout.visibility = VISIBLE

        JVImageLoader.loadImageWithCornerRadius(
            binding.iconVisibility,
            imageBaseUrl?.plus(watermarkProperties?.concurrencyIconUrl),
            10.0f
        )
    }

    /**
     * Switches to multicast: the library plays in liveTvContainer, the language entry for the
     * current asset is selected, live controls are set, and the seekbar is pinned at Int.MAX_VALUE
     * and made unfocusable. A failed channel start returns to the player and fetches up-next for
     * assets that are not key moments.
     */
    fun startMultiCastPlayback() {
        isInMulticastMode = true

        liveTVLibManager?.liveTVLib?.setupPlayerView(com.v18.voot.playback.R.id.liveTvContainer)

        this.playbackViewModel?.assetsByLanguage?.let { assetByLanguageList ->
            assetByLanguageList.find {
                it.assetId == asset?.id
            }.also {
                it?.isSelected = true
            }
        }

        selectedAudioLanguage = this.playbackViewModel?.assetsByLanguage?.let { assetByLanguageList ->
            assetByLanguageList.find { assetByLanguage ->
                assetByLanguage.isSelected == true
            }
        }

        setPlaybackTitle(playbackRightsResponseModel?.data?.fullTitle)

        loadPlaybackRelatedViews()
        updatePlaybackType()
        enableMultiCastModeView()
        updateControlsNextFocus()
        hideForwardRewindIcons()
        checkAndShowMultiCam()
        checkAndUpdateGoToLiveUi()
        setLiveAssetUi()


        updateAudioSubtitleIconVisibility()
        updatePlayerIconControlsHandler()

        binding.layoutPlayerControls.playerSeekbar.max = Int.MAX_VALUE

        binding.layoutPlayerControls.playerSeekbar.progress = Int.MAX_VALUE

        binding.layoutPlayerControls.playerSeekbar.isFocusable = false



        liveTVLibManager?.liveTVLib?.addPlaybackStatusListener(playbackStatusListener)

        val flag = if (mMultiCastChannelId.isNullOrEmpty()){
            false
        }else{
            liveTVLibManager?.playChannelByNumber(mMultiCastChannelId!!.toInt()) == true
        }

        if (flag){
            binding.liveTvContainer.visibility = View.VISIBLE
            binding.playbackImage.visibility = View.GONE
            binding.progressbarPlayback.visibility = View.GONE
            liveTVLibManager?.unMutePlayback()

            Timber.tag(TAG).i("LiveTVLib Playback_Success")


        }else{
            Timber.tag(TAG).i("LiveTVLib Playback_Failed")

            disableMulticastMode()
            loadPlayer()
            if (!isKeyMomentAsset()){
                fetchUpNextAsset()
            }
        }

    }

    /**
     * Called when content is ready: shows the player, restores a paused state or resumes, and
     * emits the duration. On the first play of an asset it also shows multi-cam, the language
     * chips, the title or rating card, and sends the start event.
     */
    fun startPlayback() {
        binding.playbackImage.visibility = View.GONE

        binding.jvPlayerView.visibility = VISIBLE

        if (ssaiPlaybackState != JVPlaybackState.SSAI_AD_PLAYING) {
            showWatermark()
            checkAndUpdateMainCamUi()
            binding.adVideoView.visibility = GONE
        }
        hideLoader()

        if (playbackState == JVPlaybackState.PLAYER_PAUSED_BY_USER || playbackState == JVPlaybackState.PLAYER_PAUSED_BY_SYSTEM) {
            jvPlayer?.pause()
            JVMediaSessionManager.setMediaPlaybackState(
                PlaybackStateCompat.STATE_PAUSED,
                jvPlayer?.getCurrentPosition() ?: 0
            )
            showPauseIcon()
        } else {
            resumePlayer()
        }

        // Update SeekBar UI Only for Main Content Player
        if (jvPlayer?.isAdPlaying() != true) {
            // SeekBar UI
            val totalDurationSeconds = ((jvPlayer?.getDuration() ?: 0L) / 1000L).toInt()
            mutablePlayerMaxDuration.value =
                JVPlaybackMVI.PlaybackUIState.UpdatePlayerMaxDuration(totalDurationSeconds)

            // One-time setup: multi-cam, multi-audio, title/age rating and start event
            if (!isShowAgeRatingDone) {
                // Assets with prefetched cameras open the panel and start its auto-close count.
                if (asset?.multiCamAssets?.isNotEmpty() == true) {
                    keyMomentsMultiCamCounter = 0
                    checkAndShowMultiCam()
                }

                if (shouldShowMultiAudio) {
                    // The chips show only when there is more than one language.
                    val multiAudioList = this.playbackViewModel?.assetsByLanguage ?: listOf()
                    if (multiAudioList.size > 1) {
                        val horizontalLayoutManager =
                            LinearLayoutManager(activity).apply {
                                orientation = LinearLayoutManager.HORIZONTAL
                            }
                        multiAudioAdapter = JVMultiAudioAdapter(this)
                        with(binding.layoutMultiAudio.recyclerViewMultiAudio) {
                            layoutManager = horizontalLayoutManager
                            adapter = multiAudioAdapter
                        }

                        multiAudioAdapter?.apply {
                            assetBylanguageList = ArrayList<JVAssetByLanguage>().apply {
                                addAll(multiAudioList)
                            }
                            notifyDataSetChanged()
                        }

                        binding.layoutMultiAudio.rootView.visibility = View.VISIBLE
                    }
                }
                shouldShowMultiAudio = false

                // Live assets show the title (with chips) or the controls; other assets show the
                // rating card.
                if (isLiveAsset()) {
                    if (multiAudio == true) {
                        binding.layoutPlayerTitle.layoutParentPlayerTitle.visibility = VISIBLE
                        binding.lytPlayerAgeRating.playerAgeRatingLayout.visibility = GONE
                    } else {
                        showIconControls()
                    }
                } else {
                    binding.layoutPlayerTitle.layoutParentPlayerTitle.visibility = GONE
                    binding.lytPlayerAgeRating.playerAgeRatingLayout.visibility = VISIBLE
                }

                sendMixpanelVideoStartEvent()
                isShowAgeRatingDone = true
                ageRatingHideWithDelay()
            }
        }
    }

    /**
     * No effect outside multicast; watch time becomes the seconds elapsed since the decoder
     * started.
     */
    fun stopMulticastPlayback() {
        if (isInMulticastMode) {
            liveTVLibManager?.liveTVLib?.stopPlayback()
            watchTimeInSecs = ((Date().time - playerWatchTimeStartInMilis) / 1000).toInt()
            sendMixPanelClosedVideoPlayer("content")
        }
    }

    /**
     * Shows the controls and toggles play. In multicast with no player, it only shows the
     * controls, and only when no panel is open.
     */
    fun togglePlayPauseState() {
        if (jvPlayer != null) {
            // Update Control Visibility Timeout
            updatePlayerIconControlsHandler()

            showIconControls()
            // Request Focus to Play/Pause button
            binding.layoutPlayerControls.playerPlayPauseIcon.requestFocus()

            // Toggle Playback State
            if (jvPlayer?.isPlaying() == true) {
                setPauseState(true)
            } else {
                sendMixPanelResumedVideoPlayback()
                resumePlayer()
                showPlayIcon()
            }
        } else if (isInMulticastMode && binding.settingOptionFrame.visibility != View.VISIBLE) {
            updatePlayerIconControlsHandler()

            showIconControls()
        }
    }



    /**
     * End-screen badges: 4K only when the asset supports it and the device is 4K, and the audio
     * badge from getAudioTypeToDisplay when audio is supported, blank for types without a
     * drawable. When neither is supported, the block is hidden.
     */
    fun update4KDolbyUi() {
        val is4KSupported = asset?.is4KSupported == true && JVAppUtils.is4KDevice(context)
        val audioTypeToDisplay = JVAppUtils.getAudioTypeToDisplay(asset?.audioType)
        if (is4KSupported || asset?.isDolbySupported == true) {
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
        if (asset?.isDolbySupported == true) {
            when (audioTypeToDisplay) {
                JVAudioTrackType.DOLBY_ATMOS -> {
                    binding.programEnd.layout4KDolby.imageDolby.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_dolby_atmos_white,
                            null
                        )
                    )
                }

                JVAudioTrackType.DOLBY_DIGITAL -> {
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
     * Audio counts as available with more than one language or any feed, so two languages or one
     * feed show the button. Subtitles count only on non-live assets.
     */
    fun updateAudioSubtitleIconVisibility() {
        val subtitlesCount = if ((playbackViewModel.assetsByLanguage?.size
                ?: 0) > 1
        ) true else if ((playbackViewModel.assetsByFeeds?.size ?: 0) > 0) true else false
        isAudioAvailable = subtitlesCount
        multiAudio = subtitlesCount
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
        updateControlsNextFocus()
    }

    // Chains left/right D-pad focus across whichever control icons are currently shown.
    fun updateControlsNextFocus() {
        // Focus runs left from settings through audio/subtitle, episodes and multi-cam, skipping
        // missing buttons; each branch links both directions.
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

        // The key-moment button is always leftmost and links to the first button on its right.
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
     * Only EPISODE, SERIES and CAC assets get the button, and only once episodes were found.
     * loadPlayableMedia calls this right after the reset, so the button waits for
     * setupRelatedView.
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
     * Plays a different asset in place. A programId of "0" disables the pre-roll, and any other
     * value, or null, enables it.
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
        playbackType = if (JVAppUtils.isLiveAsset(asset?.mediaType)) JVPlaybackType.LIVE else JVPlaybackType.VOD
    }

    /**
     * Replaces any pending hide; a configured 5 gives 5000 ms.
     */
    fun updatePlayerIconControlsHandler() {
        handler.removeCallbacks(controlsRunnable)
        val autohideSec = JVFeatureRequestHelper.PlayerConfiguration.invoke()?.autohideSec
        val autoHideDuration = autohideSec?.playerControls ?: 5

        val autoHideDurationMillis = autoHideDuration.times(1000).toLong()

        handler.postDelayed(controlsRunnable, autoHideDurationMillis)
    }


    /**
     * Feeds the view model's states to handleState while the fragment is started.
     */
    private suspend fun setupPlaybackState() = PlaybackStateLifecycleBlock(this).invoke()

    /**
     * Feeds the subtitle/audio availability states to handleState while the fragment is created.
     */
    private suspend fun setUpView(fragment: JVPlaybackFragment = this) = SetUpViewLifecycleBlock(fragment).invoke()

    /**
     * Builds the handler that HdmiEventObserver runs.
     */
    private fun setupHdmiEventHandle(): () -> Unit = HdmiEventHandleAction(this)

    /**
     * Polls the asset's concurrency info and shows the viewer count while resumed.
     */
    private suspend fun observeConcurrency(asset: JVAsset?) = collectConcurrency(this, asset)

    /**
     * Updates the seekbar and time labels from the VOD asset's duration.
     */
    private suspend fun observeVodAssetState() = PlayerMaxDurationCollectBlock(this).invoke()

    /**
     * Moves the seekbar in the seeking direction until seeking stops.
     */
    private suspend fun onStartSeeking() {
        if (isForwardSeeking) {
            updateForwardSeekbar(this)
        } else if (isRewindSeeking) {
            updateRewindSeekbar(this)
        }
    }

    /**
     * Fetches the playback data again, for another asset or language when given, else for the
     * current media id.
     */
    private fun initPlayer(assetId: String?, contentLanguage: String?) {
        assetId?.let { mediaId = it }
        contentLanguage?.let { streamLanguage = it }
        getAssetData()
    }

    private suspend fun mediaForwardClick() = hideForwardIcon(this)

    private suspend fun mediaRewindClick() = hideRewindIcon(this)

    private fun onPlayPauseClick() = togglePlayPauseState()

    // The control buttons' click callbacks (LayoutPlayerIconControlsBindingImpl) open the panels.
    private fun onSettingsClick() {
        _binding?.layoutPlayerControls?.playerSettingsButton?.performClick()
    }

    /**
     * Focus on quality and on settings both open the same panel through the settings button.
     */
    private fun onSelectVideoQualityClick() {
        _binding?.layoutPlayerControls?.playerSettingsButton?.performClick()
    }

    private fun onAudioButtonClick() {
        _binding?.layoutPlayerControls?.playerAudioSubtitleButton?.performClick()
    }

    private fun onMultiCastIconClick() = onMultiCamButtonClick()

    /**
     * The player shows a still image (the live TV placeholder) instead of video.
     */
    private fun getIsImagePlayer(): Boolean = _binding?.playbackImage?.isVisible == true

    /**
     * Reports that a camera of the multicam set started playing, as a player control event.
     */
    private fun sendDoubleTapCameraPlayEvent(
        cameraRole: String,
        assetId: String?,
        title: String?,
        concurrencyPlayer: String,
        flavor: String,
        durationMins: Long,
        isMainCam: Boolean
    ) {
        Timber.tag(TAG).d("Camera play: $cameraRole $assetId $title $concurrencyPlayer $flavor $durationMins $isMainCam")
        sendMixPanelUsedControlsEvent(cameraRole)
    }

    /**
     * An inner class so it can reach the player and panels. Only pause, play, seek and stop change
     * playback; the rest log or defer to the base class.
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
                // Session pause and play toggle only when the call changes the state and no panel
                // or end screen is showing.
                if (it.isPlaying() && !isSettingOptionVisible && !isWatchAgainVisible()) {
                    togglePlayPauseState()
                }
            }
        }

        override fun onPlay() {
            Timber.tag(TAG).d("MediaSession Callback onPlay called::")
            jvPlayer?.let {
                if (!it.isPlaying() && !isSettingOptionVisible && !isWatchAgainVisible()) {
                    togglePlayPauseState()
                }
            }
        }

        override fun onPlayFromMediaId(mediaId: String, extras: Bundle) {
            Timber.tag(TAG).d("MediaSession Callback onPlayFromMediaId called")
        }


        override fun onPlayFromSearch(query: String, extras: Bundle) =
                Timber.tag(TAG).d("MediaSession Callback onPlayFromSearch called")

        override fun onPlayFromUri(uri: Uri, extras: Bundle) =
                Timber.tag(TAG).d("MediaSession Callback onPlayFromUri called")

        override fun onPrepare() = Timber.tag(TAG).d("MediaSession Callback onPrepare called")

        override fun onPrepareFromMediaId(mediaId: String, extras: Bundle) =
                Timber.tag(TAG).d("MediaSession Callback onPrepareFromMediaId called")

        override fun onPrepareFromSearch(query: String, extras: Bundle) =
                Timber.tag(TAG).d("MediaSession Callback onPrepareFromSearch called")

        override fun onPrepareFromUri(uri: Uri, extras: Bundle) =
                Timber.tag(TAG).d("MediaSession Callback onPrepareFromUri called")

        override fun onRemoveQueueItem(description: MediaDescriptionCompat) {
            super.onRemoveQueueItem(description)
        }

        override fun onRewind() = Timber.tag(TAG).d("MediaSession Callback onRewind called")

        override fun onSeekTo(position: Long) {

            Timber.tag(TAG)
                    .d("MediaSession Player duration:: ${jvPlayer?.getDuration()} ::pos:: $position :: asset Duration::${asset?.duration}")

            Timber.tag(TAG)
                    .d(
                            "MediaSession Callback onSeekTo called:: position::${(position / 1000).toInt()} ::player current position::: ${jvPlayer?.getCurrentPosition()?.let { (it / 1000).toInt() }}")
            // Seeking is ignored during ads, live playback and while overlays are shown
            if (jvPlayer?.isAdPlaying() == false &&
                    !isLiveAsset() &&
                    !isSettingOptionVisible &&
                            !isWatchAgainVisible()) {
                jvPlayer?.seekTo(position)
            }
            // The session gets the stored state together with the position after any seek.
            JVMediaSessionManager.setMediaPlaybackState(
                    JVMediaSessionManager.mPlaybackState, jvPlayer?.getCurrentPosition() ?: 0)
        }

        override fun onSetCaptioningEnabled(enabled: Boolean) =
                Timber.tag(TAG).d("MediaSession Callback onSetCaptioningEnabled called")

        override fun onSetRating(rating: RatingCompat) =
                Timber.tag(TAG).d("MediaSession Callback onSetRating called")

        override fun onSetRating(rating: RatingCompat, extras: Bundle) =
                Timber.tag(TAG).d("MediaSession Callback onSetRating called")

        override fun onSkipToNext() = Timber.tag(TAG).d("MediaSession Callback onSkipToNext called")

        override fun onSkipToPrevious() =
                Timber.tag(TAG).d("MediaSession Callback onSkipToPrevious called")

        override fun onSkipToQueueItem(id: Long) =
                Timber.tag(TAG).d("MediaSession Callback onSkipToQueueItem called")

        override fun onStop() {
            Timber.tag(TAG).d("MediaSession Callback onStop called")
            // A session stop leaves the screen.
            finishPlayback()
        }
    }
}
