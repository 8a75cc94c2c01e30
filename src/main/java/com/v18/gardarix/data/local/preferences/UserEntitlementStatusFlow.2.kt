/*
 * Exposes a string flow over a DataStore preferences flow. Each collect starts a fresh upstream
 * collection and passes every snapshot to UserEntitlementStatusCollector along with the preference
 * store.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserEntitlementStatusFlow(
    private val upstream: Flow<Preferences>,
    private val serviceLocator: UserPreferenceImpl
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            UserEntitlementStatusCollector(
                collector,
                serviceLocator
            )
        )
    }
}
