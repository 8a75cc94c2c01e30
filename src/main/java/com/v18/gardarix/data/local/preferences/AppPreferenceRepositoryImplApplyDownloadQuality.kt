/*
 * Saves the chosen download quality string under its settings key, replacing any earlier quality
 * stored in these preferences.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyDownloadQuality(value: String) {
    this[AppPreferenceRepositoryImpl.PREF_KEY_SETTINGS_DOWNLOAD_QUALITY] = value
}
