/*
 * Wraps a preferences flow so collectors receive the INTERACTIVITY_ACCESS_TOKEN string. Decoding
 * happens per snapshot inside InteractivityTokenFlowCollector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InteractivityTokenFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferenceImpl: UserPreferenceImpl
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Suspends until the upstream flow completes or collection is cancelled.
        upstream.collect(InteractivityTokenFlowCollector(collector, userPreferenceImpl))
    }
}
