/*
 * Sets the download notification flag in these preferences; true or false replaces whatever
 * Boolean was held under that key.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyDownloadNotification(enable: Boolean) {
    this[AppPreferenceRepositoryImpl.PREF_KEY_NOTIF_DOWNLOAD] = enable
}
