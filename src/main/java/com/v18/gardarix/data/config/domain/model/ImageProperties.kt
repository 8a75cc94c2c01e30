/*
 * Wraps a single optional image scale type, null when unset, as a Parcelable value.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageProperties(
    val scaleType: String? = null
) : Parcelable
