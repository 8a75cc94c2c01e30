/*
 * Forwards the IS_USER_LOGOUT flag from each Preferences snapshot downstream, treating an absent
 * key as false so emissions are never null.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences

class IsUserLogOutCollector(downstream : kotlinx.coroutines.flow.FlowCollector<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
    private val downstream = downstream
    override suspend fun emit(value : Preferences) {
        downstream.emit(value[UserPreferenceImpl.IS_USER_LOGOUT] ?: false)
    }
}
