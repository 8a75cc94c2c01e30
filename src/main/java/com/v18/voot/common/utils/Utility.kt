/*
 * Turns text into a QR code bitmap with ZXing's BarcodeEncoder, returning null when the content is
 * null or empty or when encoding fails.
 */
package com.v18.voot.common.utils

import android.graphics.Bitmap
import android.text.TextUtils

import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

import timber.log.Timber

class Utility {
    companion object{
        fun getQRCodeBitmap(content: String?, width: Int, height: Int): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                if (!TextUtils.isEmpty(content)) {
                    val barcodeEncoder = BarcodeEncoder()
                    bitmap =
                        barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, width, height)
                }
            } catch (e: Exception) {
                // Encoder failures are logged rather than thrown, so callers only ever see a null
                // result.
                Timber.e(e)
            }
            return bitmap
        }
    }
}
