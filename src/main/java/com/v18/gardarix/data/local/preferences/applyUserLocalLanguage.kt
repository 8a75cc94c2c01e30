/*
 * Writes the local language string under USER_LOCAL_LANGUAGE, replacing any earlier value.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyUserLocalLanguage(localLanguage: String) {
    this[UserPreferenceImpl.USER_LOCAL_LANGUAGE] = localLanguage
}
