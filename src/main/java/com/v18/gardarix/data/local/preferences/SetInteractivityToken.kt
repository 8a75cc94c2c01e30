/*
 * Encrypts a token through the given UserPreferenceImpl's cipher provider and writes it under a
 * string key built from the caller's name.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal suspend fun MutablePreferences.setInteractivityToken(
    key: String,
    impl: UserPreferenceImpl,
    interactivityToken: String,
) {
    // A null result from encoding is stored as an empty string, which overwrites any earlier token
    // under the same key.
    this[stringPreferencesKey(key)] =
        impl.cipherProvider.encodeStringProperty(interactivityToken) ?: ""
}
