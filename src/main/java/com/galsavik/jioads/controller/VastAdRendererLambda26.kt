package com.galsavik.jioads.controller

/**
 * Runnable that runs the renderer's task.
 */
class VastAdRendererLambda26(@JvmField val renderer: VastAdRenderer) : Runnable {

    override fun run() {
        VastAdRenderer.resetBackPressBlock(renderer)
    }
}
