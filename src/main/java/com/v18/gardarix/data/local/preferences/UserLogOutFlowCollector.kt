/*
 * Emits the IS_USER_LOGOUT flag for every preferences snapshot received.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserLogOutFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {

    /**
     * An absent key yields false. The flag is read directly, with no decoding step.
     */
    override suspend fun emit(value: Preferences) = downstream.emit(value[UserPreferenceImpl.IS_USER_LOGOUT] ?: false)
}
