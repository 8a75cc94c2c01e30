/*
 * Forwards dialog cancellation to JioVastInterstitialActivity.onDialogCancel, passing the dialog
 * through unchanged, even when null.
 */
package com.galsavik.jioads.interstitial

import android.content.DialogInterface

class JioVastInterstitialActivityCancelListener(private val activity: JioVastInterstitialActivity) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        JioVastInterstitialActivity.onDialogCancel(activity, dialog)
    }
}
