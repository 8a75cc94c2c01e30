/*
 * Pairs an optional device range and device category, both null when not given.
 */
package com.v18.gardarix.data.auth.domain.jio

data class JVDeviceRangeDomainModel(
    val deviceRange: String? = null,
    val deviceCategory: String? = null
)
