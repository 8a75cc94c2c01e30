// Stand-in for the ads SDK maker's multi-ad MultiAdInfo (SDK core, not served): the ad a multi-ad selection picked, with its response.
package com.galsavik.jioads.multiad.pojo;

public class MultiAdInfo {
    private String adId;
    private String adResponse;
    private String latencyPerAd;
    private AdConfig adConfig;

    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    public String getAdResponse() { return adResponse; }
    public void setAdResponse(String adResponse) { this.adResponse = adResponse; }
    public String getLatencyPerAd() { return latencyPerAd; }
    public void setLatencyPerAd(String latencyPerAd) { this.latencyPerAd = latencyPerAd; }
    public AdConfig getAdConfig() { return adConfig; }
    public void setAdConfig(AdConfig adConfig) { this.adConfig = adConfig; }
}
