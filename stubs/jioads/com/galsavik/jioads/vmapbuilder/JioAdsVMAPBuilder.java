// Stand-in for the ads SDK maker's VMAP builder (SDK core, not served). There is no ad server to
// build a VMAP from, so every request ends in onFailure on the main thread.
package com.galsavik.jioads.vmapbuilder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JioAdsVMAPBuilder {
    private Handler handler = new Handler(Looper.getMainLooper());

    public void getVMAPData(Context context, JioAdsVMAPInfo info, JioAdsVMAPListener listener) {
        if (handler == null || listener == null) {
            return;
        }
        handler.post(() -> listener.onFailure("no ads for the VMAP"));
    }

    public void destroyVMAP() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }
}
