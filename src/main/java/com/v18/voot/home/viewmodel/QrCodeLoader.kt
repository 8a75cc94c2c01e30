/*
 * Renders a QR code bitmap from the cta text on the IO dispatcher and passes it to the banner ad
 * controller. Any Throwable is logged and kept from reaching the caller.
 */
package com.v18.voot.home.viewmodel

import com.media.jvbannerad.ads.JioBannerAdController
import com.v18.voot.common.utils.Utility
import com.v18.voot.core.utils.JVAppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class QrCodeLoader(
    private val controller: JioBannerAdController?,
    private val cta: String,
    private val width: Int?,
    private val height: Int?
) {
    suspend fun load() {
        try {
            // If width or height is null, that side falls back to 79 dp converted to pixels.
            val dpToPx = JVAppUtils.dpToPx(JVAppUtils.applicationContext, 79f).toInt()
            withContext(Dispatchers.IO) {
                Utility.getQRCodeBitmap(cta, width ?: dpToPx, height ?: dpToPx)
            }.let { qrBitmap -> controller?.loadQR(qrBitmap) }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
}
