/*
 * Exposes the stored JIO_UNIQUE_ID as a string flow, decoding it from every preference snapshot
 * the wrapped flow emits.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListenerForJioUniqueIdFlow(
    private val flow: Flow<Preferences>,
    private val userPreferences: UserPreferenceImpl
) : Flow<String> {

    /**
     * Collection only starts when this is called, and it suspends for as long as the upstream flow
     * keeps emitting.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            ListenerForJioUniqueIdFlowCollector<Preferences>(
                collector,
                userPreferences
            ) as FlowCollector<Preferences>
        )
    }

}
