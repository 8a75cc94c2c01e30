/*
 * Callbacks a mediated ad reports through. The three onAdLoaded overloads carry nothing, a view or
 * an object array; the others signal failure, clicks, display, media progress, expansion and
 * dismissal.
 */
package com.galsavik.jioads.mediation.partners;

import android.view.View;

public interface JioMediationListener {
    void onAdLoaded();
    void onAdLoaded(View view);
    void onAdLoaded(Object[] objects);
    void onAdFailed(String errorInfoCode, String errorInfoMessage);
    void onAdClicked();
    void onAdShown();
    void onAdRender();
    void onAdMediaStart();
    void onAdSkippable();
    void onAdDismissed();
    void onAdExpand();
    void onAdCollapsed();
    void onVideoAdEnd(boolean completeFull);
    void logMediationImpression();
}
