/*
 * Holds the main menu's colors and scrim colors, read by Gson and parceled through Parcelize, with
 * every field null by default.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Unlike in LayoutProperties, scrimColors is declared with non-null elements.
 */
@Parcelize
data class MainMenuTheme(
    @SerializedName("background")
 val background:String? =null,
    @SerializedName("contentColor")
 val contentColor:String? =null,
    @SerializedName("titleActiveColor")
 val titleActiveColor:String? =null,
    @SerializedName("titleInactiveColor")
 val titleInactiveColor:String? =null,
    @SerializedName("scrimColors")
 val scrimColors:List<ScrimColor>? =null,
):Parcelable
