// Stand-in for the ads SDK maker's multi-ad SelectedCampaign (SDK core, not served): one campaign of an ad slot with its ads.
package com.galsavik.jioads.multiad.pojo;

public class SelectedCampaign {
    private String campaignId;
    private String campaignType;
    private CampaignPriority priority;
    private Integer requestMethod;
    private String url;
    private long expiryMinutes;
    private String extraParams;
    private java.util.HashMap<String, Ad> ads;

    public String getCampaignId() { return campaignId; }
    public void setCampaignId(String campaignId) { this.campaignId = campaignId; }
    public String getCampaignType() { return campaignType; }
    public void setCampaignType(String campaignType) { this.campaignType = campaignType; }
    public CampaignPriority getPriority() { return priority; }
    public void setPriority(CampaignPriority priority) { this.priority = priority; }
    public Integer getRequestMethod() { return requestMethod; }
    public void setRequestMethod(Integer requestMethod) { this.requestMethod = requestMethod; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getExpiryMinutes() { return expiryMinutes; }
    public void setExpiryMinutes(long expiryMinutes) { this.expiryMinutes = expiryMinutes; }
    public String getExtraParams() { return extraParams; }
    public void setExtraParams(String extraParams) { this.extraParams = extraParams; }
    public java.util.HashMap<String, Ad> getAds() { return ads; }
    public void setAds(java.util.HashMap<String, Ad> ads) { this.ads = ads; }
}
