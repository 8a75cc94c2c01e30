/*
 * Carries optional device range and category strings, each null unless provided.
 */
package com.v18.gardarix.data.auth.datasource.response.jio

data class JVDeviceRangeResponseModel(
    val deviceRange: String? = null,
    val deviceCategory: String? = null
)
