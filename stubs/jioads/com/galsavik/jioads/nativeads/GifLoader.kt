// Stand-in for the ads SDK maker's GifLoader (its GIF player, not served). The player shows the
// GIF's first frame as a still image.
package com.galsavik.jioads.nativeads

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView

class GifLoader(private val context: Context) {

    class GifView(context: Context) : ImageView(context) {
        fun setData(bytes: ByteArray?) {
            if (bytes != null) setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }

        fun start() {}
    }

    fun load(): GifView? = GifView(context)
}
