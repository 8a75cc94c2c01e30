/*
 * Turns a preferences flow into a Boolean flow of the IS_USER_LOGOUT flag, delegating each
 * snapshot's mapping to UserLogOutFlowCollector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserLogOutFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(UserLogOutFlowCollector(collector))
    }
}
