/*
 * Adapts a preferences flow into a string flow of the ENTITLEMENT_RAW_RESPONSE_STATUS entry by
 * wrapping each downstream collector in an EntitlementRawResponseFlowCollector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EntitlementRawResponseFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferenceImpl: UserPreferenceImpl,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect subscribes to upstream anew, so every collector gets its own subscription.
        upstream.collect(EntitlementRawResponseFlowCollector(collector, userPreferenceImpl))
    }
}
