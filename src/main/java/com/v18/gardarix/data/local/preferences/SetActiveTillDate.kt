/*
 * Records the active-till date as a raw Long under ACTIVE_TILL_DATE, overwriting earlier values.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

 internal suspend fun MutablePreferences.setActiveTillDate(activeTillDate: Long) {
    this[UserPreferenceImpl.ACTIVE_TILL_DATE] = activeTillDate
}
