/*
 * Adds pinch zoom, pan and resize-mode zoom to a StyledPlayerView, along with control of the
 * subtitle bottom margin. Touch events go from onTouchEvent to a ScaleGestureDetector, which
 * setZoomMode creates, and also drive panning, which only happens in pinch mode. In pinch mode,
 * ScaleListener and the pan code both change one shared Matrix. Each change is applied by starting
 * a MatrixAnimation, which copies that matrix into the view's transformation and reports saveScale
 * to the listener. In resize mode, the end of a gesture switches AspectRatioFrameLayout between
 * zoom and fit. The subtitle bottom margin is the sum of a caller-set part and a part derived from
 * how much of the zoomed video is cropped.
 */
package com.media.jvplayer.player

import android.content.Context
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.media.jvplayer.model.SubtitleStyleSettings
import com.media.jvplayer.utils.Logger

/**
 * Custom PlayerView with zoom and pan capabilities.
 * Supports:
 * - ZOOM_MODE_NONE: no zoom
 * - ZOOM_MODE_RESIZE: fill the view by switching to the zoom resize mode
 * - ZOOM_MODE_PINCH: free pinch-to-zoom with drag
 * - Subtitle styling and positioning
 */
class JVPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : StyledPlayerView(context, attrs, defStyleAttr) {

    /**
     * Stays null until setZoomMode is called with a mode other than ZOOM_MODE_NONE, so no scale
     * gestures are detected before then.
     */
    private var mScaleDetector: ScaleGestureDetector? = null
    private var onZoomScaleChangeListener: OnZoomScaleChangeListener? = null
    private var zoomMode = ZOOM_MODE_NONE

    /**
     * First finger down sets DRAG, and a second finger or the start of a scale gesture sets ZOOM.
     * ACTION_MOVE only pans in ZOOM, or in DRAG while saveScale is above minScale.
     */
    private val NONE = 0
    private val DRAG = 1
    private val ZOOM = 2
    private var mode = NONE

    /**
     * Holds the cumulative transform. Pinch and pan both post-concatenate onto it, and animateView
     * applies it as a whole.
     */
    private var transformMatrix: Matrix = Matrix()
    private var matrixValues: FloatArray = FloatArray(9)

    private var minScale = 0.5f
    private var maxScale = 2f
    /**
     * Accumulated zoom factor, clamped by onScale to the range minScale to maxScale, which is 0.5
     * to 2 by default.
     */
    private var saveScale = 1f
    /**
     * Pixels by which the scaled content overflows the view, used as pan limits. At width 1000 and
     * scale 1.5, right is 500, so the X translation is kept between -500 and 0.
     */
    private var right = 0f
    private var bottom = 0f
    private val last = PointF()
    private val start = PointF()
    /**
     * The subtitle margin is the sum of these two: the zoom-derived part and the caller's part.
     */
    private var defaultBottomMargin = 0
    private var subtitleBottomMargin = 0

    init {
        // Subtitle text is fixed at 12sp until setSubtitleStyle replaces it.
        useController = false
        subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    private fun animateView() {
        val matrixAnimation: Animation = MatrixAnimation(transformMatrix)
        // Without fillAfter the transform would be dropped once the animation ends, and the view
        // would snap back.
        matrixAnimation.fillAfter = true
        this.startAnimation(matrixAnimation)
    }

    inner class MatrixAnimation(private val matrix: Matrix) : Animation() {

        public override fun applyTransformation(
            interpolatedTime: Float,
            t: Transformation?,
        ) {
            // Copies the current values of the shared matrix into the frame's transformation, so
            // whatever state the gestures have reached is what gets drawn.
            t?.matrix?.set(matrix)
            super.applyTransformation(interpolatedTime, t)
            this@JVPlayerView.invalidate()
            // The listener gets the current scale on every frame applied.
            onZoomScaleChangeListener?.onScaleChange(saveScale)
        }
    }

    /**
     * Restores fit mode and removes the aspect ratio listener so subtitles stop being
     * repositioned. It also zeroes the zoom-derived margin while keeping the caller's margin.
     */
    private fun resetZoomMode() {
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        onZoomScaleChangeListener?.isResizeModeZoom(false)
        setAspectRatioListener(null)
        setSubtitleBottomMargin(0, true)
    }

    /**
     * isFromZoom selects which part of the margin to replace, and the applied margin is always the
     * sum. For example, a caller margin of 40 and a hidden height of 60 give 100. The layout
     * params are assumed to be FrameLayout params.
     */
    private fun setSubtitleBottomMargin(margin: Int, isFromZoom: Boolean) {
        if (isFromZoom) {
            defaultBottomMargin = margin
        } else {
            subtitleBottomMargin = margin
        }
        subtitleView?.let {
            val params = it.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = subtitleBottomMargin + defaultBottomMargin
            it.layoutParams = params
        }
    }

    private fun updateSubtitlePosition() {
        val videoHeight = videoSurfaceView?.height ?: 0
        // Half of the amount by which the video surface is taller than the view, which is the part
        // cropped below the view in zoom mode. A surface of 1200 in a view of 1000 gives 100.
        // Negative values are ignored, and an unchanged value skips the relayout.
        val hiddenHeight = (videoHeight - height) / 2
        Logger.d("VideoPlayer", "updateSubtitlePosition $videoHeight $height $hiddenHeight $defaultBottomMargin $subtitleBottomMargin")
        if (hiddenHeight >= 0 && hiddenHeight != defaultBottomMargin) {
            setSubtitleBottomMargin(hiddenHeight, true)
        }
    }

    /**
     * To handle view when orientation changes.
     */
    private fun updateViewPosition() {
        // Recomputes the centring offset for the new width and height and moves the matrix by the
        // difference from its current translation.
        val x = width * 0.5f * (1 - saveScale)
        // At width 1000 and scale 0.5, x is 250, which centres the 500-pixel-wide content.
        val y = height * 0.5f * (1 - saveScale)
        transformMatrix.getValues(matrixValues)
        val diffX = x - matrixValues[Matrix.MTRANS_X]
        val diffY = y - matrixValues[Matrix.MTRANS_Y]
        transformMatrix.postTranslate(diffX, diffY)
        animateView()
        last.set(x, y)
    }

    public override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Rotating to portrait undoes resize zoom. In pinch mode below scale 1, recentring is
        // posted 100 ms later, so width and height are read after the delay rather than inside
        // this callback.
        if (zoomMode == ZOOM_MODE_RESIZE && newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            resetZoomMode()
        } else if (zoomMode == ZOOM_MODE_PINCH && saveScale < 1f) {
            postDelayed({
                updateViewPosition()
            }, 100)
        }
    }

    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        // The result of super is ignored. Returning true keeps the rest of the gesture stream
        // coming to this view.
        super.onTouchEvent(motionEvent)

        if (motionEvent == null) return true

        if (zoomMode != ZOOM_MODE_NONE) {
            // The detector sees each event before the pan handling below, so ScaleListener can
            // switch mode to ZOOM within the same event.
            mScaleDetector?.onTouchEvent(motionEvent)
        }

        if (zoomMode == ZOOM_MODE_PINCH) {
            // Translation is read once, before any change made during this event.
            transformMatrix.getValues(matrixValues)
            val transX = matrixValues[Matrix.MTRANS_X]
            val transY = matrixValues[Matrix.MTRANS_Y]

            val curr = PointF(motionEvent.x, motionEvent.y)

            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    last.set(motionEvent.x, motionEvent.y)
                    start.set(last)
                    mode = DRAG
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    last.set(motionEvent.x, motionEvent.y)
                    start.set(last)
                    mode = ZOOM
                }

                MotionEvent.ACTION_UP -> {
                    mode = NONE
                }

                MotionEvent.ACTION_MOVE -> {
                    // && binds tighter than ||, so this reads as ZOOM, or DRAG with saveScale
                    // above minScale.
                    if (mode == ZOOM || mode == DRAG && saveScale > minScale) {
                        // Below scale 1 the content is smaller than the view, so it is pinned to
                        // the centre instead of following the finger. At width 1000 and scale 0.8,
                        // x is 100.
                        if (saveScale < 1f) {
                            val x = width * 0.5f * (1 - saveScale)
                            val y = height * 0.5f * (1 - saveScale)
                            val diffX = x - transX
                            val diffY = y - transY

                            transformMatrix.postTranslate(diffX, diffY)
                            last.set(x, y)
                        } else {
                            var deltaX = curr.x - last.x
                            var deltaY = curr.y - last.y
                            // Clamps the step so that the translation stays between -bottom and 0.
                            // With transY at -450, bottom at 500 and deltaY at -100, deltaY
                            // becomes -50 and the translation lands at -500.
                            if (transY + deltaY > 0) deltaY = -transY
                            else if (transY + deltaY < -bottom) deltaY = -(transY + bottom)
                            if (transX + deltaX > 0) deltaX = -transX
                            else if (transX + deltaX < -right) deltaX = -(transX + right)

                            transformMatrix.postTranslate(deltaX, deltaY)
                            last.set(curr.x, curr.y)
                        }
                    }
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    mode = NONE
                }
            }
            // Runs for every event in pinch mode, including down and up.
            animateView()
        }

        return true
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        /**
         * Holds the factor from the latest onScale call. In resize mode, onScaleEnd reads it to
         * tell zooming in from zooming out.
         */
        private var mScaleFactor = 1.0f

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            mode = ZOOM
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            mScaleFactor = detector.scaleFactor
            if (zoomMode == ZOOM_MODE_PINCH) {
                val origScale = saveScale
                // If the product passes a limit, the factor is reduced so the matrix lands exactly
                // on it. With saveScale at 1.8 and a factor of 1.25, the product 2.25 exceeds 2,
                // so saveScale becomes 2 and the factor becomes 2/1.8, about 1.11.
                saveScale *= mScaleFactor
                if (saveScale > maxScale) {
                    saveScale = maxScale
                    mScaleFactor = maxScale / origScale
                } else if (saveScale < minScale) {
                    saveScale = minScale
                    mScaleFactor = minScale / origScale
                }

                right = width * saveScale - width
                bottom = height * saveScale - height

                // Both overflows are positive only when the content is larger than the view.
                // Shrinking then pulls any edge that has moved inside the view back out.
                if (right > 0 && bottom > 0) {
                    transformMatrix.postScale(mScaleFactor, mScaleFactor, detector.focusX, detector.focusY)
                    transformMatrix.getValues(matrixValues)
                    val transX = matrixValues[Matrix.MTRANS_X]
                    val transY = matrixValues[Matrix.MTRANS_Y]
                    if (mScaleFactor < 1) {
                        if (transX < -right) transformMatrix.postTranslate(-(transX + right), 0f)
                        else if (transX > 0) transformMatrix.postTranslate(-transX, 0f)

                        if (transY < -bottom) transformMatrix.postTranslate(0f, -(transY + bottom))
                        else if (transY > 0) transformMatrix.postTranslate(0f, -transY)
                    }
                } else {
                    // Here only one axis is clamped: the vertical one when width is positive,
                    // otherwise the horizontal one.
                    transformMatrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY())
                    if (mScaleFactor < 1) {
                        transformMatrix.getValues(matrixValues)
                        val transX = matrixValues[Matrix.MTRANS_X]
                        val transY = matrixValues[Matrix.MTRANS_Y]
                        if (width > 0) {
                            if (transY < -bottom) transformMatrix.postTranslate(0f, -(transY + bottom))
                            else if (transY > 0) transformMatrix.postTranslate(0f, -transY)
                        } else {
                            if (transX < -right) transformMatrix.postTranslate(-(transX + right), 0f)
                            else if (transX > 0) transformMatrix.postTranslate(-transX, 0f)
                        }
                    }
                }
            }

            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            // In resize mode, the last scale factor decides the outcome. Spreading the fingers
            // switches to RESIZE_MODE_ZOOM and has subtitles repositioned on each aspect ratio
            // report, while pinching in restores fit.
            if (zoomMode == ZOOM_MODE_RESIZE) {
                if (mScaleFactor > 1.0f) {
                    setAspectRatioListener { _, _, _ ->
                        updateSubtitlePosition()
                    }
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    onZoomScaleChangeListener?.isResizeModeZoom(true)
                } else {
                    resetZoomMode()
                }
            }
        }
    }

    /**
     * Sets only the caller's part of the margin and keeps the zoom-derived part.
     */
    fun setSubtitleBottomMargin(margin: Int) {
        setSubtitleBottomMargin(margin, false)
    }

    /**
     * A new detector is created on each call with an active mode. Switching to ZOOM_MODE_NONE
     * keeps the old detector but stops feeding it events.
     */
    fun setZoomMode(mode: Int) {
        this.zoomMode = mode
        if (zoomMode != ZOOM_MODE_NONE) {
            mScaleDetector = ScaleGestureDetector(context, ScaleListener())
        }
    }

    fun setOnZoomScaleChangeListener(listener: OnZoomScaleChangeListener) {
        this.onZoomScaleChangeListener = listener
    }

    /**
     * The limits only affect later gestures; the current saveScale is not clamped again.
     */
    fun setMinZoom(minZoom: Float) {
        minScale = minZoom
    }

    fun setMaxZoom(maxZoom: Float) {
        maxScale = maxZoom
    }

    /**
     * Takes effect only when the video surface is a SurfaceView. setSecure keeps its content out
     * of screenshots and non-secure displays.
     */
    fun setSecureSurface(isSecure: Boolean) {
        if (videoSurfaceView != null && videoSurfaceView is SurfaceView) {
            (videoSurfaceView as SurfaceView).setSecure(isSecure)
        }
    }

    /**
     * isResizeModeZoom is called when resize mode changes between zoom and fit, and onScaleChange
     * on every frame applied by MatrixAnimation.
     */
    interface OnZoomScaleChangeListener {
        fun isResizeModeZoom(isZoom: Boolean)
        fun onScaleChange(scale: Float)
    }

    companion object {
        /**
         * Values accepted by setZoomMode.
         */
        const val ZOOM_MODE_NONE = 0
        const val ZOOM_MODE_RESIZE = 1
        const val ZOOM_MODE_PINCH = 2
    }

    fun setSubtitleStyle(subtitleStyleSettings: SubtitleStyleSettings) {
        subtitleView?.apply {
            // Applies the caption style first, then a text size that replaces the 12sp set in
            // init.
            setStyle(subtitleStyleSettings.toCaptionStyle())
            setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleStyleSettings.textSize.toFloat())
        }
    }
}
