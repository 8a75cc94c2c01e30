/*
 * Waits out a fixed timeout, ticking each second with no work, then asks the ad view's controller
 * to prefetch an ad.
 */
package com.galsavik.jioads.instreamads

import android.os.CountDownTimer
import com.galsavik.jioads.util.Logger

class PgmTimeoutTimer(
    private val timeoutMillis: Long,
    private val adView: InStreamAdView,
) : CountDownTimer(timeoutMillis, 1000) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        Logger.printer.logDebug("pgm timeout: $timeoutMillis completed hitting pgm url ")
        InStreamAdView.getAdViewListener(adView)?.getAdController()?.prefetchAd()
        // Cancels whatever pgm timer the view holds, then clears that reference.
        InStreamAdView.getPgmTimer(adView)?.cancel()
        InStreamAdView.setPgmTimer(adView, null)
    }
}
