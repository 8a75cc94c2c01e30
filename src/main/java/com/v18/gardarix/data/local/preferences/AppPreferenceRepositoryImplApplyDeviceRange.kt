/*
 * Stores the device range string under its repository key, overwriting any previous entry in these
 * preferences.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyDeviceRange(deviceRange: String) {
    this[AppPreferenceRepositoryImpl.PREF_KEY_DEVICE_RANGE] = deviceRange
}
