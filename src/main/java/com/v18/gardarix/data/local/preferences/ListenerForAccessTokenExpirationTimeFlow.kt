/*
 * Exposes a Preferences flow as a Flow<Long> of the access token expiration time.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListenerForAccessTokenExpirationTimeFlow(private val flow: Flow<Preferences>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Each collect subscribes upstream anew, using its own mapping wrapper.
        flow.collect(ListenerForAccessTokenExpirationTimeCollector(collector))
    }
}
