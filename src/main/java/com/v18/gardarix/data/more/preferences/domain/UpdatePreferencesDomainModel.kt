/*
 * Wraps a single nullable isUpdated flag, so it may be true, false or null.
 */
package com.v18.gardarix.data.more.preferences.domain

data class UpdatePreferencesDomainModel(
    val isUpdated: Boolean?
)
