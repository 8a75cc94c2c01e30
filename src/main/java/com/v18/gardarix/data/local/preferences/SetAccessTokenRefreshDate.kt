/*
 * Stores the access-token refresh date as a Long, so readers must rebuild the Date from it.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences
import java.util.Date

 internal suspend fun MutablePreferences.setAccessTokenRefreshDate(accessTokenRefreshDate: Date) {
    // Date.time gives epoch milliseconds, so the stored value keeps millisecond precision.
    this[UserPreferenceImpl.ACCESS_TOKEN_REFRESH_DATE] = accessTokenRefreshDate.time
}
