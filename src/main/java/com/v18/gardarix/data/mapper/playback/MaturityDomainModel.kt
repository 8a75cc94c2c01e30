/*
 * Parcelable maturity rating with its list of tags, both nullable.
 */
package com.v18.gardarix.data.mapper.playback

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MaturityDomainModel(
    val maturityRating: String? = null,
    val maturityTags: List<String>? = null
) : Parcelable
