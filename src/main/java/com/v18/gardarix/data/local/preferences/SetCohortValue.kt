/*
 * Writes the cohort value under PREF_KEY_COHORT_VALUE; the key itself goes through setCohortKey.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setCohortValue(cohortValue: String) {
    this[UserPreferenceImpl.PREF_KEY_COHORT_VALUE] = cohortValue
}
