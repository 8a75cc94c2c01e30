/*
 * Event callbacks for a video ad's start, end, progress, visibility, controls, errors and clicks.
 */
package com.galsavik.jioads.common.listeners

interface VideoAdListener {
    fun onStart()
    fun onEnd()
    fun onProgress(totalDuration: Long, progress: Long)
    fun onVisibilityChanged(shouldDisplay: Boolean)
    fun setControlsVisible(shouldDisplay: Boolean)
    fun onError()
    fun onAdClick()
}
