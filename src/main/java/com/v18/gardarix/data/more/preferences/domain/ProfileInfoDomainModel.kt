/*
 * Holds personal profile fields that are all nullable, so any may be absent, and keeps dob as
 * plain text.
 */
package com.v18.gardarix.data.more.preferences.domain

data class ProfileInfoDomainModel(
    val age: Int? ,
    val dob: String? ,
    val email: String? ,
    val gender: String? ,
    val mobile: String? ,
    val name: String? ,
    val pic: String?
)
