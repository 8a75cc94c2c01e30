/*
 * Stores the age range string under USER_AGE_RANGE, overwriting any previous entry.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyUserAgeRange(ageRange: String) {
    this[UserPreferenceImpl.USER_AGE_RANGE] = ageRange
}
