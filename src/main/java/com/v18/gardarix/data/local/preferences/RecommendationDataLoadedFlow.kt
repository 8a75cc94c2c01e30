/*
 * Exposes IS_RECOMMENDATION_DATA_LOADED as a Boolean flow. It takes no UserPreferenceImpl because
 * its collector reads the flag without a decode step.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecommendationDataLoadedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(RecommendationDataLoadedFlowCollector(collector))
    }
}
