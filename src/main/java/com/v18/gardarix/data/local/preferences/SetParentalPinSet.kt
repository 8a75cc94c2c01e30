/*
 * Sets or clears the parental-PIN flag in MutablePreferences being edited.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Casting the key to Boolean? allows null, which distinguishes an unknown PIN state from false
 * once the entry is removed.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun MutablePreferences.setParentalPinSet(isParentalPinSet: Boolean?) {
    // A null value removes the entry
    this[UserPreferenceImpl.IS_PARENTAL_PIN_SET as Preferences.Key<Boolean?>] = isParentalPinSet
}
