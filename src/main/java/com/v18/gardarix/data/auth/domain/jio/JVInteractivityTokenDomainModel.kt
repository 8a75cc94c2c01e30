/*
 * Wraps one optional access token string, which is null when not given.
 */
package com.v18.gardarix.data.auth.domain.jio

data class JVInteractivityTokenDomainModel(
    val accessToken: String? = null
)
