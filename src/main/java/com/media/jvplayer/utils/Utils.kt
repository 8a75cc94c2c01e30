/*
 * Gathers device, display and decoder facts for the player and sends simple HTTP requests. Decoder
 * support is scanned once from MediaCodecList into cached lists; each public getter runs that scan
 * on first use, and hasDecoder and the HEVC checks then look up MIME types in those lists.
 * executePost goes through executeHttpRequest, which writes an optional body and headers and reads
 * the whole response into a byte array. HDR support comes from the default display and is cached
 * on its own.
 */
package com.media.jvplayer.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import android.provider.Settings
import android.view.Display
import android.view.WindowManager

import com.google.android.exoplayer2.util.MimeTypes
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object Utils {
    private const val TAG = "Utils"
    const val READ_BUFFER_SIZE = 1024
    const val HTTP_METHOD_POST = "POST"
    const val HTTP_METHOD_GET = "GET"
    /**
     * These lateinit lists serve as caches, and isInitialized decides whether to fill them.
     * getSupportedCodec assigns all four codec lists before scanning, so one getter call fills
     * every codec list at once.
     */
    private lateinit var supportedHdrDecoders: ArrayList<String>
    private lateinit var supportedAudioCodes: ArrayList<String>
    private lateinit var supportedVideoCodes: ArrayList<String>
    private lateinit var supportedHardwareCodecs: ArrayList<String>
    private lateinit var supportedSoftwareCodecs: ArrayList<String>

    private const val HEVC_MIME_TYPE = MimeTypes.VIDEO_H265

    /**
     * Emulator builds are spotted by product name alone, e.g. "sdk_gphone_x86" matches the "sdk_"
     * prefix; hasDecoder then always allows software decoders.
     */
    private val deviceIsEmulator: Boolean = (Build.PRODUCT == "sdk"
            || Build.PRODUCT.startsWith("sdk_")
            || Build.PRODUCT.endsWith("_sdk")
    )

    /**
     * Reads in READ_BUFFER_SIZE chunks until read returns -1, and closes the given stream too, so
     * callers must not reuse it.
     */
    @Throws(IOException::class)
    private fun convertInputStreamToByteArray(inputStream: InputStream): ByteArray {
        val bufferedHttpInputStream = ByteArrayOutputStream()
        var nRead: Int
        val data = ByteArray(READ_BUFFER_SIZE)
        // Only nRead bytes are written because the last chunk is usually shorter than the buffer.
        while (inputStream.read(data).also { nRead = it } != -1) {
            bufferedHttpInputStream.write(data, 0, nRead)
        }
        bufferedHttpInputStream.flush()
        bufferedHttpInputStream.close()
        inputStream.close()

        return bufferedHttpInputStream.toByteArray()
    }

    /**
     * The body, if any, is written before the input stream is requested, and asking for the input
     * stream is what sends the request and waits for the response. The finally block disconnects
     * on both success and exception.
     */
    @Throws(IOException::class)
    private fun executeHttpRequest(
        post: Boolean,
        url: String,
        data: ByteArray?,
        headers: Map<String, String>?,
    ): ByteArray {
        var httpURLConnection: HttpURLConnection? = null
        try {
            // The connection is wrapped by Firebase Performance monitoring; the cast assumes an
            // http or https URL.
            httpURLConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            httpURLConnection.requestMethod = if (post) HTTP_METHOD_POST else HTTP_METHOD_GET
            if (data != null) {
                httpURLConnection.doOutput = true
            }
            httpURLConnection.doInput = true
            if (headers != null) {
                for ((key, value) in headers) {
                    httpURLConnection.setRequestProperty(key, value)
                }
            }
            if (data != null) {
                val outputStream: OutputStream = BufferedOutputStream(
                    httpURLConnection.outputStream
                )

                outputStream.write(data)
                outputStream.close()
            }
            val inputStream = httpURLConnection.inputStream
            return convertInputStreamToByteArray(BufferedInputStream(inputStream))

        } finally {
            httpURLConnection?.disconnect()
        }
    }



    /**
     * Audio and video lists receive decoder names, once per matching type, so a decoder with two
     * audio types is added twice. The hardware and software lists receive MIME types instead,
     * which is what hasDecoder and the HEVC checks search.
     */
    private fun getSupportedCodec() {
        try {
            supportedAudioCodes = ArrayList()
            supportedVideoCodes = ArrayList()
            supportedHardwareCodecs = ArrayList()
            supportedSoftwareCodecs = ArrayList()

            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            for (codecInfo in codecList.codecInfos) {
                // Only decoders are of interest, so encoders are skipped.
                if (codecInfo.isEncoder) continue

                val types = codecInfo.supportedTypes
                val list = types.asList()
                types.forEach { s ->
                    if (s.startsWith(MimeTypes.BASE_TYPE_AUDIO)) {
                        supportedAudioCodes.add(codecInfo.name)
                    }
                    if (s.startsWith(MimeTypes.BASE_TYPE_VIDEO)) {
                        supportedVideoCodes.add(codecInfo.name)
                    }
                }
                val codecName = codecInfo.name
                // API 29+ asks the platform whether the codec is hardware accelerated; older
                // devices fall back to the name rules in isSoftwareOnly.
                if (if (Build.VERSION.SDK_INT >= 29) isHardwareCodecV29(codecInfo) else !isSoftwareOnly(
                        codecName
                    )
                ) {
                    supportedHardwareCodecs.addAll(list)
                } else {
                    supportedSoftwareCodecs.addAll(list)
                }
            }

        } catch (e: Exception) {
            Logger.printStackTrace(e)
            // If the scan fails, the lists keep whatever was added before the failure, and "h.264"
            // is added to the video list.
            supportedVideoCodes.add("h.264")
        }
    }

    @SuppressLint("NewApi")
    @TargetApi(29)
    private fun isHardwareCodecV29(codecInfo: MediaCodecInfo): Boolean {
        return codecInfo.isHardwareAccelerated
    }

    /**
     * A name starting with "arc." is never software. Names from Google, FFmpeg, Samsung ".sw."
     * decoders, one Qualcomm HEVC decoder, "c2.android." and "c2.google." are software, as is any
     * name starting with neither "omx." nor "c2.". For example, "OMX.qcom.video.decoder.avc"
     * matches none of these rules, so it counts as hardware.
     */
    private fun isSoftwareOnly(codecName: String): Boolean {
        val codecNameLower = codecName.lowercase(Locale.US)
        return !codecNameLower.startsWith("arc.") && // App Runtime for Chrome (ARC) codecs
                (codecNameLower.startsWith("omx.google.") || codecNameLower.startsWith("omx.ffmpeg.") || (codecNameLower.startsWith(
                    "omx.sec."
                )
                        && codecNameLower.contains(".sw."))
                        || codecNameLower == "omx.qcom.video.decoder.hevcswvdec" || codecNameLower.startsWith(
                    "c2.android."
                )
                        || codecNameLower.startsWith("c2.google.") || (!codecNameLower.startsWith("omx.") && !codecNameLower.startsWith(
                    "c2."
                )))
    }

    /**
     * Minutes are not wrapped at 60: 3725 seconds gives 62 whole minutes and 5 leftover seconds,
     * so the result is "62:05".
     */
    fun convertToTime(seconds: Int): String {
        val duration = seconds.toDuration(DurationUnit.SECONDS)
        return "%02d:%02d".format(duration.inWholeMinutes, duration.toComponents { _, second, _ -> second })
    }

    @Throws(IOException::class)
    internal  fun executePost(
        url: String,
        data: ByteArray?,
        headers: Map<String, String>?
    ): ByteArray {
        return executeHttpRequest(true, url, data, headers)
    }

    fun getAndroidDeviceId(context: Context): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    fun getDeviceModel(): String {
        return Build.MODEL
    }
    fun getDeviceManufacturer(): String {
        return Build.MANUFACTURER
    }

    /**
     * Returns the cached mutable list itself, so any change a caller makes is seen by every later
     * caller.
     */
    fun getSupportedAudioCodes(): ArrayList<String> {
        if (!::supportedAudioCodes.isInitialized) getSupportedCodec()
        return supportedAudioCodes
    }

    fun getSupportedHardwareCodecs(): ArrayList<String> {
        if (!::supportedHardwareCodecs.isInitialized) getSupportedCodec()
        return supportedHardwareCodecs
    }

    /**
     * Display HDR types map to labels, and unknown types are skipped. If any step throws, "NONE"
     * is appended after any labels already added. The list is cached either way, so later calls
     * never retry.
     */
    fun getSupportedHdrDecoders(context: Context): ArrayList<String> {
        if (!::supportedHdrDecoders.isInitialized) {
            try {
                supportedHdrDecoders = ArrayList()

                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                val hdrCapabilities = display.hdrCapabilities
                val supportedHdrTypes =
                    hdrCapabilities.supportedHdrTypes
                for (type in supportedHdrTypes) {
                    when (type) {
                        Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION -> supportedHdrDecoders.add("DOLBY_VISION")
                        Display.HdrCapabilities.HDR_TYPE_HDR10 -> supportedHdrDecoders.add("HDR10")
                        Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS -> supportedHdrDecoders.add("HDR10_PLUS")
                        Display.HdrCapabilities.HDR_TYPE_HLG -> supportedHdrDecoders.add("HLG")
                    }
                }
            } catch (exception: Exception) {
                supportedHdrDecoders.add("NONE")
            }
        }
        return supportedHdrDecoders
    }

    fun getSupportedSoftwareCodecs(): ArrayList<String> {
        if (!::supportedSoftwareCodecs.isInitialized) getSupportedCodec()
        return supportedSoftwareCodecs
    }

    fun getSupportedVideoCodes(): ArrayList<String> {
        if (!::supportedVideoCodes.isInitialized) getSupportedCodec()
        return supportedVideoCodes
    }


    /**
     * When isMimeType is false, the codec string, such as "avc1.64001f", is first turned into a
     * MIME type. Hardware decoders are checked first; software decoders count only when allowed or
     * on an emulator. For example, hasDecoder("video/hevc", true, false) on a phone is true only
     * if a hardware decoder lists video/hevc.
     */
    fun hasDecoder(codec: String, isMimeType: Boolean, allowSoftware: Boolean): Boolean {
        var isSoftwareAllowed = allowSoftware
        if (deviceIsEmulator) {
            isSoftwareAllowed = true
        }
        val mimeType = if (isMimeType) codec else MimeTypes.getMediaMimeType(codec)

        return getSupportedHardwareCodecs().contains(mimeType) || isSoftwareAllowed && getSupportedSoftwareCodecs().contains(mimeType)
    }

    /**
     * Both HEVC checks search the MIME-type lists built by getSupportedCodec, scanning on first
     * call if needed.
     */
    fun isHardwareHevcSupported(): Boolean {
        return getSupportedHardwareCodecs().contains(HEVC_MIME_TYPE)
    }
    fun isSoftwareHevcSupported(): Boolean {
        return getSupportedSoftwareCodecs().contains(HEVC_MIME_TYPE)
    }

}
