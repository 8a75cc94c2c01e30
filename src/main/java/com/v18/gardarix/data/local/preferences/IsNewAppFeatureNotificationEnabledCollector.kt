/*
 * Emits one Boolean per preference snapshot: the value stored under
 * PREF_KEY_NOTIF_NEW_APP_FEATURES, with a missing key read as false, not skipped.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IsNewAppFeatureNotificationEnabledCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AppPreferenceRepositoryImpl.PREF_KEY_NOTIF_NEW_APP_FEATURES] ?: false)
    }
}
