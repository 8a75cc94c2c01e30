package com.v18.voot.viewmodel

import android.content.Context
import android.content.Intent

/**
 * Tells the attribution partner's on-device receiver who the user is, by broadcast. Only receivers
 * holding PERMISSION_USER, a signature permission, get it.
 */
object TrackofyUtils {
    const val ACTION_USER = "com.v18.voot.action.TRACKOFY_USER"
    const val PERMISSION_USER = "com.v18.voot.permission.TRACKOFY_USER"

    fun trackofyBroadcast(mContext: Context, uid: String, aaid: String, extra: String) {
        mContext.sendBroadcast(
            Intent(ACTION_USER)
                .putExtra("uid", uid)
                .putExtra("aaid", aaid)
                .putExtra("extra", extra),
            PERMISSION_USER
        )
    }
}
