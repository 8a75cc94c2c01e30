/*
 * Turns a screen width in inches into a scale key, then uses that key to pick a URL from an
 * ImageBase's Size for the given aspect ratio. It returns an empty string when nothing matches.
 * getImageURL instead chooses among separate per-ratio URLs and falls back to a generic link.
 */
package com.v18.voot.core.utils

import com.v18.gardarix.featuregating.domain.model.path.imagebase.ImageBase
import com.v18.gardarix.featuregating.domain.model.path.imagebase.Size
import com.v18.gardarix.featuregating.domain.model.path.imagebase.Watermark

object JVImageUtils {
    /**
     * The thresholds are strict, so exactly 3.0 inches gives "imgURL_2" and 2.0 gives "imgURL_3".
     * These keys must match the cases in getBaseImageUrl.
     */
    fun getImageScaleKey(screenWidthInch: Float): String {
        return when {
            screenWidthInch > 3 -> "imgURL_1"
            screenWidthInch > 2 -> "imgURL_2"
            else -> "imgURL_3"
        }
    }


    /**
     * For example, 2.5 inches gives "imgURL_0.25" and 2.0 gives "imgURL_0.5".
     */
    fun getPosterImageScaleKey(screenWidthInch: Float): String {
        return when {
            screenWidthInch > 2 -> "imgURL_0.25"
            else -> "imgURL_0.5"
        }
    }

    fun getBaseImageUrl(imageAspectRatio: String, imageBase: ImageBase, scaleKey: String): String {
        // Only the 16x9 fallback size offers the 0.25 scale
        val hasX5 = imageAspectRatio.lowercase() !in setOf("2x3", "3x4", "1x1", "4x3", "17x15", "9x16")

        // Matching ignores case, and any unlisted ratio, "16x9" included, uses size16x9.
        val size = when (imageAspectRatio.lowercase()) {
            "2x3" -> imageBase.size2x3
            "3x4" -> imageBase.size3x4
            "1x1" -> imageBase.size1x1
            "4x3" -> imageBase.size4x3
            "17x15" -> imageBase.size17x15
            "9x16" -> imageBase.size9x16
            else -> imageBase.size16x9
        }

        // An unknown scaleKey matches no branch and falls through to the empty-string return.
        when (scaleKey) {
            "imgURL_1" -> {
                return size.imgUrl1
            }

            "imgURL_2" -> {
                return size.imgUrl2
            }

            "imgURL_3" -> {
                return size.imgUrl3
            }

            "imgURL_0.5" -> {
                return size.imgUrl05

            }

            "imgURL_0.25" -> {
                // So "2x3" with "imgURL_0.25" skips imgUrl025 and returns "".
                if (hasX5) {
                    return size.imgUrl025
                }
            }
        }
        return ""
    }

    /**
     * Every field is empty, so getBaseImageUrl over this base returns "" for any ratio and key.
     */
    fun getEmptyImageBase(): ImageBase {
        return ImageBase(
            menu = "",
            icon = "",
            thumbnail = "",
            size16x9 = Size("", "", "", "", ""),
            size3x4 = Size("", "", "", "", ""),
            size2x3 = Size("", "", "", "", ""),
            size9x16 = Size("", "", "", "", ""),
            size4x3 = Size("", "", "", "", ""),
            size1x1 = Size("", "", "", "", ""),
            size17x15 = Size("", "", "", "", ""),
            watermark = Watermark("")
        )
    }

    /**
     * Unlike getBaseImageUrl, the match is case-sensitive and has no 16x9 case. A null or blank
     * pick, as for "16x9" or "2X3", falls back to link, and a null link gives "".
     */
    fun getImageURL(
        imageAspectRatio: String,
        link: String?,
        imgUrl1x1: String?,
        imgUrl4x3: String?,
        imgUrl17x15: String?,
        imgUrl9x16: String?,
        imgUrl2x3: String?,
        imgUrl3x4: String?,
    ) = when (imageAspectRatio) {
        "2x3" -> imgUrl2x3
        "3x4" -> imgUrl3x4
        "1x1" -> imgUrl1x1
        "4x3" -> imgUrl4x3
        "9x16" -> imgUrl9x16
        "17x15" -> imgUrl17x15
        else -> null
    }.takeIf { !it.isNullOrBlank() } ?: link.orEmpty()


}
