/*
 * Builds JSON for analytics by copying one object's keys into another, turning a map into a
 * JSONObject, and filling a given object with device, Play services, screen, app version, NFC,
 * telephony and carrier properties. All writes go through org.json put. mergeJson and
 * getDefaultEventProperties change the object they are handed and return that same instance, while
 * toJson creates a new one.
 */
package com.v18.gardarix.analytics.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.nfc.NfcManager
import android.os.Build
import android.telephony.TelephonyManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.json.JSONObject

object AnalyticsUtils {
    /**
     * Copies every source key into target, overwriting clashes, and returns target itself; merging
     * source {a:1} into {a:0,b:2} leaves target as {a:1,b:2}.
     */
    fun mergeJson(source: JSONObject, target: JSONObject): JSONObject {
        val keys = source.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            target.put(key, source.get(key))
        }
        return target
    }

    /**
     * Adds device and app properties to sdkProperties in place and returns it; because of the
     * outer catch, an exception stops any further keys while those already put stay.
     */
    fun getDefaultEventProperties(context: Context, sdkProperties: JSONObject): JSONObject {
        var packageInfo: PackageInfo? = null
        try {
            // The escaped dollar makes each key literally start with $, such as $os.
            sdkProperties.put("\$os", "Android")
            sdkProperties.put("\$os_version", if (Build.VERSION.RELEASE == null) "UNKNOWN" else Build.VERSION.RELEASE)
            sdkProperties.put("\$manufacturer", if (Build.MANUFACTURER == null) "UNKNOWN" else Build.MANUFACTURER)
            sdkProperties.put("\$brand", if (Build.BRAND == null) "UNKNOWN" else Build.BRAND)
            sdkProperties.put("\$model", if (Build.MODEL == null) "UNKNOWN" else Build.MODEL)
            try {
                // Result codes outside these five add no $google_play_services key.
                when (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context)) {
                    ConnectionResult.SUCCESS -> sdkProperties.put("\$google_play_services", "available")
                    ConnectionResult.SERVICE_MISSING -> sdkProperties.put("\$google_play_services", "missing")
                    ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> sdkProperties.put("\$google_play_services", "out of date")
                    ConnectionResult.SERVICE_INVALID -> sdkProperties.put("\$google_play_services", "invalid")
                    ConnectionResult.SERVICE_DISABLED -> sdkProperties.put("\$google_play_services", "disabled")
                }
            } catch (e: RuntimeException) {
                sdkProperties.put("\$google_play_services", "not configured")
            } catch (e: NoClassDefFoundError) {
                sdkProperties.put("\$google_play_services", "not included")
            }
            val metrics = context.resources.displayMetrics
            sdkProperties.put("\$screen_dpi", metrics.densityDpi)
            sdkProperties.put("\$screen_height", metrics.heightPixels)
            sdkProperties.put("\$screen_width", metrics.widthPixels)
            val manager = context.packageManager
            try {
                packageInfo = manager.getPackageInfo(
                    context.packageName, 0
                )
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // If the package lookup failed, packageInfo is still null and the !! throws, so the
            // outer catch skips the app version, NFC, telephony and carrier keys.
            val appVersionName = packageInfo!!.versionName
            val appVersionCode = packageInfo.versionCode
            if (appVersionName != null) sdkProperties.put("\$app_version", appVersionName)
            // The same version code fills both $app_release and $app_build_number.
            sdkProperties.put("\$app_release", appVersionCode)
            sdkProperties.put("\$app_build_number", appVersionCode)
            val adapter = (context.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter
            sdkProperties.put(
                "\$has_nfc",
                if (adapter != null && adapter.isEnabled) true else false
            )
            sdkProperties.put(
                "\$has_telephone",
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).phoneType != TelephonyManager.PHONE_TYPE_NONE
            )
            val carrier = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
            // A null or empty carrier name leaves $carrier out.
            if (!carrier.isNullOrEmpty()) sdkProperties.put("\$carrier", carrier)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sdkProperties
    }

    /**
     * Builds a new JSONObject with one put per map entry.
     */
    fun toJson(map: Map<String, Any>): JSONObject {
        val jsonObject = JSONObject()
        map.entries.forEach {
            jsonObject.put(it.key, it.value)
        }
        return jsonObject
    }
}
