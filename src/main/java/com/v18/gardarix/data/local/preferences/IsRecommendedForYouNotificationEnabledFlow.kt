/*
 * Exposes the recommended-for-you notification setting as a Boolean flow; every collect starts a
 * separate upstream collection mapped through IsRecommendedForYouNotificationEnabledCollector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsRecommendedForYouNotificationEnabledFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(IsRecommendedForYouNotificationEnabledCollector(collector))
    }
}
