package com.galsavik.jioads.controller

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAdView.AD_TYPE
import com.galsavik.jioads.adinterfaces.JioAdView.AdState
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.common.listeners.AdData
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.VastModel
import com.galsavik.jioads.mediation.MediationAd
import com.galsavik.jioads.multiad.pojo.AdspotHeaders
import com.galsavik.jioads.multiad.pojo.SelectedCampaign
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds per-view ad state. adView and context are nullable, and the methods below return early or
 * skip work when they are null.
 */
class AdViewController(
    private var adView: JioAdView?,
    private var context: Context?
) {

    // Mediation ads array handed to the VAST controller
    private var jsonAdsArray: JSONArray? = null

    private var retryCount: Int = 0

    // To know if current ad is multi adpod ad or normal ad
    private var isMultiAd = false

    private var adPodId: String? = null

    private var adType: JioAdView.AD_TYPE? = null

    private var adController: AdLoadState? = null

    private var adEventListener2: AdData? = null

    private var adListener: AdViewListener? = null

    private var vastParser: BaseVastParser? = null

    // Parsed vast data, read as a VastModel
    private var vastModel: Any? = null

    private var nativeAdParser: NativeAdParser? = null

    private var mediationAdapter: MediationAd? = null

    private var ccbValue: String? = null

    private var isDestroyed = false

    private var isAdLoaded = false

    private var adId2: String? = null

    private var instreamAd: InStreamAdView? = null

    // Map to store the response headers
    private var responseHeaders: Map<String, String>? = null

    /**
     * Returns the first size in a fixed order that fits inside the parent, in pixels: 970x250,
     * 970x90, 728x90, 320x100, 320x50, 300x600, 300x250, 300x50, then 160x600. Each miss recurses
     * to the next entry, so the chain always ends. Example at density 1 with a 400x120 parent:
     * 970x250, 970x90 and 728x90 fail, and 320x100 fits, giving [320, 100].
     */
    fun getFittedDisplaySize(displayAdSize: String): IntArray? {
        if (adView == null || adView!!.parent == null) return null
        val parentWidth: Int = (adView!!.parent as ViewGroup).width
        val parentHeight: Int = (adView!!.parent as ViewGroup).height
        // A parent that has not been laid out reports 0, so no size can be chosen until after
        // layout.
        if (parentWidth <= 0 || parentHeight <= 0) return null
        // The slot sizes are in dp and are converted to pixels so they compare directly with the
        // parent's pixel width and height.
        val width970 = Utility.convertDpToPixel(970f)
        val width728 = Utility.convertDpToPixel(728f)
        val width320 = Utility.convertDpToPixel(320f)
        val width300 = Utility.convertDpToPixel(300f)
        val width160 = Utility.convertDpToPixel(160f)
        val height250 = Utility.convertDpToPixel(250f)
        val height90 = Utility.convertDpToPixel(90f)
        val height100 = Utility.convertDpToPixel(100f)
        val height50 = Utility.convertDpToPixel(50f)
        val height600 = Utility.convertDpToPixel(600f)
        val displaySize = when (displayAdSize) {
            Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize -> {
                if (width970 <= parentWidth && height250 <= parentHeight) {
                    intArrayOf(width970, height250)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize -> {
                if (width970 <= parentWidth && height90 <= parentHeight) {
                    intArrayOf(width970, height90)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize -> {
                if (width728 <= parentWidth && height90 <= parentHeight) {
                    intArrayOf(width728, height90)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize -> {
                if (width320 <= parentWidth && height100 <= parentHeight) {
                    intArrayOf(width320, height100)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize -> {
                if (width320 <= parentWidth && height50 <= parentHeight) {
                    intArrayOf(width320, height50)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize -> {
                if (width300 <= parentWidth && height600 <= parentHeight) {
                    intArrayOf(width300, height600)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize -> {
                if (width300 <= parentWidth && height250 <= parentHeight) {
                    intArrayOf(width300, height250)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize -> {
                if (width300 <= parentWidth && height50 <= parentHeight) {
                    intArrayOf(width300, height50)
                } else {
                    getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize)
                }
            }

            Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize -> {
                if (width160 <= parentWidth && height600 <= parentHeight) {
                    intArrayOf(width160, height600)
                } else {
                    // The chain ends here, so null means not even 160x600 fits.
                    null
                }
            }

            else -> {
                // An unknown size string also yields null, with no fallback.
                null
            }
        }
        return displaySize
    }

    fun getNativeAdParser(): NativeAdParser? {
        return nativeAdParser
    }

    /**
     * Returns null when neither slot has headers. Returns 0 when multi-ad opt-in is anything but
     * 1. Otherwise "podc" gives the pod count, "pmnd" gives the pod minimum duration, and any
     * other name gives 0.
     */
    fun getPodProperty(property: String): Int? {
        val adspotPropertyParams: AdspotHeaders? =
            adListener?.getAdSlot()?.getAdspotHeaders()

        // Fall back to the active slot when the first slot has no opt-in value
        val adspotProperty: AdspotHeaders? =
            if (adspotPropertyParams?.getMultiAdOptIn() == null) adListener?.getActiveAdSlot()?.getAdspotHeaders()
            else adspotPropertyParams
        if (adspotProperty != null) {
            val multooptin = adspotProperty.getMultiAdOptIn()
            // Opt-in must be exactly 1, so a missing value or any other number disables pod
            // properties.
            if (multooptin == null || multooptin != 1) return 0
            var value: Int? = 0
            if (property == "podc") value =
                adspotProperty.getPodCount()
            else if (property == "pmnd") value =
                adspotProperty.getPodMinDuration()
            return value
        } else {
            return null
        }
    }

    /**
     * Lookup order: a top-level "vce" response header always wins. Without it, a non-multi ad
     * reads the JIO_DATA header JSON, and a multi ad reads its campaign from the slot maps.
     * Missing or empty headers give null.
     */
    fun findVceValue(adId: String?, campaignId: String?): String? {
        if (responseHeaders != null && !responseHeaders!!.isEmpty()) {
            if (responseHeaders!!.containsKey("vce")) {
                return responseHeaders!!["vce"]
            } else if (!isMultiAd && responseHeaders!!.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader)
                && !TextUtils.isEmpty(adId)
            ) {
                val jioDataHeader = responseHeaders!![Constants.ResponseHeaderKeys.JIO_DATA.responseHeader]
                if (!TextUtils.isEmpty(jioDataHeader) && !TextUtils.isEmpty(adId)) {
                    try {
                        val jsonObject = JSONObject(jioDataHeader!!)
                        // When both "pod" and "fbk" are present, "pod" is used and "fbk" is
                        // ignored.
                        if (!isMultiAd && (jsonObject.has("pod") || jsonObject.has("fbk"))) {
                            val podOfFbk = if (jsonObject.has("pod")) {
                                jsonObject.getJSONObject("pod")
                            } else {
                                jsonObject.getJSONObject("fbk")
                            }
                            if (podOfFbk.has("cmps")) {
                                val cmpsList = podOfFbk.getJSONObject("cmps")
                                // Returns the vce of the first campaign whose "ads" contains adId.
                                // If several campaigns hold the same adId, the key iteration order
                                // decides which one wins.
                                for (key in cmpsList.keys()) {
                                    val cmp = cmpsList.getJSONObject(key)
                                    if (cmp.has("ads")) {
                                        val adsList = cmp.getJSONObject("ads")
                                        if (adsList.has(adId)) {
                                            val ad = adsList.getJSONObject(adId)
                                            if (ad.has("vce")) {
                                                return ad.getString("vce")
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (jsonObject.has("vce")) {
                            return jsonObject.getString("vce")
                        }
                    } catch (e: Exception) {
                        // Malformed JSON or unexpected value types end up here and the method
                        // returns null.
                        Logger.debug("Exception fetching vce from header")
                    }
                }
            } else if (isMultiAd && !TextUtils.isEmpty(adId) && !TextUtils.isEmpty(campaignId)) {
                // The first slot's campaign map is searched before the active slot's.
                var selectedCampaign: SelectedCampaign? = null
                if (adListener?.getAdSlot()?.getCampaignTypeMap() != null) {
                    selectedCampaign =
                        findCampaignInTypeMap(adListener!!.getAdSlot()!!.getCampaignTypeMap()!!, campaignId!!)
                }
                if (selectedCampaign == null && (adListener?.getActiveAdSlot()?.getCampaignTypeMap() != null)) {
                    selectedCampaign =
                        findCampaignInTypeMap(adListener!!.getActiveAdSlot()!!.getCampaignTypeMap()!!, campaignId!!)
                }
                if (selectedCampaign != null && selectedCampaign.getAds()?.containsKey(adId) == true) {
                    val ad = selectedCampaign.getAds()!![adId]
                    if (ad?.getAdDetails() != null) {
                        return ad.getAdDetails()!!.getVce()
                    }
                }
            }
        }
        return null
    }

    /**
     * Does nothing unless the parser is a JioVastAdController. A counter of 0 or below leaves the
     * controller's current counter unchanged.
     */
    fun applyMediationIndex(mediationIndexCounter: Int) {
        vastParser?.let {
            if (it is JioVastAdController) {
                jsonAdsArray?.let { arr ->
                    it.setMediationArray(arr)
                }
                if (mediationIndexCounter > 0) {
                    val vastAdController: JioVastAdController =
                        vastParser as JioVastAdController
                    vastAdController.setCounter(mediationIndexCounter)
                }
            }
        }
    }

    fun prepareVastAd(isMediation: Boolean) {
        // Nothing is prepared while the listener is missing or the player is buffering.
        if (adListener == null || adListener!!.isBuffering()) return
        try {
            Logger.debug("Inside prepareVastAd")
            val extras = Bundle()
            extras.putString("adSpotId", adView?.adSpotId)
            extras.putInt("close_delay", getJioDataInt("skd"))
            // This overwrites the close_delay set just above. It becomes -1 when the native parser
            // disables the close delay for this ad type, and "skd" otherwise.
            if (nativeAdParser != null && nativeAdParser!!.shouldDisableCloseDelay(adView?.adType)) {
                extras.putInt(
                    "close_delay",
                    -1
                )
            } else {
                extras.putInt(
                    "close_delay",
                    getJioDataInt("skd")
                )
            }

            // Mediation requests only render instream video
            if (isMediation) {
                // Mediation needs both INSTREAM_VIDEO and an adapter. Anything else is reported as
                // a rendition error.
                if (adType == AD_TYPE.INSTREAM_VIDEO && mediationAdapter != null) {
                    // The controller is built only once. Later mediation calls just swap the media
                    // updater on the existing controller.
                    if (vastParser == null && adEventListener2 != null && adView != null && context != null) {
                        val vastAdController = JioVastAdController(adListener)
                        vastParser = vastAdController
                        vastAdController.initialize(
                            mediationAdapter!!,
                            adEventListener2!!,
                            adView!!,
                            context!!
                        )

                        if (instreamAd == null) {
                            instreamAd = InStreamAdView(
                                context,
                                extras,
                                vastParser as JioVastAdController,
                                adListener,
                                ccbValue
                            )
                        }

                        // Marks the ad loaded even though prepare() is not called on this path.
                        isAdLoaded = true
                    } else {
                        (vastParser as JioVastAdController).setMediaUpdater(mediationAdapter!!)
                    }
                } else {
                    val error =
                        JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                    error.setErrorDescription("Error while preparing media file")
                    adListener?.handleAdError(
                        error,
                        false,
                        CdnErrorRequest.Severity.HIGH,
                        getAdId2(),
                        "prepareVastAd",
                        "JioAdViewController",
                        "Rendition error in instream as jioMediationSelector is null "
                    )

                }
            } else {
                // load the video ad with instream ad view
                if (adListener != null && adType == AD_TYPE.INSTREAM_VIDEO || adType == AD_TYPE.CONTENT_STREAM || adType == AD_TYPE.CUSTOM_NATIVE || adType == AD_TYPE.DYNAMIC_DISPLAY) {
                    // Because && binds tighter than ||, the listener check in the condition above
                    // guards only the INSTREAM_VIDEO case.
                    try {
                        // For the infinite looping pod, the ccb value is refreshed and an existing
                        // view is updated in place instead of being rebuilt.
                        if (adType == AD_TYPE.INSTREAM_VIDEO && adView?.adpodVariant
                            == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP
                        ) {
                            ccbValue = Utility.getCcbValue(context, adView?.adSpotId)
                            if (instreamAd == null) {
                                instreamAd = InStreamAdView(
                                    context,
                                    extras,
                                    (vastParser as JioVastAdController?)!!,
                                    adListener,
                                    ccbValue
                                )
                                instreamAd!!.prepare()
                            } else {
                                instreamAd!!.update(
                                    context,
                                    extras,
                                    (vastParser as JioVastAdController?)!!,
                                    adListener!!
                                )
                            }
                        } else {
                            // Because && binds tighter than ||, the instreamAd == null check
                            // applies only to INSTREAM_VIDEO. For the other three types a new view
                            // is created on every call.
                            if (instreamAd == null && adType == AD_TYPE.INSTREAM_VIDEO || adType == AD_TYPE.CONTENT_STREAM
                                || adType == AD_TYPE.CUSTOM_NATIVE ||
                                adType == AD_TYPE.DYNAMIC_DISPLAY
                            ) {
                                instreamAd = InStreamAdView(
                                    context,
                                    extras,
                                    (vastParser as JioVastAdController?)!!,
                                    adListener,
                                    ccbValue
                                )
                                instreamAd!!.prepare()
                            }
                        }

                        if (adType == AD_TYPE.INSTREAM_VIDEO) {
                            val mediaFileList =
                                (vastModel as VastModel).buildQualifiedAds(
                                    context,
                                    adView
                                )
                            // The pod timer starts only when more than one qualified media file
                            // exists and the track index is past the first.
                            if (mediaFileList!!.size > 1 && adListener != null && (adListener!!.getTrackIndex() > 0)) {
                                startPodTimer()
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(
                            adView?.adSpotId + ": Error " + Utility.printStacktrace(
                                e
                            )
                        )
                        // Cleared so that the next call builds a fresh view instead of updating a
                        // broken one.
                        instreamAd = null // clear previous instreamAd if initialisation failed
                        adListener?.setAdState(AdState.FAILED)
                        val error = JioAdError.create(
                            JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
                        )
                        error.setErrorDescription("Ad rendition Error")
                        // When native rendering is supported and media is already ready, the error
                        // is sent straight to the ad view instead of through handleAdError.
                        if (isNativeAdSupported() && adListener != null && adListener!!.isMediaReady()) {
                            if (adView == null) return
                            adView!!.setJioAdError(error, false)
                        } else {
                            adListener?.handleAdError(
                                error,
                                false,
                                CdnErrorRequest.Severity.HIGH,
                                getAdId2(),
                                "prepareVastAd",
                                "JioAdViewController",
                                "Exception in prepareVastAd"
                            )
                        }
                        // The outer catch is skipped so that the error is reported only once.
                        return
                    }
                } else if (adType == AD_TYPE.INTERSTITIAL) {
                    loadInterstitialAd()
                } else if (adType == AD_TYPE.INSTREAM_AUDIO) {
                    Logger.debug("${adView?.adSpotId}: INSTREAM_AUDIO")
                    showAudioAd(false)
                }
            }
        } catch (e: Exception) {
            // Catches failures outside the inner block, such as in the mediation path or the
            // interstitial and audio loaders, and reports them as a rendition error.
            e.printStackTrace()
            val error = JioAdError.create(
                JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
            )
            error.setErrorDescription("Error while preparing media file")
            adListener?.handleAdError(
                error,
                false,
                CdnErrorRequest.Severity.HIGH,
                getAdId2(),
                "prepareVastAd",
                "JioAdViewController",
                "exception in prepareVastAd while preparing media file"
            )

        }
    }

}
