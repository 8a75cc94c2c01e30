/*
 * Holds one ad media entry: its file path, media object, spot and meta ids and optional video ad,
 * plus mutable download state and a creation time. OfflineStore rebuilds lists of these from
 * stored JSON and matches entries by meta id and downloaded flag.
 */
package com.galsavik.jioads.screensaver

import com.galsavik.jioads.adinterfaces.JioAd
import java.util.Date

class AdMediaItem(
    private val mediaFilePath: String,
    private val mediaObject: String,
    private var mAdSpotID: String,
    private var metaID: String,
    private var videoAdData: JioAd.VideoAd?,
) {

    /**
     * Stored exactly as given by setProgress, with no range check against any total.
     */
    private var progress: Long = 0

    @JvmField
    var createdAt: Date = Date()

    fun getAdSpotId(): String {
        return mAdSpotID
    }

    fun getMediaFilePath(): String {
        return mediaFilePath
    }

    fun getMediaObject(): String {
        return mediaObject
    }

    fun getMetaId(): String {
        return metaID
    }

    fun getVideoAd(): JioAd.VideoAd? {
        return videoAdData
    }

    private var downloaded: Boolean = false

    fun isDownloaded(): Boolean {
        return downloaded
    }

    fun setDownloaded(v: Boolean) {
        downloaded = v
    }

    fun setProgress(progress: Long) {
        this.progress = progress
    }

    fun getProgress(): Long {
        return progress
    }

    /** The DownloadManager id of this entry's download. */
    private var downloadId: Long = -1

    /**
     * Returns -1 until setDownloadId is called.
     */
    fun getDownloadId(): Long {
        return downloadId
    }

    fun setDownloadId(id: Long) {
        downloadId = id
    }
}
