/*
 * Orders video tracks by bitrate, lowest first, when used to sort track lists.
 */
package com.v18.voot.playback.viewmodel

import com.media.jvplayer.model.VideoTrack

import kotlin.comparisons.compareValues

class VideoQualityBitrateComparator : Comparator<VideoTrack> {
    override fun compare(first: VideoTrack, second: VideoTrack): Int = compareValues(first.bitrate, second.bitrate)
}
