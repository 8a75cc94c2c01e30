/*
 * Renders a parsed native ad into Android views and reports the outcome to an AdEventListener. The
 * set* entry points build a fresh container, pick an inflated layout or the ad view's custom
 * native container as adLayout, and call renderNativeAd. That runs renderAd, which fills tagged
 * views and queues images through loadImage into imageRequests. It then adds adLayout to container
 * and downloads every image in one FileCacheDownloader batch, whose callback decodes the bytes and
 * fires onAttachSuccess or onAttachFailed. renderInParentView instead fills a publisher's own view
 * tree with a local request map, applying text and the impression only after every image succeeds.
 */
package com.galsavik.jioads.nativeads

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.galsavik.jioads.R
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.InStreamAdView
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.network.FileCacheDownloader
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import org.json.JSONObject
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Random

/**
 * Implements NativeAdData. The constructor reads the ad size and the click-event header at once,
 * so the ad handler and ad view listener must be ready when it is created. context, adView and
 * nativeAdListener are vars so that onDestroy can null them, while the AdViewListener is kept in a
 * val and is never cleared.
 */
class NativeAdRenderer constructor(
    private var context: Context?,
    mJioNativeAd: NativeAdHandler?,
    private var adView: JioAdView?,
    jioAdViewListener: AdViewListener,
    private var nativeAdListener: AdEventListener?
) : NativeAdData {
    /**
     * Ad handler that supplies every text, URL and colour and builds image requests. After
     * onDestroy sets it to null, most methods either do nothing or fail into their catch blocks.
     */
    private var nativeAd: NativeAdHandler? = null
    /**
     * Download callbacks for renderInParentView and renderAd respectively; they are stored in
     * fields and cleared by onDestroy.
     */
    private var imageCallback: FileCacheDownloader.ResponseCallback? = null
    private var renderCallback: FileCacheDownloader.ResponseCallback? = null
    /**
     * Root view that renderAd fills and attaches to container. It is set by showNativeAd, or by
     * the set* methods from an inflated layout or the ad view's custom native container.
     */
    private var adLayout: ViewGroup? =
        null
    /**
     * CTA view found by renderAd. requestCtaFocus and setCtaButtonVisibility use it, so they have
     * an effect only after a renderAd pass has run.
     */
    private var ctaButton: TextView? = null
    /**
     * First child ViewGroup of the media layout, or of the custom image layout, unless that child
     * is an InStreamAdView. It is exposed through getMediaContainer and is null when no such child
     * exists.
     */
    private var mediaContainer: ViewGroup? = null
    /**
     * True while a publisher's custom native container is being rendered. renderAd then skips all
     * CTA styling and prefers getCustomImage2() for the main image.
     */
    private var customLayout = false
    /**
     * Media RelativeLayout, assigned only by renderInParentView. requestCtaFocus falls back to it
     * when no CTA was found, and onDestroy empties it.
     */
    private var mediaLayout: RelativeLayout? = null
    /**
     * Derived in init from the click-event header. A false value hides the CTA with GONE in
     * renderAd, even when a click URL is present.
     */
    private var allowClick = true
    /**
     * Click type from the header, kept as a string. It is "0" by default or after a parse failure,
     * and becomes "3" when the type is "1" and the current video position is past the header's
     * time.
     */
    private var clickType = "0"
    /**
     * Cleared when the icon slot shows the main image instead of an icon. renderCallback then lays
     * out every GIF of that batch with WRAP_CONTENT in both directions, whether the GIF is the
     * main image or the icon.
     */
    private var iconEnabled:Boolean = true
    private var container: ViewGroup? = null
    /**
     * Decode size in pixels for main images of content stream and interstitial ads and for
     * renderInParentView's custom image. It is 320x200 unless the ad handler reports its own size.
     */
    private var imageWidth:Int = 320
    private var imageHeight:Int = 200

    /**
     * Requests queued by loadImage for renderAd, keyed by the companion image keys. A later
     * loadImage with the same key replaces the earlier request. renderInParentView declares a
     * local map of the same name, so its requests never land here.
     */
    private var imageRequests: HashMap<String, ImageRequest2>? = null
    /**
     * Not cleared by onDestroy. Both download callbacks check it first and drop their results once
     * it reports that the ad is destroyed.
     */
    private val adViewListener: AdViewListener? = jioAdViewListener
    /**
     * Count of request keys that renderCallback has processed. It is compared with the batch size
     * to decide when to notify the listener, then reset to 0; it is also reset when renderAd
     * fails.
     */
    private var renderCount = 0
    /**
     * Size string chosen by getDynamicLayoutName, overwritten at every fallback step. Title size,
     * icon source, main image size and dynamic layout sizing all read it. It stays null until that
     * method runs with a parented ad view.
     */
    private var displayAdSize: String? = null
    /**
     * Latch that makes setCtaButtonVisibility take effect only once.
     */
    private var ctaShown = false

    /**
     * The image size defaults are assigned again here and then replaced by the handler's size
     * array, read as width then height. That array must hold at least two entries, or the indexing
     * throws.
     */
    init {
        this.nativeAd = mJioNativeAd
        allowClick = true
        clickType = "0"
        iconEnabled = true
        imageWidth = 320
        imageHeight = 200
        nativeAd?.getAdSize()?.let {
            imageWidth = it[0]
            imageHeight = it[1]
        }
        var time = ""
        // In-feed ads skip the header and use an empty string, so they always end with clickType
        // "0" and clicks allowed.
        val videoClickEvent =
            if (adView?.adType != JioAdView.AD_TYPE.INFEED) {
                adViewListener?.getAdController()?.getResponseHeader("vce")
            } else
                ""
        // The header is JSON with "type" and "time" fields. It must parse, because a JSONException
        // from the constructor below is outside the try and propagates out of init.
        if (!TextUtils.isEmpty(videoClickEvent)) {
            val clickEventJson = JSONObject(videoClickEvent!!)
            clickType = clickEventJson.optString("type")
            time = clickEventJson.optString("time")
            // optString turns a JSON null into the text "null", which is mapped back to "0" here.
            clickType = if (clickType == "null")
                "0"
            else
                clickType
            // allowClick is fixed before the position check, so only the exact type "0" allows
            // clicks. A missing type yields an empty string, which also disables them.
            allowClick = clickType == "0"
            val currentPosition =
                adViewListener?.getAdController()?.getVideoCurrentPosition()
            // Example: the header {"type":"1","time":"5"} with a current position of 8 sets
            // clickType to "3" and leaves allowClick false. A non-numeric time makes parseInt
            // throw, and the catch resets to type "0" with clicks allowed.
            try {
                if (currentPosition != null && clickType == "1") {
                    if (currentPosition > Integer.parseInt(time)) {
                        clickType = "3"
                    }
                }
            } catch (e: Exception) {
                clickType = "0"
                allowClick = true
            }

        } else {
            clickType = "0"
            allowClick = true
        }

        Logger.logDebug("Click type = $clickType, time = $time, allowClick = $allowClick")
        // Hands this renderer to the ad controller, when the listener exposes one.
        adViewListener?.getAdController()?.setNativeAdController(this)
    }

    /**
     * Forwards the parser to the ad handler; after onDestroy this does nothing.
     */
    override fun setParser(nativeAdParser: NativeAdParser?) {
        nativeAd?.setParser(nativeAdParser)
    }

    /**
     * Registers the impression with adLayout as both view arguments and the CTA button as the only
     * click view. It is skipped when context is null, and any exception is only logged, so
     * renderAd carries on afterwards.
     */
    private fun registerClickViews(medialayout: ViewGroup?) {
        try {
            context?.let {
                val clickViews = ArrayList<View>()
                ctaButton?.let { clickViews.add(it) }
                nativeAd?.registerImpression(
                    it,
                    adView,
                    adLayout,
                    adLayout,
                    clickViews
                )
            }
        } catch (e: Exception) {
            Logger.logError(Utility.printStacktrace(e))
        }

    }

    override fun fireImpressionTrackers() {
        nativeAd?.fireImpressionTrackers()
    }

    /**
     * Used only by renderInParentView's download callback. Each map key is itself looked up as a
     * view tag, so a value reaches only a view tagged with that exact key string. A failure on one
     * key is swallowed so the remaining keys still render. Afterwards onAttachSuccess is sent with
     * a null container, and only an exception outside the per-key try reports failure instead.
     */
    private fun renderTextElements(container: ViewGroup?, textElementSet: HashMap<String, String?>) {
        try {
            for (tag in textElementSet.keys) {
                try {
                    when (tag) {
                        // CTA entries only update an existing TextView, and continue skips the
                        // generic TextView lookup below.
                        KEY_NATIVE_CTA -> {
                            val ctaButton = container?.findViewWithTag<View>(tag) as TextView?
                            ctaButton?.setText(textElementSet[tag])
                            continue
                        }
                        "Rating" -> {
                            val rating = container?.findViewWithTag<View>(tag) as RatingBar?
                            try {
                                if (rating != null && textElementSet[tag] != null) {
                                    rating.rating = java.lang.Float.parseFloat(textElementSet.get(tag)!!)
                                }
                            } catch (e: Exception) {
                                rating?.setVisibility(View.GONE)
                            }
                            continue
                        }
                    }
                    // Every other key goes to a TextView with the same tag. A different view class
                    // under that tag throws ClassCastException, which the empty catch below
                    // swallows.
                    val textView = container?.findViewWithTag<View>(tag) as TextView?
                    textView?.setText(textElementSet[tag])
                } catch (e: Exception) {
                }

            }
            nativeAdListener?.onAttachSuccess(null)
        } catch (e: Exception) {
            nativeAdListener?.onAttachFailed("Unable to render Native Ad")
        }

    }

    /**
     * Chooses the icon source and its decode size from the file name of iconUrl and from the ad
     * type. A GIF is queued with iconLayout itself as its container, so the download callback can
     * insert the animated view there. Other images get a fresh ImageView. A malformed iconUrl
     * makes URL() throw, and renderAd's catch then reports the attach as failed.
     */
    private fun renderIcon(iconLayout: FrameLayout, iconUrl: String) {
        if (adView != null && nativeAd != null) {
            val fileName =
                Utility.getName(URL(iconUrl).path)
            Logger.logDebug("${adView?.adSpotId}: File name = $fileName")
            // The GIF test is a case-insensitive ".gif" substring check on the name
            // Utility.getName returns for URL.path, which excludes any query string.
            if (!TextUtils.isEmpty(fileName) && fileName!!.lowercase(Locale.getDefault()).contains(".gif")) {
                Logger.logDebug("${adView?.adSpotId}: Icon URL is in GIF Format")
                if (adView!!.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                    var url: String? = iconUrl
                    // Example: for SIZE_728x90, a non-empty getSalePriceText() is loaded into the
                    // icon slot instead of iconUrl. SIZE_300x250, SIZE_160x600, SIZE_300x600 and
                    // SIZE_970x250 keep iconUrl, because they hit the empty branch.
                    if (displayAdSize == Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize ||
                        displayAdSize == Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize ||
                        displayAdSize == Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize ||
                        displayAdSize == Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize) {
                    } else {
                        if (!TextUtils.isEmpty(nativeAd!!.getSalePriceText())) {
                            url = nativeAd!!.getSalePriceText()
                            Logger.logDebug("Display ad and main image is not null so considering same.Url: $url")
                        }

                    }
                    // Dynamic display GIF icons ask for a 0x0 size, while other ad types ask for
                    // 48x48.
                    loadImage(url, iconLayout, 0, 0, KEY_ICON_IMAGE, true)
                } else {
                    loadImage(iconUrl, iconLayout, 48, 48, KEY_ICON_IMAGE, true)
                }
            } else {
                val imageView = ImageView(context)
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                imageView.adjustViewBounds = true
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                // For non-GIF icons, iconEnabled is cleared only when the main image URL was
                // substituted.
                if (adView!!.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                    var url: String? = iconUrl
                    if (displayAdSize != Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize &&
                        displayAdSize != Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize &&
                        displayAdSize != Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize &&
                        displayAdSize != Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize &&
                        !TextUtils.isEmpty(nativeAd!!.getSalePriceText())) {
                        url = nativeAd!!.getSalePriceText()
                        iconEnabled = false
                        Logger.logDebug("Display ad and main image is not null so considering same.Url: $url")
                    } else {
                        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        if (displayAdSize != Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize) {
                            iconLayout.setPadding(16, 16, 16, 16)
                        }
                    }
                    // Old children are removed so the new ImageView is the only child, and the
                    // slot is made visible before the request is queued.
                    iconLayout.removeAllViews()
                    iconLayout.addView(imageView, params)
                    iconLayout.visibility = View.VISIBLE
                    loadImage(url, imageView, 0, 0, KEY_ICON_IMAGE, false)
                } else {
                    iconLayout.removeAllViews()
                    iconLayout.addView(imageView, params)
                    iconLayout.visibility = View.VISIBLE
                    loadImage(iconUrl, imageView, 48, 48, KEY_ICON_IMAGE, false)
                }
            }
        }
    }

    /**
     * Creates imageRequests on first use and stores the request built by the handler under key,
     * replacing any earlier request with that key, so each key produces one download. nativeAd
     * must not be null here; both callers check it before calling.
     */
    private fun loadImage(
        url: String?,
        imgContainer: View,
        imgWidth: Int,
        imageHeight: Int,
        key: String,
        isGif: Boolean
    ) {
        if (imageRequests == null) {
            imageRequests = HashMap()
        }
        imageRequests!![key] = nativeAd!!.createNativeAd(
            url,
            imgContainer,
            imgWidth,
            imageHeight,
            isGif
        )
        Logger.logDebug("key: $key , image : ${imageRequests!![key]?.url}")
    }

    /**
     * Note that the image actually loaded is always nativeAd.getSalePriceText(). The imageUrl argument
     * is used only to decide whether it is a GIF.
     */
    private fun renderMainImage(imageUrl: String?, adMediaLayout: RelativeLayout?) {
        if (adMediaLayout != null && nativeAd != null) {
            try {
                // sizeArr is displayAdSize split on "x". For example, "300x250" gives 300 and 250,
                // which become the requested decode size for dynamic display ads.
                var sizeArr: List<String>? = null
                val fileName =
                    Utility.getName(URL(imageUrl).path)
                Logger.logDebug("${adView?.adSpotId}: File name = $fileName")
                if (displayAdSize != null) {
                    sizeArr = displayAdSize!!.split("x")
                }
                if (!TextUtils.isEmpty(fileName) && fileName!!.lowercase(Locale.getDefault()).contains(
                        ".gif"
                    )
                ) {
                    Logger.logDebug("${adView?.adSpotId}: Image URL is in GIF Format")
                    // GIFs are queued with adMediaLayout itself as their container. Ad types other
                    // than content stream, interstitial and dynamic display with a known size
                    // queue nothing.
                    if (adView?.adType === JioAdView.AD_TYPE.CONTENT_STREAM || adView?.adType === JioAdView.AD_TYPE.INTERSTITIAL) {
                        loadImage(nativeAd!!.getSalePriceText(), adMediaLayout, imageWidth, imageHeight, KEY_MAIN_IMAGE, true)
                    } else if (adView?.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY && sizeArr != null) {
                        loadImage(nativeAd!!.getSalePriceText(), adMediaLayout, Integer.parseInt(sizeArr[0]), Integer.parseInt(sizeArr[1]), KEY_MAIN_IMAGE, true)
                    }
                } else {
                    // The ImageView replaces the layout's children for every ad type, but a
                    // request is queued only for the types checked below.
                    val imageView = ImageView(context)
                    imageView.adjustViewBounds = true
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    adMediaLayout.removeAllViews()
                    adMediaLayout.addView(imageView, params)
                    adMediaLayout.visibility = View.VISIBLE
                    if (adView?.adType === JioAdView.AD_TYPE.CONTENT_STREAM || adView?.adType === JioAdView.AD_TYPE.INTERSTITIAL) {
                        Logger.logDebug(
                            " main content stream :" + nativeAd?.getSalePriceText()
                        )
                        loadImage(nativeAd!!.getSalePriceText(), imageView, imageWidth, imageHeight, KEY_MAIN_IMAGE, false)
                        Logger.logDebug("image added")
                    } else if (adView?.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY && sizeArr != null) {
                        Logger.logDebug(
                            "dynamic sizes : " + Integer.parseInt(sizeArr[0]) + " x " + Integer.parseInt(
                                sizeArr[1]
                            )
                        )
                        loadImage(nativeAd!!.getSalePriceText(), imageView, Integer.parseInt(sizeArr[0]), Integer.parseInt(sizeArr[1]), KEY_MAIN_IMAGE, false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            Logger.logDebug("No mediaLayout available to render image")
        }
    }

    /**
     * Fills adLayout from the ad handler, attaches it to container, registers the impression and
     * downloads every queued image in one batch. The listener hears onAttachSuccess(container)
     * only from the download callback. A missing main image, an empty request map or any exception
     * calls onAttachFailed and ends the pass. adLayout and container must already be set, as
     * showNativeAd and the set* methods do.
     */
    private fun renderAd() {
        try {

            adLayout?.visibility = View.VISIBLE

            // Views are found by tag. A tagged view of the wrong class throws ClassCastException,
            // which the outer catch reports as an attach failure.
            val title = adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.titleTag) as TextView?
            val adIconLayout =
                adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.iconLayoutTag) as FrameLayout?
            ctaButton = adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.ctaTag) as TextView?

            val adMediaLayout =
                adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.mediaLayoutTag) as RelativeLayout?
            if (adMediaLayout != null) {
                Logger.logDebug("inside adMediaLayout not null")
                // When the media layout exists, mediaContainer is replaced here and becomes null
                // if the first child is not a ViewGroup or is an InStreamAdView.
                mediaContainer =
                    if (adMediaLayout.childCount > 0 && adMediaLayout.getChildAt(0) is ViewGroup && adMediaLayout.getChildAt(0) !is InStreamAdView) adMediaLayout.getChildAt(
                        0
                    ) as ViewGroup else null
            }

            val description = adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.descriptionTag) as TextView?
            val adTitle = nativeAd?.getAdText()
            val desc = nativeAd?.getDescriptionText()
            // getAdIcon() supplies the CTA label below, not an image.
            val action = nativeAd?.getAdIcon()
            if (title != null) {
                if (!TextUtils.isEmpty(adTitle)) {
                    // The title gets 20 sp text and a limit of two lines only for dynamic display
                    // ads at 728x90 or 970x90, and only on a tablet or when the UI mode type is 4.
                    if (adView?.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                        if (Utility.isDeviceTypeTablet(context) || Utility.getCurrentUIModeType(context) == 4) {
                            if (displayAdSize == Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize ||
                                displayAdSize == Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize
                            ) {
                                Logger.logDebug("device type is STB so setting font to 20")
                                title.setTextSize(20f)
                                title.setMaxLines(2)
                            }
                        }
                    }
                    title.setText(adTitle)
                } else {
                    // An empty title stays INVISIBLE, so its space is kept; an empty description
                    // is set to GONE further down and collapses.
                    title.visibility = View.INVISIBLE
                }

            }
            // With no click URL at all, the CTA is hidden but keeps its space. With one, it is
            // labelled and shown only if getNativeClickUrl() is also non-empty and allowClick from
            // init is true.
            if (TextUtils.isEmpty(nativeAd?.getClickUrlOrFallback())) {
                ctaButton?.visibility = View.INVISIBLE
            } else {
                //button click url is present
                if (!TextUtils.isEmpty(nativeAd!!.getNativeClickUrl())) {
                    if (!TextUtils.isEmpty(action) && ctaButton != null) {
                        ctaButton!!.text = action
                    } else {
                        ctaButton?.text = "Click"
                    }
                    // The CTA is hidden with GONE when the click-event header disallows clicks. A
                    // later setCtaButtonVisibility(true) can still reveal it once.
                    if (allowClick) {
                        ctaButton?.visibility = View.VISIBLE
                    } else {
                        ctaButton?.visibility = View.GONE
                    }
                } else {
                    Logger.logDebug("ctaUrl is empty so hiding CTA button")
                    ctaButton?.visibility = View.GONE
                }
                // Styling applies only to layouts inflated by the set* methods; custom containers
                // keep their own look.
                if (!customLayout) {
                    if (adView!!.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                        ctaButton?.setBackgroundResource(R.drawable.jio_dynamic_display_button)
                    }
                    // The text colour comes from getCtaTextColor() when it is a valid colour code,
                    // otherwise from the white colour resource. context must not be null there, or
                    // the !! throws into the catch.
                    if(Utility.isValidColorCode(nativeAd?.getCtaTextColor())) {
                        ctaButton?.setTextColor(Color.parseColor(nativeAd?.getCtaTextColor()))
                    } else {
                        ctaButton?.setTextColor(context?.resources?.getColor(R.color.jio_white)!!)
                    }
                    // A valid colour code from getMediaUrl() becomes the CTA fill. The dynamic
                    // button drawable is set and then recoloured, which overrides the dynamic
                    // display background set above. The cast requires that drawable to be a
                    // GradientDrawable.
                    if (Utility.isValidColorCode(nativeAd?.getMediaUrl())) {
                        ctaButton?.setBackgroundResource(R.drawable.jio_button_dynamic)
                        val drawable = ctaButton?.background as GradientDrawable
                        drawable.setColor(Color.parseColor(nativeAd?.getMediaUrl()))
                    }
                }

            }

            if (description != null) {
                if (!TextUtils.isEmpty(desc)) {
                    if (adView?.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                        if (Utility.isDeviceTypeTablet(context) || Utility.getCurrentUIModeType(context) == 4) {
                            if (displayAdSize == Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize ||
                                displayAdSize == Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize
                            ) {
                                Logger.logDebug("device type is STB so setting description text font to 14")
                                title?.setTextSize(14f)
                            }
                        }
                    }
                    description.text = desc
                    description.visibility = View.VISIBLE
                } else {
                    description.visibility = View.GONE
                }
            }

            // Without an icon URL, the main image stands in as the icon for 728x90 dynamic display
            // ads and for any ad at 320x100 or 970x90, because the && binds only the first pair;
            // iconEnabled is then cleared. All other cases remove the slot with GONE. Those three
            // sizes leave the slot untouched when there is no main image either.
            if (adIconLayout != null) {
                val iconUrl = nativeAd?.getDisplayUrlText()
                if (nativeAd != null && !TextUtils.isEmpty(iconUrl)) {
                    renderIcon(adIconLayout, iconUrl!!)
                } else {

                    if ((adView?.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY &&
                                displayAdSize == Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize)
                        || displayAdSize == Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize
                        || displayAdSize == Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize
                    ) {
                        if (!TextUtils.isEmpty(nativeAd!!.getSalePriceText())) {
                            Logger.logDebug("icon url is null and main image is available so considering main image")
                            renderIcon(adIconLayout, nativeAd!!.getSalePriceText()!!)
                            iconEnabled = false
                        }
                    } else {
                        Logger.logDebug("icon layout is null so making it invisible")
                        adIconLayout.visibility = View.GONE
                    }
                }

            }

            // The main image is handled only for the four listed ad types. A custom layout prefers
            // getCustomImage2(), and otherwise getSalePriceText() is used. With neither image, a
            // non-video ad fails here, while a native video ad continues without one.
            if (adMediaLayout != null && (adView?.adType === JioAdView.AD_TYPE.CONTENT_STREAM || adView?.adType === JioAdView.AD_TYPE.CUSTOM_NATIVE
                        || adView?.adType === JioAdView.AD_TYPE.INTERSTITIAL || adView?.adType === JioAdView.AD_TYPE.DYNAMIC_DISPLAY)
            ) {
                if (customLayout && !TextUtils.isEmpty(nativeAd!!.getCustomImage2())) {
                    val customImageUrl = nativeAd?.getCustomImage2()
                    Logger.logDebug("custom image url-->$customImageUrl")
                    renderMainImage(customImageUrl, adMediaLayout)
                } else if (!TextUtils.isEmpty(nativeAd!!.getSalePriceText())) {
                    val mainImageUrl = nativeAd?.getSalePriceText()
                    Logger.logDebug("Main image url-->$mainImageUrl")
                    renderMainImage(mainImageUrl, adMediaLayout)
                } else {
                    Logger.logError("Main Image Url is not present")
                    if(nativeAdListener != null && !nativeAd!!.isNativeVideoAd()) {
                        nativeAdListener?.onAttachFailed("Insufficient elements for Native Ad")
                        return
                    }
                }
            }

            val desc2 = adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.secondaryDescriptionTag)
            val rating = adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.ratingTag)
            val adChoiceView = adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.adChoiceTag)
            val adTitleView = adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.adTitleTag)
            val mediaAltView = adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.mediaAltTag)
            val skipTextView = adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.skipTextTag)
            val brandPageView = adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.brandPageTag)
            val sponsorTextView = adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.sponsorTextTag)
            val phone = adLayout?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.phoneTag)

            renderSecondaryElements(desc2, rating, phone, sponsorTextView, brandPageView, skipTextView, mediaAltView, adTitleView, adChoiceView)
            // A View can have only one parent, so adLayout is detached from any previous ViewGroup
            // parent first; otherwise addView would throw IllegalStateException.
            if (adLayout?.getParent() != null) {
                (adLayout?.getParent() as ViewGroup).removeView(adLayout)
            }
            container?.addView(adLayout)
            // The impression is registered here, before any image has been downloaded.
            registerClickViews(adMediaLayout)
            val pendingMap = imageRequests
            // With no queued image the ad fails, even though adLayout is already attached to
            // container.
            if (pendingMap == null || pendingMap.size == 0) {
                Logger.logDebug("${adView?.adSpotId} :all the ad image urls are null")
                nativeAdListener?.onAttachFailed("Insufficient elements for Native Ad")
                return
            }
            // Snapshot of each key and its URL for the downloader. Its size is the count that the
            // callback waits for before notifying the listener.
            val imageKeyUrlMap = HashMap<String, String?>()
            for (key in pendingMap.keys) {
                val imageRequest = pendingMap[key]
                if (imageRequest != null) {
                    imageKeyUrlMap[key] = imageRequest.url
                }
            }
            // Walks every key of imageRequests, decodes the matching bytes and increments
            // renderCount once per key, so a single call normally covers the whole batch. Example:
            // the main image and the icon are queued, the main bytes are present but the icon is
            // missing from the result. imageSuccess becomes false, renderCount reaches 2, which
            // equals the snapshot size, and the listener gets onAttachFailed.
            renderCallback =
                object : FileCacheDownloader.ResponseCallback {
                    override fun onResponsesReceived(result: Map<String, FileCacheDownloader.CacheResult>?) {
                        var imageSuccess = true
                        // Results that arrive after the ad was destroyed are dropped without
                        // notifying anyone.
                        if (adViewListener == null || adViewListener.isAdDestroyed()) {
                            return
                        }
                        // imageRequests is null after onDestroy. That case, like a null result,
                        // reports failure, but the report does nothing once onDestroy has cleared
                        // the listener.
                        if (imageRequests != null && result != null) {
                            for (key in imageRequests!!.keys) {
                                val request = imageRequests!![key]
                                if (request != null && result.containsKey(key)) {
                                    val cacheResult = result[key]

                                    if (cacheResult?.getData() != null) {
                                        request.bytes = cacheResult.getData() as ByteArray
                                        val bytes = request.bytes
                                        if (bytes != null && context != null) {
                                            if (request.isGif) {
                                                Logger.logDebug("isGif")
                                                val gifContainer = request.container
                                                if (gifContainer != null) {
                                                    // Each GIF gets a new view from GifLoader, inserted
                                                    // into the request's container. Dynamic display ads
                                                    // add 5 px of padding around it.
                                                    val gifView = GifLoader(context!!).load()
                                                    if (adView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                                                        gifContainer.setPadding(5, 5, 5, 5)
                                                    }

                                                    // When iconEnabled is false, the icon slot is
                                                    // showing the main image, so the GIF wraps its
                                                    // content in both directions instead of filling the
                                                    // width.
                                                    if(!iconEnabled) {
                                                        val params = ViewGroup.LayoutParams(
                                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                                        )
                                                        gifContainer.removeAllViews()
                                                        gifContainer.addView(gifView as View?, params)
                                                    } else {
                                                        val params = ViewGroup.LayoutParams(
                                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                                        )
                                                        gifContainer.removeAllViews()
                                                        gifContainer.addView(gifView as View?, params)
                                                    }
                                                    gifContainer.visibility = View.VISIBLE
                                                    gifView!!.setData(bytes)
                                                    gifView.start()
                                                }
                                            } else {
                                                Logger.logDebug("setting bitmap file $key")
                                                // Non-GIF bytes are decoded at the request's width
                                                // and height, which is 0x0 for dynamic display
                                                // icons. The request's imageView must be set on this
                                                // path.
                                                val bitmap = Utility.decodeSampledBitmapFromStream(
                                                    bytes,
                                                    0,
                                                    bytes.size,
                                                    request.width,
                                                    request.height
                                                )
                                                request.imageView!!.setImageBitmap(bitmap)
                                            }
                                        } else {
                                            Logger.logError("Rendition of image for key $key unsuccessful")
                                            imageSuccess = false
                                        }
                                    } else {
                                        Logger.logError("Rendition of image for key $key unsuccessful")
                                        imageSuccess = false
                                    }
                                } else {
                                    Logger.logError("Rendition of image for key $key unsuccessful")
                                    imageSuccess = false
                                }
                                renderCount++
                            }
                            // Notify the listener once every requested image has been handled
                            if (nativeAdListener != null && imageKeyUrlMap.size == renderCount) {
                                if (imageSuccess) {
                                    nativeAdListener?.onAttachSuccess(container)
                                } else {
                                    nativeAdListener?.onAttachFailed("Native ad rendition error")
                                }
                                // Resetting the count lets a later batch on this renderer start
                                // again from zero.
                                renderCount = 0
                            }

                        } else {
                            nativeAdListener?.onAttachFailed("Native ad rendition error")
                        }
                    }

                }
            // The map cast expects no null URLs. Results come back keyed by the same image keys,
            // which the callback matches with containsKey.
            FileCacheDownloader(
                context!!, imageKeyUrlMap as Map<String, String>, "", "", false, JioAds.MediaType.IMAGE,
                renderCallback, true,""
            ).start()

        } catch (e: Exception) {
            // Any exception, including one from URL parsing in renderIcon or from a view cast,
            // ends the pass with a single failure report and clears renderCount.
            Logger.logError(Utility.printStacktrace(e))
            nativeAdListener?.onAttachFailed("Error while Rendering Ad")
            renderCount = 0
        }

    }

    /**
     * Fills each optional tagged view from the ad handler. A non-empty value is written when the
     * view has the expected class, TextView or RatingBar for the rating; otherwise an error is
     * logged. An empty value collapses the view with GONE. One try covers all elements, so an
     * exception stops every element that comes after it.
     */
    private fun renderSecondaryElements(desc2: View?, rating: View?, phone: View?, sponsorTextView: View?, brandPageView: View?, skipTextView: View?, mediaAltView: View?, adTitleView: View?, adChoiceView: View?) {
        try {
            /* Set up optional UI elements */
            if (desc2 != null) {
                if (!TextUtils.isEmpty(nativeAd!!.getSecondaryDescription())) {
                    if (desc2 is TextView) {
                        desc2.text = nativeAd!!.getSecondaryDescription()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.secondaryDescriptionTag} must be tagged on a TextView")
                    }
                } else {
                    desc2.visibility = View.GONE
                }
            }
            if (rating != null) { /* set rating */
                if (!TextUtils.isEmpty(nativeAd!!.getRatingText())) {
                    if (rating is RatingBar) {
                        // toFloat() throws NumberFormatException on non-numeric text, which jumps
                        // to the shared catch and leaves the phone, sponsor and later views
                        // untouched.
                        rating.rating = nativeAd?.getRatingText()!!.toFloat()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.ratingTag} must be tagged on a RatingBar")
                    }
                } else {
                    rating.visibility = View.GONE
                }
            }
            if (phone != null) { /* set phone*/
                if (!TextUtils.isEmpty(nativeAd?.getPhoneNumber())) {
                    if (phone is TextView) {
                        phone.text = nativeAd?.getPhoneNumber()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.phoneTag} must be tagged on a TextView")
                    }
                } else {
                    phone.visibility = View.GONE
                }
            }
            if (sponsorTextView != null) {
                if (!TextUtils.isEmpty(nativeAd?.getSponsorText())) {
                    if (sponsorTextView is TextView) {
                        sponsorTextView.text = nativeAd?.getSponsorText()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.sponsorTextTag} be tagged on a TextView")
                    }
                } else {
                    sponsorTextView.visibility = View.GONE
                }
            }
            if (brandPageView != null) {
                if (!TextUtils.isEmpty(nativeAd?.getBrandPage())) {
                    if (brandPageView is TextView) {
                        brandPageView.text = nativeAd?.getBrandPage()
                    } else {
                        Logger.logError("${adView?.adSpotId}"
                                + ": "
                                + NativeAdHandler.ViewIdAnnotation.viewIds.brandPageTag
                                + " must be tagged on a TextView"
                        )
                    }
                } else {
                    brandPageView.visibility = View.GONE
                }
            }
            if (skipTextView != null) {
                if (!TextUtils.isEmpty(nativeAd?.getVideoSkipText())) {
                    if (skipTextView is TextView) {
                        skipTextView.text = nativeAd?.getVideoSkipText()
                    } else {
                        Logger.logError(("${adView?.adSpotId}"
                                + ": "
                                + NativeAdHandler.ViewIdAnnotation.viewIds.skipTextTag
                                + " must be tagged on a TextView")
                        )
                    }
                } else {
                    skipTextView.visibility = View.GONE
                }
            }
            if (mediaAltView != null) { /* set media alt url*/
                if (!TextUtils.isEmpty(nativeAd?.getMediaAltUrl())) {
                    if (mediaAltView is TextView) {
                        mediaAltView.text = nativeAd?.getMediaAltUrl()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.mediaAltTag} must be tagged on a TextView")
                    }
                } else {
                    mediaAltView.visibility = View.GONE
                }
            }

            if (adTitleView != null) {
                if (!TextUtils.isEmpty(nativeAd?.getAdTitle())) {
                    if (adTitleView is TextView) {
                        adTitleView.text = nativeAd?.getAdTitle()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.adTitleTag} must be tagged on a TextView")
                    }
                } else {
                    adTitleView.visibility = View.GONE
                }
            }
            if (adChoiceView != null) { /* set ad choice value url*/
                if (!TextUtils.isEmpty(nativeAd?.getAdChoiceUrl())) {
                    if (adChoiceView is TextView) {
                        adChoiceView.text = nativeAd?.getAdChoiceUrl()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.adChoiceTag} must be tagged on a TextView")
                    }
                } else {
                    adChoiceView.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Logger.logError("${adView?.adSpotId}: Exception in rendering secondary native elements " + Utility.printStacktrace(
                    e
                ))
        }

    }

    /**
     * Stores the caller's layout as adLayout and the target view as container, then runs renderAd,
     * which reports its own failures.
     */
    fun showNativeAd(containerView: ViewGroup?, nativeView: RelativeLayout?) {
        try {
            adLayout = nativeView
            this.container = containerView
            renderAd()
        } catch (e: Exception) {
            Logger.logError(Utility.printStacktrace(e))
            nativeAdListener?.onAttachFailed(e.message)
        }
    }

    /**
     * Runs renderAd with whatever adLayout and container the set* methods left, and is their last
     * step.
     */
    fun renderNativeAd() {
        try {
            renderAd()
        } catch (e: Exception) {
            Logger.logError(Utility.printStacktrace(e))
            nativeAdListener?.onAttachFailed(e.message)
        }
    }

    // Sets whether a custom layout is used for the ad
    fun setCustomLayout(isCustomLayout: Boolean) {
        this.customLayout = isCustomLayout
    }

    /**
     * Focuses the CTA found by renderAd, or else the media layout set by renderInParentView, and
     * does nothing if neither is set.
     */
    fun requestCtaFocus() {
        if (ctaButton != null) {
            ctaButton!!.requestFocus()
        } else {
            mediaLayout?.requestFocus()
        }
    }

    /**
     * Views are emptied before the references are dropped, so the ad leaves the screen.
     * adViewListener is not cleared, and the download callbacks still consult its isAdDestroyed().
     */
    override fun onDestroy() {
        Logger.logDebug("Inside onDestroy of JioNativeAdController")
        container?.removeAllViews()
        mediaLayout?.removeAllViews()
        //release the references held by this controller
        nativeAd = null
        adView = null
        nativeAdListener = null
        context = null
        imageRequests = null
        adLayout = null
        ctaButton = null
        container = null
        mediaLayout = null
        imageCallback = null
        renderCallback = null
    }

    /**
     * Binds the ad into a publisher's view tree, found through tags, without inflating anything.
     * It validates required images for custom native ads, queues downloads in a local map, and
     * collects clickable views and text values before starting one download. Text, impression
     * registration and setNativeContainer wait for the callback and run only when every image
     * succeeds. Earlier problems call onMandatoryParamMissing or onAttachFailed and return.
     */
    fun renderInParentView(nativeParentView: ViewGroup?) {
        try {
            val textElementMap = HashMap<String, String?>()
            nativeParentView?.visibility = View.VISIBLE
            // This local map shadows the imageRequests field, so neither loadImage nor renderAd's
            // callback ever sees these requests.
            val imageRequests = HashMap<String, ImageRequest2>()
            val clickViews = ArrayList<View>()

            val customImageLayout = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.customImageLayoutTag) as ViewGroup?
            val adMediaLayout = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.mediaLayoutTag) as ViewGroup?
            if (adMediaLayout != null) {
                // As in renderAd, mediaContainer is the first ViewGroup child unless that child is
                // an InStreamAdView. The custom image layout is consulted only when there is no
                // media layout.
                mediaContainer = if (adMediaLayout.childCount > 0
                    && adMediaLayout.getChildAt(0) is ViewGroup
                    && adMediaLayout.getChildAt(0) !is InStreamAdView
                ) adMediaLayout.getChildAt(
                    0
                ) as ViewGroup else null
            } else if (customImageLayout != null) {
                // Resizes the custom image slot to the video's aspect ratio across the full screen
                // width, as height = dims[1] * screenWidth / dims[0] with integer division.
                // Example: dims of 1920 and 1080 on a 1080 px wide screen give 1166400 / 1920 =
                // 607 px. This requires Utility's native-video package check, UI mode type 1,
                // exactly two dimensions and existing layout params.
                if (Utility.isVootPackageWithNativeVideoAd(context, adView?.adType) && Utility.getCurrentUIModeType(
                        context
                    ) == 1 && adViewListener?.getVideoDimensions() != null
                ) {
                    val display = adViewListener?.getVideoDimensions()
                    if (display != null && display.size == 2) {
                        val width = Resources.getSystem().displayMetrics.widthPixels
                        val height = display[1] * width / display[0]
                        val adParams = customImageLayout.layoutParams!!
                        adParams.height = height
                    }
                }
                mediaContainer =
                    if (customImageLayout.childCount > 0 && customImageLayout.getChildAt(
                            0
                        ) is ViewGroup && customImageLayout.getChildAt(0) !is InStreamAdView
                    ) customImageLayout.getChildAt(
                        0
                    ) as ViewGroup else null
            }
            // Custom native ads must carry the images their tagged slots need. Each check below is
            // waived for native video ads and skipped while nativeAd is null.
            // onMandatoryParamMissing fails the load and hides adView.
            if (adView?.adType === JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                // When there is only a media slot, the main image from getSalePriceText() is
                // required.
                if (customImageLayout == null && adMediaLayout != null) {
                    if(TextUtils.isEmpty(nativeAd?.getSalePriceText())) {
                        if(nativeAd != null && !nativeAd!!.isNativeVideoAd()) {
                            onMandatoryParamMissing("Main image not available in response")
                            return
                        }
                    }
                }
                // When there is only a custom image slot, the handler must report an ad size.
                if (adMediaLayout == null && customImageLayout != null) {
                    if(nativeAd?.getAdSize() == null) {
                        if(nativeAd != null && !nativeAd!!.isNativeVideoAd()) {
                            onMandatoryParamMissing("Custom size not set to render custom image")
                            return
                        }
                    }
                }
                // A custom image slot without getCustomImage2() is fatal only when there is no
                // media slot to fall back on. Otherwise it is logged, and the slot is hidden with
                // GONE further down.
                if (customImageLayout != null) {
                    if(nativeAd?.getCustomImage2() == null) {
                        if(nativeAd != null && !nativeAd!!.isNativeVideoAd()) {
                            if (adMediaLayout == null) {
                                onMandatoryParamMissing("Requested size not available in response")
                                return
                            } else {
                                Logger.logDebug("${adView?.adSpotId}: Custom size invalid, so ignoring custom image")
                            }
                        }
                    }
                }
            }
            // Records whether any clickable view was collected. If none was, the title view is
            // registered as the click view at the end.
            var hasViewsToRegister = false
            if (customImageLayout != null) {
                val customImageUrl = nativeAd?.getCustomImage2()
                if (nativeAd?.getCustomImage2() != null && customImageUrl != null && !TextUtils.isEmpty(customImageUrl)) {
                    Logger.logDebug("${adView?.adSpotId}: custom Image URL=$customImageUrl")
                    val fileName =
                        Utility.getName(URL(customImageUrl).path)
                    Logger.logDebug("${adView?.adSpotId}: Custom image File name = $fileName")
                    if (!TextUtils.isEmpty(fileName) && fileName!!.lowercase(Locale.getDefault()).contains(
                            ".gif"
                        )
                    ) {
                        Logger.logDebug("${adView?.adSpotId}: Custom Image URL is in GIF Format")
                        // A GIF custom image uses the layout itself as its container and takes its
                        // decode size from imageWidth and imageHeight.
                        imageRequests[KEY_CUSTOM_IMAGE] =
                            ImageRequest2(customImageUrl, customImageLayout, imageWidth, imageHeight, true)
                    } else {
                        val imageView = ImageView(context)
                        imageView.adjustViewBounds = true
                        imageView.scaleType = ImageView.ScaleType.FIT_XY
                        val params = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        customImageLayout.removeAllViews()
                        customImageLayout.addView(imageView, params)
                        customImageLayout.visibility = View.VISIBLE
                        imageRequests[KEY_CUSTOM_IMAGE] =
                            ImageRequest2(customImageUrl, imageView, imageWidth, imageHeight, false)
                    }
                    // Only views that the publisher has made clickable are registered for clicks.
                    if (customImageLayout.isClickable) {
                        hasViewsToRegister = true
                        clickViews.add(customImageLayout)
                    }
                } else {
                    customImageLayout.visibility = View.GONE
                }
            }
            val iconView = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.iconLayoutTag)
            // An icon tag on a view that is not a ViewGroup is logged and treated as absent.
            val iconFLayout: ViewGroup? = if (iconView != null) {
                if (iconView is ViewGroup) {
                    iconView
                } else {
                    Logger.logError("${adView?.adSpotId}: jio_native_icon_layout must be tagged on a ViewGroup")
                    null
                }
            } else null
            var showRandomIcon = false
            if (iconFLayout != null && nativeAd != null) {
                // Shows the icon URL when present, otherwise a random placeholder icon
                val displayUrlText = nativeAd?.getDisplayUrlText()
                if (!TextUtils.isEmpty(displayUrlText)) {
                    Logger.logDebug("${adView?.adSpotId}: icon URL=$displayUrlText")
                    val fileName =
                        Utility.getName(URL(displayUrlText).path)
                    Logger.logDebug("${adView?.adSpotId}: Icon image file name = $fileName")
                    if (!TextUtils.isEmpty(fileName) && fileName!!.lowercase(Locale.getDefault()).contains(
                            ".gif"
                        )
                    ) {
                        Logger.logDebug("${adView?.adSpotId}: Icon URL is in GIF Format")
                        // Icon requests here ask for an 80x80 decode, unlike the 48x48 used by
                        // renderIcon.
                        imageRequests[KEY_ICON_IMAGE] =
                            ImageRequest2(displayUrlText, iconFLayout, 80, 80, true)
                    } else {
                        val imageView = ImageView(context)
                        val params = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        iconFLayout.removeAllViews()
                        iconFLayout.addView(imageView, params)
                        iconFLayout.visibility = View.VISIBLE
                        imageRequests[KEY_ICON_IMAGE] =
                            ImageRequest2(displayUrlText, imageView, 80, 80, false)
                    }
                    if (iconFLayout.isClickable) {
                        hasViewsToRegister = true
                        clickViews.add(iconFLayout)
                    }
                } else {
                    showRandomIcon = true
                }
                // Without an icon URL, one of five bundled drawables is shown. nextInt(5) yields 0
                // to 4, which matches the array indices, and no download is queued for it.
                if (showRandomIcon) {
                    try {
                        // Showing random icon placeholder
                        val iconResArray = intArrayOf(
                            R.drawable.jio_icon_01, R.drawable.jio_icon_02,
                            R.drawable.jio_icon_03, R.drawable.jio_icon_04, R.drawable.jio_icon_05
                        )
                        val imageView = ImageView(context)
                        imageView.setImageResource(iconResArray[Random().nextInt(5)])
                        Logger.logDebug("${adView?.adSpotId}: Showing random icon")
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        imageView.visibility = View.VISIBLE
                        val params = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        iconFLayout.removeAllViews()
                        iconFLayout.addView(imageView, params)
                        iconFLayout.visibility = View.VISIBLE
                        if (imageView.isClickable) {
                            hasViewsToRegister = true
                            try {
                                clickViews.add(imageView)
                            } catch (e: Exception) {
                            }

                        }
                    } catch (e: Exception) {
                    }

                }
            }

            /* Set up main ad UI elements */
            val titleTagged = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.titleTag)
            // A title slot makes the title mandatory: a null getAdText() fails the attach, while
            // an empty string passes because only null is checked. The text goes into
            // textElementMap under KEY_NATIVE_TITLE and is applied only in the download callback.
            val titleView: TextView? = if (titleTagged != null) {
                if (titleTagged is TextView) {
                    titleTagged
                } else {
                    Logger.logError("${adView?.adSpotId}: jio_native_title must be tagged on a TextView")
                    null
                }
            } else null
            if (titleView != null) {
                if (nativeAd != null && nativeAd!!.getAdText() != null) {
                    textElementMap[KEY_NATIVE_TITLE] = nativeAd?.getAdText()
                    if (titleView.isClickable) {
                        hasViewsToRegister = true
                        clickViews.add(titleView)
                    }
                } else {
                    nativeAdListener?.onAttachFailed("Title Element is Absent in Ad")
                    return
                }
            }
            val descTagged = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.descriptionTag)
            val descView: TextView? = if (descTagged != null) {
                if (descTagged is TextView) {
                    descTagged
                } else {
                    Logger.logError("${adView?.adSpotId}: jio_native_description must be tagged on a TextView")
                    null
                }
            } else null
            // The description follows the same rule as the title: null text fails the attach, and
            // the value is applied later from textElementMap.
            if (descView != null) {
                if (nativeAd != null && nativeAd!!.getDescriptionText() != null) {
                    textElementMap[KEY_NATIVE_DESCRIPTION] = nativeAd?.getDescriptionText()
                    if (descView.isClickable) {
                        hasViewsToRegister = true
                        clickViews.add(descView)
                    }
                } else {
                    nativeAdListener?.onAttachFailed("Ad Description is Absent in Ad")
                    return
                }
            }
            // Any TextView is accepted as the CTA, since a Button is also a TextView; other views
            // are logged and ignored.
            val ctaView = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.ctaTag)
            val viewToClick: TextView? = if (ctaView != null) {
                if (ctaView is Button || ctaView is TextView) {
                    ctaView as TextView
                } else {
                    Logger.logError("${adView?.adSpotId}: jio_native_cta must be tagged on a Button")
                    null
                }
            } else null
            if (viewToClick != null) {
                val ctaUrl = nativeAd?.getClickUrlOrFallback()
                // With a click URL, existing touch listeners are removed and the label is
                // getAdIcon(), or "Click" when that is empty. "Click" is written at once, while
                // getAdIcon() text waits for the callback. Without a URL the CTA is hidden but
                // keeps its space.
                if (!TextUtils.isEmpty(ctaUrl)) {
                    viewToClick.setOnTouchListener(null)
                    if (TextUtils.isEmpty(nativeAd!!.getAdIcon())) {
                        viewToClick.text = "Click"
                        textElementMap[KEY_NATIVE_CTA] = "Click"
                        if (viewToClick.isClickable) {
                            hasViewsToRegister = true
                            clickViews.add(viewToClick)
                        }
                    } else {
                        viewToClick.visibility = View.VISIBLE
                        textElementMap[KEY_NATIVE_CTA] = nativeAd?.getAdIcon()
                        if (viewToClick.isClickable) {
                            hasViewsToRegister = true
                            clickViews.add(viewToClick)
                        }
                    }
                } else {
                    viewToClick.visibility = View.INVISIBLE
                }
            }

            // These secondary tags are looked up in the publisher's nativeParentView.
            val desc2 = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.secondaryDescriptionTag)
            val rating = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.ratingTag)
            val adChoiceView = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.adChoiceTag)
            val adTitleView = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.adTitleTag)
            val mediaAltView = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.mediaAltTag)
            val skipTextView = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.skipTextTag)
            val brandPageView = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.brandPageTag)
            val sponsorTextView = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.sponsorTextTag)
            val phone = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.phoneTag)

            // Unlike renderAd's variant, empty optional values here hide their views with
            // INVISIBLE, so their space stays reserved.
            renderSecondaryElementsForList(desc2, rating, phone, sponsorTextView, brandPageView, skipTextView, mediaAltView, adTitleView, adChoiceView)

            val mediaView = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.mediaLayoutTag)
            // Stores the media slot in the mediaLayout field, which requestCtaFocus and onDestroy
            // also use. The field keeps any earlier value when this parent has no usable media
            // tag.
            if (mediaView != null) {
                if (mediaView is RelativeLayout) {
                    mediaLayout = mediaView
                } else {
                    Logger.logError("${adView?.adSpotId}: jio_native_media_layout must be tagged on a RelativeLayout")
                }
            }
            /* set up main image here */
            if (mediaLayout != null && nativeAd != null) {
                Logger.logDebug("${adView?.adSpotId}: Attaching Image to Media layout")
                val adImageUrl = nativeAd!!.getSalePriceText()
                if (!TextUtils.isEmpty(adImageUrl)) {
                    Logger.logDebug("${adView?.adSpotId}: Main URL=$adImageUrl")
                    val fileName =
                        Utility.getName(URL(adImageUrl).path)
                    Logger.logDebug("${adView?.adSpotId}: File name = $fileName")
                    if (!TextUtils.isEmpty(fileName) && fileName!!.lowercase(Locale.getDefault()).contains(
                            ".gif"
                        )
                    ) {
                        Logger.logDebug("${adView?.adSpotId}: Main Image URL is in GIF Format")
                        // The decode size is the media layout's measured size, which is 0x0 if the
                        // layout has not been measured yet.
                        imageRequests[KEY_MAIN_IMAGE] = ImageRequest2(
                            adImageUrl, mediaLayout!!, mediaLayout!!.measuredWidth,
                            mediaLayout!!.measuredHeight, true
                        )
                    } else {
                        val imageView = ImageView(context)
                        val params = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                        // Non-GIF main images replace the layout's children with one full-size
                        // ImageView.
                        mediaLayout!!.removeAllViews()
                        mediaLayout!!.addView(imageView, params)
                        mediaLayout!!.visibility = View.VISIBLE
                        imageRequests[KEY_MAIN_IMAGE] = ImageRequest2(
                            adImageUrl, imageView, mediaLayout!!.measuredWidth, mediaLayout!!.measuredHeight,
                            false
                        )
                    }
                } else {
                    // With no main image, a custom image alone is enough. Otherwise a non-video ad
                    // fails with a missing-parameter error.
                    if(nativeAd?.getCustomImage2() == null) {
                        if(nativeAd != null && !nativeAd!!.isNativeVideoAd()) {
                            onMandatoryParamMissing("Main image is not available in the response")
                            return
                        }
                    }
                }

                if (mediaLayout!!.isClickable) {
                    hasViewsToRegister = true
                    clickViews.add(mediaLayout!!)
                }
            }

            // As a fallback, the title becomes the only click view, even if it is not marked
            // clickable.
            if (!hasViewsToRegister && titleView != null) {
                Logger.logDebug("${adView?.adSpotId}: Making TitleView Clickable")
                clickViews.add(titleView)
            }
            // The hidden-text slot is always collapsed. A view there that is not a TextView throws
            // ClassCastException, which the outer catch only prints.
            val hiddenText = nativeParentView?.findViewWithTag<View>(NativeAdHandler.ViewIdAnnotation.viewIds.hiddenTextTag) as TextView?
            if (hiddenText != null) {
                hiddenText.visibility = View.GONE
            }
            /* execute image requests */
            val imageKeyUrlMap = HashMap<String, String?>()
            for (key in imageRequests.keys) {
                val imageRequest = imageRequests[key]
                if (imageRequest != null) {
                    imageKeyUrlMap[key] = imageRequest.url
                }
            }

            // Every key must end in an image: each path that does not reach a continue marks
            // imageSuccess false. A GIF whose view could not be created, or a bitmap request
            // without an ImageView, still counts as handled. On success the impression, text
            // values and native container are applied and adView is shown. Otherwise one
            // onAttachFailed is sent, and the text in textElementMap is never applied.
            imageCallback =
                object : FileCacheDownloader.ResponseCallback {
                    override fun onResponsesReceived(result: Map<String, FileCacheDownloader.CacheResult>?) {
                        var imageSuccess = true
                        if (adViewListener == null || adViewListener.isAdDestroyed()) {
                            return
                        }
                        if (result != null) {
                            for (key in imageRequests.keys) {
                                val request = imageRequests[key]
                                if (request != null && result.containsKey(key)) {
                                    val cacheResult = result[key]
                                    if (cacheResult?.getData() != null && cacheResult.getData() is ByteArray) {
                                        request.bytes = (cacheResult.getData()) as ByteArray
                                        val bytes = request.bytes
                                        if (bytes != null && context != null) {
                                            if (request.isGif) {
                                                Logger.logDebug("isGif")
                                                val gifContainer = request.container
                                                if (gifContainer != null) {
                                                    val gifView = GifLoader(context!!).load()
                                                    if (gifView != null) {
                                                        // GIFs here always fill the width and wrap the
                                                        // height, regardless of iconEnabled.
                                                        val params = ViewGroup.LayoutParams(
                                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                                        )
                                                        gifContainer.removeAllViews()
                                                        gifContainer.addView(gifView as View?, params)
                                                        gifContainer.visibility = View.VISIBLE
                                                        gifView.setData(bytes)
                                                        gifView.start()
                                                    }
                                                }
                                                continue
                                            }
                                            Logger.logDebug("setting bitmap file: $key")
                                            val decodedBitmap = Utility.decodeSampledBitmapFromStream(
                                                bytes, 0, bytes.size, request.width,
                                                request.height
                                            )
                                            if (request.imageView != null) {
                                                request.imageView!!.setImageBitmap(decodedBitmap)
                                            }
                                            continue
                                        }
                                    }
                                }
                                imageSuccess = false
                            }
                            // Success handling sits inside this listener check, so with no
                            // nativeAdListener the text, impression and container are never
                            // applied.
                            if (nativeAdListener != null) {
                                if (imageSuccess) {
                                    Logger.logDebug("${adView?.adSpotId}: file downloaded Successfully")
                                    // The impression uses the parent as both view arguments and
                                    // the click views collected above. renderTextElements then
                                    // sends onAttachSuccess with a null container.
                                    nativeAd?.registerImpression(context!!, adView, nativeParentView, nativeParentView, clickViews)
                                    renderTextElements(nativeParentView, textElementMap)
                                    nativeAd?.setNativeContainer(nativeParentView)
                                    adView?.visibility = View.VISIBLE
                                    return
                                }
                                nativeAdListener?.onAttachFailed("Native ad rendition error")
                            }
                            return
                        }
                        nativeAdListener?.onAttachFailed("Native ad rendition error")
                    }
                }
            FileCacheDownloader(
                context!!, imageKeyUrlMap as Map<String, String>, "", "", false,
                JioAds.MediaType.IMAGE, imageCallback, true,""
            ).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns the media child found by the last renderAd or renderInParentView, or null.
     */
    fun getMediaContainer(): ViewGroup? {
        return mediaContainer
    }

    /**
     * Reports a mandatory-parameter error to the ad view with HIGH severity, using the given
     * message as its description, and then hides the ad view.
     */
    fun onMandatoryParamMissing(errorMessage: String) {
        val error = JioAdError.create(
            JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING
        )
        error.setErrorDescription(errorMessage)

        adView?.adFailedToLoad(error, false, CdnErrorRequest.Severity.HIGH,null,
            null,
            null,"${errorMessage}for native ad")

        adView?.visibility = View.GONE
    }

    /**
     * Same traversal as renderSecondaryElements, except that empty values use INVISIBLE. desc2 and
     * rating are also skipped while nativeAd is null. A non-numeric rating still throws into the
     * shared catch and skips every element after it.
     */
    private fun renderSecondaryElementsForList(desc2: View?, rating: View?, phone: View?, sponsorTextView: View?, brandPageView: View?, skipTextView: View?, mediaAltView: View?, adTitleView: View?, adChoiceView: View?) {
        try {
            /* Set up optional UI elements */
            if (desc2 != null && nativeAd != null) {
                if (!TextUtils.isEmpty(nativeAd!!.getSecondaryDescription())) {
                    if (desc2 is TextView) {
                        desc2.text = nativeAd!!.getSecondaryDescription()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.secondaryDescriptionTag} must be tagged on a TextView")
                    }
                } else {
                    desc2.visibility = View.INVISIBLE
                }
            }
            if (rating != null && nativeAd != null) { /* set rating */
                if (!TextUtils.isEmpty(nativeAd!!.getRatingText())) {
                    if (rating is RatingBar) {
                        rating.rating = if (!TextUtils.isEmpty(nativeAd?.getRatingText())) {
                            java.lang.Float.parseFloat(nativeAd?.getRatingText()!!)
                        } else {
                            0.0f
                        }
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.ratingTag} must be tagged on a RatingBar")
                    }
                } else {
                    rating.visibility = View.INVISIBLE
                }
            }
            if (phone != null) { /* set phone*/
                if (!TextUtils.isEmpty(nativeAd?.getPhoneNumber())) {
                    if (phone is TextView) {
                        phone.text = nativeAd?.getPhoneNumber()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.phoneTag} must be tagged on a TextView")
                    }
                } else {
                    phone.visibility = View.INVISIBLE
                }
            }
            if (sponsorTextView != null) {
                if (!TextUtils.isEmpty(nativeAd?.getSponsorText())) {
                    if (sponsorTextView is TextView) {
                        sponsorTextView.text = nativeAd?.getSponsorText()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.sponsorTextTag} be tagged on a TextView")
                    }
                } else {
                    sponsorTextView.visibility = View.INVISIBLE
                }
            }
            if (brandPageView != null) {
                if (!TextUtils.isEmpty(nativeAd?.getBrandPage())) {
                    if (brandPageView is TextView) {
                        brandPageView.text = nativeAd?.getBrandPage()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.brandPageTag} must be tagged on a TextView")
                    }
                } else {
                    brandPageView.visibility = View.INVISIBLE
                }
            }
            if (skipTextView != null) {
                if (!TextUtils.isEmpty(nativeAd?.getVideoSkipText())) {
                    if (skipTextView is TextView) {
                        skipTextView.text = nativeAd?.getVideoSkipText()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.skipTextTag} must be tagged on a TextView")
                    }
                } else {
                    skipTextView.visibility = View.INVISIBLE
                }
            }
            if (mediaAltView != null) { /* set media alt url*/
                if (!TextUtils.isEmpty(nativeAd?.getMediaAltUrl())) {
                    if (mediaAltView is TextView) {
                        mediaAltView.text = nativeAd?.getMediaAltUrl()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.mediaAltTag} must be tagged on a TextView")
                    }
                } else {
                    mediaAltView.visibility = View.INVISIBLE
                }
            }
            if (adTitleView != null) {
                if (!TextUtils.isEmpty(nativeAd?.getAdTitle())) {
                    if (adTitleView is TextView) {
                        adTitleView.text = nativeAd?.getAdTitle()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.adTitleTag} must be tagged on a TextView")
                    }
                } else {
                    adTitleView.visibility = View.INVISIBLE
                }
            }
            if (adChoiceView != null) { /* set ad choice value url*/
                if (!TextUtils.isEmpty(nativeAd?.getAdChoiceUrl())) {
                    if (adChoiceView is TextView) {
                        adChoiceView.text = nativeAd?.getAdChoiceUrl()
                    } else {
                        Logger.logError("${adView?.adSpotId}: ${NativeAdHandler.ViewIdAnnotation.viewIds.adChoiceTag} must be tagged on a TextView")
                    }
                } else {
                    adChoiceView.visibility = View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            Logger.logError("${adView?.adSpotId}: Exception in rendering secondry native elements " + Utility.printStacktrace(e))
        }

    }

    /**
     * Walks a fixed chain of display sizes from the size passed in and returns the layout name of
     * the first size that fits the ad view's parent, comparing dp converted to pixels. The chain
     * is 970x250, 970x90, 728x90, 320x100, 320x50, 300x600, 300x250, 300x50, 160x600. The 970x250,
     * 300x600, 300x250 and 160x600 steps also need a non-empty getSalePriceText(). Each call
     * stores its size in displayAdSize, so the field ends at the chosen or last-tried size.
     */
    fun getDynamicLayoutName(displayAdSize: String): String {
        var layoutName = ""
        // With no parent nothing is compared, displayAdSize is left unchanged, and "" is returned.
        if (adView?.parent != null) {
            this.displayAdSize = displayAdSize
            // The parent's width and height are read as laid out. Both are 0 before the first
            // layout pass, so every size then fails and the chain ends with "".
            val parentWidth = (adView?.parent as ViewGroup).width
            val parentHeight = (adView?.parent as ViewGroup).height
            val px970 = Utility.convertDpToPixel(970f)
            val px728 = Utility.convertDpToPixel(728f)
            val px600 = Utility.convertDpToPixel(600f)
            val px320 = Utility.convertDpToPixel(320f)
            val px300 = Utility.convertDpToPixel(300f)
            val px250 = Utility.convertDpToPixel(250f)
            val px160 = Utility.convertDpToPixel(160f)
            val px100 = Utility.convertDpToPixel(100f)
            val px90 = Utility.convertDpToPixel(90f)
            val px50 = Utility.convertDpToPixel(50f)
            // Falls back to the next smaller size when the parent cannot hold the requested one
            when (displayAdSize) {
                // Example: a parent of 1080 x 300 px on a device where 1 dp converts to 3 px. 970
                // dp is 2910 px and 728 dp is 2184 px, both too wide, so 970x250, 970x90 and
                // 728x90 fall through. 320x100 needs 960 x 300 px, fits, and its layout name is
                // returned.
                Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize -> {
                    if (px970 <= parentWidth && px250 <= parentHeight && !TextUtils.isEmpty(nativeAd?.getSalePriceText())) {
                        return "jio_dynamic_ad_layout_970_250"
                    }
                    // The 970x250 step takes whatever name the rest of the chain returns, rather
                    // than returning it directly.
                    layoutName = getDynamicLayoutName(Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize)
                }
                Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize -> {
                    if (px970 > parentWidth || px90 > parentHeight) {
                        return getDynamicLayoutName(Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize)
                    }
                    layoutName = "jio_dynamic_ad_layout"
                }
                Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize -> {
                    if (px728 > parentWidth || px90 > parentHeight) {
                        return getDynamicLayoutName(Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize)
                    }
                    layoutName = "jio_dynamic_ad_layout"
                }
                Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize -> {
                    return if (px320 <= parentWidth && px100 <= parentHeight) "jio_dynamic_ad_layout_320_100"
                    else getDynamicLayoutName(Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize)
                }
                Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize -> {
                    if (px320 > parentWidth || px50 > parentHeight) {
                        return getDynamicLayoutName(Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize)
                    }
                    layoutName = "jio_dynamic_ad_layout"
                }
                Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize -> {
                    if (px300 <= parentWidth && px600 <= parentHeight && !TextUtils.isEmpty(nativeAd?.getSalePriceText())) {
                        return "jio_dynamic_ad_layout_300_600"
                    }
                    return getDynamicLayoutName(Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize)
                }
                Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize -> {
                    if (px300 <= parentWidth && px250 <= parentHeight && !TextUtils.isEmpty(nativeAd?.getSalePriceText())) {
                        return "jio_content_stream"
                    }
                    return getDynamicLayoutName(Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize)
                }
                Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize -> {
                    if (px300 > parentWidth || px50 > parentHeight) {
                        return getDynamicLayoutName(Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize)
                    }
                    layoutName = "jio_dynamic_ad_layout"
                }
                else -> {
                    if (displayAdSize == Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize
                        && px160 <= parentWidth && px600 <= parentHeight
                        && !TextUtils.isEmpty(nativeAd?.getSalePriceText())
                    ) {
                        return "jio_dynamic_ad_layout_160_600"
                    }
                    return layoutName
                }
            }
        }
        return layoutName
    }

    /**
     * Prepares an in-feed ad. A fresh RelativeLayout becomes container. Then either the unified-ad
     * shortcut applies, or an inflated in-feed layout or the publisher's custom native container
     * becomes adLayout before renderNativeAd runs.
     */
    fun setNativeInfeedAd() {
        try {
            val nativeParentView = RelativeLayout(context)
            container = nativeParentView
            Logger.logDebug("${adView?.adSpotId}: Inside setNativeInfeedAd")
            if (context != null) {
                // When getBrandUrl() equals "UNIFIED_AD", nothing is rendered here. The empty
                // container is tagged, the impression is registered with no click views, and
                // success is reported 1000 ms later.
                if (nativeAd?.getBrandUrl() != null && nativeAd?.getBrandUrl() == "UNIFIED_AD") {
                    nativeParentView.tag = "Infeed"
                    nativeAd?.registerImpression(
                        context!!,
                        adView,
                        nativeParentView,
                        nativeParentView,
                        null
                    )
                    // Handler() binds to the calling thread's Looper, so this must run on a Looper
                    // thread; without one the constructor throws and the outer catch reports
                    // failure. The delayed task reads container when it fires, and by then
                    // onDestroy may have nulled it.
                    Handler().postDelayed({
                        try {
                            nativeAdListener?.onAttachSuccess(container)
                        } catch (e: Exception) {
                        }
                    }, 1000)
                    return
                }
            }
            // The inflated path needs a context and no custom container. A null context therefore
            // also takes the custom-container branch, which fails when no container was supplied.
            if (context != null && adView?.customNativeContainer == null) {
                setCustomLayout(false)
                var layoutName = "jio_in_feed"

                //Override layout name in case of tab and STB user
                if (Utility.isDeviceTypeTablet(context) || Utility.getCurrentUIModeType(context) == 4) {
                    layoutName = "jio_in_feed_728x90"
                }
                Logger.logInfo("${adView?.adSpotId}: $layoutName")
                val inflater = LayoutInflater.from(context)
                val resources = context!!.resources
                // getIdentifier returns 0 for a missing layout name, which makes inflate throw,
                // and the cast requires a RelativeLayout root. Both errors land in the catch as
                // attach failures.
                val view: View? = inflater.inflate(
                    resources.getIdentifier(layoutName, "layout", context?.packageName), null
                )
                adLayout = view as RelativeLayout
            } else {
                setCustomLayout(true)
                adLayout = adView?.customNativeContainer
                // Here a custom container is detached only from a RelativeLayout parent. renderAd
                // later detaches it from any other ViewGroup before adding it to container.
                if (adLayout?.getParent() != null && adLayout?.getParent() is RelativeLayout) {
                    (adLayout?.getParent() as RelativeLayout).removeView(adLayout)
                }
                if (adLayout == null) {
                    nativeAdListener?.onAttachFailed("Passed custom layout is not valid")
                    return
                }
            }
            renderNativeAd()
        } catch (e: Exception) {
            e.printStackTrace()
            nativeAdListener?.onAttachFailed(e.message)
        }

    }

    /**
     * Prepares a dynamic display ad. It mirrors setNativeInfeedAd, but chooses the inflated layout
     * with getDynamicLayoutName and sizes adLayout to the size that method settled on.
     */
    fun setDynamicDisplayAd() {
        try {
            val nativeParentView = RelativeLayout(context)
            container = nativeParentView
            // The unified-ad shortcut tags the container by displayAdSize, which an earlier
            // getDynamicLayoutName call must already have stored. A null size fails here like any
            // size other than 300x250, 320x50 and 300x50.
            if (nativeAd?.getBrandUrl() != null && nativeAd?.getBrandUrl() == "UNIFIED_AD") {
                if (displayAdSize == Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize) {
                    nativeParentView.tag = "ContentStream"
                } else if (displayAdSize == Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize ||
                    displayAdSize == Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize
                ) {
                    nativeParentView.tag = "Infeed"
                } else {
                    // An unsupported size reports failure and stops here.
                    nativeAdListener?.onAttachFailed("Wrong Ad size received")
                    return
                }
                nativeAd?.registerImpression(context!!, adView, nativeParentView, nativeParentView, null)
                Handler().postDelayed({
                    try {
                        nativeAdListener?.onAttachSuccess(container)
                    } catch (e: Exception) {
                    }
                }, 1000)
                return
            }

            val layoutName: String
            if (context != null && (adView?.parent is ViewGroup)) {
                if (adView?.customNativeContainer == null) {
                    setCustomLayout(false)
                    // The search always starts at 970x250, the first size in the chain, and leaves
                    // the chosen size in displayAdSize for the split below.
                    layoutName = getDynamicLayoutName(Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize)
                    if (layoutName == "") {
                        nativeAdListener?.onAttachFailed("Wrong Ad size received")
                        return
                    }
                    val inflater = LayoutInflater.from(context)
                    val resources = context!!.resources
                    val view: View? = inflater.inflate(
                        resources.getIdentifier(layoutName, "layout", context?.packageName), null
                    )
                    adLayout = view as RelativeLayout
                    Logger.logDebug("Selected displayAdSize $displayAdSize")
                    // The chosen size becomes the root's layout size. For example, "300x250" gives
                    // convertDpToPixel(300f) by convertDpToPixel(250f) pixels.
                    val size = displayAdSize!!.split("x").toTypedArray()
                    val displayAdWidth = size[0]
                    val displayAdHeight = size[1]

                    val params = ViewGroup.LayoutParams(
                        Utility.convertDpToPixel(displayAdWidth.toFloat()),
                        Utility.convertDpToPixel(displayAdHeight.toFloat())
                    )
                    adLayout!!.layoutParams = params
                    Logger.logDebug("${adView?.adSpotId}:layoutName: $layoutName. Display ad width: $displayAdWidth,height: $displayAdHeight")

                } else {
                    setCustomLayout(true)
                    adLayout = adView?.customNativeContainer
                    if (adLayout?.getParent() != null && adLayout?.getParent() is RelativeLayout) {
                        (adLayout?.getParent() as RelativeLayout).removeView(adLayout)
                    }
                    if (adLayout == null) {
                        nativeAdListener?.onAttachFailed("Passed custom layout is not valid")
                        return
                    }
                }
            } else {
                // Without a ViewGroup parent no layout is chosen, and renderNativeAd still runs
                // with the current adLayout and the new container.
                Logger.logError("Parent of JioAdView is not ViewGroup")
            }
            renderNativeAd()
        } catch (e: Exception) {
            e.printStackTrace()
            nativeAdListener?.onAttachFailed(e.message)
        }

    }

    /**
     * Same flow as setNativeInfeedAd, using the content stream layout and tag. With a null context
     * it does nothing and reports nothing.
     */
    fun setNativeContentStream() {
        try {
            if (context != null) {
                val nativeParentView = RelativeLayout(context)
                container = nativeParentView
                Logger.logDebug("${adView?.adSpotId}: Inside setNativeContentStream")
                if (nativeAd?.getBrandUrl() != null && nativeAd?.getBrandUrl() == "UNIFIED_AD") {
                    nativeParentView.tag = "ContentStream"
                    nativeAd?.registerImpression(context!!, adView, nativeParentView, nativeParentView, null)
                    Handler().postDelayed({
                        try {
                            nativeAdListener?.onAttachSuccess(container)
                        } catch (e: Exception) {
                        }
                    }, 1000)
                    return
                }
                if (adView?.customNativeContainer == null) {
                    setCustomLayout(false)
                    val layoutName = "jio_content_stream"
                    val inflater = LayoutInflater.from(context)
                    val resources = context!!.resources
                    val view: View? = inflater.inflate(
                        resources.getIdentifier(layoutName, "layout", context?.packageName), null
                    )
                    adLayout = view as RelativeLayout
                } else {
                    setCustomLayout(true)
                    adLayout = adView?.customNativeContainer
                    if (adLayout?.getParent() != null && adLayout?.getParent() is RelativeLayout) {
                        (adLayout?.getParent() as RelativeLayout).removeView(adLayout)
                    }
                    if (adLayout == null) {
                        nativeAdListener?.onAttachFailed("Passed custom layout is not valid")
                        return
                    }
                }
                renderNativeAd()
            }
        } catch (e: Exception) {
            Logger.logError(Utility.printStacktrace(e))
            nativeAdListener?.onAttachFailed(e.message)
        }

    }

    /**
     * One-shot: the first call while nativeAd is set latches ctaShown, whether or not it shows the
     * CTA, so later calls have no effect. It can only reveal the CTA, when asked and when
     * getNativeClickUrl() is non-empty, never hide it. A call made before renderAd has set
     * ctaButton is used up without effect.
     */
    override fun setCtaButtonVisibility(isCtaVisible:Boolean) {
        if(!ctaShown && nativeAd != null) {
            if(isCtaVisible && !TextUtils.isEmpty(nativeAd!!.getNativeClickUrl())) {
                ctaButton?.visibility = View.VISIBLE
            }
            ctaShown = true
            Logger.logDebug("setCtaButtonVisibility() called")
        }
    }

    /**
     * The image keys name entries in imageRequests, in the downloader's URL map and in its result
     * map. The text keys name textElementMap entries and double as the view tags that
     * renderTextElements looks up.
     */
    companion object {
        private const val KEY_MAIN_IMAGE = "mainImageByteArray"
        private const val KEY_ICON_IMAGE = "iconByteArray"

        private const val KEY_CUSTOM_IMAGE = "customImageByteArray"
        private const val KEY_NATIVE_TITLE = "NativeTitle"
        private const val KEY_NATIVE_DESCRIPTION = "NativeDescription"
        private const val KEY_NATIVE_CTA = "NativeCTA"

    }

}
