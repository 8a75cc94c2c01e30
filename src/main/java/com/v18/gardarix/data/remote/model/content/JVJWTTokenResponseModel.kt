/*
 * Carries a single non-null access token string as an immutable value.
 */
package com.v18.gardarix.data.remote.model.content

data class JVJWTTokenResponseModel(
        val accessToken: String = ""

)
