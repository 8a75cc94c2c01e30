/*
 * Holds genre and language string lists with their own nullable counts, plus optional profile
 * info.
 */
package com.v18.gardarix.data.more.preferences.domain

data class ProfileDomainModel(
    val genreCount: Int?,
    val genres: List<String>?,
    val languageCount: Int?,
    val languages: List<String>?,
    val profileInfo: ProfileInfoDomainModel?
)
