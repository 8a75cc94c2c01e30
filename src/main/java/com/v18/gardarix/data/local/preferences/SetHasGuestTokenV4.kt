/*
 * Stores whether a guest V4 access token exists, writing to MutablePreferences that are being
 * edited.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setHasGuestTokenV4(hasGuestTokenV4: Boolean) {
    this[UserPreferenceImpl.HAS_ACCESS_TOKEN_FOR_GUEST_V4] = hasGuestTokenV4
}
