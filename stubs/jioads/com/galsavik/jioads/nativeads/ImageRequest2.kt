// Stand-in for the ads SDK maker's ImageRequest2 (SDK core, not served): one image of a native ad
// to download, with the view it is shown in and its size.
package com.galsavik.jioads.nativeads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageRequest2(
    @JvmField val url: String?,
    view: View?,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val isGif: Boolean
) {
    /** The layout a GIF player is put in. */
    @JvmField
    val container: ViewGroup? = view as? ViewGroup

    /** The view a still image is set on. */
    @JvmField
    val imageView: ImageView? = view as? ImageView

    /** The downloaded file. */
    @JvmField
    var bytes: ByteArray? = null
}
