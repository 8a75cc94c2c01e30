/*
 * Bundles the JWT request fields. Each field except buildNumber defaults to an empty string.
 */
package com.v18.gardarix.data.remote.model.content

data class JVJWTRequestModel(
    val accessToken: String = "",
    val lastLoginProvider: String = "",
    val buildNumber: Int,
    val deviceInfo: String = "",
    val uid: String = ""
)
