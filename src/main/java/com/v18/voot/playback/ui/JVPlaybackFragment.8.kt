package com.v18.voot.playback.ui

import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.media.jvplayer.player.JVMediaItem
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetByFeeds
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVAssetUtils
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.R.drawable
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIEvent
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : JVBaseFragment(), JVPlayerSettingFragment.Callback ,
    JVPlayerStateListener, JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener, JVOnKeyMomentItemFocusListener, JVOnKeyMomentItemClickListener {

    override val TAG = "JVPlaybackFragment"

    var _binding: FragmentPlaybackBinding? = null

    var adsPreLoadDone = false

    var disablePreRoll = false

    var strNetworkPopupCTA: String? = null

    var playbackRightsResponseModel: JVPlaybackDomainModel? = null
    var asset: JVAsset? = null

    var selectedFanCommentary: JVAssetByFeeds? = null

    var watchTimeInSecs: Int? = null

    var keyMomentSeekBarPosition: Int? = null

    var mediaSessionCallback: MediaSessionCallbackImpl? = null

    var isPrefetchMultiCamEnabled = false
    var isPagingMultiCamEnabled = false

    /**
     * Callback for audio language focus changes.
     *
     */
    override fun onAudioLanguageFocusChange() {
        ageRatingHideWithDelay()
    }

    fun loadPlayableMedia() {
        Timber.tag(TAG).d("loadPlayableMedia")
        JVImageLoader.loadImage(
            imageView = _binding!!.playbackImage,
            imageUrl = asset?.image16x9
        )
        _binding!!.jvPlayerView.visibility = GONE
        // Marks the feed entry whose assetId matches the current asset as selected. Earlier
        // entries that are still selected are not cleared, so firstOrNull below may return a
        // previously selected feed instead of this one.
        playbackViewModel.assetsByFeeds?.find { asset?.id == it.assetId }?.apply {
            this.isSelected = true
        }

        // Takes the first selected feed, or null when assetsByFeeds is null or nothing is
        // selected.
        selectedFanCommentary =
            playbackViewModel.assetsByFeeds?.firstOrNull { it.isSelected == true }

        sendMixPanelClickedThumbnailURL(asset?.imageURL)
        // Watch time and the key-moment seek position restart for each newly loaded asset.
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
            // Shows "Rated null" when the asset has no age rating.
            tvAgeRating.text = "Rated $contentRating"
            // Semicolon-separated descriptors are shown comma-separated, so "a;b" becomes "a, b".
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
            // SPAN_INCLUSIVE_EXCLUSIVE stops the bold style at the end of the title, so the space
            // and synopsis appended afterwards stay regular weight. When the title is empty, start
            // equals end and nothing is bold.
            spannable.setSpan(boldSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.append(" ")
            val synopsis = asset?.shortSynopsis ?: ""
            spannable.append(synopsis)
            // Copies the builder into an immutable SpannedString before it is handed to the
            // TextView.
            val spannedString = SpannedString(spannable)
            _binding!!.layoutPlayerTitle.playerContentTitleDescription.apply {
                text = spannedString
            }
        } else if (!episode.isNullOrEmpty() && !season.isNullOrEmpty()) {
            // For season "2" and episode "5" this gives "S2 E5", and then the title is joined with
            // " | ". The season-episode line is only built when both values are non-empty.
            // Otherwise the description text is left unchanged.
            val episodeDetails = "S$season E$episode"
            val episodeInformation = StringBuilder(episodeDetails)
            JVAssetUtils.appendString(episodeInformation, contentTitle ?: "", " | ")
            val circularSymbol = AppCompatResources.getDrawable(
                requireContext(),
                drawable.ic_oval_white
            )
            // If the drawable cannot be loaded, the description is not updated at all, rather than
            // showing text without the symbol.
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

        // Multi-cam comes from one of two sources. When multiCamInfo is enabled, the tray is paged
        // from its uri. Otherwise a non-empty multiCamAssets list is used directly. A flag set by
        // an earlier asset is only cleared in the final branch.
        if (asset?.multiCamInfo?.enabled == true) {
            isPagingMultiCamEnabled = true
            playbackViewModel.emitEvent(
                PlaybackUIEvent.GetMultiCamTray(
                    uri = asset?.multiCamInfo?.action?.meta?.uri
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
        // Runs after the multi-cam button visibility is settled, so focus links account for
        // whether that button is shown.
        updateControlsNextFocus()
        // Playback data is requested last, after the UI and state for the new asset have been
        // reset.
        playbackViewModel.emitEvent(
            PlaybackUIEvent.LoadJioPlaybackData(
                assetId = asset?.id, assetType = asset?.mediaType,
                reloadWithInvalidSession = false, asset, disablePreRoll
            )
        )
    }

    fun loadPlaybackRelatedViews() {
        Timber.tag(TAG).d("loadPlaybackRelatedViews0 $asset")
        Timber.tag(TAG).d("loadPlaybackRelatedViews1 ${asset?.mediaType}")
        asset?.let {
            playbackViewModel.getPlaybackRelatedView(it.id, it.mediaType)
        }
    }

    fun loadPlayer() {
        _binding!!.jvPlayerView.visibility = GONE
        JVMediaSessionManager.initMediaSession(activity, mediaSessionCallback, asset)
        JVMediaSessionManager.updateAssetMetadata(asset)

        // Stream type, the ads check and media preparation run on the IO dispatcher inside
        // lifecycleScope, so they are cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            Timber.tag(TAG).d("loadPlayer")
            val streamType =
                if (JVAppUtils.isLiveAsset(asset?.mediaType)) JVMediaItem.StreamType.LIVE else JVMediaItem.StreamType.VOD
            val adsEnabled = playbackRightsResponseModel?.data?.monetization?.enabled == true

            if (!adsEnabled) {
                checkAndDisablePreRoll()
            }
            // With ads disabled there is nothing to preload, so the flag starts as done. With ads
            // enabled it starts false and stays false until something else sets it.
            adsPreLoadDone = adsEnabled.not()
            prepareMedia(type = streamType, adsEnabled)
        }
    }


    /**
     * Handle connect now click
     *
     */

    fun onConnectNowClicked() {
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
            // CLEAR_TASK only takes effect together with NEW_TASK. The target activity starts in a
            // fresh task.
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

}
