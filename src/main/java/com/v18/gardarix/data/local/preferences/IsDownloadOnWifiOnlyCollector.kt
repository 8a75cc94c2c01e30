/*
 * Maps every preference snapshot to one Boolean emission: the value stored under
 * PREF_KEY_SETTINGS_IS_DOWNLOAD_ON_WIFI, or false when the key is missing.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IsDownloadOnWifiOnlyCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AppPreferenceRepositoryImpl.PREF_KEY_SETTINGS_IS_DOWNLOAD_ON_WIFI] ?: false)
    }
}
