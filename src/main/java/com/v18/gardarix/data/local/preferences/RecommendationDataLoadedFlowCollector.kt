/*
 * Maps each preferences snapshot to its IS_RECOMMENDATION_DATA_LOADED flag.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RecommendationDataLoadedFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {

    /**
     * A missing key is emitted as false, so a store without the entry reads as not loaded.
     */
    override suspend fun emit(value: Preferences) = downstream.emit(value[UserPreferenceImpl.IS_RECOMMENDATION_DATA_LOADED] ?: false)
}
