/*
 * Turns each upstream preferences snapshot into the decoded ENTITLEMENT_RAW_RESPONSE_STATUS value,
 * decoding it through the cipher provider of UserPreferenceImpl and emitting one string per
 * snapshot.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EntitlementRawResponseFlow(
    private val upstream: Flow<Preferences>,
    private val userPreference: UserPreferenceImpl
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            val value = userPreference.cipherProvider.decodeStringProperty(
                it[UserPreferenceImpl.ENTITLEMENT_RAW_RESPONSE_STATUS]
            )
            // A null result from the decoder becomes an empty string, so collectors never receive
            // null.
            collector.emit(value ?: "")
        }
    }
}
