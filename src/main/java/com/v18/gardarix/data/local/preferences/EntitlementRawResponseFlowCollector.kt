/*
 * For every preferences snapshot, forwards the ENTITLEMENT_RAW_RESPONSE_STATUS value after passing
 * it through the cipherProvider of the given UserPreferenceImpl.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EntitlementRawResponseFlowCollector(
    private val downstream: FlowCollector<String>,
    private val userPreferenceImpl: UserPreferenceImpl
) : FlowCollector<Preferences> {

    /**
     * Emits once per upstream snapshot, even when the value is unchanged. A null result becomes an
     * empty string.
     */
    override suspend fun emit(value: Preferences) =
        downstream.emit(userPreferenceImpl.cipherProvider.decodeStringProperty(value[UserPreferenceImpl.ENTITLEMENT_RAW_RESPONSE_STATUS]).orEmpty())
}
