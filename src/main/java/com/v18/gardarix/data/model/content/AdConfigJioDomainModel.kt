/*
 * Holds ad spot ids for preroll, midroll and postroll, plus a default bit rate. All fields are
 * nullable.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdConfigJioDomainModel(
    val midrollAdspotid: String?,
    val postrollAdspotid: String?,
    val prerollAdspotid: String?,
    @SerializedName("midrollAdspotid_ssai")
    val midrollAdspotidSsai: String?,
    val defaultBitRate: Int?
) : Parcelable
