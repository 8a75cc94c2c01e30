/*
 * Builds the app's lists of video, audio and subtitle tracks from an ExoPlayer Tracks snapshot,
 * and changes what the player selects by editing its TrackSelectionParameters. prepareTracks must
 * run first. It stores the Tracks that the lookups in setAudioTrack, setSubtitleTrack and
 * setVideoTrack search, fills the public lists, may force an audio override that avoids codecs in
 * disableCodecsList, and reports a JVTracks to tracksInfoListener. updateVideoTracks filters the
 * stored video tracks by bitrate again and reports once more. Each setter reads the player's
 * current parameters, edits them through buildUpon and assigns the built result back to the
 * player.
 */
package com.media.jvplayer.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.media.jvplayer.model.ABRSettings
import com.media.jvplayer.model.AudioTrack
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.SubtitleTrack
import com.media.jvplayer.model.VideoTrack
import com.media.jvplayer.utils.Logger

class TrackSelectionHelper {

    /**
     * Called synchronously at the end of prepareTracks and of updateVideoTracks.
     */
    interface TracksInfoListener {
        fun onTracksInfoReady(jvTracks: JVTracks?)
    }

    /**
     * Every supported video track that passes the trick-play check, whatever its bitrate;
     * updateVideoTracks filters from this list.
     */
    val allVideoTracks: MutableList<VideoTrack> = mutableListOf()
    /**
     * The subset of allVideoTracks inside the ABR bitrate bounds, or all of them when no
     * ABRSettings are given.
     */
    val videoTracks: MutableList<VideoTrack> = mutableListOf()
    val audioTracks: MutableList<AudioTrack> = mutableListOf()
    val subtitleTracks: MutableList<SubtitleTrack> = mutableListOf()
    /**
     * When false, video tracks whose roleFlags equal exactly C.ROLE_FLAG_TRICK_PLAY are left out
     * of both video lists.
     */
    var enableKeyframeTracks: Boolean = false
    /**
     * Audio formats whose codecs string is in this list are skipped; when it is null or empty, no
     * audio is filtered.
     */
    var disableCodecsList: ArrayList<String>? = null
    private var jvTracks: JVTracks? = null

    var tracksInfoListener: TracksInfoListener? = null
    /**
     * Snapshot from the last prepareTracks call; while it is null, every lookup returns null and
     * the setters change nothing.
     */
    private var tracks: Tracks? = null

    private fun checkTracksUnavailability(tracks: Tracks): Boolean {

        // True only when no video, audio or text group is present, for example when only metadata
        // tracks exist.
        return (!tracks.containsType(C.TRACK_TYPE_VIDEO) && !tracks.containsType(C.TRACK_TYPE_AUDIO) && !tracks.containsType(
            C.TRACK_TYPE_TEXT
        ))
    }

    /**
     * Returns the first video group only, so if there are several video groups, setVideoTrack
     * searches just that one.
     */
    private fun getTrackGroup(type: @C.TrackType Int): TrackGroup? {
        tracks?.let { tracks ->
            for (trackGroup in tracks.groups) {
                if (trackGroup.type == type) {
                    return trackGroup.mediaTrackGroup
                }
            }
        }
        return null
    }

    private fun getTrackIndex(trackGroup: TrackGroup, id: String): Int? {
        for (i in 0 until trackGroup.length) {
            val format = trackGroup.getFormat(i)
            // Ids are compared ignoring case; a format with a null id never matches a non-null id.
            if (format.id.equals(id, true)) {
                return i
            }
        }
        return null
    }

    /**
     * Unlike getTrackGroup, this searches every group of the given type and returns the first
     * group and index whose id matches.
     */
    private fun getTrackSelectionOverride(type: @C.TrackType Int, id: String): TrackSelectionOverride? {
        tracks?.let { tracks ->
            tracks.groups.filter { it.type == type }.forEach { trackGroup ->
                for (i in 0 until trackGroup.length) {
                    val format = trackGroup.getTrackFormat(i)
                    if (format.id.equals(id, true)) {
                        return TrackSelectionOverride(trackGroup.mediaTrackGroup, i)
                    }
                }
            }
        }
        return null
    }

    fun isSubtitlesDisabled(player: ExoPlayer): Boolean {

        val trackSelectionParameters = player.trackSelectionParameters
        // True only when the text type is disabled, as toggleSubtitles(player, true) does; an
        // override that picks no text track does not count.
        return  trackSelectionParameters
                .disabledTrackTypes.any { it == C.TRACK_TYPE_TEXT }
    }

    fun prepareTracks(player: ExoPlayer, tracks: Tracks, abrSettings: ABRSettings?): Boolean {
        this.tracks = tracks

        // Returns early without changing the lists or calling the listener.
        if (checkTracksUnavailability(tracks)) return false

        for (trackGroups in tracks.groups) {
            val trackIndexList = mutableListOf<Int>()
            val allowedIndexList = mutableListOf<Int>()
            var isDisableCodecFound = false
            for (i in 0 until trackGroups.length) {
                Logger.d("TrackSelectionHelper", "${trackGroups.type} $i isTrackSelected(i): ${trackGroups.isTrackSelected(i)}")
                // Unsupported tracks are skipped completely, so they neither enter the lists nor
                // set isDisableCodecFound.
                if (trackGroups.isTrackSupported(i)) {
                    val format = trackGroups.getTrackFormat(i)

                    when (trackGroups.type) {
                        C.TRACK_TYPE_AUDIO -> {
                            if (disableCodecsList.isNullOrEmpty()) {
                                audioTracks.add(AudioTrack(format))
                            } else if (disableCodecsList?.contains(format.codecs) == true) {
                                // The override is forced only when the player has currently
                                // selected a disabled-codec track; an unselected one is just left
                                // out.
                                if (trackGroups.isTrackSelected(i)) isDisableCodecFound = true
                                continue
                            } else {
                                // Selected tracks with allowed codecs go into the override; when
                                // none of them is selected, every allowed track of the group is
                                // used instead.
                                if (trackGroups.isTrackSelected(i)) trackIndexList.add(i)
                                allowedIndexList.add(i)
                                audioTracks.add(AudioTrack(format))
                            }
                        }

                        C.TRACK_TYPE_VIDEO -> {
                            val videoTrack = VideoTrack(format)
                            // Example: roleFlags equal to ROLE_FLAG_TRICK_PLAY with
                            // enableKeyframeTracks false excludes the track; a track that also
                            // carries other role flags is not equal to it and is kept.
                            if (format.roleFlags != C.ROLE_FLAG_TRICK_PLAY
                                || (enableKeyframeTracks && format.roleFlags == C.ROLE_FLAG_TRICK_PLAY)
                            ) {
                                // Bounds are inclusive. With min 500000 and max 2000000, a 1500000
                                // track goes into both lists and a 3000000 track only into
                                // allVideoTracks.
                                if ((abrSettings != null) && (videoTrack.bitrate >= abrSettings.minVideoBitrate) && (videoTrack.bitrate <= abrSettings.maxVideoBitrate)) {
                                    videoTracks.add(videoTrack)
                                }
                                allVideoTracks.add(videoTrack)
                            }
                        }

                        C.TRACK_TYPE_TEXT -> {
                            subtitleTracks.add(SubtitleTrack(format))
                        }

                        else -> {
                            // Ignore other track types
                        }
                    }
                }
            }

            // A track with a disabled codec was selected: restrict selection to the allowed selected tracks
            if (isDisableCodecFound) {
                // Example: track 0 has a disabled codec and is selected, and tracks 1 and 2 are
                // allowed but unselected. trackIndexList is then empty, so the override lists [1,
                // 2]. If the group has no allowed track, the override lists no track from this
                // group.
                val parameters = player.trackSelectionParameters
                parameters
                    .buildUpon()
                    // Clear existing overrides if any
                    .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                    // Add the custom override
                    .addOverride(
                        TrackSelectionOverride(
                            trackGroups.mediaTrackGroup,
                            trackIndexList.ifEmpty { allowedIndexList }
                        )
                    )
                    .build().also {
                        player.trackSelectionParameters = it
                    }
            }
        }


        // Without ABR settings, the bitrate branch above added nothing, so every kept video track
        // is offered.
        if (abrSettings == null) {
            videoTracks.addAll(allVideoTracks)
        }

        jvTracks = JVTracks(videoTracks, audioTracks, subtitleTracks)
        jvTracks?.let { this.tracksInfoListener?.onTracksInfoReady(it) }
        return true
    }

    /**
     * Removes video overrides, such as those set by setVideoTrack, and stops forcing the highest
     * bitrate, so the player chooses the video track adaptively again.
     */
    fun setABRForVideo(player: ExoPlayer) {
        val trackSelectionParameters = player.trackSelectionParameters
        trackSelectionParameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_VIDEO)
            .setForceHighestSupportedBitrate(false).build().also {
                player.trackSelectionParameters = it
            }
    }

    /**
     * Throws if audioTrack.id is null; if no audio track matches the id, the parameters are left
     * unchanged.
     */
    fun setAudioTrack(player: ExoPlayer, audioTrack: AudioTrack) {
        val trackSelectionParameters = player.trackSelectionParameters
        val trackSelectionOverride =
            getTrackSelectionOverride(type = C.TRACK_TYPE_AUDIO, id = audioTrack.id!!)

        if (trackSelectionOverride != null) {
            trackSelectionParameters
                .buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                .addOverride(trackSelectionOverride)
                .build()
                .also {
                    player.trackSelectionParameters = it
                }
        }
    }

    fun setSubtitleTrack(player: ExoPlayer, track: SubtitleTrack) {
        val trackSelectionParameters = player.trackSelectionParameters
        val trackSelectionOverride =
            getTrackSelectionOverride(type = C.TRACK_TYPE_TEXT, id = track.id!!)
        if (trackSelectionOverride != null) {
            // Also re-enables the text type, so a subtitle picked after toggleSubtitles(player,
            // true) is actually shown.
            trackSelectionParameters
                .buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .addOverride(trackSelectionOverride).build().also {
                    player.trackSelectionParameters = it
                }
        }
    }

    /**
     * Existing video overrides are not cleared first; addOverride replaces only the override on
     * the same track group. Nothing changes if the id is not found in the first video group.
     */
    fun setVideoTrack(player: ExoPlayer, videoTrack: VideoTrack) {
        val trackSelectionParameters = player.trackSelectionParameters
        getTrackGroup(C.TRACK_TYPE_VIDEO)?.let { trackGroup ->
            getTrackIndex(trackGroup, videoTrack.id!!)?.let { trackIndex ->
                trackSelectionParameters
                    .buildUpon()
                    .addOverride(
                        TrackSelectionOverride(
                            trackGroup,
                            trackIndex
                        )
                    )
                    .build().also {
                        player.trackSelectionParameters = it
                    }
            }
        }
    }

    /**
     * Overrides are kept, so re-enabling text brings back the subtitle chosen earlier by
     * setSubtitleTrack.
     */
    fun toggleSubtitles(player: ExoPlayer, disabled: Boolean) {
        val trackSelectionParameters = player.trackSelectionParameters
        trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, disabled)
            .build().also {
                player.trackSelectionParameters = it
            }
    }

    /**
     * Rebuilds videoTracks from allVideoTracks with inclusive bounds and notifies the listener;
     * the player's selection is not touched.
     */
    fun updateVideoTracks(abrSettings: ABRSettings?) {
        videoTracks.clear()

        if (abrSettings != null) {
            allVideoTracks.forEach {
                if (it.bitrate >= abrSettings.minVideoBitrate && it.bitrate <= abrSettings.maxVideoBitrate) {
                    videoTracks.add(it)
                }
            }
        }

        if (abrSettings == null) {
            videoTracks.addAll(allVideoTracks)
        }
        jvTracks = JVTracks(videoTracks, audioTracks, subtitleTracks)
        jvTracks?.let { this.tracksInfoListener?.onTracksInfoReady(it) }
    }
}
