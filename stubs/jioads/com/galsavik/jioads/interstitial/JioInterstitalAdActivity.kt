// Stand-in for the ads SDK maker's HTML/native interstitial activity (SDK core, not served): a plain
// activity that counts as the active ad while it lives and closes on closeAd; the card's callbacks
// do nothing further.
package com.galsavik.jioads.interstitial

import android.app.Activity
import android.os.Bundle

class JioInterstitalAdActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adActive = true
    }

    override fun onDestroy() {
        adActive = false
        super.onDestroy()
    }

    fun closeAd() {
        adActive = false
        finish()
    }

    fun onSkipCountdownStarted() {}

    fun onSkipCountdownFinished() {}

    fun onAdRendered() {}

    fun showDefaultCompanion() {}

    companion object {
        private var adActive = false

        @JvmStatic
        fun isAdActive(): Boolean = adActive
    }
}
