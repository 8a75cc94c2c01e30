/*
 * Stores the location data string under its repository key, overwriting any location data already
 * present in these preferences.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyLocationData(locationData: String) {
    this[AppPreferenceRepositoryImpl.PREF_KEY_LOCATION_DATA] = locationData
}
