// Stand-in for the ads SDK maker's stream-ad SDK configuration (SDK core, not served). Nothing
// serves stream ads here, so starting the SDK reports no stream to the listener.
package com.galsavik.jioads.jioreel;

import android.content.Context;

import com.galsavik.jioads.jioreel.listeners.JioReelListener;

public class JioReelConfig {
    private final JioReelListener listener;
    private Object manifest;
    private long playerUnixTimeMs;
    private long playerLiveOffsetMs;

    private JioReelConfig(JioReelListener listener) {
        this.listener = listener;
    }

    public static JioReelConfig config(Context context, JioReelListener listener) {
        return new JioReelConfig(listener);
    }

    public void SDKInit() {
        if (listener != null) {
            listener.onAdError("NO_STREAM", "no stream-ad service");
        }
    }

    /** The player's live window clock and live offset, for placing the stream's ads. */
    public void playerTime(long unixTimeMs, long liveOffsetMs) {
        playerUnixTimeMs = unixTimeMs;
        playerLiveOffsetMs = liveOffsetMs;
    }

    /** The stream manifest the player loaded, for reading the stream's ad markers. */
    public void setManifest(Object manifest) {
        this.manifest = manifest;
    }
}
