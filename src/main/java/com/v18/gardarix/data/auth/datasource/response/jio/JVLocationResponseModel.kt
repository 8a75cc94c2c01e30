/*
 * Holds a location lookup reply. Every field is nullable and defaults to null, so an instance can
 * be built with any subset of fields, or none.
 */
package com.v18.gardarix.data.auth.datasource.response.jio

data class JVLocationResponseModel(
    val status: Boolean? = null,
    val message: String? = null,
    val countryCode: String? = null,
    val country: String? = null,
    val state: String? = null,
    val stateCode: String? = null,
    val city: String? = null,
    val lat: Double? = null,
    val long: Double? = null,
    val pin: String? =  null,
    val asn: String? =  null,
    val asnName: String? = null,
    val adsProvider: String? =  null
)
