/*
 * Opens the home screen when a global button broadcast arrives, but only if JVAppUtils.isJioTV()
 * is true and the app is not in the foreground. onReceive filters on the action, reads the
 * KeyEvent and keystate extras, and for KEYCODE_F6 sends a PendingIntent for JVHomeActivity.
 */
package com.v18.voot.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent

import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.ui.JVHomeActivity

class GlobalKeyReceiver : BroadcastReceiver() {

    val RCU_CINEMA_BTN_ACTION: String = "android.intent.action.GLOBAL_BUTTON"

    override fun onReceive(context: Context?, intent: Intent?) {

        // Every broadcast is ignored unless JVAppUtils.isJioTV() returns true.
        if (!JVAppUtils.isJioTV())
            return

        if (intent?.action.equals(RCU_CINEMA_BTN_ACTION, ignoreCase = true)) {
            val keyEvent = intent!!.getParcelableExtra<KeyEvent>("android.intent.extra.KEY_EVENT")
            val keyCode = keyEvent!!.keyCode
            // getIntExtra falls back to 0, so a broadcast without a keystate extra still passes
            // the keystate check below.
            val keystate = intent?.getIntExtra("keystate", 0)

            // Cinema button pressed while the app is in the background: bring the home screen up
            if (keyCode == KeyEvent.KEYCODE_F6 && keystate == 0) {
                if (!JVAppUtils.bIsInForeGround) {

                    val intentLaunch =
                        Intent(JVAppUtils.applicationContext, JVHomeActivity::class.java)

                    // FLAG_ACTIVITY_SINGLE_TOP lets a JVHomeActivity already on top receive the
                    // intent instead of a new instance being created.
                    intentLaunch.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    val pendingIntent =
                        PendingIntent.getActivity(context, 0, intentLaunch, 0);

                    try {
                        pendingIntent.send();
                    } catch (e: PendingIntent.CanceledException) {

                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
