/*
 * Callback contract that a player component calls to report what happens during playback. It has
 * one method per kind of event: ad events with their state, ad type and details, SCTE-35 event
 * streams, changes to play-when-ready, playback state, tracks and timeline, live ad events,
 * progress ticks and player errors.
 */
package com.v18.voot.playback;

import com.google.android.exoplayer2.Timeline;
import com.galsavik.jioadslive.LIVEAdEventType;
import com.media.jvplayer.ads.JVAdDetails;
import com.media.jvplayer.error.JVPlayerError;
import com.media.jvplayer.model.AdCuePoints;
import com.media.jvplayer.model.JVTracks;
import com.media.jvplayer.model.SCTE35EventData;

public interface JVPlayerStateListener {

    void onPlayerAdEvent(JVAdState adstate, AdCuePoints.AdType adType, JVAdDetails jvAdDetails);
    void onEventStreamsReceived(SCTE35EventData scte35EventData);
    void onPlayWhenReadyChanged();
    void onTracksChanged(JVTracks jvTracks);
    void onPlaybackStateChanged(Integer playbackState);
    void onLiveAdEvent(LIVEAdEventType liveAdEventType);
    void onProgressUpdate();
    void onTimelineChanged(Timeline timeline);
    void onPlayerError(JVPlayerError error);
}
