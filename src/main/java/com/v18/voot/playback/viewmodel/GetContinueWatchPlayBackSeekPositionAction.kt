/*
 * Delegates the continue-watching seek position lookup to the view model, passing null.
 */
package com.v18.voot.playback.viewmodel

internal class GetContinueWatchPlayBackSeekPositionAction(
    private val viewModel: JVPlaybackViewModel,
) {

    suspend fun run() = viewModel.getContinueWatchPlayBackSeekPosition(null)
}
