/*
 * Writes the latitude as a Double under its key, replacing any stored latitude.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyLatitude(lat: Double) {
    this[AppPreferenceRepositoryImpl.PREF_KEY_LAT] = lat
}
