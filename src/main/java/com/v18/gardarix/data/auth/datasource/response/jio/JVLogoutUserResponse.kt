/*
 * Holds a logout reply. message defaults to null when not passed.
 */
package com.v18.gardarix.data.auth.datasource.response.jio

data class JVLogoutUserResponse(
    val message: String? = null
)
