/*
 * Groups seven nullable user fields into one immutable value, and any of them may be absent.
 */
package com.v18.gardarix.data.auth.domain.jio

data class JVUserDomainModel(
    val commonName: String?,
    val mobile: String?,
    val preferredLocale: String?,
    val ssoLevel: String?,
    val subscriberId: String?,
    val uid: String?,
    val unique: String?
)
