/*
 * Emits the IS_RECOMMENDATION_DATA_LOADED flag from every Preferences snapshot it receives,
 * defaulting to false when the key has not been stored.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences

class IsRecommendationDataLoadedCollector(downstream : kotlinx.coroutines.flow.FlowCollector<Boolean>) :
    kotlinx.coroutines.flow.FlowCollector<Preferences> {
    private val downstream = downstream
    override suspend fun emit(value : Preferences) {
        downstream.emit(
            value[UserPreferenceImpl.IS_RECOMMENDATION_DATA_LOADED] ?: false)
    }
}
