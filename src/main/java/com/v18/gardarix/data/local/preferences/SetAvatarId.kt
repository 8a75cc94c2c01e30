/*
 * Stores the user's avatar ID string under USER_AVATAR_ID, replacing any existing value.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setAvatarId(avatarId: String) {
    this[UserPreferenceImpl.USER_AVATAR_ID] = avatarId
}
