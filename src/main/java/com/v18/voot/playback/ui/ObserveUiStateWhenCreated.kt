/*
 * Collects the playback view model's UI state into the settings collector while at least CREATED,
 * restarting on each re-entry.
 */
package com.v18.voot.playback.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun JVPlayerSettingFragment.observeUiStateWhenCreated() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // With no view model, this pass ends without collecting.
        val viewModel = playbackViewModel ?: return@repeatOnLifecycle
        viewModel.uiState?.collect(PlayerSettingUiStateCollector(this@observeUiStateWhenCreated))
    }
}
