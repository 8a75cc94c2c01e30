/*
 * Records whether downloads are limited to Wi-Fi by writing the Boolean under the repository's
 * download-on-Wi-Fi setting key.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyDownloadOnWifiOnly(enable: Boolean) {
    this[AppPreferenceRepositoryImpl.PREF_KEY_SETTINGS_IS_DOWNLOAD_ON_WIFI] = enable
}
