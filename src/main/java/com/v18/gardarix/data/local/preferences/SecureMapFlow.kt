/*
 * Cold flow of user ID strings: each collect re-collects source through a new SecureMapCollector,
 * so every preferences snapshot yields exactly one string.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecureMapFlow(private val source: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = source.collect(SecureMapCollector(collector))
}
