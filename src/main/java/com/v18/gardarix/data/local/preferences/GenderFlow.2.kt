/*
 * Exposes the GENDER preference as a string flow. Collecting it collects upstream through a
 * GenderFlowCollector built around the caller's collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GenderFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferenceImpl: UserPreferenceImpl
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(GenderFlowCollector(collector, userPreferenceImpl))
    }
}
