/*
 * Holds subtitle colours, edge style, size and typeface behind chained setters. toCaptionStyle
 * packs everything except the size into a CaptionStyleCompat, so the text size has to be read
 * separately from textSize.
 */
package com.media.jvplayer.model

import android.graphics.Color
import android.graphics.Typeface
import com.google.android.exoplayer2.ui.CaptionStyleCompat

/**
 * Subtitle look set by the app; [toCaptionStyle] turns it into the style the subtitle view draws
 * with, and [textSize] is applied in sp.
 */
class SubtitleStyleSettings(val name: String) {
    var textColor: Int = Color.WHITE
        private set
    var backgroundColor: Int = Color.TRANSPARENT
        private set
    /**
     * Has no setter, so the caption window always stays transparent.
     */
    var windowColor: Int = Color.TRANSPARENT
        private set
    var edgeColor: Int = Color.BLACK
        private set
    var edgeType: SubtitleStyleEdgeType = SubtitleStyleEdgeType.EDGE_TYPE_NONE
        private set
    /**
     * Defaults to 16 and is left out of toCaptionStyle.
     */
    var textSize: Float = 16f
        private set
    /**
     * Null until a typeface is set; setAssetTypeface(null) brings it back to null.
     */
    var typeface: Typeface? = null
        private set

    fun setTextColor(color: Int): SubtitleStyleSettings {
        textColor = color
        return this
    }

    fun setBackgroundColor(color: Int): SubtitleStyleSettings {
        backgroundColor = color
        return this
    }

    fun setEdgeColor(color: Int): SubtitleStyleSettings {
        edgeColor = color
        return this
    }

    fun setEdgeType(type: SubtitleStyleEdgeType): SubtitleStyleSettings {
        edgeType = type
        return this
    }

    fun setTextSize(size: Float): SubtitleStyleSettings {
        textSize = size
        return this
    }

    fun setAssetTypeface(typeface: Typeface?): SubtitleStyleSettings {
        this.typeface = typeface
        return this
    }

    /**
     * Builds a new CaptionStyleCompat on each call from the current values, so settings changed
     * afterwards need another call to take effect.
     */
    fun toCaptionStyle(): CaptionStyleCompat = CaptionStyleCompat(
        textColor, backgroundColor, windowColor, edgeType.value, edgeColor, typeface
    )

    /**
     * Each constant carries the matching CaptionStyleCompat edge-type constant, which is passed on
     * through value.
     */
    enum class SubtitleStyleEdgeType(val value: Int) {
        EDGE_TYPE_NONE(CaptionStyleCompat.EDGE_TYPE_NONE),
        EDGE_TYPE_OUTLINE(CaptionStyleCompat.EDGE_TYPE_OUTLINE),
        EDGE_TYPE_DROP_SHADOW(CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW),
        EDGE_TYPE_RAISED(CaptionStyleCompat.EDGE_TYPE_RAISED),
        EDGE_TYPE_DEPRESSED(CaptionStyleCompat.EDGE_TYPE_DEPRESSED)
    }
}
