/*
 * Draws key-moment markers over a seek bar. insertKeyMomentMarkers stores the moments in seconds,
 * the total duration and the selected moment, turns the two marker drawables into bitmaps and
 * requests a redraw. onDraw then places each moment through addMarkerToSeekBar and draws the
 * selected one last with the focus bitmap, so it sits on top. Until insertKeyMomentMarkers runs,
 * the list and bitmaps are null and only the plain seek bar is drawn.
 */
package com.v18.voot.core.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.res.ResourcesCompat
import com.v18.voot.core.R

@SuppressLint("UseCompatLoadingForDrawables")
@Keep
class JVCustomSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : AppCompatSeekBar(context, attrs) {

    /**
     * Seconds-to-progress divisor; it stays 0.0 until insertKeyMomentMarkers sets it, and a null
     * duration also maps to 0.0.
     */
    private var durationInSeconds: Double = 0.0
    private var bitmap: Bitmap? = null
    private var selectedBitmap: Bitmap? = null
    private var keyMomentMarkers: List<Long>? = null
    private var selectedKeyMoment: Long? = null

    private val keyMomentMarkerRect = Rect()

    override fun onDraw(canvas: Canvas) {
        synchronized(this) {
            super.onDraw(canvas)

            // Only the left padding is subtracted from the width used to place markers.
            val progressWidth = (measuredWidth - paddingLeft).toFloat()
            val progressHeight = measuredHeight

            // Pixels per progress unit: a 1000 px width with max 100 gives 10 px per unit.
            val widthPerProgress = progressWidth / max
            // Y offset that centres a margin_10-tall marker vertically; addMarkerToSeekBar uses it
            // as the bitmap's top edge.
            val keyMomentMarkerBottom: Int =
                (progressHeight / 2f - resources.getDimension(R.dimen.margin_10) / 2).toInt()
            val keyMomentMarkerFocusBottom: Int =
                (progressHeight / 2f - resources.getDimension(R.dimen.margin_11) / 2).toInt()

            // The selected key moment is drawn last, with the focus marker
            var keyMomentMarkerFocusIndex: Long? = null
            keyMomentMarkers?.takeIf { it.isNotEmpty() }?.forEach { keyMoment ->
                if (keyMoment >= 0) {
                    // Every occurrence of the selected moment is held back from this pass and
                    // drawn once afterwards with the focus bitmap.
                    if (selectedKeyMoment == null || keyMoment != selectedKeyMoment) {
                        addMarkerToSeekBar(
                            keyMoment,
                            widthPerProgress,
                            keyMomentMarkerBottom,
                            canvas,
                            bitmap
                        )
                    } else {
                        keyMomentMarkerFocusIndex = keyMoment
                    }
                }
            }

            // Drawn only when a marker is selected, using the focus bitmap.
            if (keyMomentMarkerFocusIndex != null) addMarkerToSeekBar(
                keyMomentMarkerFocusIndex,
                widthPerProgress,
                keyMomentMarkerFocusBottom,
                canvas,
                selectedBitmap
            )
        }
    }

    /**
     * Maps a moment in seconds to x = moment / duration * max * widthPerProgress + margin_6; for
     * 30 s of 120 s with max 100 and 10 px per unit, that is 250 px plus margin_6. Moment 0 skips
     * the margin_6 offset and sits at x 0. Null arguments fall back to 0, and a null canvas or
     * bitmap draws nothing.
     */
    fun addMarkerToSeekBar(
        keyMoment: Long?,
        widthPerProgress: Float?,
        bottom: Int?,
        canvas: Canvas?,
        bitmapMarker: Bitmap?
    ) {
        val seekBarMarkerInSeconds = (keyMoment ?: 0L) / durationInSeconds * max.toDouble()
        var markerPixel = (seekBarMarkerInSeconds * (widthPerProgress ?: 0f)
                + resources.getDimension(R.dimen.margin_6)).toInt()
        if (keyMoment == 0L) {
            markerPixel =
                (seekBarMarkerInSeconds * (widthPerProgress ?: 0f)).toInt()
        }
        keyMomentMarkerRect.left = markerPixel
        keyMomentMarkerRect.top = bottom ?: 0
        keyMomentMarkerRect.right =
            ((keyMomentMarkerRect.left + resources.getDimension(R.dimen.margin_4))).toInt()
        keyMomentMarkerRect.bottom =
            ((keyMomentMarkerRect.top + resources.getDimension(R.dimen.margin_4))).toInt()
        // A recycled bitmap cannot be drawn, so it is skipped along with a null one.
        bitmapMarker?.let { bitmap ->
            if (!bitmap.isRecycled) canvas?.drawBitmap(
                bitmap,
                markerPixel.toFloat(),
                (bottom ?: 0).toFloat(),
                null
            )
        }
    }

    /**
     * Replaces all marker state at once and reloads both bitmaps on every call; invalidate
     * schedules onDraw to show the new markers.
     */
    fun insertKeyMomentMarkers(
        keyMomentMarkers: List<Long>?,
        durationInSeconds: Double?,
        selectedKeyMoment: Long?
    ) {
        this.keyMomentMarkers = keyMomentMarkers
        this.selectedKeyMoment = selectedKeyMoment
        this.durationInSeconds = durationInSeconds ?: 0.0

        bitmap = drawableToBitmap(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.drawable_key_moment_marker,
                null
            )
        )

        selectedBitmap = drawableToBitmap(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.drawable_keymoment_marker_focus,
                null
            )
        )
        invalidate()
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is rendered at its intrinsic
     * size into a new ARGB_8888 bitmap, so it needs a positive intrinsic width and height, because
     * createBitmap rejects sizes of zero or less.
     */
    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        return if (drawable != null) {
            if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(
                    0, 0, canvas.width, canvas.height
                )
                drawable.draw(canvas)
                bitmap
            }
        } else null
    }
}
