// Stand-in for the ads SDK maker's JioAd (SDK core, not served): one prepared ad as the ad view
// hands it to its listener, with the video ad's media.
package com.galsavik.jioads.adinterfaces;

import org.json.JSONObject;

public class JioAd {
    public static class Media {
        private String mediaUrl;

        public String getMediaUrl() { return mediaUrl; }
        public void setMediaUrl(String mediaUrl) { this.mediaUrl = mediaUrl; }
    }

    public static class VideoAd {
        private Media media;
        private String ctaText;
        private String brandUrl;
        private String clickThroughUrl;
        private String ctaUrl;

        public Media getMedia() { return media; }
        public void setMedia(Media media) { this.media = media; }
        public String getCtaText() { return ctaText; }
        public String getBrandUrl() { return brandUrl; }
        public String getClickThroughUrl() { return clickThroughUrl; }
        public String getCtaUrl() { return ctaUrl; }
    }

    private VideoAd videoAd;
    private String adId;
    /** The ad's JSON as served: an "ads" array whose entries hold "meta" and "media". */
    private JSONObject metadata;

    public VideoAd getVideoAd() { return videoAd; }
    public void setVideoAd(VideoAd videoAd) { this.videoAd = videoAd; }
    public String getAdId() { return adId; }
    public JSONObject getMetadata() { return metadata; }
}
