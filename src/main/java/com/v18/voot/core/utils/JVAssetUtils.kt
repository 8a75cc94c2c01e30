/*
 * Builds display strings for content assets: appendString joins non-blank parts with a separator,
 * and the two duration formatters turn a count of seconds into clock text or "hr/min" text.
 * getHomeBasicMetadata chains these into one " | "-separated metadata line.
 * replaceSymbolWithDrawableInText then swaps each " | " in such a line for an image, so the
 * separator string must match in both places.
 */
package com.v18.voot.core.utils

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.widget.TextView
import com.v18.voot.core.model.JVAsset
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object JVAssetUtils {
    fun appendString(builder: StringBuilder, string: String, seperator: String) {
        // Strings made only of spaces or control characters are skipped. The separator is added
        // only when the builder already holds text, so there is never a leading separator.
        if (!TextUtils.isEmpty(string) && string.trim { it <= ' ' }.isNotEmpty()) {
            builder.run {
                if (isNotEmpty()) {
                    append(seperator)
                }
                append(string)
            }
        }
    }

    fun convertToTime(seconds: Int): String? {
        val duration = seconds.toDuration(DurationUnit.SECONDS)
        val totalHours = duration.inWholeHours
        // The four-part form keeps minutes and seconds within 0–59 and leaves the hours to
        // totalHours. 3725 gives "01:02:05", 125 gives "02:05" and 0 gives "00:00".
        val minute = duration.toComponents { _, minutes, _, _ -> minutes }
        val second = duration.toComponents { _, _, seconds, _ -> seconds }
        return if (totalHours > 0) {
            String.format(
                "%02d:%02d:%02d",
                totalHours, minute, second
            )
        } else {
            String.format(
                "%02d:%02d",
                minute, second
            )
        }
    }

    fun convertToTimeHoursMinutes(seconds: Int): String? {
        var timeString: String? = null
        // Returns null for zero or negative input and for anything under a minute. 5400 gives "01
        // hr 30 min", 90 gives "01 min" and 45 gives null.
        if (seconds > 0) {
            val duration = seconds.toDuration(DurationUnit.SECONDS)
            val totalHours = duration.inWholeHours
            val minute = duration.toComponents { _, minutes, _, _ -> minutes }
            if (totalHours > 0) {
                timeString = String.format(
                    "%02d hr %02d min",
                    totalHours, minute
                )
            } else if (minute > 0) {
                timeString = String.format(
                    "%02d min",
                    minute
                )
            }
        }
        return timeString
    }

    fun getHomeBasicMetadata(jvAsset: JVAsset?): String {
        val builder = StringBuilder()
        // A null asset gives an empty string.
        jvAsset?.run {
            val timeString = convertToTimeHoursMinutes(duration.orZero().toInt())
            if (timeString != null) appendString(
                builder,
                timeString,
                " | "
            )
            // Each field is added only when present, and appendString also drops blank values, so
            // an empty language or genre leaves no stray separator. A 5400-second duration with
            // season "2" gives "01 hr 30 min | Season 2".
            if (!season.isNullOrEmpty()) appendString(
                builder,
                "Season ${season.orEmpty()}",
                " | "
            )
            if (defaultLanguage != null) appendString(
                builder,
                defaultLanguage.orEmpty(),
                " | "
            )
            if (defaultGenre != null) appendString(
                builder,
                defaultGenre.orEmpty(),
                " | "
            )
            if (releaseYear != null) appendString(
                builder,
                releaseYear.toString(),
                " | "
            )
            if (!age.isNullOrEmpty()) appendString(
                builder,
                age?.uppercase(Locale.ROOT).orEmpty(),
                " | "
            )
        }
        return builder.toString()
    }

    fun replaceSymbolWithDrawableInText(textView: TextView, text: String, drawable: Drawable) {
        val symbol = " " + "|" + " "
        val indexOfList = arrayListOf<Int>()
        // Collects the start of every non-overlapping " | ". For "A | B | C" the starts are 1 and
        // 5, so spans cover [1,4) and [5,8), and each three characters draw as one image.
        var indexOf = text.indexOf(symbol)
        while (indexOf >= 0) {
            indexOfList.add(indexOf)
            indexOf = text.indexOf(symbol, indexOf + symbol.length)
        }
        // ImageSpan draws the drawable at its bounds, so the bounds are set before any span
        // exists. Every span shares this one drawable.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        if (indexOfList.isNotEmpty()) {
            // Clears any transformation so the view shows the spanned text itself.
            textView.transformationMethod = null
            val sb = SpannableString(text)
            indexOfList.forEach { start ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                sb.setSpan(
                    ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                    start,
                    start + symbol.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            textView.text = sb
        } else {
            textView.text = text
        }
    }
}
