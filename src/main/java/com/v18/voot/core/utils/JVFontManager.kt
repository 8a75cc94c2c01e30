/*
 * Applies bundled typefaces to TextViews. A font name maps to a font resource id, and the loaded
 * Typeface is kept in a process-wide cache keyed by that id, so later calls reuse it instead of
 * loading it again.
 */
package com.v18.voot.core.utils

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.v18.voot.core.R
import java.util.HashMap
import timber.log.Timber

object JVFontManager {

    val fontCache = HashMap<Int, Typeface?>()

    @FontRes
    fun getFontResIdByName(fontName: String?): Int {
        // A null or empty name picks the regular weight. Other names are lowercased before
        // matching, so "JIO_TYPE_BOLD" finds bold, and unknown names also fall back to regular.
        return when (if (!TextUtils.isEmpty(fontName)) fontName?.lowercase() else "jio_type_regular") {
            "jio_type_regular" -> R.font.jio_type_regular
            "jio_type_black" -> R.font.jio_type_black
            "jio_type_light" -> R.font.jio_type_light
            "jio_type_bold" -> R.font.jio_type_bold
            "jio_type_medium" -> R.font.jio_type_medium
            else -> R.font.jio_type_regular
        }
    }

    fun setFont(textView: TextView?, fontName: String?) {
        try {
            if (textView != null && textView.context != null) {
                val resId = getFontResIdByName(fontName)
                if (fontCache.containsKey(resId)) {
                    textView.typeface = fontCache[resId]
                } else {
                    // Only a loaded font is cached, so a failed load is tried again on the next
                    // call. Any exception is logged at debug level, and the view keeps its current
                    // typeface.
                    val customFont =
                        textView.context?.let { ResourcesCompat.getFont(it, resId) }
                    if (customFont != null) {
                        fontCache[resId] = customFont
                        textView.typeface = customFont
                    }
                }
            }
        } catch (e: Throwable) {
            Timber.tag("JVFontManager").d(e)
        }
    }
}
