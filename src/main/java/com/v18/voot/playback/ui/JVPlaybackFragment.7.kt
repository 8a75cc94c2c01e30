package com.v18.voot.playback.ui

import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVAssetUtils
import com.v18.voot.core.utils.JVViewUtils
import com.v18.voot.core.widgets.JVToast
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.R
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.intent.JVPlaybackMVI
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : Hilt_JVPlaybackFragment(), JVPlayerSettingFragment.Callback,
    JVPlayerStateListener, JVMultiAudioAdapter.Callback, JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener, JVOnKeyMomentItemClickListener {

    var _binding: FragmentPlaybackBinding? = null
    private val binding get() = _binding!!
    var settingFragment: JVPlayerSettingFragment? = null
    var asset: JVAsset? = null
    var isAudioAvailable: Boolean = false
    var isSubtitleAvailable: Boolean = false
    var isRewindSeeking: Boolean = false
    var isForwardSeeking: Boolean = false
    var isMultiCastEnabled: Boolean = false
    var isInMulticastMode: Boolean = false
    var isPrefetchMultiCamEnabled: Boolean = false
    var isPagingMultiCamEnabled: Boolean = false
    var multiCamOpenCommandTxt: String? = null
    var isNetworkChangePopupShowing: Boolean = false
    var upNextAsset: JVAsset? = null
    var upNextTimer: CountDownTimer? = null
    var isKeyMomentsAvailable: Boolean = false
    var playbackCompleted: Boolean? = null
    var upNextCancelled: Boolean? = null

    val isIconControlsVisible: Boolean
        get() {
            return binding.layoutPlayerControls.playerControlsLayout.isVisible
        }

    val isSettingOptionVisible: Boolean
        get() {
            return binding.settingOptionFrame.isVisible || binding.viewPerformanceFrame.isVisible
        }

    val isMultiCamEnabled: Boolean
        get() {
            // Either multicam source enables the feature.
            return (isPagingMultiCamEnabled || isPrefetchMultiCamEnabled)
        }

    fun handleVoiceInput(inputType: String?, inputValue: String?) {
        when (inputType) {
            "lang" -> {
                // Matches on the raw id; a null or empty input never matches, even if an item has
                // an empty id.
                val singleLanguageItem = getPlaybackViewModel().assetsByLanguage?.find {
                    (!inputValue.isNullOrEmpty()) && (it.id == inputValue)
                }
                if (singleLanguageItem != null) {
                    // Pushes the change through the view model state instead of acting directly,
                    // passing the item's current selection flag along.
                    getPlaybackViewModel()._uiState.value = JVPlaybackMVI.PlaybackUIState.AudioLanguageChange(
                        singleLanguageItem,
                        singleLanguageItem.isSelected
                    )
                } else {
                    // Prefers the dictionary's display name in the toast and falls back to the raw
                    // input code when the dictionary has no non-empty entry for it.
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
                if (isPagingMultiCamEnabled) {
                    // The feed name arrives Base64-encoded
                    var value: String? = null
                    // Decoding is attempted only when a multicam list exists and the input is
                    // non-empty, so value stays null otherwise.
                    if (!getPlaybackViewModel().multicamResponseList.isNullOrEmpty() && !inputValue.isNullOrEmpty()) {
                        // Malformed Base64 throws inside decode; the error is logged and treated
                        // like an empty name, so a bad voice payload never crashes playback.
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

                    // The popup counts as open only when its adapter already holds items; a null
                    // fragment, adapter or list reads as closed.
                    val isMultiCamPopopOpen = (settingFragment?.multiCamAdapter?.allItemsList?.isNotEmpty() ?: false) == true

                    // With the popup open, an undecodable or empty feed name does nothing; with it
                    // closed, the button still opens the popup and a null command text leaves no
                    // feed to preselect.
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

    fun hideIconControls(isBufferingLoader: Boolean?, isWaterMarkViewHide: Boolean) {
        // While the refresh icon shows, the controls and title stay up; only the preview and
        // subtitle margin are reset below.
        if (!binding.layoutPlayerControls.playerRefreshIcon.isVisible) {
            // The title stays visible while the multi-audio panel is open.
            if (!binding.layoutMultiAudio.rootView.isVisible)
                binding.layoutPlayerTitle.layoutParentPlayerTitle.visibility = View.GONE
            if (isWaterMarkViewHide) hideExtraOptions()
            checkAndUpdateMainCamUi()
            checkAndUpdateGoToLiveUi()
            binding.layoutPlayerControls.playerControlsLayout.visibility = View.GONE

            // With controls gone the skip button moves down to the corner margins.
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
        // Subtitles drop to the lower margin once the controls no longer cover the bottom.
        binding.jvPlayerView.setSubtitleBottomMargin(resources.getDimensionPixelSize(R.dimen.margin_35))
        if (isBufferingLoader == true) {
            showWatermark()
        }
    }

    fun hideKeyMomentsUi() {
        binding.viewKeyMomentBackground.visibility = View.GONE
        binding.horizontalGridViewKeyMoment.visibility = View.GONE
        // Passing null clears the key-moment markers from the seekbar.
        binding.layoutPlayerControls.playerSeekbar.insertKeyMomentMarkers(null, 0.0, null)
        setIconControlsBackground()
        // Each button is restored only if its feature is available, so hiding key moments never
        // reveals an unsupported control.
        if (isKeyMomentsAvailable)
            binding.layoutPlayerControls.playerKeyMomentButton.visibility = View.VISIBLE

        if (isMultiCamEnabled)
            binding.layoutPlayerControls.playerMultiCamButton.visibility = View.VISIBLE

        if (isAudioAvailable || isSubtitleAvailable)
            binding.layoutPlayerControls.playerAudioSubtitleButton.visibility = View.VISIBLE


    }

    fun hideLoader() {
        binding.progressbarPlayback.visibility = View.GONE
        binding.progressbarBackground.visibility = View.GONE
        // Play/pause is hidden in multicast modes and shown in all others.
        if (!isMultiCastEnabled && !isInMulticastMode)
            binding.layoutPlayerControls.playerPlayPauseIcon.visibility = View.VISIBLE
        // Focus is moved only while controls are visible and no seek is running, so a seek in
        // progress keeps its focus.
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
        isNetworkChangePopupShowing = false
        binding.viewNetworkChange.ntwrkChangeLayout.visibility = View.GONE
        binding.viewNetworkChange.ntwrkChangeLayout.clearFocus()
        // Gives focus a visible target once the popup disappears.
        binding.layoutPlayerControls.playerSettingsButton.requestFocus()
    }

    // Hides the skip media layout
    fun hideSkipMediaLayout() {
        binding.lytSkipWatch.apply {
            skipMediaLayout.visibility = View.GONE
            skipMediaButton.visibility = View.GONE
        }
    }

    fun hideWatermark() {
        binding.textWatermarkLive.visibility = View.GONE
        binding.watermarkLayout.visibility = View.GONE
    }

    val isSeeking: Boolean get() = isForwardSeeking || isRewindSeeking

    fun isKeyMomentAsset(): Boolean {
        // Case-insensitive match; a null asset or subtype gives false.
        return ("KEYMOMENTS".equals(asset?.mediaSubType, true))
    }

    fun isLiveAsset(): Boolean {
        return JVAppUtils.isLiveAsset(asset?.mediaType)
    }

    fun loadContentEndedCheck() {
        // The end screen appears only for a finished non-live asset with no pending up-next,
        // either because none exists or the user cancelled it; a null playbackCompleted or
        // upNextCancelled counts as false.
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
            // Stops the up-next countdown so it cannot fire after the end screen has replaced
            // playback.
            upNextTimer?.cancel()
            binding.programEnd.programEndLyt.background =
                context?.let { JVViewUtils.getLinearGradientDrawable(0xED000000.toInt(), it) }
            binding.programEnd.showNameTv.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                JVAppUtils.dpToPx(context, 30)
            )
            binding.programEnd.showNameTv.text =
                asset?.fullTitle ?: ""
            val metadata = JVAssetUtils.getHomeBasicMetadata(asset)
            val symbol = StringBuilder()
            symbol.append(metadata)
            val drawableIcon = context?.let { ContextCompat.getDrawable(it, R.drawable.shape_oval_white_small) }
            // The metadata line is rendered only when there is text and the dot drawable loaded;
            // otherwise aboutShowTv keeps its old text.
            if (symbol.isNotEmpty() && drawableIcon != null)
                JVAssetUtils.replaceSymbolWithDrawableInText(
                    binding.programEnd.aboutShowTv,
                    symbol.toString(),
                    drawableIcon
                )

            binding.programEnd.programEndLyt.visibility = View.VISIBLE
            update4KDolbyUi()
            // Focus goes to watch-again last, after the layout is visible, so it can actually take
            // focus.
            binding.programEnd.watchAgainBtn.requestFocus()
        }
    }

}
