/*
 * Groups one creative's parsed pieces: a CreativeDetail with media files, skip offset and
 * tracking, a list of CompanionAd entries, a secondary video URL and a universal ad id. It's a
 * mutable holder with no checks. Every field is null until set, and lists are kept by reference.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

/** One VAST Creative: its detail, companion ads and secondary video URL. */
public class Creative {
    private CreativeDetail creativeDetail;
    private List<CompanionAd> companionAds;
    private String secondaryVideoUrl;
    private String universalAdId;

    public CreativeDetail getCreativeDetail() { return creativeDetail; }
    public void setCreativeDetail(CreativeDetail creativeDetail) { this.creativeDetail = creativeDetail; }
    public List<CompanionAd> getCompanionAds() { return companionAds; }
    public void setCompanionAds(List<CompanionAd> companionAds) { this.companionAds = companionAds; }
    public String getSecondaryVideoUrl() { return secondaryVideoUrl; }
    public void setSecondaryVideoUrl(String secondaryVideoUrl) { this.secondaryVideoUrl = secondaryVideoUrl; }
    /** The creative's universal ad id, the value of the UNIVERSALADID macro. */
    public String getUniversalAdId() { return universalAdId; }
    public void setUniversalAdId(String universalAdId) { this.universalAdId = universalAdId; }
}
