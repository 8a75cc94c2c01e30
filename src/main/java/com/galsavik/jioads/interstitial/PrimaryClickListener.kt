/*
 * Forwards clicks on its view to JioVastInterstitialActivity.onPrimaryClick along with the clicked
 * view.
 */
package com.galsavik.jioads.interstitial

import android.view.View

class PrimaryClickListener(private val activity: JioVastInterstitialActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        JioVastInterstitialActivity.onPrimaryClick(activity, v)
    }
}
