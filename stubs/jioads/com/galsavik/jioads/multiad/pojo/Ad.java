// Stand-in for the ads SDK maker's multi-ad Ad (SDK core, not served): one ad of a campaign with its settings.
package com.galsavik.jioads.multiad.pojo;

public class Ad {
    private AdConfig adDetails;

    public AdConfig getAdDetails() { return adDetails; }
    public void setAdDetails(AdConfig adDetails) { this.adDetails = adDetails; }
}
