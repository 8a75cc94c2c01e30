// Stand-in for the ads SDK maker's multi-ad CampaignPriority (SDK core, not served): a campaign's frequency-cap, expiry and id header values.
package com.galsavik.jioads.multiad.pojo;

public class CampaignPriority {
    private String fcr;
    private String expiry;
    private String aci;

    public String getFcr() { return fcr; }
    public void setFcr(String fcr) { this.fcr = fcr; }
    public String getExpiry() { return expiry; }
    public void setExpiry(String expiry) { this.expiry = expiry; }
    public String getAci() { return aci; }
    public void setAci(String aci) { this.aci = aci; }
}
