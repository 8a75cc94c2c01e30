/*
 * Exposes the download-notification setting as a Boolean flow; each collect starts its own
 * upstream collection, and IsDownloadNotificationEnabledCollector maps each snapshot to a Boolean.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsDownloadNotificationEnabledFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(IsDownloadNotificationEnabledCollector(collector))
    }
}
