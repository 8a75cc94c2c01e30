package com.galsavik.jioads.controller

/**
 * Runnable that runs the renderer's task.
 */
class VastAdRendererLambda24(@JvmField val renderer: VastAdRenderer) : Runnable {

    override fun run() {
        renderer.completeWithoutSkip()
    }
}
