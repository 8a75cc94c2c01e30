package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.common.listeners.ActionListener
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.instreamads.audioad.AudioAdController
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.VastTrackingEvent
import com.galsavik.jioads.interstitial.InterstitialAdController.InterstitialAd
import com.galsavik.jioads.mediation.MediationAd
import com.galsavik.jioads.nativeads.NativeAdData
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger2
import com.galsavik.jioads.util.Utility
import org.json.JSONArray
import org.json.JSONObject

class AdViewController {

    private var ccbValue: String? = null
    private var adId2: String? = null
    internal var adSpotCountMap: Map<String, Map<String, Int>>? = null
    private var adParams: HashMap<String, String> = HashMap()
    private var adSpotKey: String? = null
    private var isDestroyed: Boolean = false
    private var retryCount: Int = 0

    private var adListener: AdViewListener? = null
    private var responseHeaders: Map<String, String>? = null
    private var mediationAdapter: MediationAd? = null
    private var vastParser: BaseVastParser? = null
    private var instreamAd: InStreamAdView? = null
    private var adSkippable: Boolean = false

    private var interstitialAd: InterstitialAd? = null
    private var audioAd: AudioAdController? = null
    private var dynamicAdId: Boolean = false
    private var adType: JioAdView.AD_TYPE? = null


    fun getAdWeightageMap(): Map<String, Map<String, Int>>? = adSpotCountMap
    fun isFullScreenMode(): Boolean = isDestroyed
    fun getAdDuration(): Long = retryCount.toLong()
    fun getAdTag(): String? = ccbValue
    fun getSkipDrawable(): Drawable? = placeholderDrawable
    fun isSkippable(): Boolean = dynamicAdId
    fun isCompanionShown(): Boolean = completed
    fun isSkippedAd(): Boolean = audioAdPending
    fun isMultiAdEnabledFlag(): Boolean = isMultiAd
    fun getAdViewListener(): AdViewListener? = adListener

    private var placeholderDrawable: Drawable? = null
    private var completed: Boolean = false
    private var audioAdPending: Boolean = false
    private var isMultiAd: Boolean = false
    private var adView: JioAdView? = null
    private var startTime: Long? = null
    private var context: Context? = null
    var adBackground: Drawable? = null
        private set
    internal var omParams: HashMap<String, VastTrackingEvent>? = null
    private var adIdCache: String? = null
    private var adEventListener: ActionListener? = null
    private var adController2: NativeAdHandler? = null
    private var containerView: ViewGroup? = null
    private var adContainer: ViewGroup? = null
    private var countDownTimer: CountDownTimer? = null
    private var adPosition2: Int = 0
    private var adPosition: Int = 0
    private var adController: AdLoadState? = null
    var lastAdType: JioAdView.AD_TYPE? = null
        private set
    private var nativeAd: NativeAdData? = null
    private var nativeAdParser: NativeAdParser? = null

    /**
     * For custom native, infeed and content stream ads the first non-empty of
     * brand page, click url and CTA url is returned.
     * For instream video the VAST controller's urls are checked in the same manner.
     * @return null if no url is set
     */
    fun getAdClickUrl(): String? {
        val adTag: String?
        if (adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.INFEED
            || adType == JioAdView.AD_TYPE.CONTENT_STREAM
        ) {
            // The handler is given the current view before its urls are read.
            if (adView != null) {
                adController2?.setAdView(adView!!)
            }
            val clickurl: String? = adController2?.getClickUrlOrFallback()?.trim()
            val ctaurl: String? = adController2?.getCtaUrl2()?.trim()
            val brandurl: String? = adController2?.getBrandPage()?.trim()

            // For these types the brand page wins, then the click url, then the CTA url.
            if (!TextUtils.isEmpty(brandurl)) {
                adTag = brandurl
            } else if (!TextUtils.isEmpty(clickurl)) {
                adTag = clickurl
            } else if (!TextUtils.isEmpty(ctaurl)) {
                adTag = ctaurl
            } else {
                adTag = null
            }
        } else if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            if (vastParser != null) {
                var adId = adView?.adId
                // When the view has no ad id, the controller's own ad id is used instead.
                if (TextUtils.isEmpty(adId)) {
                    Logger2.printer.logDebug("TempId is null so considering AdVIewController adId")
                    adId = getAdId2()
                }

                // vastParser must be a JioVastAdController. Any other BaseVastParser subclass
                // throws ClassCastException here.
                val controller: JioVastAdController? = vastParser as JioVastAdController?

                val brandurl: String = controller?.getAdSpotIdFor(adId)?.trim() ?: ""

                val ctaurl: String = controller?.getAdSpotIdForAd(adId)?.trim() ?: ""

                val clickurl = controller?.getClickThroughUrl(adId)?.trim() ?: ""

                // Unlike the native branch, the CTA url is preferred over the click-through url
                // here.
                adTag = if (!TextUtils.isEmpty(brandurl)) {
                    brandurl
                } else if (!TextUtils.isEmpty(ctaurl)) {
                    ctaurl
                } else if (!TextUtils.isEmpty(clickurl)) {
                    clickurl
                } else {
                    null
                }
            } else {
                adTag = null
            }
        } else {
            adTag = null
        }
        return adTag
    }

    /**
     * Checks whether a brand page, click url or CTA url is available.
     * On the STB screensaver and HaloTV apps a click or CTA url only counts
     * when an activity can handle it.
     */
    fun isAdResolvable(): Boolean {
        val adTag: Boolean
        // The urls start empty, so types other than custom native and instream video always yield
        // false. This includes infeed and content stream, which getAdClickUrl does read.
        var brandUrl: String? = ""
        var ctaUrl: String? = ""
        var clickUrl: String? = ""
        if (adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
            if (adView != null) {
                adController2?.setAdView(adView!!)
            }
            clickUrl = adController2?.getClickUrlOrFallback()?.trim()
            ctaUrl = adController2?.getCtaUrl2()?.trim()
            brandUrl = adController2?.getBrandPage()?.trim()
        } else if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            if (vastParser != null) {
                var adId = adView?.adId
                if (TextUtils.isEmpty(adId)) {
                    Logger2.printer.logDebug("TempId is null so considering AdVIewController adId")
                    adId = getAdId2()
                }
                val parser: JioVastAdController? = vastParser as JioVastAdController?
                brandUrl = parser!!.getAdSpotIdFor(adId)?.trim()
                ctaUrl = parser.getAdSpotIdForAd(adId)?.trim()
                clickUrl = parser.getClickThroughUrl(adId)?.trim()
            }
        }
        // On these two packages a brand page always counts, but click and CTA urls count only if
        // some activity can open them.
        if (Utility.isPackage(context, "com.galsavik.stb.screensaver", null)
            || Utility.isPackage(context, "com.galsavik.halotv", null)
        ) {
            adTag = !TextUtils.isEmpty(brandUrl) || (!TextUtils.isEmpty(clickUrl)
                    && Utility.isIntentActivityPresent(context, clickUrl)) || (!TextUtils.isEmpty(ctaUrl)
                    && Utility.isIntentActivityPresent(context, ctaUrl))
        } else {
            adTag = !TextUtils.isEmpty(brandUrl) || !TextUtils.isEmpty(clickUrl) || !TextUtils.isEmpty(
                ctaUrl
            )
        }
        return adTag
    }

    /**
     * @return true if the delivery flag of the active ad slot is 1
     */
    fun isSingleAdPod(): Boolean {
        // A missing listener, slot or headers gives false.
        return adListener?.getActiveAdSlot()?.adspotHeaders?.deliveryFlag == 1
    }

    val isStandardAdPod: Boolean
        /**
         * @return true if the ad slot has neither dd nor cpd campaigns
         */
        get() {
            // A missing listener, slot or campaign map counts as a standard pod.
            return !(adListener?.getAdSlot()?.campaignTypeMap?.containsKey("dd") ?: false)
                    && !(adListener?.getAdSlot()?.campaignTypeMap?.containsKey("cpd") ?: false)
        }

    fun getAdParams(): HashMap<String, String> {
        val adurlParamMap = HashMap<String, String>()
        val paramtempMap = HashMap<String, String>()
        // Later maps override earlier ones on equal keys: built metadata first, then global
        // metadata, then listener metadata.
        paramtempMap.putAll(this.buildAdMetaData())
        val globalMetaData = JioAds.getInstance().globalMetaData
        if (globalMetaData != null) {
            paramtempMap.putAll(globalMetaData)
        }
        val templist: Map<String, String>? = adListener?.getMetaData()
        templist?.let { paramtempMap.putAll(it) }
        val iterator: MutableIterator<String> = paramtempMap.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // Each pair with a non-empty key and value is added again with an "md_" prefix. For
            // example, "genre"→"news" yields both "md_genre" and "genre".
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(paramtempMap[key])) {
                val newKey = "md_$key"
                adurlParamMap[newKey] = paramtempMap[key]!!
            }
        }
        // The raw pairs are also copied unprefixed, including those with empty values that the
        // loop skipped.
        if (!paramtempMap.isEmpty()) {
            adurlParamMap.putAll(paramtempMap)
        }
        // Predefined parameters go last, so they replace any metadata key with the same name.
        adurlParamMap.putAll(Utility.getPredefinedParams(context, false))
        return adurlParamMap
    }

    /**
     * @return true if the instream ad is playing
     */
    val isInstreamPlaying: Boolean
        get() {
            return instreamAd?.isPlaying() ?: false
        }

    /**
     * Only the infinite looping adpod variant is checked; the instream view
     * decides whether the current ad can be clicked.
     * @return null if there is no instream view to ask
     */
    fun isInfiniteLoopAdClickable(): Boolean? {
        val adpodVariant = adView?.adpodVariant
        if (adpodVariant != null && adpodVariant == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
            var adId = adView?.adId
            if (TextUtils.isEmpty(adId)) {
                Logger2.printer.logDebug("TempId is null so considering AdVIewController adId")
                adId = getAdId2()
            }
            Logger2.printer.logDebug("Getting adid for adclick : $adId")
            // A missing instream view or an empty id falls through to the false below.
            if (instreamAd != null && adId != null && adId.length > 0) {
                Logger2.printer.logDebug("tempAdID:: $adId")
                return instreamAd?.isClickable(adId)
            } else {
                Logger2.printer.logDebug("JioInstreamVideo is null || tempAdId is null")
            }
        } else {
            Logger2.printer.logDebug("isInfiniteLoopingAdClickable is only for infinite adpod variant")
        }
        return false
    }

    /**
     * Reads the audio ad's length when an audio ad is set; the value is not passed on and 0 is returned.
     */
    fun getAudioAdLength(): Int {
        if (audioAd != null) {
            audioAd?.getLength()!!
        }
        return 0
    }

    /**
     * Reads the audio ad's position when an audio ad is set; the value is not passed on and 0 is returned.
     */
    fun getAudioAdPosition(): Int {
        if (audioAd != null) {
            audioAd?.getPosition()!!
        }
        return 0
    }

    /**
     * @return true if the ad is an audio ad
     */
    fun isAudioAd(): Boolean {
        return if (interstitialAd != null) interstitialAd == InterstitialAd.AUDIO else false
    }

    val isAdContainerVisible: Boolean
        get() {
            return containerView != null && containerView!!.visibility == View.VISIBLE
        }

    /**
     * @return the listener's ad index, or null if there is no listener or the index is -1
     */
    fun getAdResultCode(): Int? {
        var adResponseCode: Int? = null
        if (adListener != null) {
            val adIndex = adListener!!.getAdIndex()
            if (adIndex == null || adIndex != -1) {
                adResponseCode = adListener!!.getAdIndex()
            }
        }
        return adResponseCode
    }

    /**
     * Keeps a per-spot counter under "adspotSequenceLocal_" plus the ad spot id in the
     * "ad_seq_and_blk_pref" file. Malformed header or stored JSON is swallowed by the catch below,
     * so the count is simply not raised.
     */
    fun incrementLocalAdSequence() {
        try {
            // The count only moves when the response carries "adseq", either inside the JIO_DATA
            // header's JSON or as a header of its own. When JIO_DATA is non-empty, only its JSON
            // is checked.
            val responseContainsAdSequence = if (context != null && adView != null) {
                if (responseHeaders == null) {
                    false
                } else {
                    if (!TextUtils.isEmpty(responseHeaders!![Constants.ResponseHeaderKeys.JIO_DATA.responseHeader])) {
                        val jioData =
                            JSONObject(responseHeaders!![Constants.ResponseHeaderKeys.JIO_DATA.responseHeader]!!)
                        jioData.has("adseq")
                    } else {
                        responseHeaders!!.containsKey("adseq")
                    }
                }
            } else {
                false
            }
            if (responseContainsAdSequence) {
                //Save it in cache
                val localSequenceString = CachePrefsProvider
                    .getPref(
                        context!!, Context.MODE_PRIVATE,
                        "ad_seq_and_blk_pref",
                        "adspotSequenceLocal_" + adView!!.adSpotId, ""
                    ) as String

                // With nothing stored, the counters start at zero, so the first increment saves
                // "sh" as 1. A stored {"sl":2,"sk":0,"sh":4,...} is saved back with "sh" at 5 and
                // every other key unchanged.
                val localJson =
                    if (TextUtils.isEmpty(localSequenceString)) "{\"sl\":0,\"sk\":0,\"sh\":0,\"ad-request-cycle-completed\":false}" else localSequenceString
                val localSequence = JSONObject(localJson)

                localSequence.put(
                    "sh",
                    localSequence.optInt("sh") + 1
                )

                CachePrefsProvider.setPref(
                    context!!, Context.MODE_PRIVATE, "ad_seq_and_blk_pref",
                    "adspotSequenceLocal_" + adView!!.adSpotId,
                    localSequence.toString()
                )

                Logger2.printer.logDebug(adView?.adSpotId + ": local Ad sequence value after increment " +localSequence.toString())
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Based on the updated object(if change required) it will be saved to [CachePrefsProvider]
     * */
    fun updateAdWeightage() {

        try {
            if (context != null) {
                // Without an ad id there is no entry to look up in the count map, so nothing is
                // written.
                if (getAdId2() == null) {
                    return
                }
                val weightageMap = adListener?.getAdController()?.adSpotCountMap
                if (weightageMap != null && !TextUtils.isEmpty(getAdId2()) && adListener?.getAdController()?.adSpotCountMap!!.containsKey(
                        getAdId2()!!
                    )
                ) {
                    // Weightage is stored per ad spot key under "playedAdWithWeight_" plus that
                    // key in "multiad_pref", so all ads of one key share a single array.
                    val adPodTag = getAdSpotKey()

                    Logger2.printer.logDebug(adView?.adSpotId + ": Inside updateAdWeightage for adId :" + getAdId2())

                    val adInnerMap = adListener?.getAdController()?.adSpotCountMap!!.getValue(getAdId2()!!)
                    // Only the first campaign key of the inner map is used, so map order decides
                    // which campaign is recorded. An empty inner map throws here, and the outer
                    // catch swallows it, leaving the stored array untouched.
                    val campaignKey: String = adInnerMap.keys.first()


                    val countValue: Int = adInnerMap.getValue(campaignKey)


                    val array: JSONArray
                    val prefs = CachePrefsProvider
                    val jsonStringPref =
                        prefs.getPref(
                            context!!, Context.MODE_PRIVATE,
                            "multiad_pref",
                            "playedAdWithWeight_" + adPodTag, ""
                        ) as String

                    var isPresent: Boolean
                    if (!TextUtils.isEmpty(jsonStringPref)) {
                        array = JSONArray(jsonStringPref)
                        val length = array.length()
                        var childObject: JSONObject? = null
                        // Entries that already hold the campaign get the new count. Otherwise at
                        // most one new object is appended after the loop. For example, stored
                        // [{"a":2}] with campaign "b" at 1 becomes [{"a":2},{"b":1}], and with
                        // campaign "a" at 3 it becomes [{"a":3}].
                        for (i in 0 until length) {
                            val obj = array.getJSONObject(i)
                            if (obj.has(campaignKey)) {
                                obj.put(campaignKey, countValue)
                            } else {
                                isPresent = Utility.isCampaignAlreadyPresent(array, campaignKey)
                                if (!isPresent) {
                                    childObject = JSONObject()
                                    childObject.put(campaignKey, countValue)
                                }
                            }
                        }
                        if (childObject != null) {
                            array.put(childObject)
                        }
                    } else {
                        array = JSONArray()
                        val childObject = JSONObject()
                        childObject.put(campaignKey, countValue)
                        array.put(childObject)
                    }
                    Logger2.printer.logDebug(adView?.adSpotId + ": storing Ad weightage in pref:  $array")
                    prefs.setPref(
                        context!!, Context.MODE_PRIVATE, "multiad_pref",
                        "playedAdWithWeight_" + adPodTag,
                        array.toString()
                    )
                }
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * @return true if multi ad is enabled and a value is stored for this ad spot key
     */
    fun hasPlayedMultiAd(): Boolean {
        // The stored value is read only while the view is alive and multi ad is enabled. Otherwise
        // the result is false without touching prefs.
        if (adView != null && !adView!!.isDestroyed && isMultiAd) {
            val videoId: String? = adView!!.adSpotId
            val finalPref =
                CachePrefsProvider.getPref(
                    context!!, Context.MODE_PRIVATE,
                    "multiad_pref", getAdSpotKey(), ""
                ) as String
            if (!TextUtils.isEmpty(finalPref)) {
                return true
            }
        }
        return false
    }

    val adTitle2: String?
        get() {
            return if (adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                adController2?.getAdText()
            } else {
                if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && getAdId2() != null) {
                    (vastParser as JioVastAdController?)!!.getAdMetaData(
                        getAdId2()!!
                    ).getAdTitle()
                } else null
            }
        }
    val adTimeOffset: Int
        get() {
            return getJioDataInt("at")
        }

    fun isNativeAdSupported(): Boolean {
        return nativeAdParser != null && nativeAdParser!!.isAdTypeSupported(adView?.adType)
    }




}
