/*
 * Holds an optional code, message, cohort key and value, all defaulting to null.
 */
package com.v18.gardarix.data.auth.domain.jio

data class JVMaskCohortDomainModel(
        val code: Int? = null,
        val message: String? = null,
        val cohortKey: String? = null,
        val value: String? = null
    )
