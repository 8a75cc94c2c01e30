/*
 * Groups optional icon styling values; each defaults to null, so an unset field stays
 * distinguishable from one that is set.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcelable
import com.v18.gardarix.data.config.domain.model.common.ContentPadding
import kotlinx.parcelize.Parcelize

@Parcelize
data class IconProperties(
    val contentPadding: ContentPadding? = null,
    val iconSize: Int? = null,
    val tintColor: String? = null,
    val isTrailing: Boolean? = null,
    val scaleType: String? = null,
    val verticalPadding: Int? = null,
    val horizontalPadding: Int? = null
) : Parcelable
