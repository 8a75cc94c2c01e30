package com.galsavik.unity.plugin.android;

/**
 * Callbacks for ad lifecycle events, each receiving the ad type as a string.
 */
public interface JioAdsPluginListener {
    void onAdClicked(String adtype);

    void onAdRender(String adtype);

    void onAdFailedToLoad(String adtype);

    void onAdMediaEnd(String adtype);

    void onAdMediaStart(String adtype);

    void onAdPrepared(String adtype);

    void onAdSkippable(String adtype);

    void onAdClosed(String adtype);
}
