/*
 * Adapts a preferences flow into a String flow; each collect call collects the upstream once,
 * passing snapshots to a UserTypeCollector sharing this UserPreferenceImpl.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserTypeFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferenceImpl: UserPreferenceImpl
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UserTypeCollector(collector, userPreferenceImpl))
    }
}
