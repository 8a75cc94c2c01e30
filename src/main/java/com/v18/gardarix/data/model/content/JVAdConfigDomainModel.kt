/*
 * Parcelable ad settings that can travel in a Bundle; jio defaults to null, but primaryProvider
 * has no default and must always be passed.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVAdConfigDomainModel(
    val jio: AdConfigJioDomainModel? = null,
    val primaryProvider: String?
) : Parcelable
