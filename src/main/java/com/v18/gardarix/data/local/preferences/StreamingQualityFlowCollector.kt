/*
 * Emits PREF_KEY_SETTINGS_STREAMING_QUALITY from each Preferences value, or defaultValue when the
 * key is absent, so downstream never receives null; values that are not Preferences fail the cast.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StreamingQualityFlowCollector<T>(
    private val collector: FlowCollector<String>,
    private val defaultValue: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Preferences)[AppPreferenceRepositoryImpl.PREF_KEY_SETTINGS_STREAMING_QUALITY] ?: defaultValue)
    }
}
