/*
 * Reads the videos view count from each preferences snapshot and forwards it downstream.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PeVideosViewsCountFlowCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The paired flow feeds this from a Flow<Preferences>, and any other element type would
        // fail the cast.
        val preferences = value as Preferences
        // An absent key yields 0, so an unset counter reads as zero.
        val decodedInt = preferences[UserPreferenceImpl.VIDEOS_VIEW_COUNT] ?: 0
        collector.emit(decodedInt)
    }
}
