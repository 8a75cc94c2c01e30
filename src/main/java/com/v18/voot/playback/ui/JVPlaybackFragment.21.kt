package com.v18.voot.playback.ui

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.media.jvplayer.player.JVPlayer
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetByLanguage
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlaybackState
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.LiveTVLibManager
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.intent.JVPlaybackMVI
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(),
    JVPlayerSettingFragment.Callback,
    JVPlayerStateListener, JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener, JVOnKeyMomentItemFocusListener, JVOnKeyMomentItemClickListener {

    private val TAG = JVPlaybackFragment::class.java.simpleName

    private var liveTVLibManager: LiveTVLibManager? = null

    private var _binding: FragmentPlaybackBinding? = null
    private val binding get() = _binding!!

    private var jvPlayer: JVPlayer? = null
    private var asset: JVAsset? = null
    private var playbackRightsResponseModel: JVPlaybackDomainModel? = null

    private var mMultiCastChannelId: String? = null
    private var isInMulticastMode: Boolean = false


    private var multiAudioAdapter: JVMultiAudioAdapter? = null
    private var watchTimeInSecs: Int? = null


    private var playbackState: JVPlaybackState? = null
    private var ssaiPlaybackState: JVPlaybackState? = null
    private var multiAudio: Boolean? = null
    private var keyMomentsMultiCamCounter = 0

    private var playerWatchTimeStartInMilis = 0L

    private var shouldShowMultiAudio = false
    private var selectedAudioLanguage: JVAssetByLanguage? = null
    private var isShowAgeRatingDone = false

    private val mutablePlayerMaxDuration = MutableStateFlow<JVPlaybackMVI.PlaybackUIState>(
        JVPlaybackMVI.PlaybackUIState.UpdatePlayerMaxDuration(0)
    )
    private lateinit var playbackStatusListener : PlaybackStatusListener

    fun showWatermark() {

        // The watermark is shown only when no controls or settings are on screen and no ad (SSAI,
        // ad view or player ad) is active. It also requires the remote watermark flag to be
        // enabled; otherwise it returns early.
        if (!isIconControlsVisible() && !isSettingOptionVisible()
            && ssaiPlaybackState != JVPlaybackState.SSAI_AD_PLAYING
            && !binding.adVideoView.isVisible
            && jvPlayer?.isAdPlaying != true
        ) {
            val playerConfiguration = JVFeatureRequestHelper.PlayerConfiguration()
            if (playerConfiguration?.playerWatermark?.enabled != true) return
        } else return

        val pathsConfiguration = JVFeatureRequestHelper.PathsConfiguration()
        val imageBaseUrl = pathsConfiguration?.imageBase?.watermark?.baseUrl
        val watermarkProperties = JVFeatureRequestHelper.PlayerConfiguration()?.playerWatermark
        // A null base URL leaves the URL null. A null logoUrl is appended by plus() as the text
        // "null".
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

    fun startMultiCastPlayback() {
        isInMulticastMode = true

        liveTVLibManager?.liveTVLib?.setupPlayerView(com.v18.voot.playback.R.id.liveTvContainer)

        // Marks the language entry whose assetId matches the current asset as selected. The next
        // statement then reads the selection back, so this must run first.
        this.getPlaybackViewModel()?.assetsByLanguage?.let { assetByLanguageList ->
            assetByLanguageList.find {
                it.assetId == asset?.id
            }.also {
                it?.isSelected = true
            }
        }

        selectedAudioLanguage = this.getPlaybackViewModel()?.assetsByLanguage?.let { assetByLanguageList ->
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

        // Live multicast has no known duration, so the bar is pinned full (max and progress both
        // Int.MAX_VALUE) and made unfocusable so it cannot be scrubbed.
        binding.layoutPlayerControls.playerSeekbar.max = Int.MAX_VALUE

        binding.layoutPlayerControls.playerSeekbar.progress = Int.MAX_VALUE

        binding.layoutPlayerControls.playerSeekbar.isFocusable = false



        // The status listener is attached before the channel is started so the first status
        // changes reach it. It is lateinit, so it must be assigned before this point or access
        // throws.
        liveTVLibManager?.liveTVLib?.addPlaybackStatusListener(playbackStatusListener)

        // An empty or null channel id counts as a failed start. A non-numeric id makes toInt()
        // throw here rather than fall back.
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

            // Fallback order matters: multicast mode is cleared before the regular player loads,
            // so later checks on isInMulticastMode take the non-multicast paths.
            disableMulticastMode()
            loadPlayer()
            // Up-next is fetched only for assets that are not key moments.
            if (!isKeyMomentAsset()){
                fetchUpNextAsset()
            }
        }

    }

    fun startPlayback() {
        binding.playbackImage.visibility = View.GONE

        binding.jvPlayerView.visibility = VISIBLE

        // During an SSAI ad the watermark and main-cam UI stay hidden, and the ad view is left as
        // it is.
        if (ssaiPlaybackState != JVPlaybackState.SSAI_AD_PLAYING) {
            showWatermark()
            checkAndUpdateMainCamUi()
            binding.adVideoView.visibility = GONE
        }
        hideLoader()

        // A pause by the user or the system survives a restart of playback: the player is paused
        // again and the media session reports STATE_PAUSED instead of resuming.
        if (playbackState == JVPlaybackState.PLAYER_PAUSED_BY_USER || playbackState == JVPlaybackState.PLAYER_PAUSED_BY_SYSTEM) {
            jvPlayer?.pause()
            JVMediaSessionManager.setMediaPlaybackState(
                PlaybackStateCompat.STATE_PAUSED,
                jvPlayer?.currentPosition ?: 0
            )
            showPauseIcon()
        } else {
            resumePlayer()
        }

        // Update SeekBar UI Only for Main Content Player
        if (jvPlayer?.isAdPlaying != true) {
            // SeekBar UI
            val totalDurationSeconds = ((jvPlayer?.duration ?: 0L) / 1000L).toInt()
            mutablePlayerMaxDuration.value =
                JVPlaybackMVI.PlaybackUIState.UpdatePlayerMaxDuration(totalDurationSeconds)

            // One-time setup: multi-cam, multi-audio, title/age rating and start event
            if (!isShowAgeRatingDone) {
                if (asset?.multiCamAssets?.isNotEmpty() == true) {
                    keyMomentsMultiCamCounter = 0
                    checkAndShowMultiCam()
                }

                if (shouldShowMultiAudio) {
                    val multiAudioList = this.getPlaybackViewModel()?.assetsByLanguage ?: listOf()
                    // The audio picker appears only when more than one language is available. A
                    // single language offers no choice.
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
                            // The adapter gets its own copy of the view model list, so later
                            // changes to that list are not seen until it is reassigned.
                            assetBylanguageList = mutableListOf<JVAssetByLanguage>().apply {
                                addAll(multiAudioList)
                            }
                            notifyDataSetChanged()
                        }

                        binding.layoutMultiAudio.rootView.visibility = View.VISIBLE
                    }
                }
                // Cleared even when the picker was not shown, so the check does not run again.
                shouldShowMultiAudio = false

                // Live assets with multi-audio show the title and hide the age rating. VOD assets
                // show the age rating, which ageRatingHideWithDelay then hides.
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

    fun stopMulticastPlayback() {
        if (isInMulticastMode) {
            liveTVLibManager?.liveTVLib?.stopPlayback()
            // Watch time is the wall-clock seconds since playerWatchTimeStartInMilis, e.g. 90500
            // ms elapsed gives 90.
            watchTimeInSecs = ((Date().time - playerWatchTimeStartInMilis) / 1000).toInt()
            sendMixPanelClosedVideoPlayer("content")
        }
    }

    fun togglePlayPauseState() {
        // With no player, multicast playback cannot be paused here. It only shows the controls,
        // and only while the settings panel is closed.
        if (jvPlayer != null) {
            // Update Control Visibility Timeout
            updatePlayerIconControlsHandler()

            showIconControls()
            // Request Focus to Play/Pause button
            binding.layoutPlayerControls.playerPlayPauseIcon.requestFocus()

            // Toggle Playback State
            if (jvPlayer?.isPlaying == true) {
                // Toggling is decided by the player's actual isPlaying state, not by the stored
                // playbackState.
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


}
