/*
 * Maps each Preferences snapshot to its ACTIVE_TILL_DATE value and forwards that Long to the
 * wrapped downstream collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ListenerForActiveTillDateCollector(private val collector: FlowCollector<Long>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val accessTokenExpirationTime =
            value[UserPreferenceImpl.ACTIVE_TILL_DATE] ?: 0L
        collector.emit(accessTokenExpirationTime)
    }
}
