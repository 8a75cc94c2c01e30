package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow that hands each upstream preferences snapshot to ListenerForDateOfBirthCollector, which decides
 * what reaches the collector.
 */
internal class DateOfBirthFlow(
    private val upstream: Flow<Preferences>,
    private val userPreference: UserPreferenceImpl
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ListenerForDateOfBirthCollector(collector, userPreference))
    }
}
