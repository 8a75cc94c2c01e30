package com.v18.voot.playback.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import com.media.jvplayer.model.SubtitleTrack
import com.media.jvplayer.player.JVPlayer
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.gardarix.data.mapper.playback.JVPlaybackUrlDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.data.model.AdapterType
import com.v18.voot.common.data.model.JVTrayModelList
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetByFeeds
import com.v18.voot.core.model.JVAssetByLanguage
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVTemplateData
import com.v18.voot.core.widgets.JVToast
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.LiveTVLibManager
import com.v18.voot.playback.R
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.intent.JVPlaybackMVI
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import com.media.jvplayer.model.JVTracks
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Fragment that drives one playback screen: it turns each PlaybackUIState into player calls and
 * view changes, and answers the settings, audio, tray and key-moment callbacks it implements.
 */
class JVPlaybackFragment : Hilt_JVPlaybackFragment(),
    JVPlayerSettingFragment.Callback,
    JVPlayerStateListener, JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener, JVOnKeyMomentItemClickListener {

    private var asset: JVAsset? = null
    private var jvPlayer: JVPlayer? = null
    private var upNextAsset: JVAsset? = null
    private var _binding: FragmentPlaybackBinding? = null
    private var jvTracks: JVTracks? = null
    private var selectedAudioLanguage: JVAssetByLanguage? = null
    private var settingFragment: JVPlayerSettingFragment? = null
    private var selectedSubtitleTrack: SubtitleTrack? = null
    private var isClosedCaptionsSelected = false
    private var selectedFanCommentary: JVAssetByFeeds? = null
    private var playbackRightsResponseModel: JVPlaybackDomainModel? = null
    private var keyMomentsList: JVAssetList? = null
    private var keyMomentTrayModel: JVTrayModelList? = null
    private var keyMomentsTray: TrayModel? = null
    private var themeTemplate: ThemeTemplate? = null
    private var upNextImageStrokeDrawable: GradientDrawable? = null

    private var isAudioAvailable = false
    private var isSubtitleAvailable = false
    private var isKeyMomentsAvailable = false

    private var playerStartTimeInMilis = -1L
    private var previousAssetMediaID: String? = null
    private var has4kBeenReached: Boolean = false
    var mediaId: String? = null

    val TAG: String = "JVPlaybackFragment"

    //Live Tv lib vars
    private var liveTVLibManager: LiveTVLibManager? = null
    var isLiveTVAppAvailable = false
    private var isMultiCastEnabled = false
    private var mMultiCastChannelId: String? = null
    private var isInMulticastMode = false
    private var isNetworkChangePopupShowing: Boolean = false

    //Error Handling
    var selectedVideoQuality: String? = null
    var selectedQualityText: String? = null

    var errorMessage: String? = null
    var errorCode: String? = null

    var audioChanged: Boolean? = false

    var playbackUrls: ArrayList<JVPlaybackUrlDomainModel>? = null
    private var connectedNetworkType: String? = null

    /**
     * Single dispatcher for view-model states. Many branches dereference _binding with !!, so
     * states must only arrive while the view exists.
     */
    private fun handleState(state: JVPlaybackMVI.PlaybackUIState) {
        when (state) {
            is JVPlaybackMVI.PlaybackUIState.Loading -> showLoader()

            is JVPlaybackMVI.PlaybackUIState.SubtitleNAudioAvailable -> {
                isSubtitleAvailable = state.isSubtitleTrackAvailable
                isAudioAvailable = state.isAudioTrackAvailable
                updateAudioSubtitleIconVisibility()
                jvTracks = state.jvTracks
            }

            is JVPlaybackMVI.PlaybackUIState.VideoQualityChange -> {
                // A quality change clears the 4K flag, so it has to be reached again under the new
                // selection.
                has4kBeenReached = false
                val selectedOption = state.selectedOption
                Timber.tag(TAG).d(selectedVideoQuality)
                val videoTrack = jvPlayer?.getVideoTracks()?.firstOrNull {
                    it.id == selectedOption?.trackUniqueId
                }
                selectedQualityText = state.selectedOption?.text
                // Only a real change of quality type touches the player. Picking the current
                // option just closes the options and restores the controls.
                if (selectedVideoQuality != state.selectedOption?.videoQualityType) {
                    // Multicast playback can't switch tracks in place. It is stopped, multicast
                    // mode is dropped, and the player is reloaded from scratch.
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
                        // The value stored is the option's quality type, or "Auto" when no track
                        // id matched. The next comparison against state.selectedOption then runs
                        // against whichever of these was saved.
                        selectedVideoQuality = quality
                        closeSettingsFrame()
                        resumePlayer()
                        sendMixPanelUsedControlsEvent("quality + <" + (selectedQualityText ?: "") + ">")
                    }
                } else {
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
                // A null isSameOption counts as a new choice. Only an explicit true skips
                // reapplying the track.
                if (state.isSameOption != true) {
                    val subtitleTrack = state.subtitleTrack
                    selectedSubtitleTrack = subtitleTrack
                    // A null track means subtitles off. Any other track enables subtitles before
                    // the track is set, so the flag and the player stay in step.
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
                // The current stream is stopped before the new asset loads, even when the list
                // turns out empty. An empty list leaves playback stopped here; AssetListIsEmpty is
                // the path that resumes.
                jvPlayer?.stop()
                Timber.d("Playback asset response " + state.asset)
                if ((state.asset?.assetList?.size ?: 0) > 0) {
                    setAsset(state.asset?.assetList?.get(0))
                    val currentSelectedAssetMP = commonViewModel.currentSelectedAssetMP
                    if (currentSelectedAssetMP != null) {
                        // customParam is copied from the asset chosen in the common view model, so
                        // the fetched asset keeps caller-supplied parameters.
                        asset?.customParam = currentSelectedAssetMP.customParam
                    }
                    commonViewModel.currentSelectedAsset = asset
                    loadPlayableMedia()
                }
            }

            is JVPlaybackMVI.PlaybackUIState.AssetListIsEmpty -> {
                Timber.tag(TAG).d("AssetListIsEmpty")
                // This is set only when switching to a fan-commentary feed. Without it, an empty
                // list just leaves the paused player alone.
                val previousMediaId = previousAssetMediaID
                if (previousMediaId != null) {
                    // Go back to the asset that was playing before the switch
                    mediaId = previousMediaId
                    // Cleared after one use so a later empty response can't switch back a second
                    // time.
                    previousAssetMediaID = null
                    jvPlayer?.resume()
                    // State 3 is reported together with resume(); the pause path reports 2.
                    JVMediaSessionManager.setMediaPlaybackState(3, jvPlayer?.getCurrentPosition() ?: 0L)
                }
            }

            is JVPlaybackMVI.PlaybackUIState.PlaybackDataSuccess -> {
                Timber.tag(TAG).d("PlaybackDataSuccess")
                // Start time is taken when rights arrive, before the player loads.
                playerStartTimeInMilis = Date().time
                _binding!!.errorScreen.root.visibility = View.GONE
                playbackRightsResponseModel = state.asset
                playbackViewModel.playbackAPIResponse = playbackRightsResponseModel?.data
                playbackUrls = ArrayList()
                // Each URL is copied with its macros replaced, so the list holds only processed
                // URLs. Null or missing playbackUrls gives an empty list, not null.
                playbackRightsResponseModel?.data?.playbackUrls?.forEach { urlModel ->
                    playbackUrls?.add(
                        urlModel.copy(playbackViewModel.getMacroProcessedUrl(urlModel.macros, urlModel.url))
                    )
                }

                // trackUniqueId is first set to the current asset id for the language that matches
                // the playing asset. The selection-based block below may then overwrite
                // selectedAudioLanguage.
                if (!playbackViewModel.assetsByLanguage.isNullOrEmpty()) {
                    val language = playbackViewModel.assetsByLanguage?.firstOrNull { it.assetId == asset?.id }
                    selectedAudioLanguage = language
                    language?.trackUniqueId = asset?.id
                }

                // The user's preferred language wins. Otherwise the language whose id equals
                // Locale.getDefault().language (for example "en") is marked selected. Entries
                // already marked isSelected stay so, and the first selected entry is used.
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
                        // For the chosen language the track id is its own assetId, matching how
                        // AudioTypeChange looks up tracks by trackUniqueId.
                        language.trackUniqueId = language.assetId
                    }

                    val selectedAssetId = selectedAudioLanguage?.assetId
                    // If the chosen language lives in another asset, that asset is fetched. The
                    // player below still loads for the current asset in the meantime.
                    if (selectedAssetId != null && selectedAssetId != asset?.id) {
                        mediaId = selectedAssetId
                        getAssetData()
                    }
                }

                if (!playbackViewModel.assetsByFeeds.isNullOrEmpty()) {
                    selectedFanCommentary = playbackViewModel.assetsByFeeds?.firstOrNull { it.assetId == asset?.id }
                }

                // A null channel id becomes an empty string, which counts as "no multicast".
                val multicastChannelId = playbackViewModel.playbackAPIResponse?.multicastChannelId ?: ""
                mMultiCastChannelId = multicastChannelId
                if (multicastChannelId.isNotEmpty() && isLiveTVAppAvailable) {
                    // Multicast needs the feature flag on and a new enough app version
                    val features = JVFeatureRequestHelper.FeatureControlConfiguration.invoke()
                    // The feature must be enabled and the app version must be at least minVerCode.
                    // A missing minVerCode is treated as 0, so any version passes.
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
                // Multicast is turned off whenever the live TV library can't play, even if it was
                // enabled for an earlier asset.
                if (liveTVLibManager?.liveTVLib?.isPlaybackAvailable() != true) {
                    isMultiCastEnabled = false
                }

                if (isMultiCastEnabled && JVAppUtils.isJioTV() &&
                    liveTVLibManager?.liveTVLib?.isPlaybackAvailable() == true
                ) {
                    startMultiCastPlayback()
                } else if (isLiveAsset() && connectedNetworkType.equals("2.4GHz", true) &&
                    !JVAppUtils.bNetWorkPopupSkipClicked
                ) {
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
                    // Only "Skip" starts playback. Opening Wi-Fi settings leaves the popup showing
                    // and the player unloaded.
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

                // Key-moment assets don't fetch an up-next asset.
                if (!isKeyMomentAsset()) {
                    fetchUpNextAsset()
                }
            }

            is JVPlaybackMVI.PlaybackUIState.UpNextDataSuccess -> {
                Timber.d("Playback asset response " + state.asset)
                if ((state.asset?.assetList?.size ?: 0) > 0) {
                    upNextAsset = state.asset?.assetList?.get(0)
                    // The drawable is built once and reused for later up-next results. The stroke
                    // is 2px white with a 12px corner radius on a transparent fill.
                    if (upNextImageStrokeDrawable == null) {
                        _binding!!.layoutUpNextCard.layoutParentUpNextCard.background =
                            resources.getDrawable(R.drawable.player_gradient)
                        upNextImageStrokeDrawable = GradientDrawable().apply {
                            setColor(resources.getColor(R.color.color_transparent))
                        }
                        upNextImageStrokeDrawable?.cornerRadius = 12.0f
                        upNextImageStrokeDrawable?.setStroke(2, resources.getColor(R.color.colorWhite))
                    }
                }
            }

            is JVPlaybackMVI.PlaybackUIState.SeekToNewPosition -> {
                // Seek position arrives in seconds
                jvPlayer?.seekTo(state.seekPosition?.let { it * 1000 } ?: 0)
            }

            is JVPlaybackMVI.PlaybackUIState.Error -> {
                hideLoader()
                // A null error code becomes an empty string. A null or empty message falls back to
                // the generic refresh text.
                val code = state.errorCode?.toString() ?: ""
                // Clearing upNextAsset stops an error screen from leading into the next episode.
                upNextAsset = null
                val message = if (!state.errorMessage.isNullOrEmpty()) {
                    state.errorMessage
                } else {
                    "Something went wrong.\nClick to refresh."
                }
                showErrorMessage(message ?: "Something went wrong.\nClick to refresh.", code, message)
            }

            is JVPlaybackMVI.PlaybackUIState.PlayBackRelatedViewError -> {
                Timber.tag(TAG).d("onPlaybackRelatedViewError")
                // isAdded guards against responses that arrive after the fragment has been
                // detached.
                if (isAdded) {
                    setupRelatedView(null)
                }
            }

            is JVPlaybackMVI.PlaybackUIState.PlayBackRelatedViewSuccess -> {
                themeTemplate = JVTemplateData.getThemeByScaffoldId(state.viewResponse.scaffoldId)
                // Live assets get no related tray; only the theme is recorded.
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
                // The multi-cam button is shown only when the settings fragment exists and the
                // tray list has entries. The adapter is attached only for a non-null first tray,
                // but multiCamTray is set either way.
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
                if (fanCommentary != null && isSameOption != true) {
                    Timber.tag(TAG).d("OnFanCommentaryClicked = $fanCommentary")
                    closeSettingsFrame()
                    selectedFanCommentary = fanCommentary
                    // Choosing the feed that is already playing just resumes it. Any other feed
                    // pauses the player and fetches that asset.
                    if (fanCommentary.assetId == asset?.id) {
                        resumePlayer()
                    } else {
                        // The heartbeat goes out before the pause, so the event reflects the feed
                        // being left.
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
                // Key moments are marked available and the button is shown even if the tray list
                // is empty. Item fetching only happens when a tray exists.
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
                // A null option or isSameOption == true just closes the options. A new option with
                // no matching player track still resumes playback and sets audioChanged.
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
}
