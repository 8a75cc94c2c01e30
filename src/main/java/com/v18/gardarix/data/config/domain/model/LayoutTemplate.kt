/*
 * Holds one layout template's settings as optional values that can be passed between Android
 * components inside a Parcel.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcelable
import com.v18.gardarix.data.config.domain.model.common.ContentPadding
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading for every constructor property, so nested
 * types such as ScrimColor, Carousel and ContentPadding must be types it can write. Every property
 * defaults to null, so an absent setting stays null and each reader must supply its own fallback.
 */
@Parcelize
data class LayoutTemplate(
    val railType: String? = null,
    val scrimOrientation: String? = null,
    val autoScroll : Boolean? = null,
    val autoScrollDuration : Int? = null,
    val scrimColors: List<ScrimColor>? = null,
    val backgroundImage: String? = null,
    val cardType: String? = null,
    val carousel: Carousel? = null,
    val contentPadding: ContentPadding? = null,
    val cornerRadius: Int? = null,
    val id: String? = null,
    val imageAspectRatio: String? = null,
    val cardAspectRatio: String? = null,
    val moreButton: MoreButton? = null,
    val name: String? = null,
    val numberOfCards: Float? = null,
    val relativeDimension: String? = null,
    val shape: String? = null,
    val showBackgroundImage: Boolean? = null,
    val trayTitle: TrayTitle? = null,
    val horizontalSpacing: Int? = null,
    val verticalSpacing: Int? = null,
    val numberOfColumns: Int? = null,
    val minHeight : Int? = null,
    val maxHeight : Int? = null,
    val isPaging  : Boolean? = null,
) : Parcelable
