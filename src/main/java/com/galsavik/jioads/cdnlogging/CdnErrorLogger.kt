/*
 * Reports errors described by a CdnErrorRequest as GET requests to an error-logging endpoint.
 * syncError2 is the entry point. It filters the report by the ErrorFlags severity switches, checks
 * context and connectivity, and picks the endpoint for the running app. sendErrorRequest then
 * appends the model's fields as a UTF-8 encoded query, and sendErrorUrl trims the URL and hands it
 * to AdRequestManager with CdnErrorListener, whose callbacks only log. No outcome is returned to
 * the caller.
 */
package com.galsavik.jioads.cdnlogging

import android.content.Context
import com.galsavik.jioads.network.AdRequestManager
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.io.IOException

object CdnErrorLogger {
    /**
     * @param context           Context
     * @param errorRequestModel CdnErrorRequest for preparing error params
     * @param serverUrl         String server endpoint url
     */
    private fun sendErrorRequest(
        context: Context,
        errorRequestModel: CdnErrorRequest?,
        serverUrl: String,
        shouldUseVolley: Boolean?
    ) {
        // A null model sends nothing. Only IOException is caught here, so any other exception from
        // building or sending the URL reaches the caller.
        try {
            if (errorRequestModel != null) {
                if (context.getPackageName() != null) {
                    // Builds serverUrl?k1=v1&k2=v2 from Utility.getErrorMap. The server URLs
                    // chosen in syncError2 carry no query of their own, so a plain '?' separator
                    // joins them.
                    val errorUrl: String =
                        serverUrl + "?" + Utility.encodeAdRequestParameters(
                            Utility.getErrorMap(errorRequestModel),
                            "UTF-8"
                        )
                    sendErrorUrl(context, errorUrl, shouldUseVolley)
                }
            }
        } catch (e1: IOException) {
            Logger.logError(Utility.printStacktrace(e1))
        }
    }

    /**
     * @param context  Context
     * @param errorUrl String prepared server endpoint url
     */
    private fun sendErrorUrl(context: Context, errorUrl: String, shouldUseVolley: Boolean?) {
        Logger.logDebug("CDN Error URL: $errorUrl")
        val adRequestManager: AdRequestManager = AdRequestManager(context)
        // trim leading and trailing characters up to and including the space character
        var i = 0
        // i and length close in from both ends, and once i passes length the string was empty or
        // all whitespace. Example: "  u " ends with i=2, length=2, giving subSequence(2,3) = "u".
        // An empty string gives i=0, length=-1 and an empty result.
        var length = errorUrl.length - 1
        var startFound = false
        while (i <= length) {
            val c = errorUrl[if (!startFound) i else length]
            // Any char with code 0..32 counts as trimmable, which covers space, tab, CR, LF and
            // other control characters.
            val match = c.code <= 32
            if (!startFound) {
                if (!match) {
                    startFound = true
                } else {
                    i++
                }
            } else if (!match) {
                break
            } else {
                length--
            }
        }
        // The trimmed URL goes out with CdnErrorListener, so the outcome is only logged.
        // shouldUseVolley is passed through unchanged from syncError2.
        adRequestManager.sendRequest(
            0,
            errorUrl.subSequence(i, length + 1).toString(),
            null, null, 0, CdnErrorListener(), shouldUseVolley
        )
    }

    /**
     * Callback for error-log requests. Neither outcome is retried or reported further.
     */
    class CdnErrorListener : NetworkTaskListener {
        override fun onSuccess(data: String?, headers: Map<String, String>?) {
            Logger.logDebug("CDN error logging success")
        }

        override fun onError(errorCode: Int, error: Any?) {
            Logger.logDebug("Error while CDN logging.Response code: $errorCode ,error: $error")
        }
    }


    /**
     * @param context           Context
     * @param errorRequestModel CdnErrorRequest model
     */

    fun syncError2(
        context: Context?,
        errorRequestModel: CdnErrorRequest?,
        errorFlags: ErrorFlags?,
        shouldUseVolley: Boolean?,
        isFromSSAI: Boolean
    ) {
        // With flags present, the report is gated by severity. With flags null, it goes out only
        // for SSAI callers and skips every severity check.
        if(errorFlags!=null) {
            // All four switches off disables logging for every severity, including a model whose
            // severity is null.
            if (!errorFlags.medEnabled && !errorFlags.allEnabled && !errorFlags.highEnabled && !errorFlags.lowEnabled) {
                Logger.logDebug("CDN Error logging is disabled")
                return
            }
            // A null model ends here without any log line.
            if (errorRequestModel != null) {
                // HIGH is sent when medEnabled, allEnabled or highEnabled is set.
                if (errorRequestModel.severity == CdnErrorRequest.Severity.HIGH) {
                    if (!errorFlags.medEnabled && !errorFlags.allEnabled && !errorFlags.highEnabled) {
                        Logger.logDebug("CDN Error logging is disabled for high severity errors")
                        return
                    }
                }
                // MED needs medEnabled or highEnabled; allEnabled alone does not let it through.
                if (errorRequestModel.severity == CdnErrorRequest.Severity.MED) {
                    if (!errorFlags.medEnabled && !errorFlags.highEnabled) {
                        Logger.logDebug("CDN Error logging is disabled for Mid severity errors")
                        return
                    }
                }
                // LOW needs medEnabled or lowEnabled. A model whose severity is null matches none
                // of these checks and is sent whenever any flag is on.
                if (errorRequestModel.severity == CdnErrorRequest.Severity.LOW) {
                    if (!errorFlags.medEnabled && !errorFlags.lowEnabled) {
                        Logger.logDebug("CDN Error logging is disabled for low severity errors")
                        return
                    }
                }
                if (context != null && Utility.isInternetAvailable(context)) {
                    val currentPackage = context.getPackageName()
                    Logger.logDebug("Inside syncError().packageName: $currentPackage")
                    // The endpoint is chosen in order: first when Utility.isFireTvJCApp holds,
                    // then when isDeviceJioSTB and isPackage both hold, then when isPackage alone
                    // holds, else a path built from the current package name. Example: package a.b
                    // posts to .../an/a.b/err.gif.
                    val serverUrl: String = if (Utility.isFireTvJCApp(context)) {
                        "https://errorlog.example/an/com.example.media.stb.ondemand.firetv/err.gif"
                    } else if (Utility.isDeviceJioSTB() && Utility.isPackage(
                            context,
                            "com.galsavik.media.stb.ondemand",
                            4
                        )
                    ) {
                        "https://errorlog.example/an/com.example.media.stb.ondemand/err.gif"
                    } else if (Utility.isPackage(
                            context,
                            "com.galsavik.media.stb.ondemand",
                            4
                        )
                    ) {
                        "https://errorlog.example/an/com.example.media.stb.ondemand.atv/err.gif"
                    } else {
                        "https://errorlog.example/an/<PACKAGE_NAME>/err.gif".replace(
                            "<PACKAGE_NAME>",
                            currentPackage
                        )
                    }
                    sendErrorRequest(context, errorRequestModel, serverUrl, shouldUseVolley)
                } else {
                    Logger.logError("internet is not available or context is null")
                }
            }
        }else{
            if(isFromSSAI){
                if (context != null && Utility.isInternetAvailable(context)) {
                    val currentPackage = context.getPackageName()
                    Logger.logDebug("Inside syncError().packageName: $currentPackage")
                    // The SSAI path always uses the package-name endpoint, with no device or
                    // package checks.
                    val serverUrl: String =
                        "https://errorlog.example/an/<PACKAGE_NAME>/err.gif".replace(
                            "<PACKAGE_NAME>",
                            currentPackage)
                    // errorRequestModel may be null here, and sendErrorRequest then sends nothing.
                    sendErrorRequest(context, errorRequestModel, serverUrl, shouldUseVolley)
                } else {
                    Logger.logError("internet is not available or context is null")
                }
            }
        }
    }
}
