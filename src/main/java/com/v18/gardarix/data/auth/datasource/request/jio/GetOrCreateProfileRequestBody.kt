/*
 * Holds a profile's name, type and default flag, all as strings.
 */
package com.v18.gardarix.data.auth.datasource.request.jio

data class GetOrCreateProfileRequestBody(
    val name: String, val profiletype: String, val isdefault: String
)
