/*
 * Writes the longitude as a Double under its key, replacing the previous longitude.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyLongitude(long: Double) {
    this[AppPreferenceRepositoryImpl.PREF_KEY_LONG] = long
}
