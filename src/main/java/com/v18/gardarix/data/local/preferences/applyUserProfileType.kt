/*
 * Writes the profile type string under USER_PROFILE_TYPE, overwriting any earlier stored value.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyUserProfileType(userProfileType: String) {
    this[UserPreferenceImpl.USER_PROFILE_TYPE] = userProfileType
}
