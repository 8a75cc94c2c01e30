package com.v18.voot.playback.ui

import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.galsavik.jioadslive.LiveAdProperties
import com.media.jvplayer.model.AdConfigs
import com.media.jvplayer.model.AdCuePoints
import com.media.jvplayer.player.JVMediaItem
import com.media.jvplayer.player.JVPlayer
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.gardarix.data.mapper.playback.JVPlaybackUrlDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.playback.JVPlayerManager
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.R
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.playback.utils.JVPlayerUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import timber.log.Timber

@AndroidEntryPoint
class JVPlaybackFragment : JVPlaybackBaseFragment(),
    JVPlayerSettingFragment.Callback,
    JVPlayerStateListener,
    JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener,
    JVOnKeyMomentItemClickListener {

    val TAG = this::class.java.simpleName
    var jvPlayer: JVPlayer? = null
    var jvMediaItem: JVMediaItem? = null
    var adsPreLoadDone = false
    var disablePreRoll = false

    var _binding: FragmentPlaybackBinding? = null
    var playbackRightsResponseModel: JVPlaybackDomainModel? = null

    var asset: JVAsset? = null
    var playbackUrls: ArrayList<JVPlaybackUrlDomainModel>? = null

    var streamLanguage: String? = null

    fun prepareMedia(type: JVMediaItem.StreamType?, isVod: Boolean) {
        val urlObj = JVPlayerUtils.getSourcePlayableData(playbackUrls)
        val urlMacroProcessed = playbackViewModel.getMacroProcessedUrl(urlObj?.macros, urlObj?.url)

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
        JVPlayerManager.setUserProperties(playbackViewModel.userProperties)
        JVPlayerManager.setHeaderParams(
            sourceUrl = jvMediaItem?.sourceUrl,
            drmLicenseUrl = jvMediaItem?.drmLicenseUrl,
            authToken = playbackViewModel.accessToken,
            sourceToken = playbackViewModel.uId,
            android_device_id = JVAppUtils.getAndroidDeviceId(context),
            data = playbackRightsResponseModel?.data,
            isLiveAsset = isLiveAsset
        )

        val adTargetingParams = playbackViewModel.getAdTargetingParams(context)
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
                val adCuePoints = mutableListOf<Long>().apply {
                    // Cue point 0 is the pre-roll slot, so it is left out when pre-roll is
                    // disabled; the list then holds only mid-roll points.
                    if (disablePreRoll.not())
                        add(0)
                    playbackRightsResponseModel?.data?.monetization?.cueTimes?.forEach {
                        val num = it.toInt()
                        // Cue times arrive in milliseconds and are stored in seconds. A value of
                        // 1000 or below is dropped, so a cue time of 500 or 1000 adds nothing;
                        // 90000 becomes 90. toInt() truncates any fractional part first.
                        if (num > 1000)
                            add((num / 1000).toLong())
                    }
                }
                Timber.d("adCuePoints: ${adCuePoints.joinToString()}")

                // With no pre-roll to wait for, ad preloading is marked as finished at once.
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
                            // Live content gets no mid-roll or post-roll spot ids, so only the
                            // pre-roll can make this branch configure ads.
                            val midrollSpotid =
                                if (isLiveContent) null
                                else playbackRightsResponseModel?.data?.monetization?.jio?.midrollSpotid
                            val postrollSpotid =
                                if (isLiveContent) null
                                else playbackRightsResponseModel?.data?.monetization?.jio?.postrollAdspotid

                            // With no usable spot id, or no VMAP response below, ads are not
                            // configured and checkAndDisablePreRoll() handles the pre-roll state
                            // instead.
                            if (prerollSpotid.isNullOrEmpty() && midrollSpotid.isNullOrEmpty()
                                && postrollSpotid.isNullOrEmpty()
                            ) {
                                checkAndDisablePreRoll()
                            } else {
                                if (playbackViewModel.vMapResponse.isNullOrEmpty()) {
                                    checkAndDisablePreRoll()
                                } else {
                                    jvMediaItem?.setAdConfigs(
                                        AdConfigs(
                                            AdCuePoints(adCuePoints),
                                            AdConfigs.AdProvider.IMA
                                        ).apply {
                                            setAdSpotIdPreRoll(prerollSpotid)
                                            setAdSpotIdMidRoll(midrollSpotid)
                                            skipUiImgUrl(asset?.image16x9)
                                            // The post-roll spot id is set only when it is
                                            // non-empty, unlike the pre-roll and mid-roll ids,
                                            // which are passed through even when null.
                                            if (postrollSpotid.isNullOrEmpty().not()) {
                                                postrollSpotid?.let { setAdSpotIdPostRoll(it) }
                                            }
                                            // The VMAP response is handed over as the ad tag
                                            // response, so IMA works from it rather than fetching
                                            // a tag URL. It is known to be non-empty here.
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
                            // Ads are configured only when the provider's tag is non-empty.
                            // Otherwise the media item keeps no ad configuration.
                            if (urlAd.isNullOrEmpty().not()) {
                                Timber.tag(TAG).d("vodAdConfigSetup GAM")
                                jvMediaItem?.setAdConfigs(
                                    AdConfigs(AdCuePoints(adCuePoints), AdConfigs.AdProvider.IMA).apply {
                                        skipUiImgUrl(asset?.image16x9)
                                        // Macros, when present, are applied to the ad tag
                                        val gamMacros = playbackRightsResponseModel?.data?.monetization?.gam?.macros
                                        // An empty or null macro list uses the raw tag unchanged.
                                        val adTag = if (gamMacros?.isNotEmpty() == true) {
                                            playbackViewModel.getMacroProcessedUrl(
                                                gamMacros,
                                                playbackRightsResponseModel?.data?.monetization?.gam?.tag
                                            )
                                        } else {
                                            playbackRightsResponseModel?.data?.monetization?.gam?.tag
                                        }
                                        // With pre-roll disabled the config still carries cue
                                        // points and the skip image, but no ad tag is set.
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
                                jvMediaItem?.setAdConfigs(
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
        // SSAI is chosen only when the ads type is "SSAI" (any case) and the provider name
        // contains "jio". Otherwise url is empty and triggers nothing below.
        val url = if (playbackViewModel.run { urlObj?.adstype.equals("SSAI", true) } &&
            playbackViewModel.run {
                urlObj?.adsprovider?.contains("jio", ignoreCase = true)
            } == true
        ) urlObj?.url ?: "" else ""
        Timber.tag(TAG).d("ssai request url~~~~$url")
        // A non-empty SSAI url forces the item to LIVE, whatever type was passed in, so the LIVE
        // branch below handles it.
        if (url.isNotEmpty()) {
            jvMediaItem?.streamType = JVMediaItem.StreamType.LIVE
        }

        // The player is loaded inside the lifecycle scope, so this block runs only while the
        // fragment is at least CREATED, after the media item and header params above are ready.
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
            // The built-in player controller is turned off because this fragment drives its own
            // controls, which are set up on the next lines.
            jvPlayer?.usePlayerController(false)
            updatePlayerIconControlsHandler()
            // The seekbar gets focus first so D-pad input has a target once playback starts.
            _binding!!.layoutPlayerControls.playerSeekbar.requestFocus()
            loadPlaybackRelatedViews()
            if (asset?.keyMomentsInfo?.enabled == true) {
                val uri = asset?.keyMomentsInfo?.action?.meta?.uri
                playbackViewModel.getKeyMomentView(uri)
            }

            // Only non-LIVE items start here. LIVE items are prepared and played, or passed to the
            // SSAI path, in the branch below.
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

                    // An absent ads provider is sent as an empty string, so the ADSERVER key is
                    // always present.
                    val adsprovider = JVPlayerUtils.getSourcePlayableData(playbackUrls)?.adsprovider ?: ""

                    val adParams = HashMap<LiveAdProperties, String>()
                    // DEVICE_ID is added only when the fragment is attached to a context.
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
                    // Any non-empty user status counts as "svod". Null or empty counts as "avod".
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
                            // The episode number is sent in decimal form, so 5 becomes "5.0",
                            // while the season number is sent as a whole number, "3".
                            adParams.put(LiveAdProperties.EPISODE_NO, it.toDouble().toString())
                        }
                        it.episode?.season?.let {
                            adParams.put(LiveAdProperties.SEASON_NO, it.toInt().toString())
                        }
                        it.monetization?.meta?.genres?.also {
                            if (it.isNotEmpty()) adParams[LiveAdProperties.CONTENT_GENRE] =
                                it.joinToString(",")
                        }
                        // MATCH_NAME is set to the full title if any genre contains "sport" in any
                        // case. Repeated matches write the same value again.
                        it.genres?.forEach {
                            if (it.contains("sport", true)) {
                                data.fullTitle?.let { d ->
                                    adParams.put(LiveAdProperties.MATCH_NAME, d)
                                }
                            }
                        }
                        // add system level params
                        it.contentId?.let { adParams.put(LiveAdProperties.CONTENT_ID, it) }
                        // The default language fills both LANGUAGE_OF_ARTICLE and LANGUAGE.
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
                            // Advertiser names are joined with commas. An empty list adds no key.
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
                                // For SSAI streams ADVERTISER_NAME is overwritten with "Jio",
                                // replacing any names set from the playback data.
                                adParams.put(LiveAdProperties.ADVERTISER_NAME, "Jio")
                                initializeJioAdsSSAILive(
                                    url,
                                    midrollSpotidSsai,
                                    adParams,
                                    true
                                )
                            } else {
                                // When there is no SSAI url, the live ad setup runs with the
                                // non-SSAI flag and the media item is then prepared and played
                                // directly. A null media item skips both.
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
            // The stream language is set only after the player is loaded, so it stays null until
            // this coroutine runs.
            streamLanguage = asset?.defaultLanguage
        }
    }
}
