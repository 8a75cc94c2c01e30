/*
 * Carries one required, non-null content id string as a request value.
 */
package com.v18.gardarix.data.auth.datasource.request.jio

data class JVRemoveWatchHistoryRequestModel(val contentid: String)
