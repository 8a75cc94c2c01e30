/*
 * Maps each upstream preferences snapshot to the decoded gender string, using the default supplied
 * by the caller when decoding yields nothing, so every snapshot produces exactly one emission.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GenderFlow(
    private val upstream: Flow<Preferences>,
    private val userPreference: UserPreferenceImpl,
    private val defaultValue: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            // When the key is absent, an empty string is passed to the decoder instead of null.
            val value = userPreference.cipherProvider.decodeStringProperty(it[UserPreferenceImpl.GENDER] ?: "")
            // Fall back to the supplied default when nothing usable is stored
            if (value.isNullOrEmpty()) return@collect collector.emit(defaultValue)
            collector.emit(value)
        }
    }
}
