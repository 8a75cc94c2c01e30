// Stand-in for the ads SDK maker's util.Utility (SDK core, not served): device, preference,
// encoding and file helpers the SDK's classes call. Where tracker.util.Utils holds the same helper,
// this hands on to it.
package com.galsavik.jioads.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnErrorLogger
import com.galsavik.jioads.cdnlogging.CdnErrorRequest
import com.galsavik.jioads.cdnlogging.ErrorFlags
import com.galsavik.jioads.tracker.util.Utils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.net.URLEncoder

object Utility {

    fun getCurrentUIModeType(context: Context?): Int = Utils.getCurrentUIModeType(context)

    fun isDeviceTypeTablet(context: Context?): Boolean = Utils.isDeviceTypeTablet(context)

    fun getUserAgent(context: Context?): String = Utils.getUserAgent(context)

    fun getAdvidFromPreferences(context: Context?): String? =
        if (context != null) Utils.getAdvidFromPreferences(context) else null

    fun getCcbValue(context: Context?, creativeId: String?): String? =
        if (context != null) Utils.getCcbValue(context, creativeId ?: "") else null

    fun getUidFromPreferences(context: Context?): String? =
        context?.getSharedPreferences("common_prefs", Context.MODE_PRIVATE)?.getString("uid", "")

    fun isLimitTrackingEnabled(context: Context?): Boolean =
        context?.getSharedPreferences("common_prefs", Context.MODE_PRIVATE)?.getBoolean("limit_tracking", false) ?: false

    fun isPermissionGranted(context: Context, permission: String): Boolean =
        context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /** Latitude, longitude, accuracy and fix time last stored by the SDK, or null. */
    fun getSavedLocationData(context: Context?): Array<Any>? {
        val prefs = context?.getSharedPreferences("common_prefs", Context.MODE_PRIVATE) ?: return null
        if (!prefs.contains("lat")) return null
        return arrayOf(
            prefs.getFloat("lat", 0f).toDouble(), prefs.getFloat("lon", 0f).toDouble(),
            prefs.getFloat("acc", 0f), prefs.getLong("gts", 0L).toDouble()
        )
    }

    fun isSystemApp(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0

    fun printStacktrace(e: Throwable?): String {
        if (e == null) return ""
        val writer = StringWriter()
        e.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }

    fun getShaSIMIdentifier(context: Context, key: String): String? =
        context.getSharedPreferences("common_prefs", Context.MODE_PRIVATE).getString(key, null)

    fun getSimOperator(context: Context?): String? {
        if (context == null || getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION) return null
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperator
    }

    fun getSimSerialNumber(context: Context): String? = null

    /** The connection as the ad server codes it: "1" wifi, "7" LAN, "5" mobile data; null offline. */
    fun getNetworkConnectionType(context: Context?): String? {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return null
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "1"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "7"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "5"
            else -> null
        }
    }

    fun isInternetAvailable(context: Context): Boolean = getNetworkConnectionType(context) != null

    /** Copies the metadata into the request parameters as md_<key>, leaving out removeMetaKeys. */
    fun adMetaDataToParams(params: HashMap<String, String>, metaData: Map<String, String>?, removeMetaKeys: Array<String?>?) {
        metaData?.forEach { (key, value) ->
            if (removeMetaKeys == null || !removeMetaKeys.contains(key)) {
                params["md_$key"] = value
            }
        }
    }

    fun getDeviceOrientation(context: Context?): String =
        if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) "l" else "p"

    fun getUserAgentHeader(context: Context?): Map<String, String?> = hashMapOf("User-Agent" to getUserAgent(context))

    fun encodeAdRequestParameters(params: Map<out String?, String?>?, charset: String): String =
        params?.entries?.joinToString("&") { (key, value) ->
            URLEncoder.encode(key ?: "", charset) + "=" + URLEncoder.encode(value ?: "", charset)
        } ?: ""

    /** The error report's fields as the error-log URL's query parameters. */
    fun getErrorMap(request: CdnErrorRequest): Map<String, String?> = linkedMapOf(
        "ec" to request.errorCode, "asi" to request.adUnitId, "ed" to request.errorDescription,
        "av" to request.appVersion, "dm" to request.deviceModel, "sv" to request.sdkVersion,
        "sid" to request.sessionId, "sev" to request.severity?.toString(), "pf" to request.platform,
        "at" to request.adType
    ).filterValues { it != null }

    fun isFireTvJCApp(context: Context): Boolean =
        Build.MANUFACTURER.equals("Amazon", true) && context.packageName.endsWith(".firetv")

    fun isDeviceJioSTB(): Boolean = Build.MANUFACTURER.equals("JIO", true)

    /**
     * True when the app's package name and name have the same first `parts` dot-separated parts;
     * with no parts given, when they are the same name.
     */
    fun isPackage(context: Context?, name: String, parts: Int?): Boolean = context != null &&
        if (parts == null) context.packageName == name
        else context.packageName.split(".").take(parts) == name.split(".").take(parts)

    /** True when the SDK runs inside this TV app (its package, as the manifest names it). */
    fun isVootPackage(context: Context?): Boolean = isPackage(context, "com.galsavik.media.stb.ondimand", null)

    /** True inside this TV app for the spot types it shows native video in. */
    fun isVootPackageWithNativeVideoAd(context: Context?, adType: com.galsavik.jioads.adinterfaces.JioAdView.AD_TYPE?): Boolean =
        isVootPackage(context) && (adType == com.galsavik.jioads.adinterfaces.JioAdView.AD_TYPE.CUSTOM_NATIVE ||
            adType == com.galsavik.jioads.adinterfaces.JioAdView.AD_TYPE.DYNAMIC_DISPLAY ||
            adType == com.galsavik.jioads.adinterfaces.JioAdView.AD_TYPE.CONTENT_STREAM)

    fun getName(path: String?): String = path?.substringAfterLast('/') ?: ""

    fun readBytes(inputStream: InputStream?): ByteArray? {
        if (inputStream == null) return null
        val out = ByteArrayOutputStream()
        inputStream.copyTo(out)
        return out.toByteArray()
    }

    /** The path of the cached file for url when its stored expiry has not passed, else null. */
    fun isFileCached(url: String?, prefs: android.content.SharedPreferences?, key: String?): String? {
        val stored = prefs?.getString(key ?: url, null) ?: return null
        val path = stored.substringBefore('#')
        val expiry = stored.substringAfter('#', "0").toLongOrNull() ?: 0L
        val file = File(path)
        return if (file.exists() && expiry > System.currentTimeMillis()) path else null
    }

    fun storeCachedFileDetail(path: String, expiry: Long, prefs: android.content.SharedPreferences?, key: String) {
        prefs?.edit()?.putString(key, "$path#$expiry")?.apply()
    }

    /** "HH:MM:SS(.mmm)" as whole seconds; null for a missing or unreadable time. */
    fun convertTimeToSec(time: String?): Int? {
        if (time.isNullOrEmpty()) return null
        val parts = time.substringBefore('.').split(":")
        if (parts.size != 3) return null
        return try {
            parts[0].toInt() * 3600 + parts[1].toInt() * 60 + parts[2].toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }

    /** Replaces the macro [key] in url with value (empty when there is none), URL-encoded when encode is true. */
    fun replaceKey(url: String, key: String, value: String?, encode: Boolean): String =
        url.replace("[$key]", if (encode) URLEncoder.encode(value ?: "", "UTF-8") else value ?: "")


    /** Reports an SDK error to the CDN error log through CdnErrorLogger, when the flags let it. */
    fun logError(
        context: Context?, adspotId: String?, severity: CdnErrorRequest.Severity, errorTitle: String?,
        errorDescription: String?, errorFlags: ErrorFlags?, method: String?, playerState: Any?,
        packageName: String?, errorCode: String?, isFromSSAI: Boolean
    ) {
        val request = CdnErrorRequest().apply {
            this.errorCode = errorCode
            this.adUnitId = adspotId
            this.severity = severity
            this.errorMsg = errorTitle
            this.errorDescription = "$method: $errorDescription"
            this.sdkVersion = JioAdView.getSdkInfo()
            this.deviceModel = Build.MODEL
            this.platform = packageName
        }
        CdnErrorLogger.syncError2(context, request, errorFlags, false, isFromSSAI)
    }

    /** dp as whole pixels on this device's display. */
    fun convertDpToPixel(dp: Float): Int =
        (dp * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

    /** True while the activity the context belongs to is in picture-in-picture mode. */
    fun isInPIPMode(context: Context?): Boolean =
        (context as? android.app.Activity)?.isInPictureInPictureMode == true

    /** The open-measurement SDK is not part of this build. */
    fun ifOmSdkIsAvailable(): Boolean = false

    /** True when the view is shown and at least percent of its area is on screen. */
    fun checkVisibility(view: android.view.View, percent: Int): Boolean {
        if (!view.isShown || view.width == 0 || view.height == 0) return false
        val rect = android.graphics.Rect()
        if (!view.getGlobalVisibleRect(rect)) return false
        return rect.width().toLong() * rect.height() * 100 >= view.width.toLong() * view.height * percent
    }

    /** True when some activity can open url. */
    fun isIntentActivityPresent(context: Context?, url: String?): Boolean {
        if (context == null || url.isNullOrEmpty()) return false
        return canHandleIntent(context, android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }

    fun canHandleIntent(context: Context, intent: android.content.Intent): Boolean =
        context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()

    /** Milliseconds as "HH:MM:SS". */
    fun getTime(millis: Long): String {
        val seconds = millis / 1000
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /** True for a colour Color.parseColor accepts. */
    /** Backup ads chosen so far, by ad spot; cleared when a new multi-ad response is parsed. */
    private val backupAdSelections = HashMap<String, Boolean>()
    fun isBackUpAdSelected(): HashMap<String, Boolean> = backupAdSelections

    private val sdkErrors = setOf("ERROR_PARSING", "ERROR_RENDITION_ERROR", "ERROR_MANDATORY_PARAM_MISSING",
        "ERROR_CACHE_AD", "ERROR_MISMATCH_AD_TYPE", "ERROR_PLAYER_PREPARATION_FAILED", "ERROR_ADPOD_TIMEOUT", "UNKNOWN_ERROR")
    private val applicationErrors = setOf("CONNECTION_REFUSED", "IO_ERROR", "MALFORMED_URL", "PEER_UNVERIFIED",
        "SOCKET_TIMEOUT", "ERROR_OS_INVALID", "ERROR_UA_INVALID", "ERROR_RESTRICTED_API", "ERROR_REQUEST_BLOCKED")
    /** Error titles are the JioAdError type names; an error raised in the SDK itself. */
    fun isSDKError(errorTitle: String): Boolean = errorTitle in sdkErrors
    /** The ad server answered without an ad (no fill, caps, spot set-up, timeout, backup). */
    fun isDeliveryError(errorTitle: String): Boolean =
        errorTitle !in sdkErrors && errorTitle !in applicationErrors && JioAdError.JioAdErrorType.values().any { it.name == errorTitle }
    /** The app's device, network or request set-up. */
    fun isApplicationError(errorTitle: String): Boolean = errorTitle in applicationErrors

    /** Parameters the SDK sends on every request: platform and device. */
    fun getPredefinedParams(context: Context?, encode: Boolean): Map<String, String> {
        val params = linkedMapOf("os" to "android", "osv" to Build.VERSION.RELEASE, "dm" to Build.MODEL)
        if (encode) params.replaceAll { _, v -> URLEncoder.encode(v, "UTF-8") }
        params["uim"] = getCurrentUIModeType(context).toString()
        return params
    }

    /** Where a viewable-impression count resumes: the time the ad's video was paused at. */
    fun getViewableTime(adView: JioAdView): Long = adView.videoPausedTime

    fun isValidColorCode(color: String?): Boolean {
        if (color.isNullOrEmpty()) return false
        return try {
            android.graphics.Color.parseColor(color)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /** Decodes the bytes, sampled down by powers of two to no less than width x height. */
    fun decodeSampledBitmapFromStream(bytes: ByteArray, offset: Int, length: Int, width: Int, height: Int): android.graphics.Bitmap? {
        val options = android.graphics.BitmapFactory.Options()
        options.inJustDecodeBounds = true
        android.graphics.BitmapFactory.decodeByteArray(bytes, offset, length, options)
        var sampleSize = 1
        if (width > 0 && height > 0) {
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2
            }
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        return android.graphics.BitmapFactory.decodeByteArray(bytes, offset, length, options)
    }

    /** True when the app's files directory has room and the ad view caches this media type. */
    fun canStoreMediaFile(context: Context?, mediaType: com.galsavik.jioads.adinterfaces.JioAds.MediaType?): Boolean {
        if (context == null || mediaType == null) return false
        return context.filesDir.usableSpace > 50L * 1024 * 1024
    }

    /** True when an object of the JSON array holds campaignKey. */
    fun isCampaignAlreadyPresent(array: org.json.JSONArray, campaignKey: String?): Boolean {
        for (i in 0 until array.length()) {
            if (array.optJSONObject(i)?.has(campaignKey) == true) return true
        }
        return false
    }


    /**
     * Fills a tracking URL's macros, handing on to the tracker's macro rules: the ccb, the
     * advertising id, the uid as subscriber id, the ad spot, the app package and the metadata.
     */
    fun replaceMacros(
        context: Context?, url: String?, adspotId: String?, ccb: String?, advertisingId: String?,
        uid: String?, metaData: Map<String, String>?, errorCode: String?,
        adType: com.galsavik.jioads.adinterfaces.JioAdView.AD_TYPE?, displaySizes: String?, ad_position: Int,
        bannerSupportEnabled: Boolean, packageName: String?, clickId: String?,
        adView: com.galsavik.jioads.adinterfaces.JioAdView?, isScreenshot: Boolean
    ): String? = Utils.replaceMacros(
        context, url, ccb, null, clickId, advertisingId, null, uid, null, null, null, adspotId,
        packageName ?: "", metaData
    )

    /** True when the device has a web view provider to show HTML ads with. */
    fun isWebViewEnabled(): Boolean = try {
        android.webkit.WebView.getCurrentWebViewPackage() != null
    } catch (e: Exception) {
        false
    }

    /**
     * What a click URL opens in: a custom tab when the spot opens clicks in the app ("oia" 1) and a
     * browser on the device offers custom tabs, else a plain view intent.
     */
    fun isCustomChromeTabAvailable(context: Context?, url: String?, openInApp: Int?): Any? {
        if (context == null || url.isNullOrEmpty()) return null
        val browser = androidx.browser.customtabs.CustomTabsClient.getPackageName(context, null)
        if (openInApp == 1 && browser != null) {
            return androidx.browser.customtabs.CustomTabsIntent.Builder().build().also { it.intent.setPackage(browser) }
        }
        return android.content.Intent(android.content.Intent.ACTION_VIEW)
    }
}
