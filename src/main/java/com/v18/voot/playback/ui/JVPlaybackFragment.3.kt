package com.v18.voot.playback.ui

import android.view.View
import com.galsavik.jioads.jioreel.JioReelConfig
import com.galsavik.jioads.jioreel.data.PlayerName
import com.galsavik.jioads.jioreel.ssai.JioReelPlugin
import com.v18.voot.common.data.model.JVPlaybackType
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.core.utils.JVAssetUtils
import com.v18.voot.playback.JVPlayerManager
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.databinding.FragmentPlaybackBinding
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import com.v18.voot.playback.JVPlayerStateListener
import com.galsavik.jioadslive.JioLiveAdManager
import com.media.jvplayer.player.JVPlayer
import com.tv.v18.viola.jioadsplugin.JioCSAIAdPluginManager
import com.tv.v18.viola.jioadsplugin.model.JioAdsConfig
import com.tv.v18.viola.jiossaiadsplugin.JioSSAIAdPluginManager
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import java.lang.ref.WeakReference
import timber.log.Timber

class JVPlaybackFragment :
    Hilt_JVPlaybackFragment(),
    JVPlayerSettingFragment.Callback,
    JVPlayerStateListener,
    JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener,
    JVOnKeyMomentItemClickListener {

    /**
     * ============================================================================================
     * Variables
     * ============================================================================================
     */
    var _binding: FragmentPlaybackBinding? = null

    var jioLiveAdManager: JioLiveAdManager? = null

    var jvPlayer: JVPlayer? = null

    lateinit var TAG: String

    var playbackType: JVPlaybackType? = null

    private fun initializeJioAdsSSAILive(
        viewUrl: String?,
        adParam: String?,
        adParams: HashMap<String, String>?,
        isViewUrlEnabled: Boolean
    ) {
        val adsConfig = JioAdsConfig(null, null, null, null, null, null, null, null, null, null, null, null)
        // Any previous live ad manager is destroyed before a new one is built for this stream.
        jioLiveAdManager?.destroyAds()
        val appContext = context?.applicationContext
        val player = JVPlayerManager.jvPlayer
        // adType is fixed to "SSAI", so only the SSAI plugin manager is ever created here and the
        // CSAI branches never run.
        val adType = "SSAI"
        if (player != null) {
            // The new manager is stored on JVPlayerManager and only created when a player exists;
            // without a player, the manager already held there is reused.
            JVPlayerManager.jioLiveAdManager = JioLiveAdManager(WeakReference(appContext), adsConfig, JVPlayerManager)
            val adPlayer = player.adPlayer
            if (adPlayer != null) {
                val manager = JVPlayerManager.jioLiveAdManager
                if (manager != null) {
                    if (adType == "CSAI") {
                        manager.jioCSAIAdPluginManager = JioCSAIAdPluginManager(
                            manager.context,
                            manager.adConfig,
                            adPlayer,
                            adParams,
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
        // The fragment's reference is refreshed from JVPlayerManager so both point at the same
        // manager.
        val liveAdManager = JVPlayerManager.jioLiveAdManager
        jioLiveAdManager = liveAdManager
        // All JioReel setup is skipped when viewUrl is null; an empty viewUrl still proceeds and
        // takes the init path without a URL.
        if (viewUrl != null) {
            if (liveAdManager != null) {
                val adParamValue = adParam ?: ""
                val ssaiPluginManager = liveAdManager.jioSSAIAdPluginManager
                if (ssaiPluginManager != null) {
                    val wrapper = ssaiPluginManager.jioSSAIAdViewWrapper
                    // Recreate the JioReel plugin for the new stream
                    wrapper.jioReelPlugin?.onDestroy()
                    // The old plugin is destroyed and cleared before the new one is built, so a
                    // null context leaves no stale plugin behind.
                    wrapper.jioReelPlugin = null
                    val wrapperContext = wrapper.contextRefence.get()
                    wrapper.jioReelPlugin = if (wrapperContext != null) JioReelPlugin(wrapperContext) else null
                    wrapper.initJioReelListener()
                    // The SDK configuration is cleared here and only set again on the path without
                    // a view URL.
                    wrapper.jioSdkConfiguration = null
                    wrapper.initAdElement()
                    val reelListener = wrapper.jioReelListener
                    // Without a reel listener neither init path runs, but the spot-ad macros and
                    // platformTv below are still applied.
                    if (reelListener != null) {
                        // The URL-based init is used only when the URL is non-empty and the
                        // feature is enabled; otherwise the plugin is initialised without a URL
                        // and the JioReel SDK is started separately.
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
            // Spot-ad macros are only set when the view-URL feature is off, matching the init path
            // that takes no URL.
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
     * Throws if called after the binding has been cleared.
     */
    private fun isWatchAgainVisible(): Boolean {
        return _binding!!.programEnd.programEndLyt.visibility == View.VISIBLE
    }

    private fun updateSeekbar(isForward: Boolean?) {
        var progress = _binding!!.layoutPlayerControls.playerSeekbar.progress
        // Int.MAX_VALUE is excluded because adding 10 to it would overflow to a negative value.
        if (progress >= 0 && progress != Int.MAX_VALUE) {
            // A null isForward is treated as a backward step.
            if (isForward == true) {
                // Each call moves the bar by a fixed 10 progress units; e.g. 95 becomes 105
                // forward or 85 back.
                progress += 10
            } else {
                progress -= 10
                if (progress < 0) {
                    progress = 0
                }
            }
            // A forward step past the seekbar max is dropped rather than clamped, so near the end
            // the bar does not move; backward steps are clamped at 0.
            if (progress <= _binding!!.layoutPlayerControls.playerSeekbar.max) {
                _binding!!.layoutPlayerControls.playerSeekbar.progress = progress
                // The start-time label is only refreshed and shown for VOD playback; other
                // playback types keep the bar moving without updating the label.
                if (JVPlaybackType.VOD == playbackType) {
                    val playerTimeStart = _binding!!.layoutPlayerControls.playerTimeStart
                    playerTimeStart.text = JVAssetUtils.convertToTime(progress)
                    playerTimeStart.visibility = View.VISIBLE
                }
            }
        }
    }

}
