/*
 * Wraps a JioAds SDK JioAdView so that a banner or custom native ad can be shown inside a host
 * FrameLayout. The setters store the spot id, type, sizes, container and listeners, and createAd
 * then builds the JioAdView from them, attaches an SDK listener and starts caching. When the SDK
 * reports the ad prepared, the listener posts loadAd to the main thread. loadAd inflates a wrapper
 * layout around the ad view, adds it to the container and starts the ad. onAdRender then reveals
 * the container, the top and bottom views and an optional QR card. Size, type and spot id must be
 * set before createAd, and the metadata overload of setAdProperties only reaches the SDK after
 * createAd has run.
 */
package com.media.jvbannerad.ads

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.util.Constants
import com.media.jvbannerad.R
import com.media.jvbannerad.utils.Utils

/**
 * The part of trayId after its last "_" is sent as the ad position. A suffix of "1" on the home
 * screen counts as the first tray. screenName and platform choose the styling in loadAd.
 */
class JioBannerAdController(
    internal val context: Context,
    private var adSpotId: String = "",
    private var adType: AdType = AdType.AD_BANNER,
    private var adSizes: List<String> = emptyList(),
    val trayId:String = "",
    val screenName: String = "home",
    val platform: String = "mobile"
) :
    BannerAdController{

    private val TAG = "JioBannerAdController"
    /**
     * Filled by setAdProperties(map). It is pushed to the SDK view only when the metadata overload
     * of setAdProperties runs.
     */
    private var properties = hashMapOf<Properties,String>()
    private var contentProperties = HashMap<String,String>()
    private val VERTICAL_SPACING = 22

    /**
     * Stays null until createAd. Every other method null-checks it, so calls made before createAd
     * do nothing.
     */
    private var dynamicDisplayAdView: JioAdView?=null
    private var container: FrameLayout?=null
    internal var adListener:JioBannerAdListener?=null
    internal var qrViewListener:JioAdQRView?=null
    private var adLoaded : Boolean = false

    /**
     * Holds the inflated dynamic_banner_layout and is set only by loadAd. Until then the top,
     * bottom and QR lookups and loadQR have nothing to act on.
     */
    private var viewContainer: View? = null


    /**
     * Maps each "WxH" string to the SDK enum constant named SIZE_WxH, so "728x90" becomes
     * SIZE_728x90. An unknown size such as "300x251" is logged and replaced by SIZE_320x50.
     * Duplicates are kept, and an empty list yields only SIZE_320x50.
     */
    private fun getJioAdValue():List<Constants.DynamicDisplaySize>{
        val jioSize =  mutableListOf<Constants.DynamicDisplaySize>()
        if(adSizes.isEmpty()) {
            return listOf(Constants.DynamicDisplaySize.SIZE_320x50)
        }
        for(size in adSizes) {
            val height = getWidthHeight(size)
            try {
                jioSize.add(Constants.DynamicDisplaySize.valueOf("SIZE_${height.first}x${height.second}"))
            }
            catch (e:Exception) {
                Log.e(TAG,"Specified width : ${height.first} - height : ${height.second} is not supported by JIOADSDK")
                jioSize.add(Constants.DynamicDisplaySize.SIZE_320x50)
            }
        }
        return jioSize.toList()
    }

    /**
     * Splits at the first "x" and trims both sides, so " 320 x 50" gives (320, 50). A string with
     * no "x" falls back to (300, 250). A non-numeric part throws NumberFormatException from toInt.
     */
    private fun getWidthHeight(size: String): Pair<Int, Int> {
        val width = size.substringBefore("x","300").trim().toInt()
        val height = size.substringAfter("x","250").trim().toInt()
        return Pair(width,height)
    }

    /**
     * Properties with a dedicated SDK setter go to that setter only. The pincode goes both to its
     * setter and into metaData. Every other key is written into the caller's metaData map under
     * its parameterName, and the caller later sends that map with setMetaData.
     */
    private fun setAdContentProperties(
        jioAdView: JioAdView?,
        adProperties: HashMap<Properties, String>?,
        metaData: HashMap<String, String>
    ) {
        for (key in metaData) {
            Log.d("Ad Target Params", "Key = ${key.key}, Value = ${key.value}")
        }
        if (adProperties != null) {
            for (entry in adProperties) {
                Log.d(
                    "Ad Target Params",
                    "Key = ${entry.key.parameterName}, Value = ${entry.value}"
                )
                when (entry.key) {
                    Properties.CONTENT_ID -> jioAdView?.setContentID(entry.value)
                    Properties.CONTENT_TITLE -> jioAdView?.setContentTitle(entry.value)
                    Properties.CONTENT_TYPE -> jioAdView?.setContentType(entry.value)
                    Properties.CONTENT_CHANNEL_ID -> jioAdView?.setChannelID(entry.value)
                    Properties.CONTENT_CHANNEL_NAME -> jioAdView?.setChannelName(entry.value)
                    Properties.CONTENT_SHOW_NAME -> jioAdView?.setShowName(entry.value)
                    // The match is case-insensitive, so only "yes" maps to YES. Any other value,
                    // including an empty one, maps to NO.
                    Properties.CONTENT_IS_KIDS_PROTECTED -> jioAdView?.setIsKidsProtected(if (entry.value.lowercase() == "yes") Constants.KIDS_PROTECTED.YES else Constants.KIDS_PROTECTED.NO)
                    Properties.CONTENT_LANGUAGE -> jioAdView?.setLanguage(entry.value)
                    Properties.CONTENT_GENRE -> jioAdView?.setGenre(entry.value)
                    Properties.LANGUAGE_OF_ARTICLE -> jioAdView?.setLanguageOfArticle(entry.value)
                    Properties.VENDOR -> jioAdView?.setVendor(entry.value)
                    Properties.USER_COUNTRY -> jioAdView?.setCountry(entry.value)
                    Properties.USER_STATE -> jioAdView?.setState(entry.value)
                    Properties.USER_CITY -> jioAdView?.setCity(entry.value)
                    Properties.USER_AGE -> jioAdView?.setAge(entry.value)
                    // "male" and "female" are matched case-insensitively, and every other value
                    // becomes OTHER.
                    Properties.USER_GENDER -> jioAdView?.setGender(if (entry.value.lowercase() == "male") Constants.GENDER.MALE else if (entry.value.lowercase() == "female") Constants.GENDER.FEMALE else Constants.GENDER.OTHER)
                    Properties.USER_GEOGRAPHIC_DATA_PINCODE -> {
                        jioAdView?.setPincode(entry.value)
                        metaData[entry.key.parameterName] = entry.value
                    }

                    else -> metaData[entry.key.parameterName] = entry.value
                }
            }
        }
    }

    /**
     * Reads adSpotId, adType and adSizes at call time, so changes made through the setters
     * afterwards need another createAd.
     */
    override fun createAd() {
        dynamicDisplayAdView = JioAdView(context, adSpotId, adType.jioAdType)
        // A customLayout of -1 means a standard display ad with SDK sizes. Otherwise the custom
        // native layout is used, and its image size comes only from the first adSizes entry, so
        // "1280x720" gives 1280 by 720, or 1920 by 1080 when the list is empty.
        if(adType.customLayout == -1) dynamicDisplayAdView?.setDisplayAdSize(getJioAdValue())
        else {
            dynamicDisplayAdView?.setCustomNativeAdContainer(adType.customLayout)
            if(adSizes.isNotEmpty()) {
                val size = getWidthHeight(adSizes[0])
                dynamicDisplayAdView?.setCustomImageSize(size.first,size.second)
            }
            else dynamicDisplayAdView?.setCustomImageSize(1920,1080)
        }

        dynamicDisplayAdView?.setAdListener(object : JioAdListener() {

            override fun onAdClicked(jioAdView: JioAdView?) {
                super.onAdClicked(jioAdView)
                adListener?.onAdClicked(getJioAdData(jioAdView))
            }

            override fun onAdClosed(
                jioAdView: JioAdView?,
                isVideoCompleted: Boolean,
                isEligibleForReward: Boolean
            ) {
            }

            // Hides the container so that no empty slot stays on screen. A null error is forwarded
            // as an empty code and an empty description.
            override fun onAdFailedToLoad(jioAdView: JioAdView?, jioAdError: JioAdError?) {
                if(container != null)
                    container?.visibility = View.GONE

                adListener?.onAdFailed(getJioAdData(jioAdView),jioAdError?.errorCode ?: "",jioAdError?.errorDescription ?: "")
            }

            override fun onAdMediaEnd(jioAdView: JioAdView?) {
            }

            // loadAd runs 200 ms later on the main looper. It acts only if the view is still in
            // the PREPARED state at that moment.
            override fun onAdPrepared(jioAdView: JioAdView?) {
                Log.d("AdLogs","OnAdPrepared Called")
                Handler(Looper.getMainLooper()).postDelayed({
                    loadAd()
                },200)
            }

            // Each refresh mutes video and re-evaluates the QR card against the new ad's click
            // URL, but only when a QR listener is set.
            override fun onAdRefresh(jioAdView: JioAdView?) {
                super.onAdRefresh(jioAdView)
                dynamicDisplayAdView?.muteVideoAd()
                if (qrViewListener != null) {
                    var jio_ad_click_url = ""
                    jio_ad_click_url = jioAdView?.currentAdDetails?.clickUrl ?: ""

                    val qrcode_view =
                        LayoutInflater.from(context).inflate(
                            R.layout.jio_custom_native_layout_tv,
                            container, false
                        )

                    if (jio_ad_click_url.isEmpty()) {
                        val qrCardView: CardView? = viewContainer?.findViewById(R.id.qr_code_cardView)
                        qrCardView?.visibility = View.GONE
                    } else {
                        val qrCardView: CardView? = viewContainer?.findViewById(R.id.qr_code_cardView)
                        qrCardView?.visibility = View.VISIBLE
                        qrViewListener?.loadQRWithCta(jio_ad_click_url)
                    }
                }
            }

            // Mutes video, sets adLoaded and tells the listener. The visibility changes below run
            // only when a container was supplied.
            override fun onAdRender(jioAdView: JioAdView?) {
                dynamicDisplayAdView?.muteVideoAd()
                adLoaded = true
                if(adListener!=null) {
                    Log.d("AdLogs","OnAdRender Called")
                    adListener?.onAdRender(getJioAdData(jioAdView))
                }
                if(container != null) {
                    container?.visibility = View.VISIBLE

                    // On the first tray of the home screen, show the top view and square the ad's corners
                    if (trayId.isNotEmpty() && trayId.substringAfterLast("_")=="1" && screenName == "home") {
                        viewContainer?.findViewById<View>(R.id.layout_top_view)?.visibility = View.VISIBLE
                        if (jioAdView?.adType!= JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                            val renderLayout: CardView? =
                                viewContainer?.findViewById(R.id.jio_ad_render_layout)
                            renderLayout?.radius = 0f
                        }
                    }


                    // The bottom view is shown on every render, while the top view is shown only
                    // under the first-tray condition above.
                    viewContainer?.findViewById<View>(R.id.layout_bottom_view)?.visibility = View.VISIBLE
                    if (qrViewListener != null) {
                        var jio_ad_click_url = ""
                        jio_ad_click_url = jioAdView?.currentAdDetails?.clickUrl ?: ""

                        val qrcode_view =
                            LayoutInflater.from(context).inflate(
                                R.layout.jio_custom_native_layout_tv,
                                container, false
                            )

                        // With no click URL the QR card already in the shown layout is hidden;
                        // with one, that same card is made visible, and the QR itself is
                        // delivered through loadQRWithCta and later loadQR.
                        if (jio_ad_click_url.isEmpty()) {
                            val qrCardView: CardView? =
                                viewContainer?.findViewById(R.id.qr_code_cardView)
                            qrCardView?.visibility = View.GONE
                        } else {
                            val qrCardView: CardView? =
                                viewContainer?.findViewById(R.id.qr_code_cardView)
                            qrCardView?.visibility = View.VISIBLE
                            qrViewListener?.loadQRWithCta(jio_ad_click_url)
                        }
                    }
                }
            }
        })
        // Enables caching for all media types before cacheAd starts the request. The listener's
        // onAdPrepared is what later leads to loadAd.
        dynamicDisplayAdView?.enableMediaCaching(JioAds.MediaType.ALL)
        dynamicDisplayAdView?.cacheAd()
    }

    /**
     * The size string is taken from the controller's own view layoutParams, not from the argument.
     * It becomes "0x0" without layoutParams, and MATCH_PARENT shows as -1, for example "-1x-1".
     */
    internal fun getJioAdData(jioAdView: JioAdView?): JioAdDetails {
        val adSpotId: String = jioAdView?.adSpotId ?: ""
        val adType: String = "${dynamicDisplayAdView?.layoutParams?.width ?: 0}x${dynamicDisplayAdView?.layoutParams?.height ?: 0}"
        val ctaName: String = jioAdView?.adCtaText ?: ""
        val adTitle : String = jioAdView?.contentTitle ?: ""
        return JioAdDetails(adSpotId, adType, ctaName, adTitle)
    }

    /**
     * Reads the SDK state rather than the adLoaded field. It is false before createAd and in every
     * state other than STARTED.
     */
    fun isAdLoaded(): Boolean {
        return dynamicDisplayAdView?.adState == JioAdView.AdState.STARTED
    }



    /**
     * Proceeds only while the SDK view is PREPARED. Each such call replaces the container's
     * children with a freshly inflated wrapper.
     */
    override fun loadAd() {
        if(dynamicDisplayAdView!=null) {
            if(dynamicDisplayAdView?.adState == JioAdView.AdState.PREPARED) {
                //removing uncessary views
                container?.removeAllViews()


                // Inflated without attaching so that it can be configured first. It is added to
                // the container further down, after the ad view, centering, background and label
                // are set.
                viewContainer = LayoutInflater.from(context).inflate(R.layout.dynamic_banner_layout, container, false)
                val adView: FrameLayout? = viewContainer?.findViewById(R.id.jio_ad_render)
                adView?.addView(dynamicDisplayAdView)

                //renderLayout element
                if(platform == "mobile") {
                    val renderLayout: CardView? =
                        viewContainer?.findViewById(R.id.jio_ad_render_layout)
                    val renderLayoutParams = renderLayout?.layoutParams as ConstraintLayout.LayoutParams
                    // Constraining both start and end to the parent centers the render card
                    // horizontally on mobile.
                    renderLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    renderLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    renderLayout?.layoutParams = renderLayoutParams

                }

                // Non-home screens get a gradient background, while the home screen keeps the
                // layout's own background.
                if(screenName != "home")
                    viewContainer?.setBackgroundResource(R.drawable.bg_linear_gradient)

                // The ad label is shown only when the ad type asks for it.
                if(adType.isAdLabelDisplay){
                    viewContainer?.findViewById<View>(R.id.jio_ad_label)?.visibility = View.VISIBLE
                }

                container?.addView(viewContainer)
                container?.visibility = View.VISIBLE
                // The SDK load starts only after the wrapper is attached and the container is
                // visible.
                dynamicDisplayAdView?.loadAd()
            }
        }
    }

    /**
     * Skips the PREPARED check and does not inflate again. It relies on whatever views an earlier
     * loadAd left in the container.
     */
    override fun loadCacheAd() {
        if(dynamicDisplayAdView!=null) {
            container?.visibility = View.VISIBLE
            dynamicDisplayAdView?.loadAd()
        }
    }

    /**
     * Fills the QR image in the current wrapper. The call is ignored when no wrapper exists yet or
     * when the bitmap is null.
     */
    override fun loadQR(bitmap: Bitmap?) {
        if(viewContainer!=null && bitmap!=null) {
            val jioQRCodeImage: ImageView? = viewContainer?.findViewById(R.id.qr_code_image_view)
            jioQRCodeImage?.setImageBitmap(bitmap)
        }

    }

    override fun pauseAd() {
        dynamicDisplayAdView?.pauseAd()
    }

    override fun pauseRefresh() {
        dynamicDisplayAdView?.pauseRefresh()
    }

    /**
     * Destroys the SDK view and empties both it and the container. The field keeps its reference,
     * so later pause or resume calls still reach the destroyed view.
     */
    override fun releaseAd() {
        if(dynamicDisplayAdView!=null) {
            dynamicDisplayAdView?.onDestroy()
            dynamicDisplayAdView?.removeAllViews()
            container?.removeAllViews()
        }
    }

    override fun resumeAd() {
        dynamicDisplayAdView?.resumeAd()
    }

    override fun resumeRefresh() {
        dynamicDisplayAdView?.resumeRefresh()
    }

    /**
     * Iterates a copy made by toMap, so removing entries from adParams does not disturb the loop.
     * Keys must equal a Properties constant name exactly, such as "CONTENT_ID", and any other key
     * is removed from the caller's map.
     */
    override fun setAdContentProperties(adParams: HashMap<String, String>) {
        val mappedAdParams = adParams.toMap().mapKeys {
            try {
                Properties.valueOf(it.key)
            }
            catch (e:Exception) {
                adParams.remove(it.key)
            }
        }
    }

    /**
     * Builds the metadata from device, user and tray values. Nothing reaches the SDK unless
     * createAd has already created the view.
     */
    override fun setAdProperties(
        user_id: String,
        screen_name: String,
        email: String,
        mobile_number: String,
        device_type: String,
        language: String,
        app_version: String
    ) {
        val metaData: HashMap<String, String> = HashMap<String,String>()
        metaData[Properties.DEVICE_ID.parameterName] = Utils.getAndroidDeviceId(context)
        metaData[Properties.DEVICE_MANUFACTURER.parameterName] = com.media.jvplayer.utils.Utils.getDeviceManufacturer()
        metaData[Properties.DEVICE_MODEL.parameterName] = com.media.jvplayer.utils.Utils.getDeviceModel()
        metaData[Properties.USER_ID.parameterName] = user_id
        metaData[Properties.AD_SCREEN.parameterName] = screen_name
        metaData[Properties.EMAIL.parameterName] = email
        metaData[Properties.MOBILE_NUMBER.parameterName] = mobile_number
        metaData[Properties.DEVICE_TYPE.parameterName] = device_type
        // "tray_3" gives "3", a trayId without "_" is sent whole, and an empty trayId sends an
        // empty string.
        metaData[Properties.AD_POSITION.parameterName] = trayId.substringAfterLast("_")
        // The segment is the SDK ad type's enum name, not the controller's AdType.
        metaData[Properties.AD_SEGMENT.parameterName] = adType.jioAdType.name
        metaData[Properties.AD_REQUEST_APP_VERSION.parameterName] = app_version

        if(dynamicDisplayAdView != null) {
            if(properties!=null) {
                // Stored properties are applied first so that keys without a setter are added to
                // metaData before it is sent.
                setAdContentProperties(
                    dynamicDisplayAdView,
                    properties,
                    metaData
                )
                dynamicDisplayAdView?.setMetaData(metaData)
            }
            dynamicDisplayAdView?.setMetaData(metaData)
        }
    }

    /**
     * Keeps the caller's map itself. It is read at the next call of the metadata overload.
     */
    override fun setAdProperties(properties: HashMap<Properties, String>) {
        this.properties = properties
    }

    /**
     * This and the next two setters take effect only on the next createAd.
     */
    override fun setAdSizes(adSizes: List<String>) {
        this.adSizes = adSizes
    }

    override fun setAdSpotId(adSpotId: String) {
        this.adSpotId = adSpotId
    }

    override fun setAdType(adType: AdType) {
        this.adType = adType
    }

    /**
     * The container starts hidden, and loadAd, loadCacheAd or onAdRender make it visible again.
     */
    override fun setBannerAdLayout(container: FrameLayout) {
        this.container = container
        this.container?.visibility = View.GONE
    }

    /**
     * The listener is read when each event arrives, so it may be set after createAd.
     */
    override fun setJVAdsListener(listener: JioBannerAdListener) {
        adListener = listener
    }

    /**
     * Setting this listener turns on the QR card handling in onAdRender and onAdRefresh.
     */
    override fun setJioQRView(listener: JioAdQRView) {
        qrViewListener = listener
    }
}
