/*
 * Extracts the 360 coachmarks flag from each preferences snapshot and emits it downstream as a
 * Boolean.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class Coachmarks360ShownCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {
    /**
     * The value must be a Preferences instance, and an absent key emits false rather than skipping
     * the snapshot.
     */
    override suspend fun emit(value: T) {
        downstream.emit(
            ((value as Preferences)[AppPreferenceRepositoryImpl.PREF_KEY_360_COACHMARKS_SHOW]
                ?: false)
        )
    }
}
