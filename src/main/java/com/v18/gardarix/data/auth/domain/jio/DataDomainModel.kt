/*
 * Holds a user's profile details, such as age, languages, parental and profile PIN flags and
 * avatar, as one immutable value.
 */
package com.v18.gardarix.data.auth.domain.jio

/**
 * Every field is nullable but has no default, so each of the eighteen must be passed, even as
 * null; renaming one also renames its named argument.
 */
data class DataDomainModel(
    val age: Int?,
    val birthdate: String?,
    val content_restriction_level: Int?,
    val gender: String?,
    val genres: List<String>?,
    val image: String?,
    val languages: List<String>?,
    val localLanguage: String?,
    val name: String?,
    val parentalPinSet: Boolean?,
    val profileId: String?,
    val profilePinSet: Boolean?,
    val profileType: String?,
    val thumbnailImg: String?,
    val userid: String?,
    val userType: String?,
    val ageRange: String?,
    val avatarId: String?,
)
