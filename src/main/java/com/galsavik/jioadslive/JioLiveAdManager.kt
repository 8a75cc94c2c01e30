/*
 * Bridges the CSAI and SSAI ad plugins for live playback to one listener. It implements both
 * plugin event interfaces and turns each plugin event into a LIVEAdEventType for
 * jioLIVEAdEventListener. Callers assign the two plugin manager fields. The SSAI helpers reach the
 * view wrapper through the SSAI manager, so each helper does nothing, or returns null, while that
 * manager or its wrapper is null. destroyAds resets both wrappers and then nulls the managers, so
 * every helper stays inert until new managers are assigned.
 */
package com.galsavik.jioadslive

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.galsavik.jioads.jioreel.JioReelConfig
import com.galsavik.jioads.jioreel.data.JioReelAdMetaData
import com.galsavik.jioadslive.jioadsplugin.util.LogUtil
import com.tv.v18.viola.jioadsplugin.CSAIAdEventType
import com.tv.v18.viola.jioadsplugin.JioCSAIAdPluginManager
import com.tv.v18.viola.jioadsplugin.interfaces.JioCSAIAdEventListener
import com.tv.v18.viola.jioadsplugin.model.JioAdsConfig
import com.tv.v18.viola.jiossaiadsplugin.JioSSAIAdPluginManager
import com.tv.v18.viola.jiossaiadsplugin.SSAIAdEventType
import com.tv.v18.viola.jiossaiadsplugin.interfaces.JioSSAIAdEventListener

import java.lang.ref.WeakReference

class JioLiveAdManager(
    @JvmField val context: WeakReference<Context>,
    @JvmField val adConfig: JioAdsConfig,
    @JvmField val jioLIVEAdEventListener: JioLIVEAdEventListener
) : JioCSAIAdEventListener, JioSSAIAdEventListener {
    /**
     * A null value makes the CSAI part of destroyAds skip entirely.
     */
    @JvmField var jioCSAIAdPluginManager: JioCSAIAdPluginManager? = null
    @JvmField var jioSSAIAdPluginManager: JioSSAIAdPluginManager? = null

    /**
     * Releases the CSAI and SSAI ad plugins and their views.
     */

    fun destroyAds() {
        // State is reset on the wrapper object itself, not only by dropping the reference, so any
        // other code still holding this wrapper sees it cleared.
        jioCSAIAdPluginManager?.jioAdWrapper?.apply {
            mapOfPresentationTime.clear()
            destroyJioAds()
            isJioAdsCached = false
            isJioAdsPlaying = false
            isJioPrerollPlaying = false
            isJioMidrollPrepared = false
            contextRefence.clear()
        }
        jioCSAIAdPluginManager = null


        jioSSAIAdPluginManager?.jioSSAIAdViewWrapper?.apply {
            // This must run before ssaiAdEventListener is nulled below. When this manager is that
            // listener, the event comes back through onSSAIAdEvent as SSAI_RELEASE_PLAYER to
            // jioLIVEAdEventListener.
            ssaiAdEventListener?.onSSAIAdEvent(SSAIAdEventType.RELEASE_PLAYER)
            // The plugin is stopped, then destroyed, and only then dropped.
            jioReelPlugin?.onStop()
            jioReelPlugin?.onDestroy()
            jioReelPlugin = null
            jioReelListener = null
            contextRefence.clear()
            qrCodeAvailable = false
            // Any exception from removing views is swallowed, so the nulling of the remaining
            // fields below still runs.
            try {
                // This clears every child of the banner's parent, not only the banner, so sibling
                // views in that parent are removed too.
                if (bannerLayout != null && bannerLayout.parent != null) {
                    (bannerLayout.parent as ViewGroup).removeAllViews()
                }
                if (bannerLandParentLayout != null) {
                    bannerLandParentLayout.removeAllViews()
                }
                potraitContainerLayout?.removeAllViews()
            } catch (e: Exception) {
            }
            adViewContainer = null
            potraitContainerLayout = null
            isClickable = false
            metaData = null
            mStreamUrl = null
            ssaiAdEventListener = null
            LogUtil.debug(TAG, "SSAI ad views released")
        }
        jioSSAIAdPluginManager = null
    }

    /**
     * When true, the banner is hidden and bannerVisible is cleared. When false, bannerVisible is
     * set and the banner is shown only if the ad qualifies. For example, an SSAI ad is playing
     * with a title but an empty icon URL: the banner keeps its current visibility, while
     * bannerVisible still becomes true.
     */
    fun hideSSAICompanionlayout(hidePotraitPlayerOnly: Boolean) {
        jioSSAIAdPluginManager?.jioSSAIAdViewWrapper?.apply {
            if (hidePotraitPlayerOnly) {
                hideBannerLayout()
                bannerVisible = false;
            } else {
                if (bannerLayout != null) {
                    // Requires an SSAI ad playing, metadata present, and both iconUrl and adTitle
                    // non-null and non-empty.
                    if (ssaiAdPlaying && metaData != null && (metaData.jioReelAdParameter?.iconUrl != null)
                        && metaData.jioReelAdParameter?.adTitle != null && !TextUtils.isEmpty(
                            metaData.jioReelAdParameter?.iconUrl
                        ) && !metaData.jioReelAdParameter?.adTitle.isNullOrEmpty()
                    ) {
                        bannerLayout.visibility = View.VISIBLE
                        LogUtil.debug(TAG, "QR code available.......")
                    }
                }
                // This is set even when the condition above left the banner hidden.
                bannerVisible = true
            }
        }
    }

    /**
     * Shows the ad's QR card in the SSAI ad's portrait container and marks a QR code available.
     */
    fun showQrCodeAd(qrLayout: View) {
        // If potraitContainerLayout is null, qrCodeAvailable still becomes true although no view
        // is added. ViewGroup.addView throws if qrLayout already has a parent.
        jioSSAIAdPluginManager?.jioSSAIAdViewWrapper?.apply {
            qrCodeAvailable = true
            potraitContainerLayout?.addView(qrLayout)
        }
    }

    /**
     * Returns null when there is no SSAI manager, wrapper or metadata, such as after destroyAds.
     */
    fun getAdMeta(): JioReelAdMetaData? {
        return jioSSAIAdPluginManager?.jioSSAIAdViewWrapper?.metaData
    }

    fun getJioSDKConfigration(): JioReelConfig? {
        return jioSSAIAdPluginManager?.jioSSAIAdViewWrapper?.jioSdkConfiguration
    }

    /**
     * interface JioSSAIAdEventListener
     *
     * Forwards each SSAI plugin event to the listener as the matching LIVEAdEventType.
     */
    override fun onSSAIAdEvent(eventType: SSAIAdEventType) {
        // This when is used as an expression over an enum, so it must be exhaustive. A new
        // SSAIAdEventType value will not compile until it gets a mapping here.
        val adEvent = when (eventType) {
            SSAIAdEventType.INIT_PLAYER -> LIVEAdEventType.SSAI_INIT_PLAYER
            SSAIAdEventType.RELEASE_PLAYER -> LIVEAdEventType.SSAI_RELEASE_PLAYER
            SSAIAdEventType.ADMEDIA_START -> LIVEAdEventType.SSAI_ADMEDIA_START
            SSAIAdEventType.AD_DETECTION -> LIVEAdEventType.SSAI_AD_DETECTION
            SSAIAdEventType.AD_CHANGE -> LIVEAdEventType.SSAI_AD_CHANGE
            SSAIAdEventType.ADMEDIA_END -> LIVEAdEventType.SSAI_ADMEDIA_END
            SSAIAdEventType.AD_ERROR -> LIVEAdEventType.SSAI_AD_ERROR
            // This is the only SSAI event whose target lacks the SSAI_ prefix.
            SSAIAdEventType.COMPANION_CLICK -> LIVEAdEventType.COMPANION_CLICK
        }
        jioLIVEAdEventListener.onLiveAdEvent(adEvent)
    }

    override fun onAdEvent(eventType: CSAIAdEventType) {
        // Also an exhaustive enum mapping: each CSAI event goes to a CSAI_-prefixed
        // LIVEAdEventType, and orientation events become screen-orientation types.
        val adEvent = when (eventType) {
           CSAIAdEventType.AD_START -> LIVEAdEventType.CSAI_AD_START
           CSAIAdEventType.COMPANION_AD_SHOW -> LIVEAdEventType.CSAI_COMPANION_AD_SHOW
           CSAIAdEventType.COMPANION_AD_HIDE -> LIVEAdEventType.CSAI_COMPANION_AD_HIDE
           CSAIAdEventType.AD_ERROR -> LIVEAdEventType.CSAI_AD_ERROR
           CSAIAdEventType.AD_STOP -> LIVEAdEventType.CSAI_AD_STOP
           CSAIAdEventType.SCTE35_START -> LIVEAdEventType.CSAI_SCTE35_START
           CSAIAdEventType.SCTE35_END -> LIVEAdEventType.CSAI_SCTE35_END
           CSAIAdEventType.PORTRAIT -> LIVEAdEventType.CSAI_SCREEN_ORIENTATION_PORTRAIT
           CSAIAdEventType.LANDSCAPE -> LIVEAdEventType.CSAI_SCREEN_ORIENTATION_LANDSCAPE
           // The target constant is spelled CSAI_SCREEN_MINIMZED.
           CSAIAdEventType.MINIMIZED -> LIVEAdEventType.CSAI_SCREEN_MINIMZED
        }
        jioLIVEAdEventListener.onLiveAdEvent(adEvent)
    }
}
