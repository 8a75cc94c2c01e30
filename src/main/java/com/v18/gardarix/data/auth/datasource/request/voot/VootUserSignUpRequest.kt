/*
 * Wraps a Data profile with type and device fields; data is the only field without a default, so
 * callers must always supply it.
 */
package com.v18.gardarix.data.auth.datasource.request.voot

data class VootUserSignUpRequest(
    val type: String = "mobile",
    val deviceId: String = "e863c270b9a087d9",
    val deviceBrand: String = "samsung",
    val data: Data
)
