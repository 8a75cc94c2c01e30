/*
 * Maps each Preferences snapshot to its ACCESS_TOKEN_EXPIRATION_TIME value and forwards that Long
 * to the wrapped downstream collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ListenerForAccessTokenExpirationTimeCollector(private val collector: FlowCollector<Long>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val accessTokenExpirationTime =
            value[UserPreferenceImpl.ACCESS_TOKEN_EXPIRATION_TIME] ?: 0L
        collector.emit(accessTokenExpirationTime)
    }
}
