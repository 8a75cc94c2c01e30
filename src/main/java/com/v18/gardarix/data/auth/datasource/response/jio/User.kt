/*
 * Groups seven nullable strings about a user; none has a default, so all seven must be passed.
 */
package com.v18.gardarix.data.auth.datasource.response.jio

data class User(
    val commonName: String?,
    val mobile: String?,
    val preferredLocale: String?,
    val ssoLevel: String?,
    val subscriberId: String?,
    val uid: String?,
    val unique: String?
)
