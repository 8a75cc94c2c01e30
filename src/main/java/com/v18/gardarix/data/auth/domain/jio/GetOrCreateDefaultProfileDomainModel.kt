/*
 * Holds an optional status code and optional profile data, with no defaults for either.
 */
package com.v18.gardarix.data.auth.domain.jio

data class GetOrCreateDefaultProfileDomainModel(
    val code: Int?,
    val profileData: DataDomainModel?
)
