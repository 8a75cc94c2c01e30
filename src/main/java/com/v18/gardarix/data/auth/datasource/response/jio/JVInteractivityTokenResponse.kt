/*
 * Holds an interactivity token reply. accessToken defaults to null when not passed.
 */
package com.v18.gardarix.data.auth.datasource.response.jio

data class JVInteractivityTokenResponse(
    val accessToken: String? = null
)
