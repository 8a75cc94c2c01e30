/*
 * Mutable holder for one ad's attributes: identifiers, display text, media and tracking URLs, and
 * x-ray product details. They are exposed through plain getters and setters that store and return
 * values as given, with no validation or copying.
 */
package com.galsavik.jioads.xrayview;

import java.util.List;

/**
 * Plain fields with no synchronization, so an instance shared between threads needs outside
 * locking.
 */
public class AdData {
    /**
     * Set and read as given; no format or uniqueness is checked.
     */
    private String adId;
    private String apiFramework;
    private String quartileUrl;
    private String dealId;
    private String creativeId;
    private String thumbnailUrl;
    private String requestId;
    private String category;
    private String errorUrl;
    private String headline;
    private String description;
    private String displayTitle;
    private String advertiserName;
    private String skipText;
    private String companionId;
    private String adType;
    /**
     * Stays 0 until setViewCount is called, and any int, negative ones included, is stored
     * unchanged.
     */
    private int viewCount;
    private String campaignId;
    private String mediaFileUrl;
    /**
     * Bitrate and height are kept as strings, so nothing is parsed here and any text is accepted,
     * including non-numeric text.
     */
    private String bitrate;
    private String tagline;

    private String mimeType;
    private String height;

    private String landingUrl;
    private String clickThroughUrl;
    /**
     * Both URL lists are stored by reference. setClickUrls and setImpressionUrls keep the caller's
     * list, and the getters return that same object, so a change made through either end shows up
     * at the other. Both lists stay null until set.
     */
    private List<String> clickUrls;
    private List<String> impressionUrls;
    private String trackingUrl;
    private String pixelUrl;
    /**
     * Priority and duration are plain ints that default to 0, and their setters do no range check.
     */
    private int priority;
    private int duration;
    /**
     * Unlike the int duration, the skip offset is text, so whatever format the caller supplies is
     * kept unchanged.
     */
    private String skipOffset;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getCategory() {
        return category;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSkipText(String skipText) {
        this.skipText = skipText;
    }

    public void setClickUrls(List<String> clickUrls) {
        this.clickUrls = clickUrls;
    }

    /**
     * Returns the stored list itself rather than a copy, or null if setClickUrls was never called.
     */
    public List<String> getClickUrls() {
        return clickUrls;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setImpressionUrls(List<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    /**
     * Null until setMediaFileUrl is called.
     */
    public String getMediaFileUrl() {
        return mediaFileUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public void setMediaFileUrl(String mediaFileUrl) {
        this.mediaFileUrl = mediaFileUrl;
    }

    /**
     * Returns 0 when setPriority was never called.
     */
    public int getPriority() {
        return priority;
    }

    public void setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String getApiFramework() {
        return apiFramework;
    }

    public void setAdvertiserName(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public void setSkipOffset(String skipOffset) {
        this.skipOffset = skipOffset;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getAdId() {
        return adId;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setApiFramework(String apiFramework) {
        this.apiFramework = apiFramework;
    }

    public void setPixelUrl(String pixelUrl) {
        this.pixelUrl = pixelUrl;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public void setCompanionId(String companionId) {
        this.companionId = companionId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setQuartileUrl(String quartileUrl) {
        this.quartileUrl = quartileUrl;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    /**
     * An x-ray product's fields: the price is a number, the offer price the text it was given in
     * (so its decimals are kept), the discount a whole percentage.
     */
    private double price;
    /**
     * offerPrice defaults to null while price defaults to 0.0. An unset offer price can therefore
     * be told apart from a zero one, but an unset price cannot be told apart from 0.0.
     */
    private String offerPrice;
    /**
     * Because this is an int, a value such as 12.5 must be rounded or truncated by the caller
     * before setDiscount.
     */
    private int discount;
    private String iconimage;
    private String ctaText;
    private String deeplink;
    private String clickAction;
    private String imageUrl;
    /**
     * Raw JSON text; nothing in this class parses or checks it.
     */
    private String adJson;

    public double getPrice() {
        return price;
    }

    /**
     * Any double is accepted, including negative values and NaN.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getIconimage() {
        return iconimage;
    }

    public void setIconimage(String iconimage) {
        this.iconimage = iconimage;
    }

    public String getCtaText() {
        return ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getClickAction() {
        return clickAction;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** The ad's image URLs as JSON, keyed by size label ("300x250"). */
    public String getAdJson() {
        return adJson;
    }

    /**
     * Stored unchanged, so getAdJson returns exactly this text, or null if it was never set.
     */
    public void setAdJson(String adJson) {
        this.adJson = adJson;
    }
}
