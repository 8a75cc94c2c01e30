/*
 * Self-starting spinner: construction inflates view_progress_bar into this layout and starts an
 * endless rotation on its img_progress image, so it spins as soon as it exists and needs no start
 * call.
 */
package com.v18.voot.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.v18.voot.core.R

class JVCustomProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_progress_bar, this)


        val circularProgressBar = findViewById<ImageView>(R.id.img_progress)
        // Endless full turn around the view's centre
        val rotateAnimator = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // One turn per second at constant speed, so repeated turns join with no easing pause
        // between them.
        rotateAnimator.duration = 1000L
        rotateAnimator.interpolator = LinearInterpolator()
        rotateAnimator.repeatCount = Animation.INFINITE
        // Keeps the last rotation applied if the animation stops.
        rotateAnimator.fillAfter = true
        circularProgressBar.startAnimation(rotateAnimator)
    }
}
