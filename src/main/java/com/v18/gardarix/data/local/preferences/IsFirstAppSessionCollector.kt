package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the first-session flag per Preferences snapshot.
 */
class IsFirstAppSessionCollector (private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // With no stored value this is reported as a first session.
        downstream.emit(value[UserPreferenceImpl.IS_FIRST_APP_SESSION] ?: true)
    }
}
