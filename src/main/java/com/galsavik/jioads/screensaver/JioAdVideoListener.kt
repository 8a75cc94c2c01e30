/*
 * Base callback type for video ad events: subclasses must implement the failed, prepared and
 * render callbacks, while received, clicked, closed, media start and progress default to logging
 * an error-level message, and change and offline-download default to doing nothing.
 */
package com.galsavik.jioads.screensaver

import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.util.Logger

abstract class JioAdVideoListener {
    abstract fun onAdFailedToLoad(jioAdView: JioAdView?, jioAdError: JioAdError?)

    abstract fun onAdPrepared(jioAdView: JioAdView?)

    abstract fun onAdRender(jioAdView: JioAdView?)

    open fun onAdReceived(jioAdView: JioAdView?) {
        Logger.error("Developer onAdReceived")
    }

    open fun onAdClicked(jioAdView: JioAdView?) {
        Logger.error("Developer onAdClicked")
    }

    open fun onAdClosed(jioAdView: JioAdView?) {
        Logger.error("Developer onAdClosed")
    }

    open fun onAdChange(jioAdView: JioAdView?) {
    }

    open fun onOfflineVideoDownloaded(msg: String?) {
    }

    open fun onAdMediaStart(jioAdView: JioAdView?) {
        Logger.error("Developer onAdMediaStart")
    }

    /**
     * The default ignores both values and only logs.
     */
    open fun onAdMediaProgress(totalDuration: Long, progress: Long) {
        Logger.error("Developer onAdMediaProgress")
    }

}
