package com.galsavik.jioads.controller

import androidx.appcompat.widget.Toolbar

// classId picks which of the merged bodies runs; 0 is the renderer task.
class VastAdRendererLambda17(@JvmField val target: Any, @JvmField val classId: Int) : Runnable {

    override fun run() {
        when (classId) {
            // Any classId other than 0 requires target to be a Toolbar, or the cast throws.
            0 -> (target as VastAdRenderer).resetBackHandledOnTimeout()
            else -> (target as Toolbar).collapseActionView()
        }
    }
}
