/*
 * Writes the given string into these mutable preferences under the repository's device DRM level
 * key, replacing any value already stored there.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyDeviceDrmLevel(value: String) {
    this[AppPreferenceRepositoryImpl.PREF_KEY_DEVICE_DRM_LEVEL] = value
}
