/*
 * Maps each preferences snapshot to the notification-allow flag and passes that Boolean
 * downstream.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class AllowNotificationCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {
    /**
     * The value must be a Preferences instance, and a missing key emits false.
     */
    override suspend fun emit(value: T) {
        downstream.emit(
            ((value as Preferences)[AppPreferenceRepositoryImpl.PREF_KEY_NOTIF_ALLOW_NOTIFICATION]
                ?: false)
        )
    }
}
