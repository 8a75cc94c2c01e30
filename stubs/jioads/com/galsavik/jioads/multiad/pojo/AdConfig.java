// Stand-in for the ads SDK maker's multi-ad AdConfig (SDK core, not served): the response settings of an ad or ad slot that go into the
// ad's JIO_DATA header, and the slot's multi-ad switches.
package com.galsavik.jioads.multiad.pojo;

public class AdConfig {
    private String contentType;
    private Integer languageFlag;
    private String cid;
    private String adr;
    private String vd;
    private String mdc;
    private String skd;
    private String vce;
    private String fbk;
    private String ao;
    private String im;
    private String vim;
    private String inl;
    private String wh;
    private String strm;
    private String oia;
    private String mim;
    private String clickId;
    private String vr;
    private Integer multiAd;
    private Object te;
    private Integer mat;
    private Integer apz;

    public String getContentType() { return contentType; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public String getAdr() { return adr; }
    public void setAdr(String adr) { this.adr = adr; }
    public String getVd() { return vd; }
    public void setVd(String vd) { this.vd = vd; }
    public String getMdc() { return mdc; }
    public void setMdc(String mdc) { this.mdc = mdc; }
    public String getSkd() { return skd; }
    public void setSkd(String skd) { this.skd = skd; }
    public String getVce() { return vce; }
    public void setVce(String vce) { this.vce = vce; }
    public String getFbk() { return fbk; }
    public void setFbk(String fbk) { this.fbk = fbk; }
    public String getAo() { return ao; }
    public void setAo(String ao) { this.ao = ao; }
    public String getIm() { return im; }
    public void setIm(String im) { this.im = im; }
    public String getVim() { return vim; }
    public void setVim(String vim) { this.vim = vim; }
    public String getInl() { return inl; }
    public void setInl(String inl) { this.inl = inl; }
    public String getWh() { return wh; }
    public void setWh(String wh) { this.wh = wh; }
    public String getStrm() { return strm; }
    public void setStrm(String strm) { this.strm = strm; }
    public String getOia() { return oia; }
    public void setOia(String oia) { this.oia = oia; }
    public String getMim() { return mim; }
    public void setMim(String mim) { this.mim = mim; }
    public String getClickId() { return clickId; }
    public void setClickId(String clickId) { this.clickId = clickId; }
    public String getVr() { return vr; }
    public void setVr(String vr) { this.vr = vr; }
    public Integer getMultiAd() { return multiAd; }
    public void setMultiAd(Integer multiAd) { this.multiAd = multiAd; }
    public Object getTe() { return te; }
    public void setTe(Object te) { this.te = te; }
    public Integer getMat() { return mat; }
    public void setMat(Integer mat) { this.mat = mat; }
    public Integer getApz() { return apz; }
    public void setApz(Integer apz) { this.apz = apz; }

    /** 1 when the spot's ads are chosen per article language. */
    public Integer getLanguageFlag() { return languageFlag; }
    public void setLanguageFlag(Integer languageFlag) { this.languageFlag = languageFlag; }
}
