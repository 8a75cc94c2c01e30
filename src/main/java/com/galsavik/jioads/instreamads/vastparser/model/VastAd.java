/*
 * Collects everything parsed for one ad of a VAST response: its identifiers and titles, an
 * optional wrapper tag URL, separate linear and non-linear AdCreative parts, and fields used when
 * the ad comes through mediation. It's a plain mutable holder in which nothing is validated or
 * derived. Callers decide which of the linear or non-linear parts apply, and they must check each
 * for null.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

/** One Ad of a VAST response: ids, its linear and non-linear parts, and mediation details. */
public class VastAd {
    private String adId;
    private String campaignId;
    /**
     * An int, so an ad whose sequence is never set reads as 0 rather than null.
     */
    private int sequence;
    private String adSource;
    private String adSystem;
    private String adTitle;
    private String wrapperTagUrl;
    private AdCreative linearAd;
    private AdCreative nonLinearAd;
    /**
     * Defaults to false until setMediation(true) runs.
     */
    private boolean mediation;
    private String mediaUrl;
    /**
     * Width, height and skip offset are unparsed strings, null until set.
     */
    private String width;
    private String height;
    private String skipOffset;
    /**
     * Typed as Object, so readers must cast these to whatever type the setter was given; a wrong
     * cast fails at run time with ClassCastException.
     */
    private Object mediationInfo;
    private Object mediationConfig;
    private String trackingKey;

    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    public String getCampaignId() { return campaignId; }
    public void setCampaignId(String campaignId) { this.campaignId = campaignId; }
    public int getSequence() { return sequence; }
    public void setSequence(int sequence) { this.sequence = sequence; }
    public String getAdSource() { return adSource; }
    public void setAdSource(String adSource) { this.adSource = adSource; }
    public String getAdSystem() { return adSystem; }
    public void setAdSystem(String adSystem) { this.adSystem = adSystem; }
    public String getAdTitle() { return adTitle; }
    public void setAdTitle(String adTitle) { this.adTitle = adTitle; }
    public String getWrapperTagUrl() { return wrapperTagUrl; }
    public void setWrapperTagUrl(String wrapperTagUrl) { this.wrapperTagUrl = wrapperTagUrl; }
    public AdCreative getLinearAd() { return linearAd; }
    public void setLinearAd(AdCreative linearAd) { this.linearAd = linearAd; }
    public AdCreative getNonLinearAd() { return nonLinearAd; }
    public void setNonLinearAd(AdCreative nonLinearAd) { this.nonLinearAd = nonLinearAd; }
    public boolean isMediation() { return mediation; }
    public void setMediation(boolean mediation) { this.mediation = mediation; }
    public String getMediaUrl() { return mediaUrl; }
    public void setMediaUrl(String mediaUrl) { this.mediaUrl = mediaUrl; }
    public String getWidth() { return width; }
    public void setWidth(String width) { this.width = width; }
    public String getHeight() { return height; }
    public void setHeight(String height) { this.height = height; }
    public String getSkipOffset() { return skipOffset; }
    public void setSkipOffset(String skipOffset) { this.skipOffset = skipOffset; }
    public Object getMediationInfo() { return mediationInfo; }
    public void setMediationInfo(Object mediationInfo) { this.mediationInfo = mediationInfo; }
    public Object getMediationConfig() { return mediationConfig; }
    public void setMediationConfig(Object mediationConfig) { this.mediationConfig = mediationConfig; }
    /** The key earlier tracker URLs and tracking events of this ad are stored under before its id is known. */
    public String getTrackingKey() { return trackingKey; }
    public void setTrackingKey(String trackingKey) { this.trackingKey = trackingKey; }
}
