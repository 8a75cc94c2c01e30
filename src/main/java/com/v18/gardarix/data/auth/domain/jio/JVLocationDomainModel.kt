/*
 * Holds a location result as immutable values, with a status and message beside the place fields.
 */
package com.v18.gardarix.data.auth.domain.jio

/**
 * Every field defaults to null, so any subset of values can be supplied.
 */
data class JVLocationDomainModel(
    val status: Boolean? = null,
    val message: String? = null,
    val countryCode: String? = null,
    val country: String? = null,
    val state: String? = null,
    val stateCode: String? = null,
    val city: String? = null,
    val lat: Double? = null,
    val long: Double? = null,
    val pin: String? = null,
    val asn: String? = null,
    val asnName: String? = null,
    val adsProvider: String? = null
)
