/*
 * Exposes the 360 coachmarks flag as a Boolean flow by collecting upstream preferences through
 * Coachmarks360ShownCollector.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class Coachmarks360ShownFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    /**
     * Each collect call runs a new upstream collection, with one Boolean per snapshot.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(Coachmarks360ShownCollector(collector))
    }
}
