/*
 * Writes the access-token expiration time into mutable preferences under
 * ACCESS_TOKEN_EXPIRATION_TIME, replacing any earlier value.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

 internal suspend fun MutablePreferences.setAccessTokenExpirationTime(accessTokenExpirationTime: Long) {
    this[UserPreferenceImpl.ACCESS_TOKEN_EXPIRATION_TIME] = accessTokenExpirationTime
}
