/*
 * Exposes the cardboard-entry-screen flag as a Boolean flow by collecting upstream preferences
 * through CardBoardEntryScreenShownCollector.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class CardBoardEntryScreenShownFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    /**
     * Each collect call collects upstream again, giving one Boolean per snapshot.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CardBoardEntryScreenShownCollector(collector))
    }
}
