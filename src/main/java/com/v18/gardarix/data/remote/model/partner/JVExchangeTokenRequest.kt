package com.v18.gardarix.data.remote.model.partner

/**
 * Body of the partner token exchange: the Base64 mobile number (empty when unknown) and the
 * subscriber's common name.
 */
data class JVExchangeTokenRequest(
    val mobileNumber: String,
    val name: String
)
