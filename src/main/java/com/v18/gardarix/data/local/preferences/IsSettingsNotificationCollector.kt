/*
 * Forwards each preference snapshot as one Boolean: the value stored under
 * PREF_KEY_SETTINGS_NOTIFICATION, or false when that key is absent from the snapshot.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IsSettingsNotificationCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AppPreferenceRepositoryImpl.PREF_KEY_SETTINGS_NOTIFICATION] ?: false)
    }
}
