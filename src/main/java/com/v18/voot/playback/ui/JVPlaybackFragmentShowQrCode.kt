/*
 * Shows the QR layout, loads the bitmap into its image view with Coil, and then passes the layout
 * to jioLiveAdManager, when it is set, to show as an ad.
 */
package com.v18.voot.playback.ui

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import coil.load
import timber.log.Timber

internal fun JVPlaybackFragment.showQrCode(qrLayout: View, qrCodeImageView: ImageView, bitmap: Bitmap) {

    qrLayout.visibility = View.VISIBLE

    qrCodeImageView.setImageDrawable(null)
    qrCodeImageView.load(bitmap)
    Timber.tag(TAG).d("LiveAdsSDK~~JioSSAIAdViewWrapper~~QR code Generation success")
    jioLiveAdManager?.showQrCodeAd(qrLayout)
}
