// Stand-in for the ads SDK maker's JioAdListener (SDK core, not served): the callbacks an ad view
// reports to the app.
package com.galsavik.jioads.adinterfaces;

public abstract class JioAdListener {
    public abstract void onAdPrepared(JioAdView jioAdView);

    public abstract void onAdRender(JioAdView jioAdView);

    public abstract void onAdFailedToLoad(JioAdView jioAdView, JioAdError jioAdError);

    public abstract void onAdMediaEnd(JioAdView jioAdView);

    public abstract void onAdClosed(JioAdView jioAdView, boolean isVideoCompleted, boolean isEligibleForReward);

    public void onAdClicked(JioAdView jioAdView) {
    }

    public void onAdRefresh(JioAdView jioAdView) {
    }

    public void onAdChange(JioAdView jioAdView, int adNumber) {
    }

    public void onMediaPlaybackChange(JioAdView jioAdView, JioAdView.MediaPlayBack mediaPlayBack) {
    }

    public void onAdReceived(JioAdView jioAdView) {
    }

    /** One ad's data, fetched without rendering; isLastAd is false while more ads of the pod follow. */
    public void onAdDataPrepared(JioAd jioAd, boolean isLastAd) {
    }

    public void onAdMediaProgress(long totalDuration, long progress) {
    }

    public void onAllAdsExhausted() {
    }
}
