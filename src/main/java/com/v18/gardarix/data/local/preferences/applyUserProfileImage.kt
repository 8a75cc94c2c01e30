/*
 * Stores the profile image string under USER_PROFILE_IMAGE, replacing any previous value.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyUserProfileImage(userProfileImage: String) {
    this[UserPreferenceImpl.USER_PROFILE_IMAGE] = userProfileImage
}
