/*
 * Holds one layout's settings, read by Gson from the JSON keys named in @SerializedName and passed
 * between Android components as a Parcelable through Parcelize. Every field defaults to null, so a
 * key missing from the JSON leaves its field null.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.v18.gardarix.data.config.domain.model.common.ContentPadding
import com.v18.gardarix.data.config.domain.model.common.CornerRadius
import kotlinx.parcelize.Parcelize

/**
 * The full, wrap and percent sizing fields are separate nullable values, and nothing here stops
 * several from being set at once. Colors and shape stay raw strings, and the two lists may hold
 * null entries.
 */
@Parcelize
data class LayoutProperties(
    @SerializedName("shape")
    val shape: String? = null,
    @SerializedName("scrimColors")
    val scrimColors: List<ScrimColor?>? = null,
    @SerializedName("scrimOrientation")
    val scrimOrientation: String? = null,
    @SerializedName("constraints")
    val constraints: List<Constraint?>? = null,
    @SerializedName("contentPadding")
    val contentPadding: ContentPadding? = null,
    @SerializedName("cornerRadius")
    val cornerRadius: CornerRadius? = null,
    @SerializedName("heightFull")
    val heightFull: Boolean? = null,
    @SerializedName("widthFull")
    val widthFull: Boolean? = null,
    @SerializedName("heightWrap")
    val heightWrap: Boolean? = null,
    @SerializedName("widthWrap")
    val widthWrap: Boolean? = null,
    @SerializedName("heightPercent")
    val heightPercent: Float? = null,
    @SerializedName("widthPercent")
    val widthPercent: Float? = null,
    @SerializedName("bgColor")
    val bgColor: String? = null,
    @SerializedName("offset")
    val offset: CustomOffset?=null
) : Parcelable
