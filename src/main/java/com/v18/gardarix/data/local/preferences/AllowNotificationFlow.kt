/*
 * Turns a preferences flow into the notification-allow Boolean flow by collecting upstream through
 * AllowNotificationCollector.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class AllowNotificationFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    /**
     * Each call to collect collects upstream again, so each snapshot yields exactly one Boolean.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AllowNotificationCollector(collector))
    }
}
