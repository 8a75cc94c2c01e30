/*
 * Emits PREF_KEY_STREAMING_USE_HIGHEST_QUALLITY_ON_WIFI from each Preferences value, treating an
 * unset key as false; values that are not Preferences fail the cast.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UseHighestQualityOnWifiFlowCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Preferences)[AppPreferenceRepositoryImpl.PREF_KEY_STREAMING_USE_HIGHEST_QUALLITY_ON_WIFI] ?: false)
    }
}
