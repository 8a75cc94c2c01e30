/*
 * Identifies downloaded media in a named cache folder, with stream keys and optional cache key,
 * MIME type and key set ID.
 */
package com.media.jvplayer.model

import android.net.Uri
import com.google.android.exoplayer2.offline.StreamKey

data class JVDownloadedContentRequest(
    val cacheFolderKey: String,
    val mediaId: String,
    val uri: Uri,
    val customCacheKey: String? = null,
    val mimeType: String? = null,
    val streamKeys: List<StreamKey>,
    val keySetId: ByteArray? = null
)
