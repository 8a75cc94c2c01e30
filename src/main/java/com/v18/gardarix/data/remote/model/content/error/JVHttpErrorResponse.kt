/*
 * Optional error code and message, each defaulting to null when omitted.
 */
package com.v18.gardarix.data.remote.model.content.error

data class JVHttpErrorResponse(
    val code: Int? = null,
    val message: String? = null
)
