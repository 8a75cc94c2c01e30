/*
 * Helpers for building analytics property maps. One adds a value only when it is a non-empty
 * String or a positive Int. The other renders a timestamp as an English date string in GMT.
 */
package com.v18.voot.analyticsevents

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

object JVAnalyticsHelper {
    fun checkNullEmptyAndAddToMap(map: HashMap<String, out Any?>, value: Any?, key: String?) {
        if (value is String) {
            if (value.isNotEmpty()) {
                // a null key is stored as-is
                @Suppress("UNCHECKED_CAST")
                (map as HashMap<String?, Any>)[key] = value
            }
        } else if (value is Int) {
            // Zero and negative Ints are dropped, so the 0 defaults in event properties never
            // reach the map.
            if (value > 0) {
                @Suppress("UNCHECKED_CAST")
                (map as HashMap<String?, Any>)[key] = value
            }
        }
    }

    fun getMixpanelDateFromSecond(timeInSecond: Long): String {
        var dateString = ""
        // A zero or negative input returns the empty string.
        if (timeInSecond > 0) {
            val date = Date(timeInSecond)
            val mixpanelDateFormat: DateFormat = SimpleDateFormat("MMM dd yyyy HH:mm:ss z", Locale.ENGLISH)
            mixpanelDateFormat.timeZone = TimeZone.getTimeZone("GMT")
            dateString = mixpanelDateFormat.format(date)
        }
        return dateString
    }
}
