/*
 * Turns a flow of preference snapshots into a Boolean flow: each collect starts a new upstream
 * collection, passing the downstream collector to DataConsumptionScreenFor360ShownCollector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsDataConsumptionScreenFor360ShownFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(DataConsumptionScreenFor360ShownCollector(collector))
    }
}
