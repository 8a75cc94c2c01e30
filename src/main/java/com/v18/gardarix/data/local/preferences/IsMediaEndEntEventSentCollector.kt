/*
 * Maps every preferences snapshot to the Boolean stored under IS_MEDIA_END_ENT_EVENT_SENT and
 * emits it downstream, emitting false while the key has never been written.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsMediaEndEntEventSentCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[UserPreferenceImpl.IS_MEDIA_END_ENT_EVENT_SENT] ?: false)
    }
}
