/*
 * Sets or clears the recommendation-data-loaded flag in MutablePreferences being edited.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * The cast widens the Boolean key to a nullable type so a null argument can be assigned; generics
 * are erased, so the cast is unchecked at runtime.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun MutablePreferences.setIsRecommendationDataLoaded(isRecommendationDataLoaded: Boolean?) {
    // A null value removes the entry
    this[UserPreferenceImpl.IS_RECOMMENDATION_DATA_LOADED as Preferences.Key<Boolean?>] = isRecommendationDataLoaded
}
