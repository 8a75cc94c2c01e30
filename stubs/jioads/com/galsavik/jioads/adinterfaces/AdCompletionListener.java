// Stand-in for the ads SDK maker's AdCompletionListener (SDK core, not served): what an offline
// video player tells its owner, when the online ad is ready to take over and when its ad changes.
package com.galsavik.jioads.adinterfaces;

public interface AdCompletionListener {
    void onAdCompleted(JioAdView jioAdView);

    void onAdChange(String mediaObject);
}
