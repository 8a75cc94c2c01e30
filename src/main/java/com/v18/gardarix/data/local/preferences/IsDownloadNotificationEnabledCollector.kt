/*
 * Forwards each preference snapshot as one Boolean: the value stored under
 * PREF_KEY_NOTIF_DOWNLOAD, or false when that key has never been written.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IsDownloadNotificationEnabledCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AppPreferenceRepositoryImpl.PREF_KEY_NOTIF_DOWNLOAD] ?: false)
    }
}
