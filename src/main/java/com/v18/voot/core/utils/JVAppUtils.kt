/*
 * Shared device, network and formatting helpers live in one singleton object that also holds
 * process-wide state. applicationContext must be assigned before isNetworkAvailable or
 * getAdvertisingId runs, and before any isFireTV call that gets past the model check, because
 * reading an unassigned lateinit property throws. Version name and code are stored through their
 * setters and read back with empty-string and zero defaults. The device checks feed osType and
 * deviceType. Several lookups read paths and media types from JVFeatureRequestHelper's
 * configuration and fall back to built-in defaults where the code gives one.
 */
package com.v18.voot.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.Display
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.core.view.DisplayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.model.JVAudioTrackType
import com.v18.voot.core.model.JVAudioType
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

object JVAppUtils {
    const val ADVERTISING_ID = "advertising_id"

    lateinit var applicationContext: Context
    /**
     * Cache for getAdvertisingId. While it stays empty, each call repeats the whole lookup.
     */
    var advId: String = ""
    private var appVersionName: String? = null
    private var appVersionCode: Int? = null
    /**
     * Decoder names consulted by getAudioTypeToDisplay. While this is null, that method returns
     * null for every audio type.
     */
    var supportedAudioCodecs: List<String>? = null
    var isHardwareHevcSupported: Boolean? = false
    var bIsInForeGround = false
    val liveMediaTypes = listOf("LIVECHANNEL", "JIOCHANNEL", "PCCHANNEL")
    val playableMediaTypes = listOf("EPISODE", "CAC")
    var bNetWorkPopupSkipClicked = false

    /**
     * Maps two- and three-letter language codes to one display name, so "hi" and "hin" both give
     * Hindi. A code that is not listed looks up as null.
     */
    var langDictionary: HashMap<String, String> = HashMap<String, String>().apply {
        put("be", "Bengali")
        put("ben", "Bengali")
        put("bn", "Bengali")
        put("en", "English")
        put("eng", "English")
        put("gu", "Gujarati")
        put("guj", "Gujarati")
        put("hi", "Hindi")
        put("hin", "Hindi")
        put("kan", "Kannada")
        put("kn", "Kannada")
        put("ma", "Marathi")
        put("mar", "Marathi")
        put("mr", "Marathi")
        put("mal", "Malayalam")
        put("ml", "Malayalam")
        put("pa", "Punjabi")
        put("pan", "Punjabi")
        put("ta", "Tamil")
        put("tam", "Tamil")
        put("te", "Telugu")
        put("tel", "Telugu")
    }

    fun osType(): String {
        return if (isFireTV()) {
            "fireOS"
        } else {
            "android"
        }
    }

    fun deviceType(): String {
        // isFireTV is checked first, so a device that passes both checks reports "fireTV". A
        // device that passes neither is "androidTV".
        return if (isFireTV()) "fireTV" else if (isJioTV()) "jioSTB" else "androidTV"
    }

    val appVersion: String
        get() = appVersionName ?: ""

    fun hideKeyboard(view: View?, context: Context?) {
        try {
            // A null view or context returns quietly, and any failure from the input method
            // service is only logged.
            if (view == null || context == null) {
                return
            }
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (t: Throwable) {
            Timber.e(t.message)
        }
    }

    fun isFireTV(): Boolean {
        // The case-sensitive "AFT" model match short-circuits, so the package manager, and with it
        // applicationContext, is touched only when the model lacks that text.
        return Build.MODEL != null && (Build.MODEL.contains("AFT", false) || applicationContext.packageManager
            .hasSystemFeature("amazon.hardware.fire_tv")
                )
    }

    fun readFileFromRawDirectory(context: Context, resId: Int): String {
        return context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
    }

    fun isJioTV(): Boolean {
        return "Jio".equals(Build.BRAND, ignoreCase = true)
    }

    fun getAdvertisingId(): String {
        // Only an empty cached value triggers a lookup. A non-empty result is returned as is on
        // every later call.
        if (TextUtils.isEmpty(advId)) {
            var adId = ""
            try {
                // On isFireTV devices the id is read from the secure setting named ADVERTISING_ID.
                // A failure there is logged and leaves adId empty, so the next call retries.
                if (isFireTV()) {
                    try {
                        adId = if (applicationContext.contentResolver != null) Settings.Secure.getString(
                            applicationContext.contentResolver,
                            ADVERTISING_ID
                        ) else ""
                    } catch (t: Throwable) {
                        Timber.e(t)
                    }
                } else {
                    val ga = GoogleApiAvailability.getInstance()
                    adId =
                        if (ga.isGooglePlayServicesAvailable(applicationContext) != ConnectionResult.SUCCESS) {
                            getAndroidDeviceId(applicationContext)
                        } else {
                            // AdvertisingIdClient throws when called on the main thread, and such
                            // a failure lands in the outer catch.
                            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(
                                applicationContext
                            )
                            adInfo.id ?: ""
                        }
                }
            } catch (t: Throwable) {
                Timber.e(t)
                // Any failure on the non-isFireTV path falls back to the device id, which is then
                // cached like an advertising id.
                adId = getAndroidDeviceId(applicationContext)
            }
            advId = adId
        }
        return advId
    }

    @SuppressLint("HardwareIds")
    fun getAndroidDeviceId(context: Context?): String {
        return Settings.Secure.getString(context?.contentResolver, "android_id")
    }

    fun setAppVersionName(appVersionName: String) {
        this.appVersionName = appVersionName
    }

    fun getAppVersionCode(): Int {
        return appVersionCode ?: 0
    }

    fun setAppVersionCode(versionCode: Int) {
        appVersionCode = versionCode
    }

    /**
     * The result is DOLBY_ATMOS when its decoder is supported and audioType matches its key.
     * Otherwise it is DOLBY_DIGITAL when any decoder of that family is supported and audioType
     * matches. In every other case it is null.
     */
    fun getAudioTypeToDisplay(audioType: String?): JVAudioTrackType? {
        var trackType: JVAudioTrackType? = null
        // Any decoder of the Dolby Digital family lets a Dolby Digital track be shown as such
        if (supportedAudioCodecs?.contains(JVAudioTrackType.DOLBY_DIGITAL_PLUS.decoderName) == true ||
            supportedAudioCodecs?.contains(JVAudioTrackType.DOLBY_DIGITAL.decoderName) == true ||
            supportedAudioCodecs?.contains(JVAudioTrackType.DOLBY_DIGITAL_PLUS_5_1.decoderName) == true ||
            supportedAudioCodecs?.contains(JVAudioTrackType.DOLBY_DIGITAL_PLUS_7_1.decoderName) == true ||
            supportedAudioCodecs?.contains(JVAudioTrackType.DOLBY_DIGITAL_5_1.decoderName) == true
        ) {
            if (JVAudioType.DOLBY_DIGITAL.key == audioType) {
                trackType = JVAudioTrackType.DOLBY_DIGITAL
            }
        }
        // This check comes after the DOLBY_DIGITAL one and returns at once, so an ATMOS match
        // replaces any trackType already set.
        if (supportedAudioCodecs?.contains(JVAudioTrackType.DOLBY_ATMOS.decoderName) == true &&
            JVAudioType.DOLBY_ATMOS.key == audioType
        ) {
            return JVAudioTrackType.DOLBY_ATMOS
        }
        return trackType
    }

    fun isOAndAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    /** The bundle's parcelable list under key, read in the form the running Android version has. */
    fun <T : android.os.Parcelable> getParcelableArrayList(bundle: android.os.Bundle, key: String, clazz: Class<T>): ArrayList<T>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelableArrayList(key)
        }

    /**
     * The result is dp times the display density, so 10 dp at density 2.0 gives 20 px. Without a
     * context, or on failure, dp comes back unscaled.
     */
    fun dpToPx(context: Context?, dp: Float): Float {
        return try {
            if (context != null) {
                val scale = context.resources.displayMetrics.density
                return dp * scale
            }
            dp
        } catch (t: Throwable) {
            Timber.e(t)
            dp
        }
    }

    /**
     * Each media type takes its path from the configured cms view paths. It falls back to the
     * literal default when the configuration or that entry is null. Unmatched or null types get
     * the general view path.
     */
    fun getViewPath(mediaType: String?, isPlayback: Boolean?): String {
        return if (TextUtils.equals(mediaType, "EPISODE")) {
            JVFeatureRequestHelper.PathsConfiguration.invoke()?.cms?.view?.episode ?: "view/episode/"
        } else if (TextUtils.equals(mediaType, "CAC")) {
            JVFeatureRequestHelper.PathsConfiguration.invoke()?.cms?.view?.cac ?: "view/cac/"
        } else if (TextUtils.equals(mediaType, "LIVECHANNEL")) {
            JVFeatureRequestHelper.PathsConfiguration.invoke()?.cms?.view?.liveChannel ?: "view/live-channel/"
        } else if (TextUtils.equals(mediaType, "CHANNEL")) {
            JVFeatureRequestHelper.PathsConfiguration.invoke()?.cms?.view?.channel ?: "view/channel/"
        } else if (TextUtils.equals(mediaType, "MOVIE")) {
            // A MOVIE in playback always uses the fixed movie-playback path and never a configured
            // one.
            if (isPlayback == true) {
                "view/movie-playback/"
            } else {
                JVFeatureRequestHelper.PathsConfiguration.invoke()?.cms?.view?.movie ?: "view/movie/"
            }
        } else if (TextUtils.equals(mediaType, "SHOW")) {
            JVFeatureRequestHelper.PathsConfiguration.invoke()?.cms?.view?.show ?: "view/show/"
        } else {
            JVFeatureRequestHelper.PathsConfiguration.invoke()?.cms?.view?.view ?: "view/"
        }
    }

    val pageParams: Map<String, String>
        get() {
            // A new map is built on each read, so no caller shares a map with another.
            val params = HashMap<String, String>()
            params["page"] = 1.toString()
            return params
        }

    fun isNetworkAvailable(): Boolean {
        // Any exception while querying connectivity is logged and reported as no network.
        return try {
            val connectivityManager =
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // True for any connected active network, whether Wi-Fi, mobile data or Ethernet.
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        } catch (t: Throwable) {
            Timber.e(t.message)
            t.printStackTrace()
            false
        }
    }

    fun isBetween(value: Long, start: Long, end: Long): Boolean {
        // Both bounds are inclusive: isBetween(10, 5, 10) is true, and isBetween(11, 5, 10) is
        // false.
        return start <= value && value <= end
    }

    fun calculateAge(dob: String): String {
        // The date of birth must be in dd-MM-yyyy form, parsed in the device locale.
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        var age = ""
        try {
            val usrDob = sdf.parse(dob)
            val today = Calendar.getInstance()
            val calYear = today[Calendar.YEAR]
            val userCal = Calendar.getInstance()
            userCal.time = usrDob
            val usrYear = userCal[Calendar.YEAR]
            // Age is the difference of calendar years only, with month and day ignored. A result
            // of zero or below, as for a birth year equal to the current one, becomes empty.
            age = (calYear - usrYear).toString()
            if ((age.toIntOrNull() ?: 0) <= 0) {
                age = ""
            }
        } catch (e: ParseException) {
            // an unparseable date of birth yields no age
        }
        return age
    }

    fun encodeBase64(text: String): String? {
        try {
            // Empty input returns null rather than an encoded empty string. NO_WRAP keeps the
            // output free of line breaks.
            if (!TextUtils.isEmpty(text)) {
                val charset = Charset.forName("UTF-8")
                val bytesUTF: ByteArray = text.toByteArray(charset)
                return Base64.encodeToString(bytesUTF, Base64.NO_WRAP)
            }
        } catch (t: Throwable) {
            Timber.e(t.message)
        }
        return null
    }

    fun <T> isListNotNullOrEmpty(list: List<T>?): Boolean {
        return !list.isNullOrEmpty()
    }

    fun getFormattedDate(time: String?, format: String?): String {
        // A null or empty time returns "" before any parsing.
        if (TextUtils.isEmpty(time)) return ""
        // time must be in yyyyMMdd form. Parse failures are logged and give "". The output pattern
        // comes from format, with English-locale names.
        val INPUT_FORMAT = "yyyyMMdd"
        val inputFormat = SimpleDateFormat(INPUT_FORMAT, Locale.ENGLISH)
        val outputFormat = SimpleDateFormat(format, Locale.ENGLISH)
        try {
            val date = inputFormat.parse(time)
            return outputFormat.format(date!!)
        } catch (e: ParseException) {
            Timber.e(e.message)
        } catch (np: NullPointerException) {
            Timber.e(np.message)
        }
        return ""
    }

    fun is4KDevice(context: Context?): Boolean {
        if (context != null) {
            try {
                // Only the default display is checked. No context, no display or any failure all
                // give false.
                val display = DisplayManagerCompat.getInstance(context)
                    .getDisplay(Display.DEFAULT_DISPLAY)
                val supportedModes =
                    if (display != null) DisplayCompat.getSupportedModes(context, display) else null
                if (supportedModes != null) {
                    // any supported mode of at least UHD resolution counts as 4K
                    for (mode in supportedModes) {
                        val point = android.graphics.Point(mode.physicalWidth, mode.physicalHeight)
                        if (point.y >= 2160 && point.x >= 3840) {
                            return true
                        }
                    }
                    return false
                }
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
        return false
    }

    fun getConnectedNetworkType(context: Context?): String {
        context?.let {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            // Only a connected Wi-Fi or Ethernet active network gets a label. Mobile data, no
            // active network or a null context all yield "".
            if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected) {
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo
                if (wifiInfo != null) {
                    val wifiFreq = wifiInfo.frequency.toString()
                    Timber.tag("NETWORK").d("STB connected to Wi-Fi : $wifiFreq")
                    // WifiInfo reports the frequency in MHz, so its first digit picks the band:
                    // 5180 gives "5GHz", 2437 gives "2.4GHz", and any other value gives "".
                    return if (wifiFreq.startsWith("5")) {
                        "5GHz"
                    } else if (wifiFreq.startsWith("2")) {
                        "2.4GHz"
                    } else {
                        ""
                    }
                }
            } else if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_ETHERNET && networkInfo.isConnected) {
                return "Ethernet"
            }
        }
        return ""
    }

    fun getDeviceDensity(context: Context?): Float {
        // Density falls back to 1 when the context, its resources or the display metrics are
        // missing.
        var density = 1f
        if (context != null) {
            val resources = context.resources
            if (resources != null) {
                val displayMetrics = resources.displayMetrics
                if (displayMetrics != null) {
                    density = displayMetrics.density
                }
            }
        }
        return density
    }

    /** A menu tab's icon: its path on the configured menu image base, or null without a path. */
    fun getMenuIcon(iconPath: String?): String? =
        if (iconPath.isNullOrEmpty()) null
        else JVFeatureRequestHelper.PathsConfiguration.invoke()?.imageBase?.menu?.plus(iconPath)

    fun isLiveAsset(mediaType: String?): Boolean {
        // Membership in the configured live list decides the result. A null configuration or list
        // gives false.
        return JVFeatureRequestHelper.MediaTypesConfiguration.invoke()?.live?.contains(mediaType) ?: false
    }

    fun getTopFragment(fragmentManager: FragmentManager?): Fragment? {
        if (fragmentManager != null) {
            // Fragments are scanned from last to first. The first NavHostFragment found ends the
            // search and yields its last child fragment, or the host itself when it has no
            // children.
            var listFragment = fragmentManager.fragments
            var length = listFragment.size
            --length
            var fragment: Fragment? = null
            while (length >= 0) {
                fragment = listFragment[length--]

                if (fragment != null && fragment is NavHostFragment) {
                    listFragment = fragment.childFragmentManager.fragments
                    var size = listFragment.size - 1
                    // Takes the last child fragment, the visible top one; a host with no children
                    // returns the host itself.
                    if (size >= 0) {
                        fragment = listFragment[size--]
                    }
                    return fragment
                }
            }
            // With no NavHostFragment, the loop ends on index 0, so the first fragment is
            // returned. An empty list gives null.
            return fragment
        }
        return null
    }

    /**
     * "active" must match exactly, with case counting. A null or any other status is false.
     */
    fun isSVODUser(entitlementStatus: String?): Boolean = "active" == entitlementStatus
}
