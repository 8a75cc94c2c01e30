/*
 * Emits the decoded JIO_SSO_TOKEN value once for every upstream preferences snapshot; the flow is
 * cold, so nothing is read until a collector subscribes.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JioSsoTokenFlow(
    private val upstream: Flow<Preferences>,
    private val userPreference: UserPreferenceImpl
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            val value = userPreference.cipherProvider.decodeStringProperty(it[UserPreferenceImpl.JIO_SSO_TOKEN])
            // A null result from the decoder is emitted as an empty string.
            collector.emit(value ?: "")
        }
    }
}
