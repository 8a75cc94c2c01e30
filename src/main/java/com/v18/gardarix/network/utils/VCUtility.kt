/*
 * Converts failures into VCError values, reports the configured API mode, checks connectivity and
 * keeps the last server date. Error building looks at the throwable first, then the HTTP error
 * body, then a fallback code. Logging, the mode checks and the server-date helpers all read
 * VCNetworkManager.apiConfigBuilder, so it must be set before they are used. saveServerDate stores
 * the parsed time through VCPreferenceUtils under PREFERENCE_SERVER_DATE, and getServerDate reads
 * it back, giving 0 until the first save.
 */
package com.v18.gardarix.network.utils

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.exception.NoConnectivityException
import com.v18.gardarix.network.model.VCError
import com.v18.gardarix.network.type.VCApiModeType
import com.v18.gardarix.network.utils.VCConstants.PREFERENCE_SERVER_DATE
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.ResponseBody
import retrofit2.Response

object VCUtility {

    private val TAG = VCUtility::class.java.simpleName
    /**
     * mapping for rest api response code to VCError code
     */
    private const val ERROR_NETWORK_CONNECTION = 120
    private const val ERROR_TIMEOUT = 121
    private const val ERROR_ILLEGAL_STATE = 122
    private const val ERROR_UN_DEFINED = 123

    /**
     * Maps a throwable by type, checking in order. NoConnectivityException wins over the
     * IOException branch when both match. Any other IOException, not only a timeout, gives 121,
     * and IllegalStateException gives 122. Anything else, including null, returns errorCode.
     * Example: null with errorCode 500 gives 500, and a SocketTimeoutException gives 121.
     */
    fun getErrorCode(
        throwable: Throwable?,
        errorCode: Int = ERROR_UN_DEFINED
    ): Int {
        var errorCodeInternal = errorCode
           errorCodeInternal =

               when (throwable) {
                   is NoConnectivityException -> {
                       ERROR_NETWORK_CONNECTION
                   }
                   is IOException -> {
                       ERROR_TIMEOUT
                   }
                   is IllegalStateException -> {
                       ERROR_ILLEGAL_STATE
                   }
                else -> errorCodeInternal
            }

        return errorCodeInternal
    }

    /**
     * Passes the HTTP status through unchanged, so 404 yields 404.
     */
    fun getErrorCode(retrofitResponseCode: Int): Int {
        return retrofitResponseCode
    }

    /**
     * Builds the error in order of priority. A throwable gives its mapped code and message;
     * otherwise an error body gives the HTTP status and body text; otherwise the code is 123.
     * errorCode is used only when building fails, as the fallback for a null or unmapped
     * throwable. Example: a 401 with body text gives VCError(401, text).
     */
    fun getErrorResponse(
        apiResponse: Response<ResponseBody>?,
        errorCode: Int = ERROR_UN_DEFINED,
        throwable: Throwable?
    ): VCError {
        return try {
            when {
                throwable != null -> {
                    VCError(
                        code = getErrorCode(throwable),
                        rawError = throwable.message
                    )
                }
                apiResponse?.errorBody() != null -> {
                    VCError(apiResponse.code(), apiResponse.errorBody()?.string())
                }
                else -> {
                    VCError(
                        getErrorCode(throwable),
                        null
                    )
                }
            }
        } catch (exception: Throwable) {
            VCLogUtil.printError(TAG, exception.message, exception)
            VCError(getErrorCode(throwable, errorCode), null)
        }
    }

    /**
     * Uses the same priority with a bare body. A throwable wins; otherwise non-null body text is
     * paired with rawRespCode (-1 when omitted), and a missing body gives 123.
     */
    fun getFatalError(
        responseBody: ResponseBody?,
        rawRespCode: Int = -1,
        throwable: Throwable?
    ): VCError {
        return try {
            when {
                throwable != null -> {
                    VCError(
                        code = getErrorCode(throwable),
                        rawError = throwable.message
                    )
                }
                else -> {
                    // the body can only be read once
                    val responseString = responseBody?.string()
                    if (responseString != null) {
                        VCError(rawRespCode, responseString)
                    } else {
                        VCError(getErrorCode(throwable), null)
                    }
                }
            }
        } catch (throwable: Throwable) {
            VCLogUtil.printError(TAG, throwable.message, throwable)
            // The caught throwable shadows the parameter, so the code reflects the failure during
            // reading: an IOException from string() gives 121.
            VCError(getErrorCode(throwable), null)
        }
    }

    /**
     * function added to check thr api environment
     * @return Boolean
     */
    fun isDebugBuild() = VCNetworkManager.apiConfigBuilder.appModeType != VCApiModeType.PRODUCTION

    /**
     * True only for MOCK, while isDebugBuild above is true for both DEBUG and MOCK.
     */
    fun isMockBuild() = VCNetworkManager.apiConfigBuilder.appModeType == VCApiModeType.MOCK


    /**
     * Returns false when there is no active network, when the network is not connected, or on any
     * exception, such as the cast failing when context is null.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        var result = false
        try {
            val connectivityManager =
                (context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                result = networkInfo.isConnected
            }
        } catch (throwable: Exception) {
            VCLogUtil.printError(TAG, throwable.message, throwable)
        }
        return result
    }

    /**
     * Get the last updated server time from preferences
     *
     * @return Return server time
     */
    fun getServerDate(): Long {
        return VCPreferenceUtils.getLong(VCNetworkManager.apiConfigBuilder.context, PREFERENCE_SERVER_DATE, 0L)
    }

    /**
     * save the date from server
     * @param serverDate from header
     */
     fun saveServerDate(serverDate: String?) {
        // Null or empty input leaves the stored date untouched.
        if(!TextUtils.isEmpty(serverDate)) {
            try {
                // The English locale lets day and month names parse whatever the device locale is.
                // The pattern has the form of an HTTP Date header value.
                val simpleDateFormat =
                    SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
                val serverDateObject = simpleDateFormat.parse(serverDate)
                if (serverDateObject != null) {
                    VCPreferenceUtils.setLong(
                        VCNetworkManager.apiConfigBuilder.context,
                        PREFERENCE_SERVER_DATE, serverDateObject.time
                    )
                    VCLogUtil.print(TAG, "Server Date : $serverDateObject Server Date Millis: ${serverDateObject.time}")
                }
            } catch (exception: Exception) {
                VCLogUtil.printError(TAG, exception.message, exception)
                // Any Exception or Error while parsing stores the device clock instead, so a
                // server date is always stored after a non-empty input.
                VCPreferenceUtils.setLong(VCNetworkManager.apiConfigBuilder.context, PREFERENCE_SERVER_DATE, System.currentTimeMillis())
            } catch (error: Error) {
                VCLogUtil.printError(TAG, error.message, error)
                VCPreferenceUtils.setLong(VCNetworkManager.apiConfigBuilder.context, PREFERENCE_SERVER_DATE, System.currentTimeMillis())
            }
        }
    }

}
