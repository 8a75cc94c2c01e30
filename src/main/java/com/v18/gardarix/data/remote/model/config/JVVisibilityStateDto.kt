/*
 * A named state with optional success, failure and default flags.
 */
package com.v18.gardarix.data.remote.model.config

data class JVVisibilityStateDto(
    val state: String? = null,
    val success: Boolean? = null,
    val failure: Boolean? = null,
    val default: Boolean? = null
)
