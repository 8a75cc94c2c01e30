package com.v18.voot.playback.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import coil.load
import coil.transform.CircleCropTransformation
import com.galsavik.jioadslive.JioLiveAdManager
import com.media.jvplayer.player.JVPlayer
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.viewmodel.JVCommonViewModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.widgets.JVToast
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.R
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIEvent
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import com.v18.voot.playback.viewmodel.JVPlaybackViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(),
    JVPlayerStateListener, JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVPlayerSettingFragment.Callback, JVOnKeyMomentItemFocusListener, JVOnKeyMomentItemClickListener {
    val playbackViewModel: JVPlaybackViewModel by viewModels()
    val commonViewModel: JVCommonViewModel by activityViewModels()
    var settingFragment: JVPlayerSettingFragment? = null
    /**
     * Throws if read before _binding is set or after it is cleared, so callers must run only while
     * the view exists.
     */
    private val binding get() = _binding!!
    var _binding: FragmentPlaybackBinding? = null
    var ageRatingHideDelay: Job? = null
    var isEpisodesAvailable: Boolean = false
    var adsPreLoadDone: Boolean = false
    var mediaId: String? = null
    var jioLiveAdManager: JioLiveAdManager? = null
    var isInMulticastMode = false
    var isMultiCastEnabled = false
    var jvPlayer: JVPlayer? = null
    var isShowAgeRatingDone = false
    var asset: JVAsset? = null
    var mainCamAsset: JVAsset? = null
    var disablePreRoll = false

    /**
     * Only ever sets the flag; a non-live asset leaves an earlier true value unchanged.
     */
    fun checkAndDisablePreRoll() {
        if (isLiveAsset()) {
            disablePreRoll = true
        }
    }

    fun ageRatingHideWithDelay() {

        // The card stays up longer while the multi-audio chip is visible: the configured
        // languageChip seconds, or 10 when unset, times 1000, so 10 gives 10000 ms; otherwise a
        // fixed 2500 ms.
        val hideAgeRatingCardDelay = if (binding.layoutMultiAudio.rootView.isVisible) {
            ((JVFeatureRequestHelper.PlayerConfiguration()?.autohideSec?.languageChip
                ?: 10) * 1000).toLong()
        } else {
            2500L
        }

        ageRatingHideDelay?.cancel()

        // The job is kept in ageRatingHideDelay and the previous one is cancelled first, so only
        // the latest call hides the card; launchWhenCreated suspends the body while the lifecycle
        // is below CREATED instead of touching the binding.
        ageRatingHideDelay = lifecycleScope.launchWhenCreated {
            delay(hideAgeRatingCardDelay)
            binding.raleGroup.visibility = View.GONE
            isShowAgeRatingDone = true
            showWatermark()
        }
    }

    fun closeSettingOptionsFragment(onBackPress : Boolean) {
        binding.viewPerformanceFrame.visibility = View.GONE
        closeSettingsFrame()
        // Playback resumes only when closing via back press; other callers leave the player state
        // as it is.
        if (onBackPress) {
            jvPlayer?.resume()
            // state 3 marks the media session as playing again
            JVMediaSessionManager.setMediaPlaybackState(3, jvPlayer?.getCurrentPosition() ?: 0L)
        }
    }

    fun closeSettingsFrame() {
        // onDestroy is called directly on the child fragment, which is not removed from the
        // fragment manager here.
        settingFragment?.onDestroy()
        binding.settingOptionFrame.visibility = View.GONE
        binding.viewPlayerGradientOverlay.visibility = View.GONE
        checkAndUpdateGoToLiveUi()
        checkAndUpdateMainCamUi()
        showWatermark()
    }

    fun finishPlayback() {
        // With no player, only the back-stack pop runs.
        if(jvPlayer != null) {
            jvPlayer?.pause()
            jvPlayer?.stop()
        }
        findNavController().popBackStack()
    }

    fun checkAndUpdateGoToLiveUi() {
        // The go-to-live button only ever turns visible here; this method never hides it.
        if (asset?.mediaSubType == "KEYMOMENTS" && adsPreLoadDone && !isSettingOptionVisible()) {
            if (binding.layoutUpNextCard.layoutParentUpNextCard.visibility != View.VISIBLE) {
                setTextButtonUi(binding.goToLiveButton)
                binding.goToLiveButton.visibility = View.VISIBLE
            }
        }
    }

    fun checkAndUpdateMainCamUi() {
        // The main-cam button appears only for a live asset that is not already the main cam,
        // after ad preload, with settings closed and no up-next card; every other case falls
        // through and hides it.
        if (mainCamAsset != null && isLiveAsset() && mainCamAsset?.id != asset?.id && adsPreLoadDone && !isSettingOptionVisible()) {
            if (binding.layoutUpNextCard.layoutParentUpNextCard.visibility != View.VISIBLE) {
                setTextButtonUi(binding.mainCamButton)
                binding.mainCamButton.visibility = View.VISIBLE
                return
            }
        }
        // Reached whenever any condition above fails, so the button never lingers from an earlier
        // state.
        binding.mainCamButton.visibility = View.GONE
    }

    fun checkAndShowMultiCam() {
        // Multi-cam opens automatically only for non-live KEYMOMENTS assets that carry at least
        // one multi-cam asset.
        if (!isLiveAsset()) {
            if (asset?.mediaSubType == "KEYMOMENTS") {
                val multiCams = asset?.multiCamAssets
                if (!multiCams.isNullOrEmpty()) {
                    onMultiCamButtonClick()
                }
            }
        }
    }

    fun fetchUpNextAsset() {
        // A null asset or a live asset requests no up-next content; a missing recommendation path
        // falls back to an empty string.
        if (asset?.isLiveAsset == false)
            playbackViewModel.emitEvent(
                PlaybackUIEvent.LoadUpNextContent(
                    JVFeatureRequestHelper.PathsConfiguration()?.recommendation ?: "",
                    asset?.id, JVFeatureRequestHelper.PathsConfiguration()?.cms?.recommendation?.upNext
                )
            )
    }

    fun getAssetData() {
        // Nothing is requested for a null or empty mediaId.
        if (!TextUtils.isEmpty(mediaId))
            playbackViewModel.emitEvent(PlaybackUIEvent.LoadPlaybackContent(mediaId))
    }

    fun disableEpisodesIcon() {
        binding.layoutPlayerControls.playerEpisodesButton.visibility = View.GONE
        binding.layoutPlayerControls.playerEpisodesButton.isFocusable = false
    }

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
        // Focus neighbours are recomputed because the episodes button may have joined or left the
        // focus chain.
        updateControlsNextFocus()
    }

    fun disableMulticastMode() {
        isInMulticastMode = false
        binding.liveTvContainer?.visibility = View.GONE
        binding.layoutPlayerControls.playerControlsLayout.visibility = View.GONE
        binding.layoutPlayerControls.playerPlayPauseIcon.visibility = View.VISIBLE
        binding.layoutPlayerControls.playerRewindIcon.visibility = View.VISIBLE
        binding.layoutPlayerControls.playerForwardIcon.visibility = View.VISIBLE
        binding.layoutPlayerControls.playerPlayPauseIcon.requestFocus()
        binding.layoutPlayerControls.seekTime.visibility = View.VISIBLE
        // Max and progress are reset to 0 so the seekbar shows no stale position when leaving
        // multicast mode.
        binding.layoutPlayerControls.playerSeekbar.max = 0
        binding.layoutPlayerControls.playerSeekbar.progress = 0
        binding.layoutPlayerControls.playerSeekbar.isFocusable = true

    }
    fun enableMultiCastModeView(){
        if (isMultiCastEnabled && isInMulticastMode) {

            // Multicast view counts as having shown the age rating, so the later hide path does
            // not run again.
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

    fun handleDecodedInputForMultiCam(decodedInput: String) {
        val toastType = JVToast.ToastType.DEFAULT
        // Matches the decoded input against the multi-cam labels, ignoring case; the first match
        // wins when labels repeat, and a missing settings fragment or list counts as no match.
        val selectedAsset = settingFragment?.multiCamAdapter?.allItemsList?.firstOrNull {
            it.labelText.equals(decodedInput, ignoreCase = true)
        }

        if (selectedAsset == null) {
            JVToast(requireContext()).showToast("$decodedInput view is not available for this video", toastType)
            return
        }

        // Compared case-insensitively, matching how the label was looked up; a null current id
        // never equals a non-null id, so switching proceeds.
        if (asset?.id.equals(selectedAsset.id, ignoreCase = true)) {
            JVToast(requireContext()).showToast("Already on $decodedInput", toastType)
            return
        }

        onMultiCamItemClick(selectedAsset)
    }

    fun displayQRCode() {
        var ctaUrl: String? = ""
        // The primary fallback URL wins; the secondary URL is used only when the fallback is null
        // or empty.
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
        lifecycleScope.launch (Dispatchers.IO){
            // ctaUrl is non-empty here because the method returned earlier when it was null or
            // empty; the bitmap is built on the IO dispatcher and only applied on Main.
            val qrCodeBitmap = JVAppUtils.generateQrCode(ctaUrl!!)
            withContext(Dispatchers.Main) {
                // A null bitmap leaves the inflated layout unchanged, so no QR is shown.
                if (qrCodeBitmap != null) {
                    qrCodeImageView.setImageBitmap(qrCodeBitmap)
                    qrLayout.visibility = View.VISIBLE
                }
            }
        }
    }

}
