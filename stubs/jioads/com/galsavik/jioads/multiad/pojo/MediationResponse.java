// Stand-in for the ads SDK maker's multi-ad MediationResponse (SDK core, not served): one ad slot of the master config: its campaigns by type,
// headers, config and report URLs.
package com.galsavik.jioads.multiad.pojo;

public class MediationResponse {
    private java.util.HashMap<String, java.util.HashMap<String, SelectedCampaign>> campaignTypeMap;
    private AdspotHeaders adspotHeaders;
    private AdConfig config;
    private java.util.List<String> reportUrls;
    private java.util.List<kotlin.Pair<String, Integer>> domains;

    public java.util.HashMap<String, java.util.HashMap<String, SelectedCampaign>> getCampaignTypeMap() { return campaignTypeMap; }
    public void setCampaignTypeMap(java.util.HashMap<String, java.util.HashMap<String, SelectedCampaign>> campaignTypeMap) { this.campaignTypeMap = campaignTypeMap; }
    public AdspotHeaders getAdspotHeaders() { return adspotHeaders; }
    public void setAdspotHeaders(AdspotHeaders adspotHeaders) { this.adspotHeaders = adspotHeaders; }
    public AdConfig getConfig() { return config; }
    public void setConfig(AdConfig config) { this.config = config; }
    public java.util.List<String> getReportUrls() { return reportUrls; }
    public void setReportUrls(java.util.List<String> reportUrls) { this.reportUrls = reportUrls; }
    public java.util.List<kotlin.Pair<String, Integer>> getDomains() { return domains; }
    public void setDomains(java.util.List<kotlin.Pair<String, Integer>> domains) { this.domains = domains; }
}
