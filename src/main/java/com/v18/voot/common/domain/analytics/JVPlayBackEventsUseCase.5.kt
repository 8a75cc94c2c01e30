package com.v18.voot.common.domain.analytics

import com.v18.voot.core.domain.JVNoResultUseCase

/**
 * The type argument limits this use case to EventParams subtypes.
 */
class JVPlayBackEventsUseCase : JVNoResultUseCase<JVPlayBackEventsUseCase.EventParams>() {

    /**
     * Sealed, so every subtype lives in this module and package, and a `when` over EventParams can
     * be exhaustive without an else branch. Adding a subtype makes such exhaustive `when`
     * expressions fail to compile until they handle it.
     */
    sealed class EventParams {

        /**
         * Every field is nullable but has no default, so callers must pass each one, null
         * included. Many neighbours share a type, so reordering parameters would silently shift
         * positional arguments; named arguments avoid that.
         */
        data class FreePreviewEnd(
            val freePreviewTimer: String?,
            val mediaID: String?,
            val assetType: String?,
            val autoPlay: Boolean?,
            val downloadedPlay: Boolean?,
            val trayName: String?,
            val trayNumber: Int?,
            val isLive: Boolean?,
            val playMode: String?,
            val streamLanguage: String?,
            val closedCaptions: Boolean?,
            val multiAudio: Boolean?,
            val playheadPosition: Int?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val playerShape: String?,
            val videoQuality: String?,
            val showID: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: Int?,
            val contentSubType: String?,
            val ingestDate: String?,
            val contentTitle: String?
        ) : EventParams()

        /**
         * Both `duration` and `contentDuration` are kept as separate fields, and data-class
         * equality compares all of them.
         */
        data class ClickedThumbnail(
            val thumbnailURL: String?,
            val thumbnailType: String?,
            val mediaID: String?,
            val assetType: String?,
            val duration: Int?,
            val trayName: String?,
            val trayNumber: Int?,
            val positionInTray: Int?,
            val showPositionInTray: Int?,
            val isLive: Boolean?,
            val closedCaptions: Boolean?,
            val multiAudio: Boolean?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val showID: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: Int?,
            val contentSubType: String?,
            val ingestDate: String?,
            val contentTitle: String?,
        ) : EventParams()

    }

}
