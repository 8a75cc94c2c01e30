/*
 * Saves the message string under the repository's message key, replacing any message stored
 * before.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyMessage(message: String) {
    this[AppPreferenceRepositoryImpl.PREF_KEY_MESSAGE] = message
}
