/*
 * Renders the click URL as a 100 dp square QR bitmap and hands it to the fragment to display once
 * its lifecycle reaches CREATED.
 */
package com.v18.voot.playback.ui

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.v18.voot.common.utils.Utility
import com.v18.voot.core.utils.JVAppUtils
import kotlin.jvm.internal.Ref

fun showQrCode(
    clickUrl: Ref.ObjectRef<String>,
    fragment: JVPlaybackFragment,
    qrLayout: View,
    qrCodeImageView: ImageView
) {
     // The URL is read from the shared reference when this runs, and a null bitmap means nothing
     // is shown.
     Utility.getQRCodeBitmap(clickUrl.element, JVAppUtils.dpToPx(fragment.context, 100f).toInt(), JVAppUtils.dpToPx(fragment.context, 100f).toInt())?.let { qrCodeBitmap ->
         fragment.lifecycleScope.launchWhenCreated {
             fragment.showQrCode(qrLayout, qrCodeImageView, qrCodeBitmap)
         }
     }

}
