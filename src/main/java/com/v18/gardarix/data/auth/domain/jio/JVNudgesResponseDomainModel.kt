/*
 * Holds an optional code and message, both defaulting to null.
 */
package com.v18.gardarix.data.auth.domain.jio

data class JVNudgesResponseDomainModel(val code: Int? = null, val message: String? = null)
