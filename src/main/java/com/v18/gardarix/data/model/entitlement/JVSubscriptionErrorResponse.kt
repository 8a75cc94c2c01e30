/*
 * Holds an optional message and status code for a subscription error.
 */
package com.v18.gardarix.data.model.entitlement

data class JVSubscriptionErrorResponse(
    val message: String? = null,
    val statusCode: Int? = null
)
