/*
 * Access and refresh tokens with an expiry time, each optional.
 */
package com.v18.gardarix.data.auth.domain.voot

data class AuthTokenDomainModel(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expirationTime: Long? = null
)
