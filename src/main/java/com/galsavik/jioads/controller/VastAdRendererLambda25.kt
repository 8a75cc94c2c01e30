package com.galsavik.jioads.controller

/**
 * Runnable that calls the renderer's static task when run.
 */
class VastAdRendererLambda25(@JvmField val renderer: VastAdRenderer) : Runnable {

    override fun run() {
        VastAdRenderer.runLambda25(renderer)
    }
}
