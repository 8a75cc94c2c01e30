/*
 * Maps a DataStore preferences flow to the user's local-language string. Every collect subscribes
 * to upstream anew, and UserLocalLanguageCollector converts each snapshot.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserLocalLanguageFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            UserLocalLanguageCollector(
                collector
            )
        )
    }
}
