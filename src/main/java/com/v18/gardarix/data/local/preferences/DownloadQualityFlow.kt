/*
 * Maps each upstream preferences snapshot to the download quality setting, using a caller-supplied
 * default while the key has not been stored.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadQualityFlow(private val upstream: Flow<Preferences>, private val defaultValue: String) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(Collector(collector, defaultValue))
    }

    class Collector(
        private val collector: FlowCollector<String>,
        private val defaultValue: String
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // The default is emitted for every snapshot until a quality is saved; after that the
            // stored string always wins, even when it is empty.
            val emitValue = value[AppPreferenceRepositoryImpl.PREF_KEY_SETTINGS_DOWNLOAD_QUALITY] ?: defaultValue
            this.collector.emit(emitValue)
        }

    }
}
