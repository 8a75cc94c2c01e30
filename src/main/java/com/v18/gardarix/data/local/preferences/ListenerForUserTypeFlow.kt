package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collect starts a fresh collection of source, routed through a new
 * UserTypeCollector.
 */
class ListenerForUserTypeFlow(
    private val source: Flow<Preferences>,
    private val userPreferenceImpl: UserPreferenceImpl,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect(UserTypeCollector(collector, userPreferenceImpl))
}
