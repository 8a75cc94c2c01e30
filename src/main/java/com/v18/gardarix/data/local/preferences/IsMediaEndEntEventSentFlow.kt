/*
 * Adapts a Preferences flow into a Boolean flow: each collect subscribes upstream through an
 * IsMediaEndEventSentCollector, so values come from that collector's key.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences

class IsMediaEndEntEventSentFlow(private val upstream : kotlinx.coroutines.flow.Flow<Preferences>) :
    kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector : kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(IsMediaEndEntEventSentCollector(collector))
    }
}
