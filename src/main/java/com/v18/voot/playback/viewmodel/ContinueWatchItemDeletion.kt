/*
 * Removes one asset's continue-watch entry, looked up by the current user's UID, profile ID and
 * asset ID.
 */
package com.v18.voot.playback.viewmodel

internal class ContinueWatchItemDeletion(private val viewModel: JVPlaybackViewModel, private val assetId: String) {
    suspend operator fun invoke() {
        val continueWatchDatabaseRepository = viewModel.continueWatchDatabaseRepository
        val userPrefRepository = viewModel.userPrefRepository
        val uid = userPrefRepository.getUID()
        val profileId = userPrefRepository.getProfileId()
        // Scoped to the current profile only.
        continueWatchDatabaseRepository.deleteContinueWatchItemById(uid, profileId, assetId)
    }
}
