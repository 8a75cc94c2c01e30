/*
 * Saves languages as one string through toString; an empty set stores "[]".
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyUserLanguagePref(languages: Set<String>) {
    this[UserPreferenceImpl.USER_LANGUAGE_PREF] = languages.toString()
}
