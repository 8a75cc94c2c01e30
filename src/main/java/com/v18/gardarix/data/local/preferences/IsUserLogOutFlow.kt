/*
 * Boolean flow over a Preferences flow; each collect runs upstream through an
 * IsUserLogOutCollector that emits the logout flag.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences

class IsUserLogOutFlow(private val upstream : kotlinx.coroutines.flow.Flow<Preferences>) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector : kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(IsUserLogOutCollector(collector))
    }
}
