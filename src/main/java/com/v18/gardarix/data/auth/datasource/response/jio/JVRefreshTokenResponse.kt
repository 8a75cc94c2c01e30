/*
 * Wraps one nullable auth token with no default, so callers must pass it.
 */
package com.v18.gardarix.data.auth.datasource.response.jio

data class JVRefreshTokenResponse(
    val authToken : String?,
)
