/*
 * Parcelable floating action button config: alignment, background colour strings with their
 * orientation, Int height and width, icon URL, shape, and styled title and subtitle.
 */
package com.v18.gardarix.data.model.domain.config.menuresponse

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVFabConfigDomainModel(
    val align: String? = null,
    val backgroundColors: List<String>? = null,
    val bgOrientation: String? = null,
    val height: Int? = null,
    val iconURl: String? = null,
    val shape: String? = null,
    val subTitle: JVTitleDomainModel? = null,
    val title: JVTitleDomainModel? = null,
    val width: Int? = null
) : Parcelable
