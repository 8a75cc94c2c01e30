/*
 * Builds a ContinueWatchItem from asset metadata, watch duration, the current time and the current
 * user's UID and profile ID, then inserts it into the continue-watch store.
 */
package com.v18.voot.playback.viewmodel

import com.v18.gardarix.data.continuewatch.database.entities.ContinueWatchItem
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.voot.core.utils.JVDateUtils

internal class ContinueWatchItemInsertion(private val viewModel: JVPlaybackViewModel, private val assetMetadata: JVAssetItemDomainModel, private val assetId: String, private val watchDuration: Int) {
    suspend operator fun invoke() {
        val continueWatchDatabaseRepository = viewModel.continueWatchDatabaseRepository
        val watchDateTime = JVDateUtils.getContinueWatchDateTimeFormat(System.currentTimeMillis())
        // A null watched language falls back to "hi".
        val languageCode = assetMetadata.watchedLanguageCode ?: "hi"
        val userPrefRepository = viewModel.userPrefRepository
        val uid = userPrefRepository.getUID()
        val profileId = userPrefRepository.getProfileId()
        // Arguments are positional, so their order must match ContinueWatchItem's constructor. The
        // later millisecond string comes from a second clock read, so it can differ slightly from
        // watchDateTime.
        val continueWatchItem = ContinueWatchItem(
            assetMetadata,
            assetId,
            watchDuration,
            watchDateTime,
            languageCode,
            uid,
            profileId,
            "",
            "${System.currentTimeMillis()}",
            "",
            true
        )
        continueWatchDatabaseRepository.insertContinueWatchItem(continueWatchItem)
    }
}
