package com.galsavik.jioads.adinterfaces;

/**
 * Name and SDK version of an integrating partner. Both read "UNKNOWN" until set, and a setter
 * given null replaces that default with null.
 */
public class JioAdPartner {
    private String partnerName = "UNKNOWN";
    private String partnerSDKVersion = "UNKNOWN";

    /**
     * @return the partnerName
     */
    public String getPartnerName() {
        return this.partnerName;
    }

    /**
     * @return the partnerSDKVersion
     */
    public String getPartnerSDKVersion() {
        return this.partnerSDKVersion;
    }

    /**
     * @param partnerName the partnerName to set
     */
    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    /**
     * @param partnerSDKVersion the partnerSDKVersion to set
     */
    public void setPartnerSDKVersion(String partnerSDKVersion) {
        this.partnerSDKVersion = partnerSDKVersion;
    }
}
