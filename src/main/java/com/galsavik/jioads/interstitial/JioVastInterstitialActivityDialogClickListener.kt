/*
 * Routes dialog clicks to JioVastInterstitialActivity.onDialogClick, with which giving the button
 * or list item Android reports as pressed.
 */
package com.galsavik.jioads.interstitial

import android.content.DialogInterface

class JioVastInterstitialActivityDialogClickListener(private val activity: JioVastInterstitialActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        JioVastInterstitialActivity.onDialogClick(activity, dialog, which)
    }
}
