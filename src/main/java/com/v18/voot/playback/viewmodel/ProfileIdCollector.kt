/*
 * Copies each emitted flow value into the view model's profileId.
 */
package com.v18.voot.playback.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ProfileIdCollector<T>(private val viewModel: JVPlaybackViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-String or null values throw.
        viewModel.profileId = value as String
    }
}
