/*
 * Maps each upstream preferences snapshot to the stored DRM level string, falling back to a
 * caller-supplied default when the key is missing.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceDrmLevelFlow(private val upstream: Flow<Preferences>, private val defaultValue: String) : Flow<String> {
    /**
     * The default is passed into each new Collector, so every collection falls back to the value
     * fixed when this flow was built.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            Collector(collector, defaultValue)
        )
    }

    class Collector(
        private val collector: FlowCollector<String>,
        private val defaultValue: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val emitValue = value[AppPreferenceRepositoryImpl.PREF_KEY_DEVICE_DRM_LEVEL] ?: defaultValue
            this.collector.emit(emitValue)
        }

    }
}
