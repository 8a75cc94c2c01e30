/*
 * Collects what the parser gathers for one linear or non-linear part of an ad: its VAST creatives,
 * tracking events, companion creatives and a few URLs and texts. It's a plain mutable holder with
 * no checks. Every field starts null, and each list setter keeps the caller's list itself, so
 * later changes to that list show through the getters.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

/** An ad's linear or non-linear part: its creatives, tracking events and companions. */
public class AdCreative {
    private List<Creative> creatives;
    /**
     * These are VastTrackingEvent entries, a type separate from the TrackingEvent list that
     * CreativeDetail keeps.
     */
    private List<VastTrackingEvent> trackingEvents;
    private List<CompanionCreative> companionCreatives;
    /**
     * Stored as given; nothing here picks it from the creatives' media files.
     */
    private String videoUrl;
    private String recoText;
    private String errorUrl;
    private String adServingId;
    private String value;

    public List<Creative> getCreatives() { return creatives; }
    public void setCreatives(List<Creative> creatives) { this.creatives = creatives; }
    public List<VastTrackingEvent> getTrackingEvents() { return trackingEvents; }
    public void setTrackingEvents(List<VastTrackingEvent> trackingEvents) { this.trackingEvents = trackingEvents; }
    public List<CompanionCreative> getCompanionCreatives() { return companionCreatives; }
    public void setCompanionCreatives(List<CompanionCreative> companionCreatives) { this.companionCreatives = companionCreatives; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public String getRecoText() { return recoText; }
    public void setRecoText(String recoText) { this.recoText = recoText; }
    /** The creative's VAST error URL, pinged when the ad fails. */
    public String getErrorUrl() { return errorUrl; }
    public void setErrorUrl(String errorUrl) { this.errorUrl = errorUrl; }
    /** The ad serving id, the value of the ADSERVINGID macro. */
    public String getAdServingId() { return adServingId; }
    public void setAdServingId(String adServingId) { this.adServingId = adServingId; }
    /** The element's text; an inline ad without it is not a valid one. */
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
