/*
 * Records the guest flag under IS_GUEST_USER, overwriting any earlier stored value.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyUserAsGuest(isGuestUser: Boolean) {
    this[UserPreferenceImpl.IS_GUEST_USER] = isGuestUser
}
