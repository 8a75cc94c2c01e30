/*
 * Forwards the cardboard-entry-screen flag from each preferences snapshot downstream as a Boolean.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class CardBoardEntryScreenShownCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {
    /**
     * The value must be a Preferences instance, and a key that was never written emits false.
     */
    override suspend fun emit(value: T) {
        downstream.emit((value as Preferences)[AppPreferenceRepositoryImpl.PREF_SHOW_CARDBOARD_ENTRY_SCREEN] ?: false)
    }
}
