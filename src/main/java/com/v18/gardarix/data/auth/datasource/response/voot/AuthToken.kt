/*
 * Holds access and refresh tokens with an expiration time; each defaults to null.
 */
package com.v18.gardarix.data.auth.datasource.response.voot

data class AuthToken(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expirationTime: Long? = null
)
