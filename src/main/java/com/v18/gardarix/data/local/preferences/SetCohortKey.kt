/*
 * Writes the cohort key under PREF_KEY_COHORT_KEY; setCohortValue stores the matching value
 * separately.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setCohortKey(cohortKey: String) {
    this[UserPreferenceImpl.PREF_KEY_COHORT_KEY] = cohortKey
}
