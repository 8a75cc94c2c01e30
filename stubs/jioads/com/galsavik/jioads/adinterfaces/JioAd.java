// Stand-in for the ads SDK maker's JioAd (SDK core, not served): one prepared ad as the ad view
// hands it to its listener, with the video ad's media.
package com.galsavik.jioads.adinterfaces;

public class JioAd {
    public static class Media {
        private String mediaUrl;

        public String getMediaUrl() { return mediaUrl; }
        public void setMediaUrl(String mediaUrl) { this.mediaUrl = mediaUrl; }
    }

    public static class VideoAd {
        private Media media;

        public Media getMedia() { return media; }
        public void setMedia(Media media) { this.media = media; }
    }

    private VideoAd videoAd;

    public VideoAd getVideoAd() { return videoAd; }
    public void setVideoAd(VideoAd videoAd) { this.videoAd = videoAd; }
}
