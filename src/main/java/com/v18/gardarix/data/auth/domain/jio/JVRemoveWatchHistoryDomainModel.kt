/*
 * Holds an optional message and code, both defaulting to null.
 */
package com.v18.gardarix.data.auth.domain.jio

data class JVRemoveWatchHistoryDomainModel(val message: String? = null, val code: Int? = null)
