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
    context: Context,
    bundle: Bundle,
    vastController: JioVastAdController,
    adListener: AdViewListener?,
    isInterstitial: Boolean,
    ccb: String?
) {
    fun setContainer(container: ViewGroup?, width: Int, height: Int, portraitImage: Drawable?, landscapeImage: Drawable?) {}

    fun prepare(container: ViewGroup?, podId: Int, height: Int, background: Drawable?, placeholder: Drawable?) {}
    fun attachAdView(adView: JioAdView) {}
    fun play() {}
    fun startAd() {}
    fun stop() {}
    fun stopAd() {}
    fun getLength(): Int = 0
    fun getPosition(): Int = 0
}
