/*
 * Fetches an image as a Bitmap by suspending on Coil's singleton loader, with hardware bitmaps
 * turned off so the pixels can be read.
 */
@file:JvmName("JVImageLoaderKt")

package com.v18.voot.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import coil.Coil
import coil.request.ImageRequest

@SuppressLint("RestrictedApi")
suspend fun loadBitmap(context: Context, data: Uri): Bitmap? {
    val request = ImageRequest.Builder(context)
        .data(data)
        .allowHardware(false)
        .build()
    val imageLoader = Coil.imageLoader(
        context.applicationContext
    )
    // Returns null when the result is not a BitmapDrawable, for example a failed request, since no
    // error drawable is set.
    val drawable = imageLoader.execute(request).drawable
    return (drawable as? BitmapDrawable)?.bitmap
}
