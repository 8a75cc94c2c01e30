/*
 * Optional text with its font family, size and color, parcelable so it can be passed between
 * Android components.
 */
package com.v18.gardarix.data.model.domain.config.menuresponse

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVTitleDomainModel(
    val text: String? = null,
    val fontFamily: String? = null,
    val fontSize: Int? = null,
    val fontColor: String? = null
) : Parcelable
