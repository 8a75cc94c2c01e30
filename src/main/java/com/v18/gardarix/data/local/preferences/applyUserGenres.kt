/*
 * Saves genres as one string through toString, so setOf("a", "b") becomes "[a, b]".
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyUserGenres(genres: Set<String>) {
    this[UserPreferenceImpl.USER_GENRE_PREF] = genres.toString()
}
