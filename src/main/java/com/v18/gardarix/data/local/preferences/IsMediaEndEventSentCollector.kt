/*
 * Forwards each Preferences snapshot as the IS_MEDIA_END_EVENT_SENT flag, emitting false when the
 * key is missing, so downstream never receives null.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences

class IsMediaEndEventSentCollector(downstream : kotlinx.coroutines.flow.FlowCollector<Boolean>) :
    kotlinx.coroutines.flow.FlowCollector<Preferences> {
    private val downstream = downstream
    override suspend fun emit(value : Preferences) {
        downstream.emit(
            value[UserPreferenceImpl.IS_MEDIA_END_EVENT_SENT] ?: false
        )
    }
}
