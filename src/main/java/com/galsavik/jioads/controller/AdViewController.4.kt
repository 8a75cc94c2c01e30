package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.common.listeners.AdData
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.MediationResponse
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.network.FileCacheDownloader
import com.galsavik.jioads.util.Logger

class AdViewController {

    private var adView: JioAdView? = null
    private var nativeAd2: NativeAdRenderer? = null
    private var context: Context? = null
    private var adType: JioAdView.AD_TYPE? = null

    private var adController: AdLoadState? = null
    private var adListener: AdViewListener? = null
    private var adEventListener2: AdData? = null
    private var isMultiAd = false
    private var isDestroyed = false
    private var refreshTimer: CountDownTimer? = null

    private fun throttleRequest(requestModel: AdRequestModel, teValue: String) {
        // Throttling needs multi-ad mode, a context and a non-empty adspotId; otherwise the
        // request goes out with no domain.
        if (isInMultiAd() && context != null && !TextUtils.isEmpty(requestModel.adspotId)) {
            val rank = MultiAdManager.getCampaignIndex(requestModel.adspotId!!)!!
            Logger.debug("${requestModel.adspotId} :Throttle logic enabled, index ${rank}")
            var payload: MediationResponse? = adListener?.getActiveAdSlot()
            if(payload == null) {
                // With no slot from the listener, the master config is read and any match is
                // stored on the listener, so later calls can reuse it.
                val config = MultiAdManager.getMasterConfig(context!!, getPackageName2() ?: "")

                if(config?.mediationMap != null && config.mediationMap!!.containsKey(requestModel.adspotId!!)) {
                    payload = config.mediationMap!!.get(requestModel.adspotId!!)
                    adListener?.setAdSlotInfo(payload)
                    adListener?.setMediationArray(config.mediationArray)
                }
            }
            val domainPair = MultiAdManager.selectDomain(
                requestModel.adspotId!!,
                payload,
                rank
            )
            val domainName = domainPair?.first
            val requestMethodType: Int? = domainPair?.second

            Logger.debug("${requestModel.adspotId} :Selected Domain name: $domainName request method: $requestMethodType")
            // NO_FILL and BACKUP_AD are special values of the selected domain
            if (domainName != null && domainName.equals("NO_FILL", ignoreCase = true)) {
                val jioAdError = JioAdError.fromType(JioAdError.JioAdErrorType.ERROR_NOFILL)
                jioAdError.errorDescription = "No Ad in Inventory"
                adListener!!.handleAdError(jioAdError , isRequestSuccess = true, severity = CdnErrorRequest.Severity.HIGH, blockingSlot= "", sourceFunction = "isThrottleLogicEnabled()", errorClassName = "JioAdViewController", appId = "")
            } else if ((domainName != null && (isMultiAd && domainName.equals("BACKUP_AD", ignoreCase = true)))) {
                loadLocalAd(false)
            } else if ((domainName != null && (!isMultiAd && domainName.equals("BACKUP_AD", ignoreCase = true)))) {
                makeAdRequest(isMultiAd, requestModel, teValue, null, 1)
            } else {
                // Prefs are saved only on this path, before a request to the selected domain.
                saveMultiAdPrefs2()
                // When the domain gives no request method, 1 is used, the same value the
                // throttle-free path uses.
                if (requestMethodType == null) {
                    makeAdRequest(isMultiAd, requestModel, teValue, domainName, 1)
                } else {
                    makeAdRequest(
                        isMultiAd,
                        requestModel,
                        teValue,
                        domainName,
                        requestMethodType
                    )
                }
            }
        } else {
            Logger.debug("Throttle logic disabled")
            makeAdRequest(isMultiAd, requestModel, teValue, null, 1)
        }
    }

    private fun cacheVideo(videoUrl: String, adId: String, prefKeyName: String) {
        Logger.debug("Inside cacheVideo...")
        try {
            val mediaUrls = HashMap<String, String>();
            val mediaType: JioAds.MediaType
            val adLabel: String
            // Audio ads are keyed "audio" and every other type "video".
            when(adType) {
                JioAdView.AD_TYPE.INSTREAM_AUDIO -> {
                    adLabel = "jioAudio";
                    mediaUrls["audio"] = videoUrl
                    mediaType = JioAds.MediaType.AUDIO
                }
                else -> {
                    adLabel = "jioVideo";
                    mediaUrls["video"] = videoUrl
                    mediaType = JioAds.MediaType.VIDEO
                }
            }

            // With a null context nothing is downloaded and the callback never runs.
            context?.let {
                val fileCacheDownloader = FileCacheDownloader(
                    context = it,
                    mediaUrls = mediaUrls,
                    adId = adId,
                    adName = adLabel,
                    isGzipRequest = true,
                    mediaType = mediaType,
                    object : FileCacheDownloader.ResponseCallback {
                        override fun onResponsesReceived(responses: Map<String, FileCacheDownloader.CacheResult>?) {
                            // Only handled while a listener is attached and not busy
                            if(adListener == null || adListener!!.isBuffering) {
                                return
                            }
                            if (responses != null) {
                                // The key read back must match the one set at line 92, or the
                                // lookup finds nothing.
                                val cacheResult = if(adType == JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                                    responses["audio"]
                                } else {
                                    responses["video"]
                                }
                                val cacheData = cacheResult?.data
                                cacheData?.let {
                                    handleResult(it.toString())
                                }
                            }  else {
                                refreshAdSpot()
                            }
                        }
                    }, isEmptyResponse = false,
                     preferenceName = prefKeyName
                )
                fileCacheDownloader.start()
            }
        } catch (e: Exception) {
            Logger.exception("Exception while storing video ad ", e)
        }
    }

}
