/*
 * Keeps the current ad view, controllers and players in one shared instance, so each component can
 * read the others from it. All fields start null and are set from outside. getInstance creates the
 * instance lazily while holding a lock on the companion object. reset clears every field and drops
 * the instance, after which getInstance builds an empty one.
 */
package com.galsavik.jioads.controller

import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.instreamads.ExoInstreamView
import com.galsavik.jioads.instreamads.InstreamVideoView
import com.galsavik.jioads.instreamads.audioad.AudioAdController
import com.galsavik.jioads.interstitial.InterstitialAd

/**
 * Process-wide holder of the current ad components. The constructor is private, so instances come
 * only from getInstance.
 */
class AdManager private constructor() {

    var vastAdController: JioVastAdController? = null
    var vastAdRendererListener: AdViewController? = null
    var adPlaybackListener: AdViewListener? = null
    var jioAdView: JioAdView? = null
    var interstitialAd: InterstitialAd? = null
    var instreamAd: ExoInstreamView? = null
    /**
     * Internal, so only code in this module can set or read the instream renderer.
     */
    internal var instreamAdRenderer: InstreamVideoView? = null
    var audioAd: AudioAdController? = null


    companion object {

        /**
         * Null until the first getInstance call, and null again after reset.
         */
        private var instance: AdManager? = null

        /**
         * Clears every held reference before dropping the instance, so the next
         * getInstance builds a fresh one. Code still holding the old instance sees all of
         * its fields as null.
         */
        fun reset() {
            if (instance != null) {
                if (instance?.vastAdController != null) {
                    instance?.vastAdController = null
                }

                if (instance?.vastAdRendererListener != null) {
                    instance?.vastAdRendererListener = null
                }
                if (instance?.adPlaybackListener != null) {
                    instance?.adPlaybackListener = null
                }
                if (instance?.jioAdView != null) {
                    instance?.jioAdView = null
                }
                if (instance?.interstitialAd != null) {
                    instance?.interstitialAd = null
                }
                if (instance?.instreamAd != null) {
                    instance?.instreamAd = null
                }
                if (instance?.instreamAdRenderer != null) {
                    instance?.instreamAdRenderer = null
                }
                if (instance?.audioAd != null) {
                    instance?.audioAd = null
                }
                instance = null
            }
        }

        /**
         * Creates the instance when none exists. Example: right after reset, the next call returns
         * a new AdManager with all eight fields null.
         */
        fun getInstance(): AdManager? {
            return synchronized(this) {
                if (instance != null) {
                    this.instance
                } else {
                    this.instance = AdManager()
                    instance
                }
            }
        }
    }
}
