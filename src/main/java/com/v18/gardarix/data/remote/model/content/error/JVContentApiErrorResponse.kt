/*
 * Pairs an optional numeric error code with an optional message.
 */
package com.v18.gardarix.data.remote.model.content.error

data class JVContentApiErrorResponse(
    val code: Int?,
    val message: String?
)
