/*
 * Exposes the device model, manufacturer and Android ID; the ID is read from secure settings
 * through the caller's content resolver.
 */
package com.media.jvbannerad.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

internal object Utils {
    /**
     * The getter reads Build on every access.
     */
    val deviceModel: String
        get() = Build.MODEL

    val deviceManufacturer: String
        get() = Build.MANUFACTURER

    @SuppressLint("HardwareIds")
    fun getAndroidDeviceId(context: Context): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }
}
