// Stand-in for the ads SDK maker's multi-ad AdspotHeaders (SDK core, not served): an ad slot's header values (pod, mediation, refresh...).
package com.galsavik.jioads.multiad.pojo;

public class AdspotHeaders {
    private String adrt;
    private String at;
    private String ma;
    private String mdt;
    private String med;
    private String nwhit;
    private String plr;
    private String pmnd;
    private String pmxd;
    private String pod;
    private String podc;
    private String rwin;
    private String vr;
    private String adseq;
    private String headers;
    private Integer deliveryFlag;
    private Integer podIndex;
    private Integer slotCount;
    private Object backupAdId;
    private Object backupAdConfig;

    public String getAdrt() { return adrt; }
    public void setAdrt(String adrt) { this.adrt = adrt; }
    public String getAt() { return at; }
    public void setAt(String at) { this.at = at; }
    public String getMa() { return ma; }
    public void setMa(String ma) { this.ma = ma; }
    public String getMdt() { return mdt; }
    public void setMdt(String mdt) { this.mdt = mdt; }
    public String getMed() { return med; }
    public void setMed(String med) { this.med = med; }
    public String getNwhit() { return nwhit; }
    public void setNwhit(String nwhit) { this.nwhit = nwhit; }
    public String getPlr() { return plr; }
    public void setPlr(String plr) { this.plr = plr; }
    public String getPmnd() { return pmnd; }
    public void setPmnd(String pmnd) { this.pmnd = pmnd; }
    public String getPmxd() { return pmxd; }
    public void setPmxd(String pmxd) { this.pmxd = pmxd; }
    public String getPod() { return pod; }
    public void setPod(String pod) { this.pod = pod; }
    public String getPodc() { return podc; }
    public void setPodc(String podc) { this.podc = podc; }
    public String getRwin() { return rwin; }
    public void setRwin(String rwin) { this.rwin = rwin; }
    public String getVr() { return vr; }
    public void setVr(String vr) { this.vr = vr; }
    public String getAdseq() { return adseq; }
    public void setAdseq(String adseq) { this.adseq = adseq; }
    public String getHeaders() { return headers; }
    public void setHeaders(String headers) { this.headers = headers; }
    public Integer getDeliveryFlag() { return deliveryFlag; }
    public void setDeliveryFlag(Integer deliveryFlag) { this.deliveryFlag = deliveryFlag; }
    public Integer getSlotCount() { return slotCount; }
    public void setSlotCount(Integer slotCount) { this.slotCount = slotCount; }
    public Object getBackupAdId() { return backupAdId; }
    public void setBackupAdId(Object backupAdId) { this.backupAdId = backupAdId; }
    public Object getBackupAdConfig() { return backupAdConfig; }
    public void setBackupAdConfig(Object backupAdConfig) { this.backupAdConfig = backupAdConfig; }
    public Integer getPodIndex() { return podIndex; }
    public void setPodIndex(Integer podIndex) { this.podIndex = podIndex; }

    // The same headers as typed values, under the names the ad view controller reads them by.
    private static Integer toInt(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The multi-ad opt-in ("ma"). */
    public Integer getMultiAdOptIn() { return toInt(ma); }
    /** The pod count ("podc"). */
    public Integer getPodCount() { return toInt(podc); }
    /** The pod's minimum duration ("pmnd"). */
    public Integer getPodMinDuration() { return toInt(pmnd); }
    /** The mediation ads JSON ("med"). */
    public String getMediationAds() { return med; }
}
