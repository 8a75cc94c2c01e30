// Stand-in for the ads SDK maker's AudioAdController (SDK core, not served): the player of an
// audio ad. No audio renderer stands behind it; it reports no length and no position.
package com.galsavik.jioads.instreamads.audioad

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.controller.JioVastAdController

class AudioAdController(
    private val context: Context,
    private val bundle: Bundle,
    private val vastController: JioVastAdController,
    private val adListener: AdViewListener?,
    private val isInterstitial: Boolean,
    private val ccb: String?
) {
    private var adView: JioAdView? = null
    private var container: ViewGroup? = null
    private var playing = false

    fun setContainer(container: ViewGroup?, width: Int, height: Int, portraitImage: Drawable?, landscapeImage: Drawable?) {
        this.container = container
    }

    fun prepare(container: ViewGroup?, podId: Int, height: Int, background: Drawable?, placeholder: Drawable?) {}
    fun attachAdView(adView: JioAdView) { this.adView = adView }
    fun play() { playing = true }
    fun startAd() { playing = true }
    fun stop() { playing = false }
    fun stopAd() { playing = false }
    fun getLength(): Int = 0
    fun getPosition(): Int = 0
}
