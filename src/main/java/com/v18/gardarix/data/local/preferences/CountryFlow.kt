/*
 * Adapts a Preferences flow into a string flow, so every collection runs upstream through a
 * CountryFlowCollector wrapper.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountryFlow(private val flow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(CountryFlowCollector(collector))
    }
}
