/*
 * Maps every preferences snapshot to the Boolean stored under HAS_ACCESS_TOKEN_FOR_GUEST_V4 and
 * emits it downstream, emitting false when the key is absent.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class HasGuestTokenV4Collector(private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
  downstream.emit(value[UserPreferenceImpl.HAS_ACCESS_TOKEN_FOR_GUEST_V4] ?: false)
    }
}
