/*
 * Exposes the parental PIN flag as a Boolean flow; each collect wraps the caller in an
 * IsParentalPinSetCollector over upstream.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences

class IsParentalPinSetFlow (private val upstream : kotlinx.coroutines.flow.Flow<Preferences>) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector : kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(IsParentalPinSetCollector(collector))
    }
}
