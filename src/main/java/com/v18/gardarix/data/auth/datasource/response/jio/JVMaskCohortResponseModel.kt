/*
 * Holds a code, message, cohort key and value; each is nullable and defaults to null.
 */
package com.v18.gardarix.data.auth.datasource.response.jio

data class JVMaskCohortResponseModel(
    val code: Int? = null,
    val message: String? = null,
    val cohortKey: String? = null,
    val value: String? = null,
)
