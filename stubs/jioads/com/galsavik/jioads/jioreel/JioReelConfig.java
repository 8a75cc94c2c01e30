// Stand-in for the ads SDK maker's stream-ad SDK configuration (SDK core, not served). Nothing
// serves stream ads here, so starting the SDK reports no stream to the listener.
package com.galsavik.jioads.jioreel;

import android.content.Context;

import com.galsavik.jioads.jioreel.listeners.JioReelListener;

public class JioReelConfig {
    private final JioReelListener listener;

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
}
