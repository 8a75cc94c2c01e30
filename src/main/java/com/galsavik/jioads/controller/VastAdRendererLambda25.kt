package com.galsavik.jioads.controller

/**
 * Runnable that runs the renderer's task.
 */
class VastAdRendererLambda25(@JvmField val renderer: VastAdRenderer) : Runnable {

    override fun run() {
        renderer.closeCompanion()
    }
}
