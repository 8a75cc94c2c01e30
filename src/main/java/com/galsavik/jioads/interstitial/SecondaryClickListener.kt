/*
 * Forwards clicks on its view to JioVastInterstitialActivity.onSecondaryClick together with the
 * clicked view.
 */
package com.galsavik.jioads.interstitial

import android.view.View

class SecondaryClickListener(private val activity: JioVastInterstitialActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        JioVastInterstitialActivity.onSecondaryClick(activity, v)
    }
}
