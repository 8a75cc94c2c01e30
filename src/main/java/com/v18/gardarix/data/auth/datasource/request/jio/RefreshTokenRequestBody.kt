/*
 * Groups app name, device id and refresh token, all three required non-null strings.
 */
package com.v18.gardarix.data.auth.datasource.request.jio

data class RefreshTokenRequestBody(
    val appName: String,
    val deviceId: String,
    val refreshToken: String
)
