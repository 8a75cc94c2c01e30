package com.galsavik.jioads.controller

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.nativeads.AdEventListener
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger

/**
 * Renders native, in-feed, content-stream, dynamic-display and custom-native ads once their view
 * is attached, and turns attach failures into rendition errors.
 */
internal class NativeAdListener(private val adViewController: AdViewController) :
    AdEventListener {

    override fun onAttachSuccess(view: ViewGroup?) {
        // Attach events are dropped while no listener is set or the listener is buffering; nothing
        // is rendered or reported.
        if (adViewController.adListener == null || adViewController.adListener!!.isBuffering()) {
            return
        }

        // Check if Ad type is either infeed, content stream or Dynamic display
        //In case of dynamic banner we need to get look into adsize of banner ad
        //in every case either infeed or dynamic banner rendition will start only if
        //AdFailed is 0 or controller is in full screen mode
        if ((adViewController.adType === JioAdView.AD_TYPE.INFEED || adViewController.adType === JioAdView.AD_TYPE.CONTENT_STREAM
                    || adViewController.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY)
            && (adViewController.isFullScreenMode() || adViewController.adListener?.failCount == 0)
        ) {
            //In case of Instream video rendition should not take place
            if (adViewController.isInstreamPlaying) {
                // This return, and the failure returns below, skip updateAdWeightage; only the
                // success paths and the custom-native path update it.
                return
            }
            //adView is JioAdView
            //In order to remove some other view that might have been set in the container.
            adViewController.adView?.removeAllViews()
            val dimensions: IntArray?
            //If the ad type is not dynamic than it should be infeed so set banner size from setAdsize
            if (adViewController.adType !== JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                //adSizes : For infeed case dimensions of adSizes would be provided by user
                dimensions = adViewController.getAdSize()
            } else {
                //getContainer Size will give dimensions of adspot so in case of Dynamic banner
                Logger.debug("Ad type is dynamic so considering getContainerSize()")
                // The fitted size is derived from the 970x250 base size. Null means no size could
                // be fitted, which is reported as a rendition error.
                dimensions = adViewController.getFittedDisplaySize(Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize)
                //If the dimensions are null report an error.
                if (dimensions == null) {
                    val jioAdError =
                        JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                    jioAdError.setErrorDescription("Dimensions are null")
                    // give error
                    if (adViewController.isNativeAdSupported() && adViewController.adListener != null && adViewController.adListener!!.isAdInstanceOfJioAds) {
                        // For JioAds native instances the error goes to the ad view instead of
                        // handleAdError. Weightage is still updated even when there is no ad view.
                        if (adViewController.adView == null) {
                            adViewController.updateAdWeightage()
                            return
                        }
                        adViewController.adView!!.setJioAdError(jioAdError, false)
                        adViewController.updateAdWeightage()
                        return
                    }
                    adViewController.adListener?.handleAdError(
                        jioAdError, false,
                        CdnErrorRequest.Severity.HIGH, adViewController.adId,
                        "showNativeOrDynamicAd", "JioAdViewController",
                        "Dimensions are null"
                    )
                    adViewController.updateAdWeightage()
                    return
                }
            }

            //Depending on type of ad, width, height of adspot set layout param.
            val layoutParams = RelativeLayout.LayoutParams(
                dimensions[0],
                dimensions[1]
            )
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            // When the callback passes a JioAdView, nothing is added. Any other view is centred in
            // the container at the computed width and height.
            if (view !is JioAdView) {
                adViewController.adView?.addView(view, layoutParams)
            }

            //For non video native ads check if the ad container is valid. If it is then
            //show the ad, else report a rendition error.
            if ((adViewController.adType === JioAdView.AD_TYPE.INFEED || adViewController.adType === JioAdView.AD_TYPE.CONTENT_STREAM
                        || adViewController.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY) && adViewController.nativeAdHandler != null
            ) {
                // Non-video native ads are shown only when a native container exists and the ad
                // view is attached to a parent; otherwise a rendition error is raised.
                if (!adViewController.nativeAdHandler!!.isVideoAd()) {
                    if (adViewController.adListener?.getAdContainer() != null && adViewController.adView?.parent != null) {
                        if (adViewController.adType === JioAdView.AD_TYPE.INFEED) {
                            Logger.info(adViewController.adView?.adSpotId + ": Native In-feed ad rendition successful")
                        } else if (adViewController.adType === JioAdView.AD_TYPE.CONTENT_STREAM) {
                            Logger.info(adViewController.adView?.adSpotId + ":  Native Content Stream elements rendition successful")
                        } else {
                            Logger.info(adViewController.adView?.adSpotId + ": Native Dynamic Display ad rendition successful")
                        }
                        adViewController.adView?.visibility = View.VISIBLE
                        adViewController.updateAdWeightage()
                        adViewController.adListener?.setMuted(false)
                        adViewController.fireFirstImpression()
                        adViewController.adListener?.showAd()
                        return
                    }
                    Logger.error(adViewController.adView?.adSpotId + ": Native ad container is not valid")
                    val jioAdError = JioAdError.create(
                        JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
                    )
                    jioAdError.setErrorDescription("Passed Native ad container is not valid")
                    if (adViewController.isNativeAdSupported() && adViewController.adListener != null && adViewController.adListener!!.isAdInstanceOfJioAds) {
                        //If nativead customisation error then forward default error to adview
                        adViewController.adView?.setJioAdError(jioAdError, false)
                        return
                    }
                    adViewController.adListener?.handleAdError(
                        jioAdError,
                        false, CdnErrorRequest.Severity.HIGH,
                        adViewController.adId,
                        "showNativeOrDynamicAd",
                        "JioAdViewController",
                        ""
                    )
                    return
                }
            }
            //Conditional check to perform actions for native video. If view is an instance of View then
            //check if current ad is video and if the clas is native ad
            //if the video is possible then go for imagelayout and media layout
            if (adViewController.nativeAdHandler?.isVideoAd() == true) {
                if (adViewController.adType === JioAdView.AD_TYPE.CONTENT_STREAM || adViewController.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                    adViewController.adView?.descendantFocusability =
                        ViewGroup.FOCUS_AFTER_DESCENDANTS
                    // media container is looked up by its tag in the passed view
                    Logger.debug("adType is Native video")
                    adViewController.nativeVideoContainer =
                        if (view != null)
                            view.findViewWithTag<ViewGroup>(NativeAdHandler.ViewIdAnnotation.viewIds.mediaLayoutTag) else null
                    adViewController.getInstreamAdHandler()?.setParentContainer(adViewController.nativeVideoContainer)
                    if (adViewController.nativeVideoContainer != null) {
                        adViewController.nativeVideoContainer!!.visibility = View.VISIBLE
                        // adPosition holds the delay in seconds taken from "mim"; for example, 3
                        // starts the video 3000 ms after the image is shown.
                        adViewController.adPosition =
                            adViewController.getJioDataInt("mim")
                        adViewController.adListener?.showAd()
                        Logger.debug("adType is Native video and X-Jio-MainImage value= " + adViewController.adPosition)
                        // An empty media container means no image is showing, so the delay is
                        // forced to 0 and the video starts immediately.
                        if (adViewController.nativeVideoContainer?.childCount == 0) {
                            Logger.debug("Image not loaded, changing delay to 0")
                            adViewController.adPosition = 0
                        }
                        if (adViewController.adPosition > 0) {
                            val mainHandler =
                                Handler(Looper.getMainLooper())
                            val myRunnable = Runnable {
                                Logger.debug(
                                    "Showing video ads after " + adViewController.adPosition + " seconds"
                                )
                                adViewController.setActive(adViewController, true)
                                adViewController.showNativeVideo()
                            }
                            mainHandler.postDelayed(
                                myRunnable,
                                (adViewController.adPosition * 1000).toLong()
                            )
                            // The first impression fires now, for the image, not when the delayed
                            // video starts.
                            adViewController.adListener?.setMuted(false)

                            // call first impression only in case of video
                            // where imagelayout is added to controller
                            adViewController.fireFirstImpression()
                        } else {
                            // call first impression only in case of video
                            // where imagelayout is added to controller
                            adViewController.adListener?.setMuted(false)
                            adViewController.fireFirstImpression()
                            Logger.debug("defaultImageTime is less then or equal to 0 inside showNativeOrDynamicAd")
                            adViewController.setActive(adViewController, true)
                            adViewController.showNativeVideo()
                        }
                    } else {
                        // no mediaLayout
                        Logger.debug("Media layout is null so calling adRender()")
                        // With no media layout the ad is shown as a plain native ad and the
                        // refresh timer is started on render.
                        adViewController.adView?.visibility = View.VISIBLE
                        adViewController.adListener?.setMuted(false)
                        adViewController.fireFirstImpression()
                        adViewController.adListener?.showAd()
                        adViewController.adView?.restartRefreshNativeVideo(false)
                    }
                    adViewController.updateAdWeightage()
                }
            }
            // Returns so the shared updateAdWeightage at the end is not run a second time.
            return
        } else if (adViewController.adView != null && adViewController.adView!!.adType === JioAdView.AD_TYPE.CUSTOM_NATIVE) {
            //In case of Instream video rendition should not take place
            if (!adViewController.isInstreamPlaying) {
                //In case of custom ads user can provide any length for the view so
                //depending on the instance of the viewgroup we need to check whihc type of transition needs
                //to be added
                var childAt: View? = null
                // The current first child is the previous ad; it is kept so the refresh transition
                // can animate from it to the new view.
                if (adViewController.adView!!.childCount > 0) {
                    childAt = adViewController.adView!!.getChildAt(0)
                }

                val updatedView = adViewController.adListener!!
                    .getCustomAdView()
                if (adViewController.adListener != null && updatedView != null) {

                    updatedView.visibility = View.VISIBLE

                    // The transition is used only when a previous ad exists and refresh animation
                    // is on. Otherwise the container is cleared and ad requests are allowed again
                    // straight away.
                    if (childAt != null && adViewController.adListener!!.isRefreshAnimationEnabled()) {
                        Logger.debug(adViewController.adView!!.adSpotId + ": refresh animation enabled")
                        adViewController.transitionAds(childAt, updatedView)
                    } else {
                        Logger.debug(adViewController.adView!!.adSpotId + ": else of isRefreshAnimationEnabled")
                        adViewController.adView!!.removeAllViews()
                        //add view from user
                        adViewController.adView!!.addView(updatedView)

                        adViewController.performAfterRender(true)
                    }
                }
            }
        } else {
            //Log this message when the ad type is not supported here
            Logger.error("wrong adType")
        }
        // Reached by the custom-native path and by unsupported ad types.
        adViewController.updateAdWeightage()
    }

    override fun onAttachFailed(errorMessage: String?) {
        if (adViewController.adListener == null || adViewController.adListener!!.isBuffering()) {
            return
        }

        // Logging the line in order to identify the class in which exception
        // has occured.
        val logMessage = adViewController.adView?.adSpotId + ": onAttachFailed : " + errorMessage
        Logger.debug(logMessage)
        // The ad view is marked FAILED before the error is built, so the state is set even when
        // the error goes to the ad view below.
        adViewController.adView?.adState = JioAdView.AdState.FAILED
        var message = errorMessage
        val jioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)

        // The type prefix is added only while failCount is 0 and is joined with no space; for
        // example, an in-feed "timeout" gives "Error in rendering native infeed Ad.timeout". Later
        // failures keep the raw message.
        if (adViewController.adType === JioAdView.AD_TYPE.INFEED && adViewController.adListener != null && adViewController.adListener!!.failCount == 0) {
            jioAdError.setErrorDescription("Error in rendering native infeed Ad." + message)
            message = "Error in rendering native infeed Ad.$message"
        } else if (adViewController.adType === JioAdView.AD_TYPE.CONTENT_STREAM && adViewController.adListener != null && adViewController.adListener!!.failCount == 0) {
            jioAdError.setErrorDescription("Error in rendering native content stream Ad." + message)
            message = "Error in rendering native content stream Ad.$message"
        } else if (adViewController.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY && adViewController.adListener != null && adViewController.adListener!!.failCount == 0) {
            jioAdError.setErrorDescription("Error in rendering Display Ad." + message)
            message = "Error in rendering Display Ad.$message"
        } else {
            // A non-empty message is used as is. Only an empty one gets the custom-native prefix.
            if (!TextUtils.isEmpty(message)) {
                jioAdError.setErrorDescription(message)
            } else {
                jioAdError.setErrorDescription("Error in rendering custom native Ad." + message)
                message = "Error in rendering custom native Ad.$message"
            }
        }
        // For JioAds native instances the error is handed only to the ad view, and handleAdError
        // is not called.
        if (adViewController.isNativeAdSupported() && adViewController.adListener != null && adViewController.adListener!!.isAdInstanceOfJioAds) {
            if (adViewController.adView == null) return
            //If nativead customisation error then forward default error to adview

            adViewController.adView!!.setJioAdError(jioAdError, false)
            return
        }
        // Dynamic display flags the view as failed to load before the error is reported.
        if (adViewController.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            adViewController.adView?.setisOnAdFailedToLoad(true)
        }
        adViewController.adListener?.handleAdError(
            jioAdError, true,
            CdnErrorRequest.Severity.HIGH, adViewController.adId,
            "showNativeOrDynamicAd:onAttachFailed",
            "JioAdViewController", message!!
        )
    }
}
