/*
 * Bundles the app name, refresh token and device ID for a logout request body.
 */
package com.v18.gardarix.data.auth.datasource.request.jio

data class JVLogoutUserRequestBody(
    val appName: String,
    val refreshToken: String,
    val deviceId: String
)
