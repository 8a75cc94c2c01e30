/*
 * Turns a flow of Preferences snapshots into a Boolean flow by collecting the source through a
 * ForceWidevineL3Collector that wraps the caller's collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsForceWidevineL3PlaybackFlow(val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ForceWidevineL3Collector(collector))
    }
}
