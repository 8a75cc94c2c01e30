/*
 * Turns one snapshot of player and content details into flat key/value maps for analytics. Two
 * builders read the same Properties instance and each picks its own subset of fields under fixed
 * string keys. A null field is replaced by an empty string, or by 0 for trayNumber, so no map
 * value is null. Properties takes thirty nullable constructor values and has two fixed fields,
 * downloadedPlay and playerShape. It defines equality, hashing and a printable form by hand over
 * all of them. Each call builds a new HashMap, so results share no state and the calls can come in
 * any order.
 */
package com.v18.voot.analyticsevents.events.player

object JVPlayerCommonEvent {

    /**
     * Builds the fourteen-key ads map. A value's type depends on whether the field is set: strings
     * stay strings, and a set Boolean stays a Boolean. A null Boolean becomes the empty string, so
     * one key can carry two types. For example, isLive = true gives true, while isLive = null
     * gives "".
     */
    fun getAdsCommonProperties(properties: Properties): Map<String, Any> = hashMapOf<String, Any>().apply {
        put("mediaID", properties.mediaId.orEmpty())
        put("jioContentID", properties.jioContentID.orEmpty())
        put("gameID", properties.gameID.orEmpty())
        put("contentTitle", properties.contentTitle.orEmpty())
        put("isLive", properties.isLive ?: "")
        put("playMode", properties.playMode.orEmpty())
        put("streamLanguage", properties.streamLanguage.orEmpty())
        // The key is the plural closedCaptions, while the field is the singular closedCaption.
        // Receivers see only the key string.
        put("closedCaptions", properties.closedCaption ?: "")
        put("multiAudio", properties.multiAudio ?: "")
        put(
            "isCarousel",
            properties.isCarousel ?: ""
        )
        // playerShape is fixed to "landscape" inside Properties, so this entry is the same for
        // every instance.
        put("playerShape", properties.playerShape.orEmpty())
        put("videoQuality", properties.videoQuality.orEmpty())
        // downloadedPlay is fixed to false inside Properties, so this puts Boolean false and never
        // takes the "" fallback.
        put("downloadedPlay", properties.downloadedPlay ?: "")
        put("maturityRating", properties.maturityRating.orEmpty())
    }

    /**
     * Builds the twenty-one-key map named for AppsFlyer. It shares mediaID, jioContentID,
     * contentTitle, isLive, streamLanguage, isCarousel and downloadedPlay with the ads map, and
     * both maps use the same null-to-empty rules for these keys. The remaining keys cover tray
     * position, navigation and series or episode metadata.
     */
    fun getAppsflyerCommonProperties(properties: Properties): Map<String, Any> = hashMapOf<String, Any>().apply {
        put("mediaID", properties.mediaId.orEmpty())
        put("assetType", properties.assetType.orEmpty())
        put("downloadedPlay", properties.downloadedPlay ?: "")
        put("trayName", properties.trayName.orEmpty())
        // trayNumber is the only field that falls back to a number. A null tray becomes 0, which
        // reads the same as a real tray number 0.
        put("trayNumber", properties.trayNumber ?: 0)
        put("isLive", properties.isLive ?: "")
        put("streamLanguage", properties.streamLanguage.orEmpty())
        put("continueWatchingPlayback", properties.continueWatchingPlayback ?: "")
        put("recommendedTray", properties.recommendedTray ?: "")
        put("previousScreen", properties.previousScreen.orEmpty())
        put("jioContentID", properties.jioContentID.orEmpty())

        put(
            "isCarousel",
            properties.isCarousel ?: ""
        )
        put("contentTitle", properties.contentTitle.orEmpty())
        put("showID", properties.showID.orEmpty())
        put("showName", properties.showName.orEmpty())
        put("seasonNumber", properties.seasonNumber.orEmpty())
        put("genre", properties.genre.orEmpty())
        put("episodeNumber", properties.episodeNumber.orEmpty())
        put("contentType", properties.contentType.orEmpty())
        // contentDuration is an Int but falls back to "", unlike trayNumber. For example, 1200
        // puts the Int 1200, while null puts an empty string.
        put("contentDuration", properties.contentDuration ?: "")
        put("contentSubType", properties.contentSubType.orEmpty())
    }


    /**
     * A plain class with hand-written equals, hashCode and toString. Any new field has to be added
     * to all three, or equal objects could hash differently or print incompletely. Fields read by
     * neither builder still take part in equality.
     */
    class Properties(
        val mediaId: String?,
        val assetType: String?,
        val autoPlay: String?,
        val trayName: String?,
        val trayNumber: Int?,
        val positionInTray: Int?,
        val showPositionInTray: Int?,
        val isLive: Boolean?,
        val playMode: String?,
        val streamLanguage: String?,
        val closedCaption: Boolean?,
        val multiAudio: Boolean?,
        val continueWatchingPlayback: Boolean?,
        val recommendedTray: Boolean?,
        val previousScreen: String?,
        val isCarousel: Boolean?,
        val videoQuality: String?,
        val contentTitle: String?,
        val showID: String?,
        val showName: String?,
        val seasonNumber: String?,
        val genre: String?,
        val episodeNumber: String?,
        val contentType: String?,
        val contentDuration: Int?,
        val contentSubType: String?,
        val ingestDate: String?,
        val jioContentID: String?,
        val gameID: String?,
        val maturityRating: String?
    ) {
        /**
         * Declared in the body, not the constructor, so every instance holds false. The nullable
         * type is never null here.
         */
        val downloadedPlay: Boolean? = false
        /**
         * Also fixed in the body: every instance holds "landscape", and callers cannot change it.
         */
        val playerShape: String? = "landscape"

        /**
         * Checks identity first, then the type, then compares each field with ==, which handles
         * nulls. It returns false at the first mismatch. The two fixed fields always match, so
         * equality depends on the thirty constructor values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Properties) return false

            if (mediaId != other.mediaId) return false
            if (assetType != other.assetType) return false
            if (downloadedPlay != other.downloadedPlay) return false
            if (autoPlay != other.autoPlay) return false
            if (trayName != other.trayName) return false
            if (trayNumber != other.trayNumber) return false
            if (positionInTray != other.positionInTray) return false
            if (showPositionInTray != other.showPositionInTray) return false
            if (isLive != other.isLive) return false
            if (playMode != other.playMode) return false
            if (streamLanguage != other.streamLanguage) return false
            if (closedCaption != other.closedCaption) return false
            if (multiAudio != other.multiAudio) return false
            if (continueWatchingPlayback != other.continueWatchingPlayback) return false
            if (recommendedTray != other.recommendedTray) return false
            if (previousScreen != other.previousScreen) return false
            if (isCarousel != other.isCarousel) return false
            if (playerShape != other.playerShape) return false
            if (videoQuality != other.videoQuality) return false
            if (contentTitle != other.contentTitle) return false
            if (showID != other.showID) return false
            if (showName != other.showName) return false
            if (seasonNumber != other.seasonNumber) return false
            if (genre != other.genre) return false
            if (episodeNumber != other.episodeNumber) return false
            if (contentType != other.contentType) return false
            if (contentDuration != other.contentDuration) return false
            if (contentSubType != other.contentSubType) return false
            if (ingestDate != other.ingestDate) return false
            if (jioContentID != other.jioContentID) return false
            if (gameID != other.gameID) return false
            if (maturityRating != other.maturityRating) return false

            return true
        }

        /**
         * Folds every field into one Int with multiplier 31, counting a null field as 0. For
         * example, mediaId null and assetType "a" give 0, then 31 * 0 + 97 = 97. Int overflow
         * wraps silently, which keeps the result deterministic. The field list must stay in step
         * with equals.
         */
        override fun hashCode(): Int {
            var result = mediaId?.hashCode() ?: 0
            result = 31 * result + (assetType?.hashCode() ?: 0)
            result = 31 * result + (downloadedPlay?.hashCode() ?: 0)
            result = 31 * result + (autoPlay?.hashCode() ?: 0)
            result = 31 * result + (trayName?.hashCode() ?: 0)
            result = 31 * result + (trayNumber?.hashCode() ?: 0)
            result = 31 * result + (positionInTray?.hashCode() ?: 0)
            result = 31 * result + (showPositionInTray?.hashCode() ?: 0)
            result = 31 * result + (isLive?.hashCode() ?: 0)
            result = 31 * result + (playMode?.hashCode() ?: 0)
            result = 31 * result + (streamLanguage?.hashCode() ?: 0)
            result = 31 * result + (closedCaption?.hashCode() ?: 0)
            result = 31 * result + (multiAudio?.hashCode() ?: 0)
            result = 31 * result + (continueWatchingPlayback?.hashCode() ?: 0)
            result = 31 * result + (recommendedTray?.hashCode() ?: 0)
            result = 31 * result + (previousScreen?.hashCode() ?: 0)
            result = 31 * result + (isCarousel?.hashCode() ?: 0)
            result = 31 * result + (playerShape?.hashCode() ?: 0)
            result = 31 * result + (videoQuality?.hashCode() ?: 0)
            result = 31 * result + (contentTitle?.hashCode() ?: 0)
            result = 31 * result + (showID?.hashCode() ?: 0)
            result = 31 * result + (showName?.hashCode() ?: 0)
            result = 31 * result + (seasonNumber?.hashCode() ?: 0)
            result = 31 * result + (genre?.hashCode() ?: 0)
            result = 31 * result + (episodeNumber?.hashCode() ?: 0)
            result = 31 * result + (contentType?.hashCode() ?: 0)
            result = 31 * result + (contentDuration?.hashCode() ?: 0)
            result = 31 * result + (contentSubType?.hashCode() ?: 0)
            result = 31 * result + (ingestDate?.hashCode() ?: 0)
            result = 31 * result + (jioContentID?.hashCode() ?: 0)
            result = 31 * result + (gameID?.hashCode() ?: 0)
            result = 31 * result + (maturityRating?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints every field, including the fixed ones. A null value appears as the text null, not
         * as the empty string the builders put in the maps.
         */
        override fun toString(): String {
            return "Properties(mediaId=$mediaId, assetType=$assetType, downloadedPlay=$downloadedPlay, " +
                "autoPlay=$autoPlay, trayName=$trayName, trayNumber=$trayNumber, positionInTray=$positionInTray, " +
                "showPositionInTray=$showPositionInTray, isLive=$isLive, playMode=$playMode, " +
                "streamLanguage=$streamLanguage, closedCaption=$closedCaption, multiAudio=$multiAudio, " +
                "continueWatchingPlayback=$continueWatchingPlayback, recommendedTray=$recommendedTray, " +
                "previousScreen=$previousScreen, isCarousel=$isCarousel, playerShape=$playerShape, " +
                "videoQuality=$videoQuality, contentTitle=$contentTitle, showID=$showID, showName=$showName, " +
                "seasonNumber=$seasonNumber, genre=$genre, episodeNumber=$episodeNumber, " +
                "contentType=$contentType, contentDuration=$contentDuration, contentSubType=$contentSubType, " +
                "ingestDate=$ingestDate, jioContentID=$jioContentID, gameID=$gameID, " +
                "maturityRating=$maturityRating)"
        }
    }
}
