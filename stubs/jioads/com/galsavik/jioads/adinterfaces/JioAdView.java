// Stand-in for the ads SDK maker's JioAdView (SDK core, not served): the view an app places for
// one ad spot. It keeps the spot's settings and state, loads through the SDK's AdViewController
// (which requests through AdRequestManager) and reports to its JioAdListener.
package com.galsavik.jioads.adinterfaces;

import android.content.Context;
import android.widget.FrameLayout;

import com.galsavik.jioads.common.listeners.AdData;
import com.galsavik.jioads.controller.AdDataListener;
import com.galsavik.jioads.controller.AdViewController;
import com.galsavik.jioads.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class JioAdView extends FrameLayout {
    public enum AD_TYPE {
        BANNER, INTERSTITIAL, INSTREAM_VIDEO, INSTREAM_AUDIO, INTSTREAM_VIDEO, NATIVE_AD, CUSTOM_NATIVE,
        DYNAMIC_DISPLAY, INFEED, CONTENT_STREAM, PRISM
    }

    public enum AdState {
        NOT_REQUESTED, REQUESTED, RECEIVED, PREPARED, STARTED, INTERACTED, BUFFERING, COLLAPSED, EXPANDED,
        ADLOADED, ADSTARTED, ADCOMPLETED, ADFAILED, FAILED, CLOSED, DESTROYED
    }

    public enum MediaPlayBack { PAUSE, RESUME, MUTE, UNMUTE }

    public enum ORIENTATION_TYPE { PORTRAIT, LANDSCAPE }

    /** The ad's texts as the app reads them through getAdMetadata().getAdParams(). */
    public static class AdParams {
        private String adTitle;
        private String adDescription;
        private String videoCtaText;

        public String getAdTitle() { return adTitle; }
        public void setAdTitle(String adTitle) { this.adTitle = adTitle; }
        public String getAdDescription() { return adDescription; }
        public void setAdDescription(String adDescription) { this.adDescription = adDescription; }
        public String getVideoCtaText() { return videoCtaText; }
        public void setVideoCtaText(String videoCtaText) { this.videoCtaText = videoCtaText; }
    }

    public static class AdMetadata {
        private final AdParams adParams = new AdParams();

        public AdParams getAdParams() { return adParams; }
    }

    public static class AdDetails {
        private String campaignId;
        private String adId;
        private String adSpotId;
        private String clickUrl;
        private String[] trackingUrls;

        public AdDetails() {}

        public AdDetails(String campaignId, String adId, String adSpotId, String clickUrl, String[] trackingUrls) {
            this.campaignId = campaignId;
            this.adId = adId;
            this.adSpotId = adSpotId;
            this.clickUrl = clickUrl;
            this.trackingUrls = trackingUrls;
        }

        public String getCampaignId() { return campaignId; }
        public String getAdId() { return adId; }
        public String getAdSpotId() { return adSpotId; }
        public String getClickUrl() { return clickUrl; }
        public void setClickUrl(String clickUrl) { this.clickUrl = clickUrl; }
        public String[] getTrackingUrls() { return trackingUrls; }
    }

    private final String adSpotId;
    private final AD_TYPE adType;
    private JioAdListener adListener;
    private AdState adState = AdState.NOT_REQUESTED;
    private final AdMetadata adMetadata = new AdMetadata();
    private AdDetails currentAdDetails;

    private int customInstreamAdContainer = -1;
    private int customNativeAdContainer = -1;
    private int customImageWidth;
    private int customImageHeight;
    private List<Constants.DynamicDisplaySize> dynamicDisplayAdSizes;
    private JioAds.MediaType mediaCaching;
    private Constants.AdPodVariant adpodVariant = Constants.AdPodVariant.NONE;
    private int requestedAdDuration;
    private Constants.VideoAdType videoContentType;
    private String skipThumbnailUrl;
    private HashMap<String, String> metaData;
    private final HashMap<String, String> contentParams = new HashMap<>();
    private Constants.KIDS_PROTECTED isKidsProtected;
    private Constants.GENDER gender;
    private boolean mediaPlaying;
    private final AdViewController adViewController;
    /**
     * What the controller receives for the spot: a native ad's JSON goes to its native parsing,
     * anything else (a parsed VAST model, or null for none) to its video ad handling.
     */
    private final AdData responseListener;

    // The spot's state as the SDK's controllers read and set it.
    private String packageName;
    private String adId;
    private JioAdError onAdFailedJioAdError;
    private boolean onAdFailedToLoad;
    private boolean nativeVideoAd;
    private boolean loadAdCalled;
    private boolean adReady;
    private boolean placeHolderPGMPrepared;
    private boolean adPodTimerClosedFromVOD;
    private boolean stopRefreshForcefully;
    private com.galsavik.jioads.iab.OmHelper omHelper;

    public JioAdView(Context context, String adSpotId, AD_TYPE adType) {
        super(context);
        this.adSpotId = adSpotId;
        this.adType = adType;
        adViewController = new AdViewController(this, context, adType);
        adViewController.setAdListener(new JioAdViewListener(this, adViewController));
        AdData videoAdListener = new AdDataListener(adViewController);
        responseListener = data -> {
            if (data instanceof String && ((String) data).trim().startsWith("{")) {
                try {
                    adViewController.parseAndDownloadAdJson2(new JSONObject((String) data));
                    return;
                } catch (JSONException e) {
                    // not a native ad's JSON: handled as any other answer
                }
            }
            videoAdListener.onDataReceived(data);
        };
    }

    /** The controller that loads and shows this spot's ads. */
    public AdViewController getAdViewController() { return adViewController; }

    /** True while the SDK logs at debug level. */
    public static boolean isDebugEnabled() { return JioAds.getInstance().getLogLevel() == JioAds.LogLevel.DEBUG; }

    /** The SDK version the ad server and the error log are told. */
    public static String getSdkInfo() { return "AN-1.15.61"; }

    public String getAdSpotId() { return adSpotId; }
    public AD_TYPE getAdType() { return adType; }
    public AdState getAdState() { return adState; }
    public void setAdState(AdState adState) { this.adState = adState; }
    public JioAdListener getAdListener() { return adListener; }
    public void setAdListener(JioAdListener adListener) { this.adListener = adListener; }
    public AdMetadata getAdMetadata() { return adMetadata; }
    public AdDetails getCurrentAdDetails() { return currentAdDetails; }
    public String getAdCtaText() { return adMetadata.getAdParams().getVideoCtaText(); }
    public boolean isMediaPlaying() { return mediaPlaying; }

    public void setCustomInstreamAdContainer(int layoutId) { customInstreamAdContainer = layoutId; }
    public int getCustomInstreamAdContainer() { return customInstreamAdContainer; }
    public void setCustomNativeAdContainer(int layoutId) { customNativeAdContainer = layoutId; }
    public int getCustomNativeAdContainer() { return customNativeAdContainer; }
    public void setCustomImageSize(int width, int height) { customImageWidth = width; customImageHeight = height; }
    /** The custom native image size the app set (width, height), or null when none is set. */
    public int[] getCustomImageSize() { return customImageWidth > 0 && customImageHeight > 0 ? new int[]{customImageWidth, customImageHeight} : null; }
    public void setDisplayAdSize(List<Constants.DynamicDisplaySize> sizes) {
        dynamicDisplayAdSizes = sizes;
        adViewController.setDynamicDisplaySizes(sizes);
    }
    public List<Constants.DynamicDisplaySize> getDynamicDisplayAdSizes() { return dynamicDisplayAdSizes; }
    public void enableMediaCaching(JioAds.MediaType mediaType) { mediaCaching = mediaType; }
    public JioAds.MediaType getMediaCaching() { return mediaCaching; }
    public void setAdpodVariant(Constants.AdPodVariant variant) { adpodVariant = variant; }
    public Constants.AdPodVariant getAdpodVariant() { return adpodVariant; }
    public void setRequestedAdDuration(int seconds) { requestedAdDuration = seconds; }
    public int getRequestedAdDuration() { return requestedAdDuration; }
    /** The video bitrate asked for, in kbps; 0 or 1 leaves the choice to the network type. */
    public int getVideoBitRate() { return 0; }
    public void setVideoContentType(Constants.VideoAdType type) { videoContentType = type; }
    public Constants.VideoAdType getVideoContentType() { return videoContentType; }
    public void setSkipThumbnailUrl(String url) { skipThumbnailUrl = url; }
    public String getSkipThumbnailUrl() { return skipThumbnailUrl; }
    public void setMetaData(HashMap<String, String> metaData) { this.metaData = metaData; }
    public HashMap<String, String> getMetaData() { return metaData; }

    public void setContentID(String value) { contentParams.put("contentId", value); }
    public void setContentTitle(String value) { contentParams.put("contentTitle", value); }
    public String getContentTitle() { return contentParams.get("contentTitle"); }
    public void setContentType(String value) { contentParams.put("contentType", value); }
    public void setChannelID(String value) { contentParams.put("channelId", value); }
    public void setChannelName(String value) { contentParams.put("channelName", value); }
    public void setShowName(String value) { contentParams.put("showName", value); }
    public void setLanguage(String value) { contentParams.put("language", value); }
    public void setGenre(String value) { contentParams.put("genre", value); }
    public void setLanguageOfArticle(String value) { contentParams.put("languageOfArticle", value); }
    public String getLanguageOfArticle() { return contentParams.get("languageOfArticle"); }
    public void setAppVersion(String value) { contentParams.put("appVersion", value); }
    public void setVendor(String value) { contentParams.put("vendor", value); }
    public void setCountry(String value) { contentParams.put("country", value); }
    public void setState(String value) { contentParams.put("state", value); }
    public void setCity(String value) { contentParams.put("city", value); }
    public void setAge(String value) { contentParams.put("age", value); }
    public void setPincode(String value) { contentParams.put("pincode", value); }
    public String getChannelID() { return contentParams.get("channelId"); }
    public String getChannelName() { return contentParams.get("channelName"); }
    public String getShowName() { return contentParams.get("showName"); }
    public String getPageCategory() { return contentParams.get("pageCategory"); }
    public String getSectionCategory() { return contentParams.get("sectionCategory"); }
    public String getLanguage() { return contentParams.get("language"); }
    public String getContentID() { return contentParams.get("contentId"); }
    public String getContentType() { return contentParams.get("contentType"); }
    public String getVendor() { return contentParams.get("vendor"); }
    public String getActor() { return contentParams.get("actor"); }
    public String getObjects() { return contentParams.get("objects"); }
    public String getAppVersion() { return contentParams.get("appVersion"); }
    public String getGenre() { return contentParams.get("genre"); }
    public String getState() { return contentParams.get("state"); }
    public String getCity() { return contentParams.get("city"); }
    public String getAge() { return contentParams.get("age"); }
    public String getCountry() { return contentParams.get("country"); }
    public String getPincode() { return contentParams.get("pincode"); }
    public String getKeywords() { return contentParams.get("keywords"); }
    public String getPlacementName() { return contentParams.get("placementName"); }
    public Constants.KIDS_PROTECTED getIsKidsProtected() { return isKidsProtected; }
    public Constants.GENDER getGender() { return gender; }
    public HashMap<String, String> getContentParams() { return contentParams; }
    public void setIsKidsProtected(Constants.KIDS_PROTECTED value) { isKidsProtected = value; }
    public void setGender(Constants.GENDER value) { gender = value; }

    public void showAdControls() {}
    public void hideAdControls() {}
    public void showCTA() {}
    public void hideCTA() {}
    public void muteVideoAd() {}
    public void pauseRefresh() {}
    public void resumeRefresh() {}

    /** The app package the app set for the spot, or null: the SDK's callers fall back to the context's package. */
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    /** Keeps the error the spot failed with and whether a load failure is pending on it. */
    public void setJioAdError(JioAdError error, boolean onAdFailedToLoad) {
        this.onAdFailedJioAdError = error;
        this.onAdFailedToLoad = onAdFailedToLoad;
    }
    public JioAdError getOnAdFailedJioAdError() { return onAdFailedJioAdError; }
    public boolean getisOnAdFailedToLoad() { return onAdFailedToLoad; }
    public void setisOnAdFailedToLoad(boolean value) { onAdFailedToLoad = value; }
    public boolean isExoPlayerEnabled() { return false; }
    public boolean isNativeVideoAd() { return nativeVideoAd; }
    public void setNativeVideoAd(boolean value) { nativeVideoAd = value; }
    public boolean isGetAdsCalled() { return false; }
    public boolean isLoadAdCalled() { return loadAdCalled; }
    public boolean isMediationAd() { return false; }
    public boolean isPrimaryAd() { return true; }
    public boolean getAdReady() { return adReady; }
    public void setAdReady(boolean value) { adReady = value; }
    public boolean isAdEnded() { return false; }
    public boolean isPlaceHolderPGMPrepared() { return placeHolderPGMPrepared; }
    public boolean getPlaceHolderPGMPrepared() { return placeHolderPGMPrepared; }
    public void setPlaceHolderPGMPrepared(boolean value) { placeHolderPGMPrepared = value; }
    public boolean getAdPodTimerClosedFromVOD() { return adPodTimerClosedFromVOD; }
    public void setAdPodTimerClosedFromVOD(boolean value) { adPodTimerClosedFromVOD = value; }
    public boolean getStopRefreshForcefully() { return stopRefreshForcefully; }
    public void setStopRefreshForcefully(boolean value) { stopRefreshForcefully = value; }
    public boolean getSdkHandlesBackSTB() { return false; }
    public boolean getRetryWithPrefetchData() { return false; }
    public boolean isSetAsSystemApp() { return false; }
    public boolean isDestroyed() { return adState == AdState.DESTROYED; }
    public int getMediationIndexCounter() { return 0; }
    /** Seconds; the controller requests only with a non-zero timeout (NetworkTask's own default is 20 s). */
    public int getRequestTimeout() { return 20; }
    /** The media timeout in seconds: none (null). */
    public Integer getMediaTimeout() { return null; }
    public int getRefreshRate() { return 0; }
    public int getOfflineAdLimit() { return 1; }
    public long getVideoPausedTime() { return 0; }
    public String[] getRemoveMetaKeys() { return null; }
    public ORIENTATION_TYPE getOrientationType() { return null; }
    /** Width and height in dp for the ad: the app sets none (null). */
    public int[] getDisplayAdSize() { return null; }
    public android.view.ViewGroup getCustomNativeContainer() { return null; }
    public android.view.ViewGroup getPrismContainer() { return null; }

    /**
     * Asks the ad server for this spot's ad through the controller, which validates the spot, reads
     * the stored master config and requests at the domain it gives the spot through AdRequestManager.
     * An empty answer is a no fill; the listener hears onAdFailedToLoad for it and for a failed
     * request (through JioAdViewListener.handleAdError and adFailedToLoad).
     */
    public void cacheAd() {
        adState = AdState.REQUESTED;
        adViewController.setAdEventListener(responseListener);
    }

    /** The SDK's report of a failed load: the spot fails and its listener is told. */
    public void adFailedToLoad(JioAdError error, boolean isRequestSuccess,
                               com.galsavik.jioads.cdnlogging.CdnErrorRequest.Severity severity, String adId,
                               String methodName, String className, String message) {
        failed(error);
    }

    /** Plays a native video ad again from its Play Again view: its refresh restarts and playback resumes. */
    public void playAgainNativeVideo() {
        restartRefreshNativeVideo(false);
        resumeAd();
    }

    /** Restarts the refresh of a native video ad: the stand-in runs no refresh. */
    public void restartRefreshNativeVideo(boolean paused) {}

    private void failed(JioAdError error) {
        if (adState == AdState.DESTROYED) {
            return;
        }
        adState = AdState.FAILED;
        if (adListener != null) {
            adListener.onAdFailedToLoad(this, error);
        }
    }

    /** Shows a prepared ad. */
    public void loadAd() {
        loadAdCalled = true;
        if (adState != AdState.PREPARED) {
            return;
        }
        adState = AdState.STARTED;
        mediaPlaying = true;
        // A VAST answer (response type 1) plays in-stream, a native one renders through loadAd.
        if (adViewController.adListener != null && adViewController.adListener.getResponseType() == 1) {
            adViewController.loadInstreamAd();
        } else {
            adViewController.loadAd();
        }
        if (adListener != null) {
            adListener.onAdRender(this);
        }
    }

    public void pauseAd() {
        if (mediaPlaying) {
            mediaPlaying = false;
            if (adListener != null) {
                adListener.onMediaPlaybackChange(this, MediaPlayBack.PAUSE);
            }
        }
    }

    public void resumeAd() {
        if (!mediaPlaying && (adState == AdState.STARTED || adState == AdState.INTERACTED)) {
            mediaPlaying = true;
            if (adListener != null) {
                adListener.onMediaPlaybackChange(this, MediaPlayBack.RESUME);
            }
        }
    }

    /** Closes a live (streaming) video ad the way any ad closes. */
    public void closeVideoAd() { closeAd(); }

    public void closeAd() {
        boolean wasShown = adState == AdState.STARTED || adState == AdState.INTERACTED;
        adState = AdState.CLOSED;
        mediaPlaying = false;
        if (wasShown && adListener != null) {
            adListener.onAdClosed(this, false, false);
        }
    }

    public void onDestroy() {
        adState = AdState.DESTROYED;
        mediaPlaying = false;
        adListener = null;
        adViewController.release();
    }

    /** The measurement helper of the ad on show, kept for the renderers that fire its events. */
    public com.galsavik.jioads.iab.OmHelper getOmHelper() { return omHelper; }
    public void setOmHelper(com.galsavik.jioads.iab.OmHelper omHelper) { this.omHelper = omHelper; }


    /** Asks for the next ad of a pod; the stand-in holds no pod, so its listener hears all ads are used. */
    public void fetchNextAdData() {
        if (adListener != null) {
            adListener.onAllAdsExhausted();
        }
    }

    /** Asks for the spot's ad data without showing it, the way cacheAd asks. */
    public void loadCustomAd() { cacheAd(); }

    /** The duration of the ad on show, as the controller gives it (0 while none is). */
    public Integer getAdDuration() { return adViewController.getAdDuration2(); }

    public boolean isAdClickable() { return currentAdDetails != null && currentAdDetails.getClickUrl() != null; }

    /** The remote key that counts as a click on the ad. */
    public void setClickEventKey(int keyCode) {}

    public void unMUteVideoAd() {}
}
