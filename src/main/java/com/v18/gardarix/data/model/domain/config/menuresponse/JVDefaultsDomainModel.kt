/*
 * Parcelable action defaults that carry only an optional asset id.
 */
package com.v18.gardarix.data.model.domain.config.menuresponse

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVDefaultsDomainModel(
    val assetId: String? = null
) : Parcelable
