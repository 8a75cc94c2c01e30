/*
 * Maps each Preferences snapshot to the IS_MEDIA_END_SPORTS_EVENT_SENT flag and emits it
 * downstream, substituting false when the key was never written.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences

class IsMediaEndSportsEventSentCollector(downstream : kotlinx.coroutines.flow.FlowCollector<Boolean>) :
    kotlinx.coroutines.flow.FlowCollector<Preferences> {
    private val downstream = downstream
    override suspend fun emit(value : Preferences) {
        downstream.emit(
            value[UserPreferenceImpl.IS_MEDIA_END_SPORTS_EVENT_SENT] ?: false
        )
    }
}
