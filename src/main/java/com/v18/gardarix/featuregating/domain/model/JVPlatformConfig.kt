/*
 * Holds one platform configuration record: identifiers plus its Configuration and Country.
 */
package com.v18.gardarix.featuregating.domain.model

data class JVPlatformConfig(
    val id: String,
    val name: String,
    val description: String,
    val configuration: Configuration,
    val country: Country,
) {
}
