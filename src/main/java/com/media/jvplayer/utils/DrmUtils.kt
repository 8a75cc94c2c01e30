/*
 * Opens a Widevine MediaDrm just long enough to read its security level.
 */
package com.media.jvplayer.utils

import android.media.MediaDrm
import com.google.android.exoplayer2.C

/**
 * Widevine facts about this device.
 */
object DrmUtils {

    /**
     * The Widevine security level the device reports ("L1", "L3"...), or null when the device has
     * no Widevine support.
     */
    fun getDeviceDrm(): String? {
        var mediaDrm: MediaDrm? = null
        return try {
            mediaDrm = MediaDrm(C.WIDEVINE_UUID)
            mediaDrm.getPropertyString("securityLevel")
        } catch (e: Exception) {
            null
        } finally {
            // Runs on both success and failure. mediaDrm stays null when the constructor throws,
            // so in that case there is nothing to close.
            mediaDrm?.close()
        }
    }
}
