// Stand-in for the ads SDK maker's stream-ad metadata (SDK core, not served): the ad parameters
// the app shows beside a stream ad (title, icon, click-through URLs).
package com.galsavik.jioads.jioreel.data;

public class JioReelAdMetaData {
    public static class CtaUrl {
        private String fallback;

        public String getFallback() { return fallback; }
        public void setFallback(String fallback) { this.fallback = fallback; }
    }

    public static class JioReelAdParameter {
        private String adTitle;
        private String iconUrl;
        private CtaUrl ctaUrl;
        private String secondaryCtaUrl;

        public String getAdTitle() { return adTitle; }
        public void setAdTitle(String adTitle) { this.adTitle = adTitle; }
        public String getIconUrl() { return iconUrl; }
        public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
        public CtaUrl getCtaUrl() { return ctaUrl; }
        public void setCtaUrl(CtaUrl ctaUrl) { this.ctaUrl = ctaUrl; }
        public String getSecondaryCtaUrl() { return secondaryCtaUrl; }
        public void setSecondaryCtaUrl(String secondaryCtaUrl) { this.secondaryCtaUrl = secondaryCtaUrl; }
    }

    private JioReelAdParameter jioReelAdParameter;
    private String adId;

    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }

    public JioReelAdParameter getJioReelAdParameter() { return jioReelAdParameter; }
    public void setJioReelAdParameter(JioReelAdParameter jioReelAdParameter) { this.jioReelAdParameter = jioReelAdParameter; }
}
