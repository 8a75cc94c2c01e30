/*
 * Boolean flow over a Preferences flow; collecting it collects upstream through a new
 * IsRecommendationDataLoadedCollector bound to the caller's collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences

class IsRecommendationDataLoadedFlow(private val upstream : kotlinx.coroutines.flow.Flow<Preferences>) :
    kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector : kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(IsRecommendationDataLoadedCollector(collector))
    }
}
