/*
 * Stores the first-app-session flag under UserPreferenceImpl's key, on MutablePreferences that a
 * DataStore edit block supplies.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setFirstAppSession(isFirstAppSession: Boolean) {
    this[UserPreferenceImpl.IS_FIRST_APP_SESSION] = isFirstAppSession
}
