/*
 * Sets or clears the app start count in MutablePreferences being edited.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * The Int key is cast to a nullable type so null can be assigned; a removed count reads back as
 * absent.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun MutablePreferences.setPeAppStartCount(peAppStartCount: Int?) {
    // A null value removes the entry
    this[UserPreferenceImpl.APP_START_COUNT as Preferences.Key<Int?>] = peAppStartCount
}
