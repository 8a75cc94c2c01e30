/*
 * Holds an optional maturityRating string and an optional array of maturityTags strings, both null
 * by default.
 */
package com.v18.gardarix.data.remote.model.playback

data class MaturityDTO(
    val maturityRating: String? = null,
    val maturityTags: Array<String>? = null
)
