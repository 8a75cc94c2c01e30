/*
 * Boolean flow over a Preferences flow; each collect subscribes upstream through a new
 * IsMediaEndSportsEventSentCollector that forwards the flag.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences

class IsMediaEndSportsEventSentFlow(private val upstream : kotlinx.coroutines.flow.Flow<Preferences>) :
    kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector : kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(IsMediaEndSportsEventSentCollector(collector))
    }
}
