/*
 * Builds ad-server requests: it gathers query parameters, request headers and an endpoint URL,
 * then either sends the request or hands the finished URL to a video loader. makeAdRequest is the
 * main path. It unpacks an AdRequestModel into getAdRequestParams, which adds ad-specific keys and
 * then calls fillCommonParams for device, app, locale, network and metadata keys through the
 * private add*Params helpers. The endpoint depends on the SDK environment, the multi-ad flag and
 * an optional domain, and the request goes out through sendRequest with headers from
 * getRequestHeaders. The loader, content length and cue points must be set through the setters
 * before makeAdRequest runs, because they switch it to the video form. release drops the context
 * and the task reference.
 */
package com.galsavik.jioads.network

import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.JioAdsLoader
import com.galsavik.jioads.multiad.FrequencyCapManager
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Holds the context that every parameter helper reads. Once release sets it to null, those helpers
 * skip their context-dependent steps.
 */
class AdRequestManager(private var context: Context?) : Constants.AdRequestParameterKeys,
    Constants.SDKVersion, Constants.DeviceType, Constants.HTTPMethod {

    /**
     * Only the fallback NetworkTask path of sendRequest assigns this field. cancelRequest can stop
     * only that task, not requests handed to NetworkManager.
     */
    private var networkTask: NetworkTask? = null
    /**
     * When set, several things change: the adspot id goes under "vmi" instead of "asi", content
     * length and cue points are added, and makeAdRequest passes the URL to this loader instead of
     * sending it.
     */
    private var jioAdsLoader: JioAdsLoader? = null
    /**
     * These values are joined with "|" into the "cue" parameter, but only while a loader is set.
     */
    private var contentVideoCuePoints: java.util.ArrayList<Long>? = null
    /**
     * This value is written as "cvl" whenever a loader is set. If it was never assigned, toString
     * writes the text "null".
     */
    private var contentVideoLength: Long? = null
    private var packageName:String? = null
    private var requestTimeOut:Int? = 0
    private var shouldUseVolley:Boolean? = false

    /**
     * Adds operator codes under "no" and "so", plus GSM lac and cid under "lac" and "ce". Any
     * exception is logged and swallowed, so the request still goes out without these keys.
     */
    private fun addTelephonyParams(context: Context?, params: HashMap<String, String>) {
        try {
            // The UI mode value 4 is the TV case per the inline note, and TVs get no telephony
            // keys at all.
            if (context != null && Utility.getCurrentUIModeType(context) != 4) {//Not TV
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val networkOperator = telephonyManager.networkOperator
                val simOperator = telephonyManager.simOperator
                params["no"] = networkOperator
                params["so"] = simOperator

                // Reading cellLocation needs the fine-location permission, so without it only the
                // operator codes are sent.
                if (Utility.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    val lacCid = telephonyManager.cellLocation
                    if (lacCid is GsmCellLocation) {
                        lacCid.also {
                            val lac = it.lac
                            val cid = it.cid
                            // Non-positive values count as unknown and are dropped. For example,
                            // lac 0 adds neither "lac" nor "ce".
                            if (lac > 0 && cid > 0) {
                                params["lac"] = lac.toString() + ""
                                params["ce"] = cid.toString() + ""
                            }
                        }
                    }
                }

            }
        } catch (e: Exception) {
            Logger.logDebug("Exception while getting n/w operator: $e")
        }
    }

    /**
     * Fills "ai" with the host app's own package name, "aic" with the caller-supplied package name
     * when it is not blank, and "av" with the host's versionName.
     */
    private fun addPackageParams(context: Context, params: LinkedHashMap<String, String>,packageName:String?) {
        try {
            // The package lookup runs first, so if it throws, the empty catch means none of the
            // three keys is added.
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            params["ai"] = context.packageName
            if(packageName!=null && packageName.isNotBlank()) {
                params["aic"] = packageName
            }
            // A null versionName is sent as an empty string rather than omitted.
            params["av"] = pInfo.versionName ?: ""
        } catch (e: Exception) {

        }
    }

    /**
     * Copies the saved location into "la", "lo", "acc" and "gts". It expects at least four
     * entries, in the order latitude, longitude, accuracy and GPS time.
     */
    private fun addLocationParams(context: Context?, params: HashMap<String, String>) {
        try {
            if (Utility.getCurrentUIModeType(context) != 4) {//Not TV
                val loc = Utility.getSavedLocationData(context)
                // A null or shorter array adds nothing and logs nothing. Only a full array whose
                // values include a zero logs the unavailable message.
                if (loc != null && loc.size >= 4) {
                    val latitude = loc[0]
                    val longitude = loc[1]
                    val accuracy = loc[2]
                    val gpsTime = loc[3]
                    // All four values must be non-zero. For example, latitude 12.9 and longitude
                    // 77.6 with accuracy 0 sends no location keys at all.
                    if (latitude.toString().isNotEmpty() && latitude != 0.0 && longitude != 0.0 && accuracy != 0f && gpsTime != 0.0
                    ) {
                        params["la"] = latitude.toString()
                        params["lo"] = longitude.toString()
                        params["acc"] = accuracy.toString()
                        params["gts"] = gpsTime.toString()
                    } else {
                        Logger.logDebug("location data is not available")
                    }
                }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Builds the ordered parameter map for one ad call. Ad-specific keys come first, then
     * fillCommonParams appends the shared keys to the same map. If an exception occurs, the map
     * built so far is returned, so callers may get a partial set. Parameters that this body never
     * reads do not reach the request.
     */
    fun getAdRequestParams(
        adspotId: String?,
        predefinedMetadata: HashMap<String, String>?,
        removeMetaKeys: Array<String?>?,
        reqOrientation: JioAdView.ORIENTATION_TYPE?,
        packageName: String?,
        mMetaData: Map<String, String>?,
        advId: String?,
        adType: JioAdView.AD_TYPE?,
        dynamicSizes: List<Constants.DynamicDisplaySize>?,
        prismSize: String?,
        slotId: String?,
        primarySlotId: String?,
        videoPauseTime: Long?,
        contentId: String?,
        wu: Int?,
        adCount: Int?,
        tv: Long?,
        adMinDuration: Int?,
        adMaxDuration: Int?,
        isSetAsSystemApp: Boolean?,
        customAdSize: String?,
        adFetchLimit: Int? = null
    ): HashMap<String, String> {
        // LinkedHashMap keeps insertion order, so the encoded query lists keys in the order they
        // are added here and in fillCommonParams.
        val params = LinkedHashMap<String, String>()
        try {
            // A null adspot id simply leaves out both "vmi" and "asi".
            if(null != adspotId)
            when {
                jioAdsLoader != null -> {
                    params["vmi"] = adspotId
                }
                else -> {
                    params["asi"] = adspotId
                }
            }

            params["fn"] = "1"

            // The video-loader keys are sent only when a loader was set through setJioAdsLoader.
            if (jioAdsLoader != null) {
                params["cvl"] = contentVideoLength.toString()
                // Cue points are joined with "|" and no trailing separator. For example, [5000,
                // 15000, 30000] becomes "5000|15000|30000".
                if (contentVideoCuePoints != null && contentVideoCuePoints!!.size > 0) {
                    var cuePoints: String = ""
                    var isFirstCuePoint = true
                    for (cuePoint in contentVideoCuePoints!!) {
                        if (isFirstCuePoint) {
                            cuePoints += cuePoint.toString()
                            isFirstCuePoint = false
                        } else {
                            cuePoints += "|" + cuePoint.toString()
                        }
                    }
                    params["cue"] = cuePoints
                }
            }

            // Each block from here on follows one rule. A predefined key is copied under an "md_"
            // prefix unless removeMetaKeys lists it. Null or empty values are skipped. For
            // example, "chid" to "12" becomes "md_chid" to "12".
            if (removeMetaKeys == null || !removeMetaKeys.contains("chid")) {
                val value = predefinedMetadata?.get("chid")
                if (!value.isNullOrEmpty()) {
                    params["md_chid"] = predefinedMetadata?.get("chid") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("chnm")) {
                val value = predefinedMetadata?.get("chnm")
                if (!value.isNullOrEmpty()) {
                    params["md_chnm"] = predefinedMetadata?.get("chnm") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("shnm")) {
                val value = predefinedMetadata?.get("shnm")
                if (!value.isNullOrEmpty()) {
                    params["md_shnm"] = predefinedMetadata?.get("shnm") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("pcat")) {
                val value = predefinedMetadata?.get("pcat")
                if (!value.isNullOrEmpty()) {
                    params["md_pcat"] = predefinedMetadata?.get("pcat") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("scat")) {
                val value = predefinedMetadata?.get("scat")
                if (!value.isNullOrEmpty()) {
                    params["md_scat"] = predefinedMetadata?.get("scat") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("loa")) {
                val value = predefinedMetadata?.get("loa")
                if (!value.isNullOrEmpty()) {
                    params["md_loa"] = predefinedMetadata?.get("loa") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("ctid")) {
                val value = predefinedMetadata?.get("ctid")
                if (!value.isNullOrEmpty()) {
                    params["md_ctid"] = predefinedMetadata?.get("ctid") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("cttitle")) {
                val value = predefinedMetadata?.get("cttitle")
                if (!value.isNullOrEmpty()) {
                    params["md_cttitle"] = predefinedMetadata?.get("cttitle") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("ctype")) {
                val value = predefinedMetadata?.get("ctype")
                if (!value.isNullOrEmpty()) {
                    params["md_ctype"] = predefinedMetadata?.get("ctype") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("vnm")) {
                val value = predefinedMetadata?.get("vnm")
                if (!value.isNullOrEmpty()) {
                    params["md_vnm"] = predefinedMetadata?.get("vnm") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("act")) {
                val value = predefinedMetadata?.get("act")
                if (!value.isNullOrEmpty()) {
                    params["md_act"] = predefinedMetadata?.get("act") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("obj")) {
                val value = predefinedMetadata?.get("obj")
                if (!value.isNullOrEmpty()) {
                    params["md_obj"] = predefinedMetadata?.get("obj") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("iskp")) {
                val value = predefinedMetadata?.get("iskp")
                if (!value.isNullOrEmpty()) {
                    params["md_iskp"] = predefinedMetadata?.get("iskp") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("avr")) {
                val value = predefinedMetadata?.get("avr")
                if (!value.isNullOrEmpty()) {
                    params["md_avr"] = predefinedMetadata?.get("avr") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("gnr")) {
                val value = predefinedMetadata?.get("gnr")
                if (!value.isNullOrEmpty()) {
                    params["md_gnr"] = predefinedMetadata?.get("gnr") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("st")) {
                val value = predefinedMetadata?.get("st")
                if (!value.isNullOrEmpty()) {
                    params["md_st"] = predefinedMetadata?.get("st") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("ci")) {
                val value = predefinedMetadata?.get("ci")
                if (!value.isNullOrEmpty()) {
                    params["md_ci"] = predefinedMetadata?.get("ci") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("ag")) {
                val value = predefinedMetadata?.get("ag")
                if (!value.isNullOrEmpty()) {
                    params["md_ag"] = predefinedMetadata?.get("ag") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("gn")) {
                val value = predefinedMetadata?.get("gn")
                if (!value.isNullOrEmpty()) {
                    params["md_gn"] = predefinedMetadata?.get("gn") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("co")) {
                val value = predefinedMetadata?.get("co")
                if (!value.isNullOrEmpty()) {
                    params["md_co"] = predefinedMetadata?.get("co") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("pc")) {
                val value = predefinedMetadata?.get("pc")
                if (!value.isNullOrEmpty()) {
                    params["md_pc"] = predefinedMetadata?.get("pc") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("kwrds")) {
                val value = predefinedMetadata?.get("kwrds")
                if (!value.isNullOrEmpty()) {
                    params["md_kwrds"] = predefinedMetadata?.get("kwrds") as String
                }
            }

            if (removeMetaKeys == null || !removeMetaKeys.contains("pln")) {
                val value = predefinedMetadata?.get("pln")
                if (!value.isNullOrEmpty()) {
                    params["md_pln"] = predefinedMetadata?.get("pln") as String
                }
            }
            // Sets the "bz" size for each ad type. Infeed uses 728x90 on tablets and TVs and
            // 320x50 elsewhere. Custom native uses the caller's size only when given. Other types
            // get no "bz".
            when(adType){

                JioAdView.AD_TYPE.INFEED -> {
                    if(Utility.isDeviceTypeTablet(context) || Utility.getCurrentUIModeType(context) == 4){//Tablet or TV - 728x90
                        params["bz"] = "728x90"
                    }  else {//Mobile
                        params["bz"] = "320x50"
                    }
                }

                JioAdView.AD_TYPE.CONTENT_STREAM ->{
                    params["bz"] = "300x250"
                }

                JioAdView.AD_TYPE.INSTREAM_VIDEO ->{
                    params["bz"] = "video"
                }

                JioAdView.AD_TYPE.CUSTOM_NATIVE ->{
                    if(null != customAdSize) params["bz"] = customAdSize
                }

                else -> {}
            }

            // Dynamic sizes are comma-joined with the trailing comma removed. For example, sizes
            // 300x250 and 320x50 give "300x250,320x50". An empty non-null list still puts "sbz"
            // with an empty value.
            var multiSizes:String = ""
            if (dynamicSizes != null) {
                dynamicSizes.forEach {
                    multiSizes+= "${it.dynamicSize},"
                }
                multiSizes = multiSizes.removeSuffix(",")
                if(multiSizes!=null) params["sbz"] = multiSizes
            }

            when {
                // Prism keys apply only to the PRISM ad type. "csz", "vtm" and "slt" need a
                // non-null prismSize, while "wu", "cci" and "pci" are each added on their own when
                // non-null.
                adType == JioAdView.AD_TYPE.PRISM -> {
                    if (prismSize != null) {
                        params["csz"] = prismSize
                        // A null videoPauseTime is written as the text "null" here.
                        params["vtm"] = videoPauseTime.toString()
                        if(slotId != null){
                            params["slt"] = slotId
                        }
                    }
                    if(wu != null) params["wu"] = wu.toString()
                    if(contentId != null) params["cci"] = contentId
                    if(primarySlotId != null) params["pci"] = primarySlotId
                }
            }

            // An explicit true forces "pb" to "1", and an explicit false leaves it out. Only a
            // null flag falls back to asking Utility whether the host is a system app.
            if(isSetAsSystemApp == true){
                params["pb"] = "1"
            } else if(isSetAsSystemApp == null && context != null){
                if(Utility.isSystemApp(context!!)){
                    params["pb"] = "1"
                }
            }

            // Only a positive count is sent, so 0 or a negative count leaves "pmad" out.
            if (adCount != null) {
                if (adCount > 0) {
                    params["pmad"] = adCount.toString()
                }
            }

            if (adCount != null) {
                if (adCount > 0) {
                    params["pmad"] = adCount.toString()
                }
            }

            // Durations arrive in seconds and -1 means not set. For example, 30 becomes "30000"
            // under "pmxd".
            if (adMaxDuration != null) {
                if(adMaxDuration != -1) {
                    params["pmxd"] = ((adMaxDuration) * 1000).toString()
                }
            }

            if (adMinDuration != null) {
                if(adMinDuration != -1) {
                    params["pmnd"] = ((adMinDuration) * 1000).toString()
                }
            }

            if(adFetchLimit != null){
                params["apz"] = adFetchLimit.toString()
            }


            // The shared keys are added last, so any of them that reuse an earlier key overwrite
            // the ad-specific value.
            fillCommonParams(params, mMetaData, packageName, reqOrientation, removeMetaKeys, predefinedMetadata)
            return params

        } catch (e: Exception) {
            Logger.logError("$adspotId: Exception in getAdRequestParams")
            Utility.printStacktrace(e)
            return params
        }
    }

    /**
     * Appends the keys shared by every request to the given map and returns that same map. The
     * first try block covers identity, app, operator and locale keys, and a failure there returns
     * early, skipping all device keys. The second block adds location, user agent, device, screen,
     * network, SIM, time, caller metadata and orientation keys. It is public with defaults, so it
     * can be called without ad-specific parameters.
     */
    fun fillCommonParams(
        params: LinkedHashMap<String, String>,
        mMetaData: Map<String, String>?,
        packageName: String? = null,
        reqOrientation: JioAdView.ORIENTATION_TYPE? = null,
        removeMetaKeys: Array<String?>? = null,
        predefinedMetadata: HashMap<String, String>? = null
    ): HashMap<String, String> {
        val jioAdsInst: JioAds = JioAds.getInstance()
        var locale: Locale? = null
        try {
            params["vr"] = "AN-1.15.61"
            params["os"] = "android"
            val advertisingId = Utility.getAdvidFromPreferences(context)
            val isTrackingEnabled = Utility.isLimitTrackingEnabled(context)
            // The advertising id is sent only when limit-ad-tracking is off and the id is
            // non-empty, and then "lt" is "0". In every other case "ifa" is omitted and "lt" is
            // "1".
            if (!isTrackingEnabled && advertisingId != null && advertisingId.isNotEmpty()) {
                params["ifa"] = advertisingId
                params["lt"] = 0.toString()
            } else {
                params["lt"] = 1.toString()
            }

            val uid = Utility.getUidFromPreferences(context)
            // The stored uid is sent only while the SDK's uid service is enabled, and only if it
            // is non-empty.
            if(!jioAdsInst.isUidServiceDisabled()) {
                if (uid != null && uid.isNotEmpty()) {
                    params["uid"] = uid
                }
            }

            // These hashed SIM identifiers are looked up only when a context exists, and empty
            // results are left out.
            val shaP1Id = context?.let { Utility.getShaSIMIdentifier(it, "SHA1_SIM_IDENTIFIER") }
            val shaP2Id = context?.let { Utility.getShaSIMIdentifier(it, "SHA2_SIM_IDENTIFIER") }
            if (shaP1Id != null && shaP1Id.isNotEmpty()) {
                params["s1i"] = shaP1Id
            }
            if (shaP2Id != null && shaP2Id.isNotEmpty()) {
                params["s2i"] = shaP2Id
            }
            // The client's request time is sent in epoch milliseconds.
            params["trq"] = System.currentTimeMillis().toString()//requested time from client

            if(context != null){
                addPackageParams(context!!, params,packageName)
            }
            params["vr"] = "AN-1.15.61"

            val simOperator = Utility.getSimOperator(context)
            Logger.logDebug("mccmnc: $simOperator")
            // The SIM operator string is split into a three-digit country part and a network part.
            // A two-digit network part is zero-padded to three. For example, "40410" gives "cc" =
            // "404" and "nc" = "010".
            if (simOperator != null && simOperator.isNotEmpty()) {
                val mcc = simOperator.substring(0, 3)
                var mnc = simOperator.substring(3)
                if (mnc.length == 2) {
                    // The network part is parsed as an integer, so a non-numeric value throws and
                    // goes to the outer catch. That return skips every later common key.
                    mnc = String.format(Locale.getDefault(), "%03d", mnc.toInt())
                }
                params["cc"] = mcc
                params["nc"] = mnc
            }

            var isLocaleFetchFailed = false
            try {
                // "lc" is the ISO-3 language plus "_" plus the country. For example, an English/US
                // locale gives "eng_US".
                locale = context?.resources?.configuration?.locale
                params["lc"] = locale?.isO3Language.plus("_").plus(locale?.country)
            } catch (e: Exception) {
                isLocaleFetchFailed = true

            }
            // "md_lang" is attempted only if the locale read succeeded. A predefined "lang" value
            // wins over the device locale, and listing "lang" in removeMetaKeys suppresses the key
            // entirely.
            if (!isLocaleFetchFailed) {
                try {
                    if (removeMetaKeys == null || !removeMetaKeys.contains("lang")) {
                        val value = predefinedMetadata?.get("lang")
                        if (!value.isNullOrEmpty()) {
                            params["md_lang"] = predefinedMetadata?.get("lang") as String
                        } else {
                            params["md_lang"] = locale?.isO3Language.plus("_").plus(locale?.country)
                        }
                    }
                } catch (e: Exception) {
                    isLocaleFetchFailed = true
                }
            }
            if(isLocaleFetchFailed){
                Logger.logDebug("Could not fetch locale")
            }
        } catch (e: Exception) {
            Logger.logError("Exception in getAdRequestParams")
            Utility.printStacktrace(e)
            return params
        }
        try {
            // The location and user-agent steps run in their own try block, so a failure here
            // still leaves every key from the first block in the map.
            addLocationParams(context, params)
            // Without the Chromium dependency, the user agent comes from Utility. With it, only a
            // non-empty custom user agent set on JioAds is sent.
            if(!jioAdsInst.isChromiumDependencyPresent()) {
                val device_user_agent = Utility.getUserAgent(context)
                if (device_user_agent != null) {
                    params["ua"] = device_user_agent
                }
            }else{
                val device_user_agent = JioAds.getInstance().customUserAgent
                if(!device_user_agent.isNullOrEmpty() && device_user_agent != "") {
                    params["ua"] = device_user_agent
                }
            }
            // Spaces are removed from the model name. For example, "Pixel 7" is sent as "Pixel7",
            // both as "mn" and "md_dvm".
            val deviceModal = Build.MODEL.replace(" ", "")
            if (deviceModal.isNotEmpty()) {
                params["mn"] = deviceModal
                params["md_dvm"] = deviceModal
            }

            val deviceBrand = Build.BRAND
            if (deviceBrand != null && deviceBrand.isNotEmpty()) {
                params["br"] = deviceBrand
                params["md_dvb"] = deviceBrand
            }

            params["os"] = "1"
            val deviceOsVersion = Build.VERSION.RELEASE
            params["osv"] = "$deviceOsVersion"
            params["md_osv"] = "$deviceOsVersion"

            // System display metrics give the dimensions in the current rotation, and the branches
            // below use them to decide which value goes under "sw" and which under "sh".
            val displayMetrics = Resources.getSystem().displayMetrics
            val deviceWidth = displayMetrics.widthPixels
            val deviceHeight = displayMetrics.heightPixels

            Logger.logInfo("actual device width :: $deviceWidth")
            Logger.logInfo("actual device height:: $deviceHeight")

            val orientation_val = context?.resources?.configuration?.orientation
            // In landscape the two values are swapped. For example, widthPixels 2340 and
            // heightPixels 1080 send "sw" 1080 and "sh" 2340. Portrait and unknown orientations
            // send them unswapped.
            if (orientation_val != null && orientation_val == Configuration.ORIENTATION_LANDSCAPE) {
                params["sw"] = deviceHeight.toString() + ""
                params["sh"] = deviceWidth.toString() + ""
            } else if (orientation_val != null && orientation_val == Configuration.ORIENTATION_PORTRAIT) {
                params["sw"] = deviceWidth.toString() + ""
                params["sh"] = deviceHeight.toString() + ""
            } else {
                params["sw"] = deviceWidth.toString() + ""
                params["sh"] = deviceHeight.toString() + ""
            }
            // Device type codes: in normal UI mode a tablet is "2" and anything else "1". Mode 4,
            // the TV mode per the notes above, is "4". Any other mode sends its raw number.
            val currentModeType = Utility.getCurrentUIModeType(context)
            when (currentModeType) {
                Configuration.UI_MODE_TYPE_NORMAL -> {
                    if (Utility.isDeviceTypeTablet(context)) {
                        params["dt"] = "2"
                    } else {
                        params["dt"] = "1"
                    }
                }
                4 ->{
                    params["dt"] = "4"
                }
                else -> {
                    params["dt"] = currentModeType.toString()
                }
            }
            val connectivityType = Utility.getNetworkConnectionType(context)
            if (connectivityType != null) {
                params["ap"] = connectivityType
                params["md_nt"] = connectivityType
            }
            // Operator and cell keys are added here and are skipped on TV.
            addTelephonyParams(context, params)



            if(context!= null){
                val simSerialId = Utility.getSimSerialNumber(context!!)
                if(simSerialId != null){
                    params["sn"] = simSerialId
                    params["md_srid"] = simSerialId
                }
            }

            val timezone = TimeZone.getDefault().displayName
            params["tz"] = timezone
            // The local hour and minute are sent as separate metadata keys.
            params["md_hr"] = Calendar.getInstance()[Calendar.HOUR_OF_DAY].toString()
            params["md_min"] = Calendar.getInstance()[Calendar.MINUTE].toString()

            // Caller metadata is merged last among the metadata keys, with removeMetaKeys passed
            // along to Utility.
            Utility.adMetaDataToParams(params, mMetaData, removeMetaKeys);

            // An explicit requested orientation maps to "l" or "p", and other enum values leave
            // "ao" unset. Only a null orientation falls back to the device's current orientation.
            if(reqOrientation != null){
                if(reqOrientation == JioAdView.ORIENTATION_TYPE.LANDSCAPE){
                    params["ao"] = "l"
                }else if(reqOrientation == JioAdView.ORIENTATION_TYPE.PORTRAIT){
                    params["ao"] = "p"
                }
            }else{
                params["ao"] = Utility.getDeviceOrientation(context)
            }

            return params

        } catch (e: Exception) {
            Logger.logError("Exception in getAdRequestParams")
            Utility.printStacktrace(e)
            return params
        }
    }

    /**
     * Builds the header map for an ad call. It holds gzip acceptance, the "ls" local store value,
     * a "mid" JSON built from the stored "GlobalId" preference, and an optional frequency-cap
     * header. Any exception is logged and the headers collected so far are returned.
     */
    fun getRequestHeaders(adspotId: String?,
                          localStore:String?,
                          mContext: Context?,
                          packageName: String?
    ): Map<String, String?> {
        val params: MutableMap<String, String?> = HashMap()
        var jObjExisting: JSONObject

        try {
            params[Constants.ResponseHeaderKeys.ACCEPT_ENCODING.responseHeader] =  "gzip"
            params["ls"] = localStore
            // Without a context the stored JSON is treated as empty, so "mid" becomes "{}" unless
            // an mtype is found.
            val value =
                if (mContext != null) CachePrefsProvider
                    .getValue(mContext, 0, "common_prefs", "GlobalId", "") as String
                else ""
            jObjExisting = JSONObject()
            if (value.isNotEmpty()) {
                jObjExisting = JSONObject(value)
            }
            var jObjSubGlobal = JSONObject()
            // The stored JSON is keyed by package. A non-empty caller package name is used first.
            // Only when none is given does the context's own package name serve as the key.
            if (packageName != null && packageName.isNotEmpty()) {
                if (jObjExisting.has(packageName)) {
                    jObjSubGlobal = jObjExisting.optJSONObject(packageName)
                }
            } else if(mContext?.packageName!= null && mContext.packageName.isNotEmpty() && jObjExisting.has(mContext.packageName)){
                jObjSubGlobal = jObjExisting.optJSONObject(mContext.packageName)
            }

            val adspotsJObj = jObjSubGlobal.optJSONObject("adspots")
            val mTypeJObj = jObjSubGlobal.optJSONObject("mtype")
                var mType = mTypeJObj?.optString(adspotId)

            // A per-adspot entry under "adspots" is copied whole. Otherwise the package-level id,
            // expiry and type are used, but only when the id is non-empty, and with no id "mid"
            // stays without them.
            val jObj =
                if (adspotsJObj != null && adspotsJObj.has(adspotId)) {
                     JSONObject(adspotsJObj[adspotId].toString())
                } else {
                    var globalId = jObjSubGlobal.optString("id", null)
                    var globalExpiry = jObjSubGlobal.optString("expiry", null)
                    var globalType = jObjSubGlobal.optString("type", null)
                    var jObjTemp = JSONObject()
                    if (!globalId.isNullOrEmpty()) {
                        jObjTemp.put("type", globalType)
                        jObjTemp.put("id", globalId)
                        jObjTemp.put("expiry", globalExpiry)
                    }
                    jObjTemp

                }
            // Any non-empty mtype stored for this adspot is added to whichever object was chosen.
            if(!mType.isNullOrEmpty()){
                jObj.put("mtype",mType)
            }

            params["mid"] = jObj.toString()

            // Frequency caps come from FrequencyCapManager for this adspot, and an empty result
            // adds no header.
            val frequencyCapManager = FrequencyCapManager(context)
            val fcValue: String = frequencyCapManager.getFrequencyCap(adspotId)
            if (fcValue.isNotEmpty()) params["X-Jio-FC"] = fcValue

            Logger.logDebug("Request headers for $adspotId: $params")

        } catch (e: Exception) {
            Logger.logError("$adspotId: Exception in getRequestHeaders")
            e.printStackTrace()
        }
        return params
    }

    /**
     * Cancels and forgets only the NetworkTask created by sendRequest's fallback path. Volley
     * requests sent through NetworkManager are not reached by this method.
     */
    fun cancelRequest(){
        if(networkTask != null){
            networkTask?.cancel(true)
            networkTask = null
        }
    }

    /**
     * Sends one HTTP request. Volley through NetworkManager is used only after the first request
     * in the process and only when Volley is present and the caller asks for it. Everything else,
     * the first request included, goes through a new NetworkTask.
     */
    fun sendRequest(method: Int, url: String?, data: String?,
                    requestHeaders: Map<String, String?>?,
                    requestTimeOut: Int?,
                    networkTaskListener: NetworkTaskListener?,
                    shouldUseVolley: Boolean?
    ) {
        Logger.logDebug("shouldUseVolley: $shouldUseVolley")
        // isFirstRequest lives in the companion object, so it is shared by every instance. Only
        // the very first send in the process is forced onto NetworkTask.
        if(!isFirstRequest && NetworkManager.isVolleyAvailable() && shouldUseVolley == true) {
            Logger.logDebug("Using Volley library for n/w task")
            val appContext = context!!.applicationContext
            // If NetworkManager cannot supply an instance, the method returns without sending and
            // without calling the listener.
            val networkManager = NetworkManager.getInstance(appContext) ?: return
            networkManager.sendRequest(method, url, data,
                requestHeaders as Map<String, String>?,
                requestTimeOut,
                networkTaskListener)
            return
        }

        if(isFirstRequest) {
            Logger.logDebug("First request Using Network Task")
            isFirstRequest = false
        }
        // Each call replaces the tracked task, so cancelRequest affects only the most recent
        // NetworkTask.
        networkTask = NetworkTask(method,data,requestHeaders as HashMap<String, String>?,requestTimeOut,networkTaskListener)
        networkTask?.execute(url)
    }

    fun setContentVideoLength(contentVideoLength: Long) {
        this.contentVideoLength = contentVideoLength
    }

    fun setJioAdsLoader(jioAdsLoader: JioAdsLoader) {
        this.jioAdsLoader = jioAdsLoader
    }

    /**
     * Fetches a VAST redirect URL. Surrounding whitespace and control characters are trimmed and
     * inner spaces become "%20". The request is sent with no body, the user-agent headers, method
     * 0 and timeout 0. For example, " host/a b " becomes "host/a%20b".
     */
    fun downloadVastRedirect(networkTaskListener: NetworkTaskListener?, _url: String, isVolleyEnabled:Boolean?) {
        try {
            var url = _url
            if (!TextUtils.isEmpty(url)) {
                url = url.trim { it <= ' ' }.replace(" ".toRegex(), "%20")
            }
            Logger.logDebug("downloadVastRedirect url = $url")
            Logger.logDebug("downloadVastRedirect request header = ${Utility.getUserAgentHeader(context)}")

            sendRequest(
                0,
                url.trim(),
                null,
                Utility.getUserAgentHeader(context),
                0,
                networkTaskListener,
                isVolleyEnabled
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions raised while building or starting the send are reported to the listener
            // with code 0.
            networkTaskListener?.onError(0,"Exception in adrequest")
        }
    }

    fun setContentVideoCuePoints(contentVideoCuePoints: java.util.ArrayList<Long>) {
        this.contentVideoCuePoints = contentVideoCuePoints
    }

    /**
     * Main entry for an ad call. It copies the model's fields into getAdRequestParams, adds
     * multi-ad and "cgi" keys, encodes the parameters and picks the endpoint. It then either gives
     * the full URL to the video loader or sends it with headers from getRequestHeaders. Exceptions
     * are logged only and the listener is not notified.
     */
    fun makeAdRequest(isMultiAdEnabled: Boolean, adRequestModel: AdRequestModel?,
                      networkTaskListener: NetworkTaskListener?,
                      teValue:String?,
                      domainName:String?,
                      requestMethod: Int?) {
        val adspotId = adRequestModel?.adspotId
        val localStore = adRequestModel?.localStore
        try {
            val predefinedMetadata = adRequestModel?.predefinedMetadata
            val removeMetaKeys = adRequestModel?.removeMetaKeys
            val reqOrientation = adRequestModel?.prevOrientation
            val packageName = adRequestModel?.packageName
            val mMetaData = adRequestModel?.mMetaData
            val advId = adRequestModel?.advId
            val adType = adRequestModel?.adType
            val dynamicSizes = adRequestModel?.dynamicSizes
            // Several model fields feed differently named parameters: tag is the prism size,
            // requestId the slot id, userAgent the primary slot id, requestTime the pause time,
            // adMarkup the content id and retryCount "wu".
            val prismSize = adRequestModel?.tag
            val slotId = adRequestModel?.requestId
            val primarySlotId = adRequestModel?.userAgent
            val videoPauseTime = adRequestModel?.requestTime
            val contentId = adRequestModel?.adMarkup
            val wu = adRequestModel?.retryCount
            val adCount = adRequestModel?.adCount
            val tv = adRequestModel?.expiryTime
            val adMinDuration = adRequestModel?.adMinDuration
            val adMaxDuration = adRequestModel?.adMaxDuration
            val isSetAsSystemApp = adRequestModel?.isSetAsSystemApp
            val adSize = adRequestModel?.customAdSize
            val adFetchLimit = adRequestModel?.adFetchLimit
            val params =
                getAdRequestParams(adspotId, predefinedMetadata, removeMetaKeys, reqOrientation,
                    packageName,mMetaData,advId,adType,dynamicSizes,prismSize,slotId,primarySlotId,
                    videoPauseTime,contentId,wu,adCount,tv,adMinDuration,adMaxDuration,isSetAsSystemApp,
                    adSize,adFetchLimit)

            Logger.logDebug("isMultiAdEnabled: $isMultiAdEnabled & teValue: $teValue");

            // The "te" value is added only for multi-ad calls and only when it is non-empty.
            if (isMultiAdEnabled) {
                if(teValue != null && teValue.isNotEmpty())
                    params["te"] = teValue
            }

            // A missing stored value sends "cgi" as "defaultCGI". The context is read with !!, so
            // after release this throws and ends in the catch below.
            val cgiID = CachePrefsProvider.getValue(context!!, 0, "common_prefs", "cgi_id", "") as String
            params["cgi"] = if (cgiID.isEmpty()) {
                "defaultCGI"
            } else {
                cgiID
            }

            // Encoding happens before the URL is chosen, and the same encoded string is used for
            // logging, for the loader URL and as the request data.
            val encodedParams = Utility.encodeAdRequestParameters(params, "UTF-8")
            var url: String? = "https://delivery-host.example/delivery/api.php"
            // Three built-in endpoints exist: single-ad, video (when a loader is set) and
            // multi-ad.
            if (jioAdsLoader != null) {
                url = "https://delivery-host.example/delivery/vapi.php"
            }

            var multiAdUrl = "https://delivery-host.example/delivery/mapi.php"
            val env = JioAds.getInstance().environment
            // In DEV, SIT and STG the built-in endpoints are blanked, so those environments depend
            // on domainName to get a usable URL.
            if (env == JioAds.Environment.DEV || env == JioAds.Environment.SIT || env == JioAds.Environment.STG) {
                url = ""

                multiAdUrl = ""
            }
            if(isMultiAdEnabled){
                url = multiAdUrl
            }

            if (!TextUtils.isEmpty(domainName)) {
                var domain = domainName
                // removing trailing "/" if present
                if (domain!![domain.length - 1] == '/') {
                    // One trailing slash is removed so that the paths joined below do not get a
                    // double slash.
                    domain = domain.substring(0, domain.length - 1)
                }
                if (isMultiAdEnabled && env == JioAds.Environment.DEV) {
                    if (!domain.startsWith("http") && !domain.startsWith("https")) {
                        url = "http://$domain/proxy.mads.php"
                    } else {
                        url = "$domain/proxy.mads.php"
                    }
                } else if (!isMultiAdEnabled && env == JioAds.Environment.DEV) {
                    if (!domain.startsWith("http") && !domain.startsWith("https")) {
                        url = "http://$domain/proxy.api.php"
                    } else {
                        url = "$domain/proxy.api.php"
                    }
                } else if (isMultiAdEnabled && env == JioAds.Environment.SIT) {
                    if (!domain.startsWith("http") && !domain.startsWith("https")) {
                        url = "http://$domain/sit.mads.php"
                    } else {
                        url = "$domain/sit.mads.php"
                    }
                } else if (!isMultiAdEnabled && env == JioAds.Environment.SIT) {
                    if (!domain.startsWith("http") && !domain.startsWith("https")) {
                        url = "http://$domain/sit.api.php"
                    } else {
                        url = "$domain/sit.api.php"
                    }
                } else if(isMultiAdEnabled && env == JioAds.Environment.STG) {
                    if (!domain.startsWith("http") && !domain.startsWith("https")) {
                        url = "https://$domain/delivery/mapi.php"
                    } else {
                        url = "$domain/delivery/mapi.php"
                    }
                } else if(!isMultiAdEnabled && env == JioAds.Environment.STG){
                    if (!domain.startsWith("http") && !domain.startsWith("https")) {
                        url = "https://$domain/delivery/api.php"
                    } else {
                        url = "$domain/delivery/api.php"
                    }
                }else if(isMultiAdEnabled && env == JioAds.Environment.PROD) {
                    if (!domain.startsWith("http") && !domain.startsWith("https")) {
                        url = "https://$domain/delivery/mapi.php"
                    } else {
                        url = "$domain/delivery/mapi.php"
                    }
                } else if(!isMultiAdEnabled && env == JioAds.Environment.PROD){
                    if (!domain.startsWith("http") && !domain.startsWith("https")) {
                        url = "https://$domain/delivery/api.php"
                    } else {
                        url = "$domain/delivery/api.php"
                    }
                }
            }
            // All whitespace is stripped from the final URL, including any inside the domain.
            url = url!!.trim()
            url = url.replace("\\s".toRegex(), "")

            // apiUrl ends in "?" and the encoded parameters are passed separately as request data.
            // The loader, by contrast, receives the full URL with the query attached.
            val apiUrl = "$url?"
            val requestUrl = url
            if (isMultiAdEnabled)
                Logger.logDebug("$adspotId: MultiAd Invocation url = $url?$encodedParams")
            else
                Logger.logDebug("$adspotId: Ad Invocation url = $url?$encodedParams")

            // With a loader set, no network call is made here; the request URL is handed to the
            // loader instead.
            if(jioAdsLoader != null){
                jioAdsLoader?.setRequestUrl("$requestUrl?$encodedParams")
                return
            }

            // When the caller gives no request method, 1 is used. The timeout and Volley choice
            // come from this instance's fields.
            sendRequest(requestMethod?:1, apiUrl,
                encodedParams,
                getRequestHeaders(adspotId, localStore, context, packageName),
                requestTimeOut,
                networkTaskListener,
                shouldUseVolley)
        }catch (e:Exception){
            e.printStackTrace()
            Logger.logError("$adspotId: Exception in makeAdRequest: ${e.message}")
        }
    }

    /**
     * After release, the context-dependent helpers skip their work or throw into their catch
     * blocks. Nothing is cancelled here, so a running NetworkTask continues.
     */
    fun release() {
        context = null
        networkTask = null
    }

    companion object {
        /**
         * Shared by all instances for the life of the process, and cleared after the first send
         * through sendRequest.
         */
        private var isFirstRequest = true
    }
}
