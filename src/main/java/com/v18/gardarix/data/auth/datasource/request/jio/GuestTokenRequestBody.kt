/*
 * Carries the app name, device, OS and ad identifiers, plus a fresh-launch flag, for a guest token
 * request.
 */
package com.v18.gardarix.data.auth.datasource.request.jio

data class GuestTokenRequestBody(
    val appName: String,
    val deviceId: String,
    val deviceType: String,
    val os: String,
    val adId: String,
    val freshLaunch: Boolean
)
