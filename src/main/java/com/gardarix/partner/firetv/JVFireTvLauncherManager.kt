/*
 * Tells the Fire TV launcher how to open this app by sending it a capabilities broadcast. Each
 * call checks on an IO coroutine that the device is a Fire TV, then reads the login state through
 * the injected repository. A logged-in user gets play extras and anyone else gets sign-in extras,
 * and both sets point back at the home activity. Partner ID and display-name extras are added
 * last, then the intent is sent. A null context sends nothing.
 */
package com.gardarix.partner.firetv

import android.content.Context
import android.content.Intent

import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVSessionUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class JVFireTvLauncherManager(var userPrefRepository: UserPrefRepository) {

    val TAG = "JVFireTvLauncherManager"

    fun broadcastCapabilities(context: Context?) {
        // Each call builds a new scope that nothing keeps, so the launched work cannot be
        // cancelled from here, and the login read runs off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // On any other device the coroutine returns before logging or building the intent.
            if (!JVAppUtils.isFireTV()) return@launch
            Timber.tag(TAG).d("Inside broadcastCapabilities")
            context?.let {
                val intent = Intent()
                // setPackage limits delivery to that single launcher package.
                intent.setPackage("com.amazon.tv.launcher")
                intent.action = "com.amazon.device.CAPABILITIES"
                val isLoggedIn = JVSessionUtils.isUserLoggedIn(userPrefRepository)
                // Only one of the two extra sets is added, so the launcher sees either PLAY_* or
                // SIGNIN_* keys, never both.
                if (isLoggedIn) {
                    Timber.tag(TAG).d("Inside broadcastCapabilities user logged in")
                    intent.putExtra(
                        "amazon.intent.extra.PLAY_INTENT_ACTION",
                        Intent.ACTION_VIEW
                    )
                    intent.putExtra(
                        "amazon.intent.extra.PLAY_INTENT_PACKAGE",
                        JVAppUtils.applicationContext.packageName
                    )
                    intent.putExtra(
                        "amazon.intent.extra.PLAY_INTENT_CLASS",
                        "com.v18.voot.ui.JVHomeActivity"
                    )
                    // The flags are ORed into one Int. NEW_TASK starts the activity in its own
                    // task, and SINGLE_TOP reuses an instance already on top.
                    intent.putExtra(
                        "amazon.intent.extra.PLAY_INTENT_FLAGS",
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                } else {
                    Timber.tag(TAG).d("Inside broadcastCapabilities user not logged in")
                    intent.putExtra(
                        "amazon.intent.extra.SIGNIN_INTENT_ACTION",
                        Intent.ACTION_VIEW
                    )
                    intent.putExtra(
                        "amazon.intent.extra.SIGNIN_INTENT_PACKAGE",
                        JVAppUtils.applicationContext.packageName
                    )
                    intent.putExtra(
                        "amazon.intent.extra.SIGNIN_INTENT_CLASS",
                        "com.v18.voot.ui.JVHomeActivity"
                    )
                    intent.putExtra(
                        "amazon.intent.extra.SIGNIN_INTENT_FLAGS",
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                }
                // These extras are added in both branches.
                intent.putExtra(
                    "amazon.intent.extra.PARTNER_ID",
                    "YOUR_PARTNER_ID"
                )
                intent.putExtra(
                    "amazon.intent.extra.DISPLAY_NAME",
                    "JioCinema"
                )
                context.sendBroadcast(intent)
            }
        }
    }

}
