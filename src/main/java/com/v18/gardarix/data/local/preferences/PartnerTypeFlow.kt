/*
 * Maps each preferences snapshot to its decoded partner type by wrapping the downstream collector
 * in a PartnerTypeFlowCollector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PartnerTypeFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferenceImpl: UserPreferenceImpl
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect call builds a new wrapper and restarts upstream collection.
        upstream.collect(PartnerTypeFlowCollector(collector, userPreferenceImpl))
    }
}
