package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the guest flag for each Preferences snapshot.
 */
class IsGuestUserCollector (private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // With no stored value the user counts as a guest
        downstream.emit(value[UserPreferenceImpl.IS_GUEST_USER] ?: true)
    }
}
