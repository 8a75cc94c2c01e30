// Stand-in for the ads SDK maker's video interstitial activity (SDK core, not served): a plain
// activity that counts as the active ad while it lives and closes on closeAd; the handlers its
// listeners and tasks call do nothing further.
package com.galsavik.jioads.interstitial

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

class JioVastInterstitialActivity : Activity() {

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

    companion object {
        private var adActive = false

        @JvmStatic
        fun isAdActive(): Boolean = adActive

        @JvmStatic
        fun closeAd(activity: JioVastInterstitialActivity) = activity.closeAd()

        @JvmStatic
        fun skipAd(activity: JioVastInterstitialActivity) = activity.closeAd()

        @JvmStatic
        fun onDelayedAction(activity: JioVastInterstitialActivity) {}

        @JvmStatic
        fun onScheduledAction(activity: JioVastInterstitialActivity) {}

        @JvmStatic
        fun showControls(activity: JioVastInterstitialActivity) {}

        @JvmStatic
        fun onDialogCancel(activity: JioVastInterstitialActivity, dialog: DialogInterface?) {
            dialog?.dismiss()
        }

        @JvmStatic
        fun onDialogClick(activity: JioVastInterstitialActivity, dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }

        @JvmStatic
        fun onPrimaryClick(activity: JioVastInterstitialActivity, v: View) {}

        @JvmStatic
        fun onSecondaryClick(activity: JioVastInterstitialActivity, v: View) {}

        @JvmStatic
        fun onKeyPressed(activity: JioVastInterstitialActivity, v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                activity.closeAd()
                return true
            }
            return false
        }

        @JvmStatic
        fun handleTouch(activity: JioVastInterstitialActivity, encodedURL: String?, fallbackUrl: String?, v: View, event: MotionEvent): Boolean = false

        @JvmStatic
        fun onTrackedTouch(activity: JioVastInterstitialActivity, encodedURL: String?, fallbackUrl: String?, v: View, event: MotionEvent): Boolean = false
    }
}
