/*
 * Adapts a preference flow into the Wi-Fi-only download Boolean; each collect starts a fresh
 * upstream collection and maps snapshots through IsDownloadOnWifiOnlyCollector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsDownloadOnWifiOnlyFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(IsDownloadOnWifiOnlyCollector(collector))
    }
}
