/*
 * Maps each upstream preferences snapshot to the stored device range string, emitting exactly once
 * per snapshot.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceRangeFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(Collector(collector))
    }

    class Collector(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing range key yields the empty string, so this flow never emits null.
            val emitValue = value[AppPreferenceRepositoryImpl.PREF_KEY_DEVICE_RANGE] ?: ""
            this.collector.emit(emitValue)
        }

    }
}
