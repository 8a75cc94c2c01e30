/*
 * Domain scrim colour with position first, unlike the field order of ScrimColorDto; both fields
 * are optional.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScrimColor(
    val position: Float? = null,
    val color: String? = null
) : Parcelable
