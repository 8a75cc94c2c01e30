/*
 * Loads remote images into ImageViews with Coil. getImageLoader builds a configured loader. Both
 * load methods add an "imformat=chrome" query parameter and enqueue a request on the loader Coil
 * holds as its singleton for the view's context; the second method also rounds all four corners by
 * one radius. The load calls return at once, and the view is filled asynchronously.
 */
package com.v18.voot.core.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.widget.ImageView
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import timber.log.Timber
import kotlin.io.resolve

object JVImageLoader {

    fun getImageLoader(context: Context) = ImageLoader.Builder(context)
        .components(
            ComponentRegistry.Builder().apply {
                // Animated images use the platform ImageDecoder from API 28 and Coil's GIF decoder
                // before that. SVG decoding is added on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory(true))
                } else {
                    add(GifDecoder.Factory(true))
                }
            }
                .add(
                    SvgDecoder.Factory()
                )
                .build()
        )
        .memoryCache {
            // The memory cache is capped at 5% of the app's available memory. The disk cache is
            // capped at 25% of disk space, in an image_cache folder under cacheDir. Images fade in
            // over 100 ms.
            MemoryCache.Builder(context)
                .maxSizePercent(0.05)
                .build()
        }
        .diskCache {
            DiskCache.Builder()
                .directory(context.cacheDir.resolve("image_cache"))
                .maxSizePercent(0.25)
                .build()
        }
        .crossfade(100)
        .build()

    fun loadImage(img: ImageView?, imgURL: String?) {
        try {
            // A null view or an empty URL is skipped silently. The try covers only building and
            // enqueueing the request, because load failures happen later, inside Coil.
            if (img != null && !TextUtils.isEmpty(imgURL)) {

                val imgUrl = "$imgURL?imformat=chrome"

                val imageLoader = Coil.imageLoader(img.context)
                val request = ImageRequest.Builder(img.context)
                    .data(imgUrl)
                    .target(img)
                    .build()
                imageLoader.enqueue(request)
            }
        } catch (ex: Throwable) {
            Timber.e(ex)
        }
    }

    fun loadImageWithCornerRadius(img: ImageView?, imgURL: String?, cornerRadius: Float? = 0F) {
        try {
            if (img != null && !TextUtils.isEmpty(imgURL)) {
                val imgUrl = "$imgURL?imformat=chrome"

                val imageLoader = Coil.imageLoader(img.context)
                // With the default radius of 0, the transformation is still applied, but the
                // corners stay square.
                val request = ImageRequest.Builder(img.context)
                    .data(imgUrl)
                    .target(img)
                    .transformations(
                        RoundedCornersTransformation(
                            cornerRadius.orZero(),
                            cornerRadius.orZero(),
                            cornerRadius.orZero(),
                            cornerRadius.orZero()
                        )
                    )
                    .build()

                imageLoader.enqueue(request)
            }
        } catch (ex: Throwable) {
            Timber.e(ex)
        }
    }
}
