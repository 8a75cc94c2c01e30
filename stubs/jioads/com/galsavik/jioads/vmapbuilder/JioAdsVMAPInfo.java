// Stand-in for the ads SDK maker's VMAP request description (SDK core, not served).
package com.galsavik.jioads.vmapbuilder;

import java.util.HashMap;
import java.util.List;

public class JioAdsVMAPInfo {
    private List<Integer> cuePoints;
    private String preRollAdspot;
    private String midRollAdspot;
    private String postRollAdspot;
    private HashMap<String, String> metaMap;

    public List<Integer> getCuePoints() { return cuePoints; }
    public void setCuePoints(List<Integer> cuePoints) { this.cuePoints = cuePoints; }
    public String getPreRollAdspot() { return preRollAdspot; }
    public void setPreRollAdspot(String preRollAdspot) { this.preRollAdspot = preRollAdspot; }
    public String getMidRollAdspot() { return midRollAdspot; }
    public void setMidRollAdspot(String midRollAdspot) { this.midRollAdspot = midRollAdspot; }
    public String getPostRollAdspot() { return postRollAdspot; }
    public void setPostRollAdspot(String postRollAdspot) { this.postRollAdspot = postRollAdspot; }
    public HashMap<String, String> getMetaMap() { return metaMap; }
    public void setMetaMap(HashMap<String, String> metaMap) { this.metaMap = metaMap; }
}
