/*
 * Result of a preferences update, where a null isUpdated is a third case beside true and false.
 */
package com.v18.gardarix.data.more.preferences.datasource.response

data class UpdatePreferencesResponse(
    val isUpdated: Boolean?
)
