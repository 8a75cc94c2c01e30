/*
 * Saves the guest user's analytics ID string under GUEST_USER_ANALYTICS_ID, replacing any earlier
 * one.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

 internal suspend fun MutablePreferences.setAnalyticsIdForGuestUser(analyticsId: String) {
    this[UserPreferenceImpl.GUEST_USER_ANALYTICS_ID] = analyticsId
}
