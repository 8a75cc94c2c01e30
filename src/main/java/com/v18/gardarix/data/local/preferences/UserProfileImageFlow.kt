/*
 * Maps a DataStore preferences flow to the profile-image string. Every collect subscribes to
 * upstream anew, and UserProfileImageCollector converts each snapshot.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserProfileImageFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            UserProfileImageCollector(
                collector
            )
        )
    }
}
