/*
 * Carries one non-null flag, so unlike its sibling models it always has a value.
 */
package com.v18.gardarix.data.auth.domain.jio

data class JVUpdateProfileDomainModel(
    val isUpdated: Boolean,
)
