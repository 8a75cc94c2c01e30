/*
 * Domain form of a "more" button config: it has the same fields as MoreButtonDto, with domain
 * types for the nested blocks.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcelable
import com.v18.gardarix.data.config.domain.model.common.ContentPadding
import kotlinx.parcelize.Parcelize

@Parcelize
data class MoreButton(
    val backgroundImage: String? = null,
    val showBackgroundImage: Boolean? = null,
    val show: Boolean? = null,
    val textSize: Int? = null,
    val textStyle: String? = null,
    val showIcon: Boolean? = null,
    val contentPadding: ContentPadding? = null,
    val fontFamily: String? = null,
    val buttonProperties: ButtonProperties? = null,
    val textProperties: TextProperties? = null,
    val iconProperties: IconProperties? = null,
    val layoutProperties: LayoutProperties? = null,
    val imageProperties: ImageProperties? = null
) : Parcelable
