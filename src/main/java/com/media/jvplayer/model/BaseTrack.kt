package com.media.jvplayer.model

import com.google.android.exoplayer2.C

/**
 * This class contains common information about available track list
 *
 * @property id unique ID of the track
 * @property bitrate bitrate of the track
 * @property selectionFlags Selection flags for the track. A bit set consisting of [C.SELECTION_FLAG_AUTOSELECT], [C.SELECTION_FLAG_DEFAULT] and [C.SELECTION_FLAG_FORCED]. Value is 0 if no selection flags are set.
 */
abstract class BaseTrack(
    val id: String?,
    val bitrate: Int,
    @C.SelectionFlags val selectionFlags: Int
)
