// Stand-in for the ads SDK maker's stream-ad (server-side insertion) plugin (SDK core, not served).
// Nothing inserts ads into the stream here: a stream given by URL comes back unchanged as ready.
package com.galsavik.jioads.jioreel.ssai;

import android.content.Context;

import com.galsavik.jioads.jioreel.data.JioReelAdMetaData;
import com.galsavik.jioads.jioreel.data.PlayerName;
import com.galsavik.jioads.jioreel.listeners.JioReelListener;

public class JioReelPlugin {
    private JioReelListener listener;

    public JioReelPlugin(Context context) {
    }

    public void init(PlayerName playerName, String playerVersion, JioReelListener listener, String viewUrl,
                     JioReelAdMetaData metaData, String adParams, int timeoutSeconds) {
        this.listener = listener;
        if (listener != null && viewUrl != null) {
            listener.onStreamReady(viewUrl);
        }
    }

    public void init(PlayerName playerName, String playerVersion, JioReelListener listener,
                     JioReelAdMetaData metaData, int timeoutSeconds) {
        this.listener = listener;
    }

    public void setSpotAdMacros(String adspotId, String adspotAppId, String first, String second) {
    }

    public void onStop() {
    }

    public void onDestroy() {
        listener = null;
    }
}
