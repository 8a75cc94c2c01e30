/*
 * Writes a new watched position for one asset into the continue-watch store. The row is chosen by
 * the current user's UID and profile ID plus the asset ID.
 */
package com.v18.voot.playback.viewmodel

import com.v18.voot.core.utils.JVDateUtils

internal class ContinueWatchDurationUpdate(private val viewModel: JVPlaybackViewModel, private val assetId : String, private val watchDuration : Int) {
    suspend operator fun invoke() {
        val continueWatchDatabaseRepository = viewModel.continueWatchDatabaseRepository
        val userPrefRepository = viewModel.userPrefRepository
        // Identity is read fresh on every invoke.
        val uid = userPrefRepository.getUID()
        val profileId = userPrefRepository.getProfileId()
        // Stamps the update with the current time in the continue-watch date format.
        val watchDateTime = JVDateUtils.getContinueWatchDateTimeFormat(System.currentTimeMillis())
        continueWatchDatabaseRepository.updateContinueWatchDuration(
            uid,
            profileId,
            assetId,
            watchDuration,
            watchDateTime
        )
    }
}
