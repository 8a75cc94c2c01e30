/*
 * Reformats dates with SimpleDateFormat. A compact yyyyMMdd string becomes a local ISO-style
 * timestamp, and epoch milliseconds become a UTC timestamp.
 */
package com.v18.voot.core.utils

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object JVDateUtils {

    fun convertDateFormat(date: String?): String {
        if (date.isNullOrEmpty() || TextUtils.isEmpty(date)) return ""
        val inputFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        val inputData: Date
        try {
            // Input and output both use the default time zone, so the time part is always
            // 00:00:00. Null, empty or unparseable input gives "".
            inputData = inputFormat.parse(date) ?: return ""
        } catch (ex: ParseException) {
            return ""
        } catch (ex: NullPointerException) {
            return ""
        }
        return outputFormat.format(inputData)
    }

    fun getContinueWatchDateTimeFormat(epochTime: Long): String {
        val formatDateTime: String
        if (epochTime > 0) {
            val date = Date(epochTime)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            // Formatting in GMT matches the literal 'Z' suffix. Zero or negative epochs give "".
            dateFormat.timeZone = TimeZone.getTimeZone("GMT")
            formatDateTime = dateFormat.format(date)
        } else {
            formatDateTime = ""
        }
        return formatDateTime
    }
}
