/*
 * Holds a refreshed auth token, which may be null.
 */
package com.v18.gardarix.data.auth.domain.jio

data class JVRefreshTokenDomainModel(val authToken: String?)
