/*
 * Maps each upstream preferences snapshot to the stored device category, emitting one string per
 * snapshot through a Collector created on every collect call.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceCategoryFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(Collector(collector))
    }

    class Collector(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An unset category becomes the empty string, so downstream code cannot tell unset
            // from a stored empty value.
            val emitValue = value[AppPreferenceRepositoryImpl.PREF_KEY_DEVICE_CATEGORY] ?: ""
            this.collector.emit(emitValue)
        }

    }
}
