/*
 * Supports an ad-tracking SDK: it reads the Google advertising id through reflection, saves it
 * with the limit-ad-tracking flag in one private SharedPreferences file, and fills bracketed
 * macros such as [ccb], [advid] or [dt] in tracking URLs with URL-encoded device, app and ad
 * values. fetchAdvidForPhone drives the id path: it reads the id, writes it through
 * storeAdTrackingKeys and reports to an optional listener, falling back to getAdvidFromPreferences
 * when reflection fails. getCbValue and getCcbValue make random tokens that callers can pass to
 * replaceMacros as cb and ccb. decodeBase64 and decodeHex pull a four-character code that follows
 * the marker "CUEI" out of an encoded payload. The object's public vars are shared mutable state
 * with no synchronization.
 */
package com.galsavik.jioads.tracker.util

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.webkit.WebSettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Random
import java.util.zip.CRC32

object Utils {

    /**
     * Set to true only by fetchAdvidForPhone while it reads the id through reflection, and set
     * back to false on each exit from that block. When no advertising id info object can be
     * obtained it is never touched. It is a plain var, so threads other than the writer may see a
     * stale value.
     */
    var isAdvIdFetchInProcess: Boolean = false
    /**
     * Holds the last flag read by fetchAdvidForPhone and stays false until a fetch reads one.
     * While it is true, fetchAdvidForPhone saves subscriberId in place of an advertising id.
     */
    var isLimitAdTrackingEnabled: Boolean = false
    private val logTag = "JioAdsTracker"
    /**
     * Saved to preferences under the advertising id key when limit ad tracking is on; null until
     * something assigns it.
     */
    var subscriberId: String? = null

    /**
     * Looks up {@link AdvertisingIdClient}'s getAdvertisingIdInfo through reflection.
     *
     * @return the advertising id info object, or null if it can't be obtained.
     */
    private fun fetchAdvertisingIdInfo(context: Context): Any? {
        var adInfo: Any? = null
        // The method is resolved and invoked by reflection, so any exception from the lookup or
        // the call lands here as null. That includes one thrown inside getAdvertisingIdInfo, which
        // invoke wraps. The Play services call blocks and throws when made on the main thread, so
        // a main-thread caller also gets null.
        adInfo = try {
            val gmsClientClass = AdvertisingIdClient::class.java
            val methodAdvInfo = gmsClientClass.getMethod("getAdvertisingIdInfo", Context::class.java)
            methodAdvInfo.invoke(null, context)
        } catch (e: Exception) {
            Log.e(logTag, "AdvertisingIdClient dependency not found")
            null
        }


        return adInfo
    }

    /**
     * With limit ad tracking off, the id is saved and passed to onSuccess if non-empty. With it
     * on, subscriberId is saved in the id slot and onFailure gets the limit message. If reading
     * the info object fails, the last saved id is reported as success when non-empty. Without an
     * info object, onFailure gets the default message. Preferences are written whether or not a
     * listener is given.
     */
    fun fetchAdvidForPhone(context: Context, dataListener: JioCommonListener.JioDataListener?) {
        Log.d(logTag, "inside fetchAdvidForPhone")
        var mAdvertisingId: String? = ""
        // Default message for the path without an info object; the limit-tracking and
        // reflection-failure branches overwrite it.
        var error = "Error fetching Advertising Id"

        val adInfo = fetchAdvertisingIdInfo(context)
        if (adInfo != null) {
            try {
                Log.d(logTag, "fetching google advid")
                isAdvIdFetchInProcess = true
                val adInfoClass = adInfo.javaClass
                val methodLimitAdTracking = adInfoClass.getMethod("isLimitAdTrackingEnabled")
                // A non-Boolean return makes the cast throw, which the catch below handles like
                // any other reflection failure.
                isLimitAdTrackingEnabled = methodLimitAdTracking.invoke(adInfo) as Boolean
                Log.d(logTag, "Is LAT enabled $isLimitAdTrackingEnabled")
                if (!isLimitAdTrackingEnabled) {
                    val methodId = adInfoClass.getMethod("getId")
                    mAdvertisingId = methodId.invoke(adInfo) as String
                    // Saved even when the returned id is empty, so an empty id replaces a
                    // previously saved one and the listener then gets onFailure.
                    storeAdTrackingKeys(context, mAdvertisingId, isLimitAdTrackingEnabled)
                    isAdvIdFetchInProcess = false
                    Log.d(logTag, "Google Advertisement Id: $mAdvertisingId")
                } else {
                    mAdvertisingId = null
                    isAdvIdFetchInProcess = false
                    error = "Limit ad tracking is enabled in device"
                    Log.d(logTag, "google: Can't get ADVID")
                    // The advertising id key receives the subscriber id here, so later
                    // getAdvidFromPreferences calls return it. If subscriberId is null, putString
                    // removes the key and later reads give "".
                    storeAdTrackingKeys(context, subscriberId, isLimitAdTrackingEnabled)
                }
            } catch (e: Exception) {
                Log.e(logTag, "AdvertisingIdClient dependency not found ${e.printStackTrace()}")
                isAdvIdFetchInProcess = false
                error = "Error fetching ADVID"
                // Falls back to the last saved value. Because the listener check below uses
                // TextUtils.isEmpty, a saved id turns this failure into an onSuccess call. An
                // empty store still reports "Error fetching ADVID".
                mAdvertisingId = getAdvidFromPreferences(context)
            }
        } else {
            // No info object means onFailure with the default message, and nothing is written to
            // preferences on this path.
            mAdvertisingId = ""
        }
        // TextUtils.isEmpty treats both the null from the limit-tracking branch and "" as failure.
        dataListener?.let {
            if (!TextUtils.isEmpty(mAdvertisingId))
                it.onSuccess(mAdvertisingId)
            else
                it.onFailure(error)
        }
    }

    /**
     * Returns "" when nothing has been saved yet. It returns null only if opening the preferences
     * throws, because that exception is swallowed.
     */
    fun getAdvidFromPreferences(activity: Context): String? {
        var advId: String? = null
        try {
            val sharedPref = activity.getSharedPreferences(Constants.ADS_TRACKER_PREF, Context.MODE_PRIVATE)
            advId = sharedPref.getString(Constants.ADID, "")
        } catch (e: Exception) {
        }
        Log.d(logTag, "getting advid from sharedPRef: $advId")
        return advId
    }

    /**
     * Normally returns the ten-character string from getRandomString, and creativeID is used only
     * if that throws. The fallback joins the first two characters of the package name, ":", the
     * first half of a random long's decimal text and the first two characters of creativeID. If
     * the package name or creativeID is shorter than two characters, substring throws and the
     * result stays "".
     */
    fun getCbValue(context: Context, creativeID: String): String? {
        var cb: String? = ""
        try {
            cb = getRandomString()
        } catch (e: Exception) {
            try {
                val random = Random()
                val packageName = context.packageName
                val randomLong = "" + random.nextLong()
                // Example: package "com.app", random long -1234567890 (text length 11, half is 5,
                // giving "-1234") and creativeID "ab99" give "co:-1234ab".
                cb = packageName.substring(0, 2) + ":" + randomLong.substring(
                    0,
                    randomLong.length / 2
                ) + creativeID.substring(
                    0,
                    2
                )
            } catch (ignore: Exception) {
            }
        }
        return cb
    }

    /**
     * Hashes the current time, the package name, two random longs and creativeID with CRC32, then
     * returns the checksum as lowercase hex without leading zeros, so the result has one to eight
     * characters. The fallback builds the same shape as in getCbValue.
     */
    fun getCcbValue(context: Context, creativeID: String): String? {
        var ccb: String? = ""
        try {
            val random = Random()
            val input =
                System.currentTimeMillis()
                    .toString() + ":" + context.packageName + ":" + random.nextLong()
                    .toString() + ":" + random.nextLong().toString() + creativeID
            val crc = CRC32()
            val bytes: ByteArray = input.toByteArray()
            crc.update(bytes, 0, bytes.size)
            // crc.value is an unsigned 32-bit checksum held in a Long, so toHexString gives at
            // most eight digits; 0x00ab12cd prints as "ab12cd".
            ccb = java.lang.Long.toHexString(crc.value)
        } catch (e: Exception) {
            try {
                val random = Random()
                val packageName = context.packageName
                val randomLong = "" + random.nextLong()
                ccb = packageName.substring(0, 2) + ":" + randomLong.substring(
                    0,
                    randomLong.length / 2
                ) + creativeID.substring(
                    0,
                    2
                )
            } catch (ignore: Exception) {
            }
        }
        return ccb
    }

    /**
     * Decodes Base64 text, strips characters outside the regex class and returns the four
     * characters after the first "CUEI". It returns "" when the marker is missing or fewer than
     * four characters follow it. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, and the input is then read as hex by decodeHex.
     */
    fun decodeBase64(base64: String): String {
        var scte = ""
        try {
            var st = String(Base64.decode(base64, Base64.DEFAULT))
            if (st.isNotEmpty()) {
                st = Regex("[^A-z0-9]").replace(st, "")
                // Example: the cleaned text "xxCUEIab12zz" has "CUEI" at index 2. The bound check
                // 2 + 8 = 10 <= 12 passes, and substring(6, 10) gives "ab12".
                if (st.contains("CUEI") && st.indexOf("CUEI") + 8 <= st.length)
                    scte = st.substring(st.indexOf("CUEI") + 4, st.indexOf("CUEI") + 8)
            }
        } catch (e: Exception) {
            Log.e(logTag, "Excption while decoding ${e.printStackTrace()}")
            scte = decodeHex(base64)
        }
        return scte
    }

    /**
     * Unlike decodeBase64, when no "CUEI" with four following characters is found, this returns
     * the whole cleaned string rather than "".
     */
    fun decodeHex(hex: String): String {
        Log.e(logTag, "Inside decodeHex")
        var st = String(hexStringToByteArray(hex), StandardCharsets.UTF_8)
        if (st.isNotEmpty()) {
            st = Regex("[^A-z0-9]").replace(st, "")
            if (st.contains("CUEI") && st.indexOf("CUEI") + 8 <= st.length)
                st = st.substring(st.indexOf("CUEI") + 4, st.indexOf("CUEI") + 8)
        }
        Log.e(logTag, "st: $st")
        return st
    }

    //convert Hex to bytes
    fun hexStringToByteArray(hex: String): ByteArray {
        val len = hex.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i + 1 < len) {
            data[i / 2] = (((hex[i].digitToIntOrNull(16) ?: -1) shl 4)
                    + (hex[i + 1].digitToIntOrNull(16) ?: -1)).toByte()
            i += 2
        }
        return data
    }

    /**
     * Always returns the uppercase form in the default locale; the comparison only skips a second
     * uppercase call when the input already matches. Because the default locale is used, a Turkish
     * locale maps "i" to a dotted capital I.
     */
    fun checkLowerCaseAndReplace(scteID: String): String {
        var id = scteID
        val temp = id.uppercase(Locale.getDefault())
        if (id != temp)
            id = id.uppercase(Locale.getDefault())
        return id
    }
    /**
     * A null context gives "", and a caller that passes that to replaceMacros gets [ua] removed.
     */
    fun getUserAgent(context: Context?): String {
        if (context != null) {
            return WebSettings.getDefaultUserAgent(context)
        } else {
            return ""
        }
    }
    /**
     * URLEncoder uses form encoding, so a space becomes "+" and ":" becomes "%3A". On
     * UnsupportedEncodingException the raw value is returned unencoded.
     */
    private fun urlEncode(actualValue: String): String {
        try {
            return URLEncoder.encode(actualValue, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            return actualValue
        }
    }

    @JvmStatic
    fun getCurrentUIModeType(context: Context?): Int {
        var currentModeType = Configuration.UI_MODE_TYPE_UNDEFINED

        if (context != null) {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            currentModeType = uiModeManager.currentModeType
        }

        // mode types 12 and 14 are reported as normal
        if (currentModeType == 14 ||
            currentModeType == 12
        ) {
            currentModeType = Configuration.UI_MODE_TYPE_NORMAL
        }
        return currentModeType
    }
    @JvmStatic
    fun isDeviceTypeTablet(context: Context?): Boolean {
        // The masked size is compared with >= against SCREENLAYOUT_SIZE_LARGE, so both the large
        // and xlarge buckets count as tablets; a null context gives false.
        return context != null && (context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Replaces each supported macro with its URL-encoded value, or with "" when the value is
     * empty, working on the running copy urlWithMacros. String.replace swaps every occurrence of a
     * macro. A null url returns null, and an empty url is returned unchanged. Because the copy is
     * updated step by step, an exception part-way returns the earlier substitutions done and the
     * later macros untouched.
     */
    @JvmStatic
    fun replaceMacros(
        context: Context?, url: String?, ccb: String?, cb: String?,
        creativeId: String?, adVid: String?, userAgent: String?, subscriberID: String?,
        latitude: String?, longitude: String?, channelID: String?, adspotId: String?, appId: String,
        metaData: Map<String, String>?, molImpressionid: String? = null
    ): String? {
        var urlWithMacros = url
        url?.let {
            try {
                if (!TextUtils.isEmpty(it)) {
                    /*ccb*/
                    if (it.contains("[ccb]"))
                        if (!TextUtils.isEmpty(ccb))
                            urlWithMacros = it.replace("[ccb]", urlEncode(ccb!!))
                        else
                            urlWithMacros = it.replace("[ccb]", "")

                    /*advId*/
                    if (urlWithMacros!!.contains("[advid]") || urlWithMacros!!.contains("[ifa]")) {
                        if (urlWithMacros!!.contains("[advid]"))
                            if (!TextUtils.isEmpty(adVid))
                                urlWithMacros =
                                    urlWithMacros!!.replace(
                                        "[advid]",
                                        urlEncode(adVid!!)
                                    )
                            else
                                urlWithMacros = urlWithMacros!!.replace("[advid]", "")
                        if (urlWithMacros!!.contains("[ifa]"))
                            if (!TextUtils.isEmpty(adVid))
                                urlWithMacros =
                                    urlWithMacros!!.replace("[ifa]", urlEncode(adVid!!))
                            else
                                urlWithMacros = urlWithMacros!!.replace("[ifa]", "")
                    }
                    /*did and uid*/
                    if (urlWithMacros!!.contains("[did]") || urlWithMacros!!.contains("[uid]")) {
                        if (urlWithMacros!!.contains("[did]"))
                            if (!TextUtils.isEmpty(subscriberID))
                                urlWithMacros = urlWithMacros!!.replace("[did]", urlEncode(subscriberID!!))
                            else
                                urlWithMacros = urlWithMacros!!.replace("[did]", "")
                        if (urlWithMacros!!.contains("[uid]"))
                            if (!TextUtils.isEmpty(subscriberID))
                                urlWithMacros = urlWithMacros!!.replace("[uid]", urlEncode(subscriberID!!))
                            else
                                urlWithMacros = urlWithMacros!!.replace("[uid]", "")
                    }
                    /*ua*/
                    if (urlWithMacros!!.contains("[ua]"))
                        if (!TextUtils.isEmpty(userAgent))
                            urlWithMacros =
                                urlWithMacros!!.replace("[ua]", urlEncode(userAgent!!))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[ua]", "")

                    /*timestamp*/
                    if (urlWithMacros!!.contains("[timestamp]")) {
                        // [timestamp] and [trq] each read the clock separately, so their values
                        // can differ by the milliseconds between the two steps.
                        val timestamp = System.currentTimeMillis().toString()
                        urlWithMacros = urlWithMacros!!.replace(
                            "[timestamp]",
                            urlEncode(timestamp)
                        )
                    }

                    /**
                     * location parameter
                     */
                    /*latitude*/
                    if (urlWithMacros!!.contains("[lat]"))
                        if (!TextUtils.isEmpty(latitude))
                            urlWithMacros =
                                urlWithMacros!!.replace("[lat]", urlEncode(latitude!!))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[lat]", "")
                    /*longitude*/
                    if (urlWithMacros!!.contains("[lon]"))
                        if (!TextUtils.isEmpty(longitude))
                            urlWithMacros =
                                urlWithMacros!!.replace("[lon]", urlEncode(longitude!!))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[lon]", "")
                    /*channelID*/
                    if (urlWithMacros!!.contains("[channelID]"))
                        if (!TextUtils.isEmpty(channelID))
                            urlWithMacros =
                                urlWithMacros!!.replace("[channelID]", urlEncode(channelID!!))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[channelID]", "")
                    /*cb*/
                    if (urlWithMacros!!.contains("[cb]"))
                        if (!TextUtils.isEmpty(cb))
                            urlWithMacros =
                                urlWithMacros!!.replace("[cb]", urlEncode(cb!!))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[cb]", "")

                    /*vr (version) */
                    if (urlWithMacros!!.contains("[vr]"))
                        // Filled with a constant version string, independent of every argument.
                        urlWithMacros = urlWithMacros!!.replace("[vr]", urlEncode("AN-1.15.61"))
                    /*os*/
                    if (urlWithMacros!!.contains("[os]")) {
                        urlWithMacros = urlWithMacros!!.replace("[os]", urlEncode("1"))
                    }
                    /*trq*/
                    if (urlWithMacros!!.contains("[trq]")) {
                        val trq = System.currentTimeMillis().toString()
                        urlWithMacros = urlWithMacros!!.replace("[trq]", urlEncode(trq))
                    }

                    /*creativeID*/
                    if (urlWithMacros!!.contains("[creativeId]"))
                        if (!TextUtils.isEmpty(creativeId))
                            urlWithMacros =
                                urlWithMacros!!.replace("[creativeId]", urlEncode(creativeId!!))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[creativeId]", "")
                    /*brand*/
                    if (urlWithMacros!!.contains("[br]")) {
                        val brand = Build.BRAND
                        if (!TextUtils.isEmpty(brand))
                            urlWithMacros =
                                urlWithMacros!!.replace("[br]", urlEncode(brand))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[br]", "")
                    }
                    /*model*/
                    if (urlWithMacros!!.contains("[mn]")) {
                        val model = Build.MODEL
                        if (!TextUtils.isEmpty(model))
                            urlWithMacros =
                                urlWithMacros!!.replace("[mn]", urlEncode(model))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[mn]", "")
                    }
                    /*carrier*/
                    if (urlWithMacros!!.contains("[crr]")) {
                        // [crr] always becomes "-1", inserted without encoding.
                        urlWithMacros = urlWithMacros!!.replace("[crr]", "-1")
                    }
                    /*device type*/
                    if (urlWithMacros!!.contains("[dt]")) {
                        // Example: a normal UI mode on a large screen gives "2" and on a smaller
                        // screen "1", and television gives "4". Any other mode, such as
                        // UI_MODE_TYPE_WATCH, is sent as its numeric constant.
                        // getCurrentUIModeType is queried up to three times here.
                        var deviceType = getCurrentUIModeType(context).toString()
                        if (getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_NORMAL)
                            deviceType =
                                if (isDeviceTypeTablet(context)) "2" //1:for phone 2:for tablet
                                else
                                    "1"//for phone
                        else if (getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION)
                            deviceType = "4"
                        if (!TextUtils.isEmpty(deviceType))
                            urlWithMacros =
                                urlWithMacros!!.replace("[dt]", urlEncode(deviceType))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[dt]", "")
                    }
                    /*osv*/
                    if (urlWithMacros!!.contains("[osv]")) {
                        // Unlike the other macros, [osv] goes to Utility.replaceKey with the bare
                        // key "osv" and a true flag rather than to String.replace. The "" prefix
                        // turns a null release into the text "null".
                        var os_ver =
                            "" + Build.VERSION.RELEASE
                        if (!TextUtils.isEmpty(os_ver))
                            urlWithMacros = Utility.replaceKey(
                                urlWithMacros!!,
                                "osv",
                                os_ver,
                                true
                            )
                        else
                            urlWithMacros =
                                Utility.replaceKey(urlWithMacros!!, "osv", "", true)
                    }
                    /*appId*/
                    if (urlWithMacros!!.contains("[apId]"))
                        // appId is non-null in the signature, so only an empty string removes
                        // [apId] and [appid].
                        if (!TextUtils.isEmpty(appId))
                            urlWithMacros =
                                urlWithMacros!!.replace("[apId]", urlEncode(appId))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[apId]", "")
                    /*appId*/
                    if (urlWithMacros!!.contains("[appid]"))
                        if (!TextUtils.isEmpty(appId))
                            urlWithMacros =
                                urlWithMacros!!.replace("[appid]", urlEncode(appId))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[appid]", "")
                    /*adspot id*/
                    if (urlWithMacros!!.contains("[asi]"))
                        // [asi] and [adspot] both receive adspotId.
                        if (!TextUtils.isEmpty(adspotId))
                            urlWithMacros =
                                urlWithMacros!!.replace("[asi]", urlEncode(adspotId!!))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[asi]", "")
                    if (urlWithMacros!!.contains("[adspot]"))
                        if (!TextUtils.isEmpty(adspotId))
                            urlWithMacros =
                                urlWithMacros!!.replace("[adspot]", urlEncode(adspotId!!))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[adspot]", "")
                    /** [mol_impression_id] */if (urlWithMacros!!.contains("[mol_impression_id]"))
                        if (!TextUtils.isEmpty(molImpressionid))
                            urlWithMacros =
                                urlWithMacros!!.replace("[mol_impression_id]", urlEncode(molImpressionid!!))
                        else {
                            urlWithMacros = urlWithMacros!!.replace("[mol_impression_id]", "")
                        }
                    /*icid*/
                    if (urlWithMacros!!.contains("[icid]"))
                        // [icid] takes the same value as [creativeId].
                        if (!TextUtils.isEmpty(creativeId))
                            urlWithMacros =
                                urlWithMacros!!.replace("[icid]", urlEncode(creativeId!!))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[icid]", "")

                    /*app version*/
                    val pInfo = context?.packageManager!!.getPackageInfo(context.packageName, 0)
                    if (urlWithMacros!!.contains("[av]"))
                        // An app without a versionName gets "-1" rather than "".
                        if (!TextUtils.isEmpty(pInfo.versionName))
                            urlWithMacros =
                                urlWithMacros!!.replace("[av]", urlEncode(pInfo.versionName!!))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[av]", "-1")
                    /*cmd*/
                    if (urlWithMacros!!.contains("[cmd]")) {
                        // Metadata keys get an "md_" prefix and null values are skipped;
                        // LinkedHashMap keeps the metadata's iteration order in the output.
                        val metaDataMapNew: MutableMap<String, String> = LinkedHashMap()
                        if (metaData != null && metaData.isNotEmpty()) {
                            for (key in metaData.keys) {
                                if (metaData[key] != null) {
                                    metaDataMapNew["md_$key"] = metaData[key]!!
                                }
                            }
                        }
                        if (metaDataMapNew.isNotEmpty()) {
                            val tempString = makeData(metaDataMapNew)
                            Logger.logDebug("cmd macro tempString= $tempString")
                            // This first pass hands the built query to Utility.replaceKey with a
                            // false flag. The block below runs only if [cmd] is still present
                            // afterwards, which includes the case with no usable metadata.
                            urlWithMacros = Utility.replaceKey(
                                urlWithMacros!!,
                                "cmd",
                                tempString,
                                false
                            )
                        }
                    }
                    // Plain replacement here: the query is encoded a second time, so
                    // "md_a=1&md_b=x" becomes "md_a%3D1%26md_b%3Dx". With no usable metadata,
                    // [cmd] is removed.
                    if (urlWithMacros!!.contains("[cmd]")) {
                        var tempString: String? = null
                        val metaDataMapNew: MutableMap<String, String> = LinkedHashMap()
                        if (metaData != null && metaData.isNotEmpty()) {
                            for (key in metaData.keys) {
                                if (metaData[key] != null) {
                                    metaDataMapNew["md_$key"] = metaData[key]!!
                                }
                            }
                        }
                        if (metaDataMapNew.isNotEmpty()) {
                            tempString = makeData(metaDataMapNew)
                            Logger.logDebug("cmd macro tempString= $tempString")
                        }
                        if (!TextUtils.isEmpty(tempString))
                            urlWithMacros =
                                urlWithMacros!!.replace("[cmd]", urlEncode(tempString!!))
                        else
                            urlWithMacros = urlWithMacros!!.replace("[cmd]", "")
                    }
                }
            } catch (e: Exception) {
                Logger.logDebug("Exception while replacing macro " + e.message)
            }
        }
        return urlWithMacros
    }
    @Throws(UnsupportedEncodingException::class)
    internal fun makeData(params: Map<String, String>): String {
        val queryString = StringBuilder()
        for (key in params.keys) {
            if (!TextUtils.isEmpty(params[key]))
                queryString.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(params[key]!!, "UTF-8"))
                    .append('&')
        }
        queryString.deleteCharAt(queryString.length - 1)
        return queryString.toString()
    }

    /**
     * Writes the id under Constants.ADID and the flag under "limit-tracking", in the same
     * preferences file that getAdvidFromPreferences and getDataFromPrefs read. apply() updates the
     * in-memory copy at once and writes to disk in the background, so an immediate read sees the
     * new value. A null id makes putString remove the key.
     */
    fun storeAdTrackingKeys(
        activity: Context,
        mAdvertisingId: String?,
        isLimitAdTrackingEnabled: Boolean
    ) {
        try {
            Log.d(
                logTag,
                "Storing advid: $mAdvertisingId & isLimitAdTrackingEnabled flag: ${if (isLimitAdTrackingEnabled) "true" else "false"}"
            )
            val sharedPref =
                activity.getSharedPreferences(Constants.ADS_TRACKER_PREF, Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString(Constants.ADID, mAdvertisingId)
            editor.putBoolean("limit-tracking", isLimitAdTrackingEnabled)
            editor.apply()
        } catch (e: Exception) {
            Log.e(logTag, "storeAdTrackingKeys: ${e.printStackTrace()}")
        }
    }

    /**
     * Returns null for a null or empty key, "" for a key with no saved value, and otherwise the
     * saved string.
     */
    fun getDataFromPrefs(context: Context, key: String?): String? {
        return if (key == null || key.isEmpty())
            null
        else {
            val prefs = context.getSharedPreferences(Constants.ADS_TRACKER_PREF, Context.MODE_PRIVATE)
            prefs.getString(key, "")
        }
    }

    /**
     * Uses the same preferences file as storeAdTrackingKeys; a null value makes putString remove
     * the key.
     */
    fun storeDataIntoPrefs(context: Context, key: String?, value: String?) {
        val prefs = context.getSharedPreferences(Constants.ADS_TRACKER_PREF, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Builds ten characters, each drawn from the lowercase letters and digits by a Random seeded
     * with the current time in milliseconds.
     */
    fun getRandomString(): String {
        val random = java.util.Random(System.currentTimeMillis())
        val randomStr = StringBuilder()
        for (i in 0..9) {
            randomStr.append(
                ("" + "abcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(
                    "abcdefghijklmnopqrstuvwxyz0123456789".length
                )]).toString()
            )
        }
        // Standard output on Android is routed to the system log, so each generated string also
        // appears there.
        println(randomStr)
        // returning random string
        return randomStr.toString()
    }
}
