package com.galsavik.jioads.network

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.util.CachePrefsProvider
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FileCacheDownloader(
    private val context: Context,
    private val fileUrls: Map<String, String>,
    private val adId: String,
    private val dirName: String,
    private val isCacheRequest: Boolean,
    private val mediaType: JioAds.MediaType,
    private val callback: ResponseCallback?,
    private val shouldUseExecutor: Boolean,
    private val prefKeyName: String?,
) {
    /**
     * Reset at the start of each downloadFile call and read only there, to decide whether the new
     * file is recorded or deleted.
     */
    private var hasDownloadError = false
    /**
     * Set by start for main-looper callers so cacheFiles posts the callback back to the main
     * thread instead of running it on the executor thread.
     */
    private var isMainThreadCall: Boolean = false

    interface ResponseCallback {
        fun onResponsesReceived(responses: Map<String, CacheResult>?)
    }

    /**
     * A non-main caller with shouldUseExecutor false blocks until every URL is processed and the
     * callback has returned.
     */
    fun start() {
        if (shouldUseExecutor) {
            val executor = createExecutor()
            executor.submit(Runnable { this.cacheFiles() })
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                this.isMainThreadCall = true
                val executor = createExecutor()
                executor.submit(Runnable { this.cacheFiles() })
            } else {
                cacheFiles()
            }

        }
    }

    /**
     * Each call builds a new single-thread executor, so each start gets its own worker thread.
     */
    private fun createExecutor(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }

    private fun deliverResponses(responses: Map<String, CacheResult>?) {
        callback?.onResponsesReceived(responses)
    }

    private fun cacheFiles() {
        // Uses the same keys as fileUrls; an IOException escaping the loop leaves the current and
        // all later keys out of the map.
        val outputMap = HashMap<String, CacheResult>()
        // Once any HTTP download throws, the whole run reports null, even though the loop still
        // processes the remaining keys.
        var downloadFailed = false

        try {
            // Video lookups use one preference store and every other media type shares the second
            // one; these hold the paths and expiries consulted by Utility.isFileCached.
            val videoPref: SharedPreferences = if (mediaType == JioAds.MediaType.VIDEO) {
                CachePrefsProvider.getPreferences(context, "video_cache_pref")
            } else {
                CachePrefsProvider.getPreferences(context, "image_cache_pref")
            }
            // Declared outside the loop, so a message set by one key's exception is also attached
            // to every later key's CacheResult.
            var errorMsg: String? = null

            for (key in fileUrls.keys) {
                val url = fileUrls[key]
                var fileData: Any? = null
                // A malformed URL throws MalformedURLException, an IOException, which ends the
                // loop at the outer catch.
                val downloadUrl = URL(url)

                // Check if file already fetched
                val file = Utility.isFileCached(url, videoPref, prefKeyName)

                if (file == null) {
                    // File is not cached
                    if (url != null && url.lowercase(Locale.getDefault()).contains("file:///")) {
                        if (!isCacheRequest) {
                            // check for local storage
                            fileData = readUrlBytes(downloadUrl)
                            Logger.printer.logDebug("image picked from local storage2")
                        }
                    } else {
                        var connection: HttpURLConnection? = null
                        try {
                            // Firebase Performance wraps the connection for network monitoring
                            // before it is cast to HttpURLConnection.
                            connection = FirebasePerfUrlConnection.instrument(downloadUrl.openConnection()) as HttpURLConnection
                            connection.requestMethod = "GET"
                            connection.readTimeout = 20000
                            connection.connectTimeout = 20000
                            connection.setInstanceFollowRedirects(true)
                            connection.setDoOutput(false)
                            connection.connect()

                            // The status code is not checked here; an error status surfaces when
                            // downloadFile reads the input stream and is handled there as a failed
                            // download.
                            if (isCacheRequest) {
                                // parseMaxAge returns 0 for directives that forbid caching, the
                                // max-age in milliseconds, or one day when Cache-Control is
                                // absent.
                                var maxAge = parseMaxAge(connection.headerFields)

                                // caching is not allowed: this key is reported without data
                                if (maxAge != 0L) {
                                    // Caps the lifetime at one day: "max-age=172800" gives
                                    // 172,800,000 ms, which is cut to 86,400,000.
                                    if (maxAge > 24 * 60 * 60 * 1000) {
                                        maxAge = 24 * 60 * 60 * 1000L
                                    }
                                    // download and create the file
                                    fileData = downloadFile(url, downloadUrl, videoPref, connection, maxAge)
                                }
                            } else if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                                // valid response code
                                fileData = readConnectionBytes(connection)
                                connection.disconnect()
                            }
                        } catch (e: Exception) {
                            Logger.printer.logError("Exception while downloading file: " + Utility.printStacktrace(e))
                            errorMsg = e.message
                            downloadFailed = true
                        } finally {
                            connection?.disconnect()
                        }
                    }
                } else {
                    // File already exists
                    Logger.printer.logDebug("File already fetched during cache.")
                    if (!isCacheRequest) {
                        fileData = readFileBytes(file)
                        Logger.printer.logDebug("image picked from local storage")
                    }
                }
                // A key gets null data when it was a local URL on a cache request, had max-age 0,
                // returned a non-200 status, or failed to read.
                outputMap[key] = CacheResult(key, fileData, errorMsg)
            }
        } catch (e: IOException) {
            Logger.printer.logDebug("Exception while downloading file: " + Utility.printStacktrace(e))
        }

        // Work that ran on an executor thread posts its results back to the main looper.
        // Synchronous runs call back on the caller's thread. A download that threw is reported
        // once, as null.
        val responses = if (downloadFailed) null else outputMap
        if (shouldUseExecutor || isMainThreadCall) {
            Handler(Looper.getMainLooper()).post {
                deliverResponses(responses)
            }
        } else {
            callback?.onResponsesReceived(responses)
        }
    }

    /**
     * Reads the whole body into memory, writes it to a new file under filesDir/dirName and records
     * its path and expiry under fileKey. Images return the bytes and video or audio return
     * "path#adId"; after a failed read null is returned, and after a failed write the bytes read
     * so far.
     */
    private fun downloadFile(
        url: String?,
        downloadUrl: URL,
        videoPref: SharedPreferences,
        connection: HttpURLConnection,
        maxAge: Long
    ): Any? {
        var fileData: Any? = null
        hasDownloadError = false
        val fileKey = if (prefKeyName.isNullOrEmpty()) {
            url?.substringBefore("?")
        } else {
            prefKeyName
        }

        val directory = File(context.filesDir?.absolutePath + File.separator + dirName)
        if (!directory.exists()) {
            // The mkdir result is not checked; if the directory is missing, opening the output
            // stream throws and the download counts as an error.
            directory.mkdir()
        }
        // The millisecond prefix keeps repeated downloads of the same file name from overwriting
        // each other.
        val file = File(directory, System.currentTimeMillis().toString() + "__" + Utility.getName(downloadUrl.path))

        var bufferedOutputStream: BufferedOutputStream? = null
        var inputStream: InputStream? = null
        try {
            bufferedOutputStream =
                BufferedOutputStream(FileOutputStream(file))
            inputStream = connection.inputStream
            val bytes = Utility.readBytes(inputStream)
            fileData = bytes
            bufferedOutputStream.write(bytes)
            bufferedOutputStream.flush()
        } catch (ex: Exception) {
            hasDownloadError = true
            Utility.printStacktrace(ex)
        } finally {
            if (bufferedOutputStream != null) {
                bufferedOutputStream.close()
            }
            if (inputStream != null) {
                inputStream.close()
            }
        }
        connection.disconnect()
        if (!hasDownloadError) {
            Logger.printer.logDebug(mediaType.toString() + " File Cached at : " + fileKey)
            // Expiry is stored as an absolute epoch time: a download at time T with maxAge
            // 3,600,000 expires at T + 3,600,000.
            val time = System.currentTimeMillis() + maxAge
            if (fileKey != null) {
                Utility.storeCachedFileDetail(file.absolutePath, time, videoPref, fileKey)
            }
            if (mediaType == JioAds.MediaType.VIDEO || mediaType == JioAds.MediaType.AUDIO) {
                // Players get a file path with the ad id after '#', while images keep the raw
                // bytes.
                fileData = file.absolutePath + "#" + adId
            }
        } else {
            Logger.printer.logDebug("file was partially downloaded, deleting from " + file.absolutePath)
            // Removes a partly written file so that no preference entry or later lookup refers to
            // it.
            file.delete()
        }
        return fileData
    }

    /**
     * Header values are scanned in order and each match overwrites the previous result. Because
     * mediaMaxAge starts at 0, a Cache-Control header with neither directive, such as "public",
     * yields 0 and the file is not cached.
     */
    private fun parseMaxAge(headers: Map<String, List<String>>): Long {
        val maxAge: Long
        if (headers.containsKey("Cache-Control")) {
            var mediaMaxAge : Long = 0
            try {
                val values = headers["Cache-Control"]
                if (values != null) {
                    for (value in values) {
                        // Matching is on the whole value, so "no-cache, max-age=60" takes this
                        // branch and gives 0.
                        if (value.contains("no-cache") || value.contains("no-store")
                            || value.contains("must-revalidate") || value.contains("proxy-revalidate")
                        ) {
                            mediaMaxAge = 0
                        } else if (value.contains("max-age")) {
                            // The number after "max-age=", up to any following directive, is
                            // read as seconds. For example, "max-age=3600, public" gives
                            // 3,600,000 ms.
                            mediaMaxAge = value.substringAfter("max-age=").substringBefore(",").toLong() * 1000
                            Logger.printer.logDebug("Media Max Age value = $mediaMaxAge")
                        }
                    }
                }
            } catch (e: Exception) {
                // an unreadable header value stops parsing; the value found so far is used
            }
            // For a value like "max-age=abc", toLong throws and parsing stops with whatever an
            // earlier header value set, 0 by default.
            maxAge = mediaMaxAge
        } else {
            Logger.printer.logDebug("cache-control header absent");
            maxAge = 24 * 60 * 60 * 1000
        }
        return maxAge
    }

    /**
     * Returns the full response body as a byte array, or null if reading fails; the stream is
     * closed either way.
     */
    private fun readConnectionBytes(connection: HttpURLConnection): Any? {
        var output: Any? = null
        var stream: InputStream? = null
        try {
            stream = connection.inputStream
            output = Utility.readBytes(stream)
        } catch (ex: Exception) {
            Utility.printStacktrace(ex)
        } finally {
            stream?.close()
        }
        return output
    }

    private fun readUrlBytes(downloadUrl: URL): Any? {
        var output: Any? = null
        var stream: InputStream? = null
        try {
            stream = (FirebasePerfUrlConnection.instrument(downloadUrl.openConnection()) as URLConnection).inputStream
            output = Utility.readBytes(stream)
        } catch (ex: Exception) {
            Utility.printStacktrace(ex)
        } finally {
            stream?.close()
        }
        return output
    }

    /**
     * A null or missing path makes the FileInputStream constructor throw, which is caught, so the
     * result is null.
     */
    private fun readFileBytes(file: String?): Any? {
        var output: Any? = null
        var stream: FileInputStream? = null
        try {
            stream = FileInputStream(File(file))
            output = Utility.readBytes(stream)
        } catch (ex: Exception) {
            Utility.printStacktrace(ex)
        } finally {
            stream?.close()
        }

        return output
    }

    /**
     * Being inner, each result keeps a reference to the FileCacheDownloader that created it.
     */
    inner class CacheResult(private val key: String, private val data: Any?, private val errorMsg: String?) {

        fun getKey(): String {
            return key
        }

        fun getData(): Any? {
            return data
        }

    }

}
