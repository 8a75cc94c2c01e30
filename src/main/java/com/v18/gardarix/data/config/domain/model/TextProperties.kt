/*
 * Domain text styling with the same fields as TextPropertiesDto and padding as a domain
 * ContentPadding. It is Parcelable through @Parcelize, so it can travel in a Bundle.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcelable
import com.v18.gardarix.data.config.domain.model.common.ContentPadding
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextProperties(
    val fontStyle: String? = null,
    val fontFamily: String? = null,
    val fontWeight: Int? = null,
    val fontSize: Int? = null,
    val fontColor: String? = null,
    val lineHeight: Int? = null,
    val letterSpacing: Float? = null,
    val maxLine: Int? = null,
    val overflow: String? = null,
    val contentPadding: ContentPadding? = null,
    val alignment: String? = null
) : Parcelable
