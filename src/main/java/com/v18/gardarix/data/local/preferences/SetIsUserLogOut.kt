/*
 * Sets or clears the user-logout flag in MutablePreferences being edited.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * The nullable key cast lets callers pass null, so a cleared entry reads back as absent rather
 * than false.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun MutablePreferences.setIsUserLogOut(mIsUserLogOut: Boolean?) {
    // A null value removes the entry
    this[UserPreferenceImpl.IS_USER_LOGOUT as Preferences.Key<Boolean?>] = mIsUserLogOut
}
