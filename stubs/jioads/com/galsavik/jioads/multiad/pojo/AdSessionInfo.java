// Stand-in for the ads SDK maker's multi-ad AdSessionInfo (SDK core, not served): the app-level session values of the master config.
package com.galsavik.jioads.multiad.pojo;

public class AdSessionInfo {
    private String ae;
    private String ls;
    private String csl;
    private String loc;
    private String ma;

    public String getAe() { return ae; }
    public void setAe(String ae) { this.ae = ae; }
    public String getLs() { return ls; }
    public void setLs(String ls) { this.ls = ls; }
    public String getCsl() { return csl; }
    public void setCsl(String csl) { this.csl = csl; }
    /** "1" when the app may run multi-ad selection. */
    public String multiAdFlag() { return ma; }
    public void setMa(String ma) { this.ma = ma; }
    public String getLoc() { return loc; }
    public void setLoc(String loc) { this.loc = loc; }
}
