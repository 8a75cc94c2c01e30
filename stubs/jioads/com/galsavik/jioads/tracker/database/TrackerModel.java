// Stand-in for the ads SDK maker's tracker row (SDK core, not served): one SCTE-35 event's tracking
// URLs, and the table the tracker queue's DatabaseHelper keeps them in.
package com.galsavik.jioads.tracker.database;

public class TrackerModel {
    public final String TABLE_NAME = "jioads_trackers";
    public final String COLUMN_SCTEID = "scte_id";
    public final String COLUMN_HAS_VAST = "has_vast";
    public final String COLUMN_VAST_TAG = "vast_tag";
    public final String COLUMN_JIO_IMPRESSION_TRACKER = "impression_tracker";
    public final String COLUMN_JIO_START_TRACKER = "start_tracker";
    public final String COLUMN_JIO_FIRST_QUARTILE_TRACKER = "first_quartile_tracker";
    public final String COLUMN_JIO_MIDPOINT_QUARTILE_TRACKER = "midpoint_tracker";
    public final String COLUMN_JIO_THIRD_QUARTILE_TRACKER = "third_quartile_tracker";
    public final String COLUMN_JIO_COMPLETED_VIEW_TRACKER = "completed_view_tracker";
    public final String COLUMN_ADPARAMETRES = "ad_parameters";
    public final String COLUMN_CLICK_THROUGH = "click_through";
    public final String COLUMN_CLICK_TRACKING = "click_tracking";
    public final String COLUMN_DEEP_LINK = "deep_link";
    public final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COLUMN_SCTEID
            + " TEXT PRIMARY KEY, " + COLUMN_HAS_VAST + " INTEGER, " + COLUMN_VAST_TAG + " TEXT, "
            + COLUMN_JIO_IMPRESSION_TRACKER + " TEXT, " + COLUMN_JIO_START_TRACKER + " TEXT, "
            + COLUMN_JIO_FIRST_QUARTILE_TRACKER + " TEXT, " + COLUMN_JIO_MIDPOINT_QUARTILE_TRACKER + " TEXT, "
            + COLUMN_JIO_THIRD_QUARTILE_TRACKER + " TEXT, " + COLUMN_JIO_COMPLETED_VIEW_TRACKER + " TEXT, "
            + COLUMN_ADPARAMETRES + " TEXT, " + COLUMN_CLICK_THROUGH + " TEXT, " + COLUMN_CLICK_TRACKING + " TEXT, "
            + COLUMN_DEEP_LINK + " TEXT)";

    private String scteId;
    private int isVast;
    private String vastTag;
    private String jioImp;
    private String jioStart;
    private String jioFQ;
    private String jioMQ;
    private String jioTQ;
    private String jioCV;
    private String adParameters;
    private String clickThrough;
    private String clickTracking;
    private String deepLinkUrl;

    public TrackerModel() {
    }

    public TrackerModel(String scteId, int isVast, String vastTag, String jioImp, String jioStart, String jioFQ,
                        String jioMQ, String jioTQ, String jioCV) {
        this.scteId = scteId;
        this.isVast = isVast;
        this.vastTag = vastTag;
        this.jioImp = jioImp;
        this.jioStart = jioStart;
        this.jioFQ = jioFQ;
        this.jioMQ = jioMQ;
        this.jioTQ = jioTQ;
        this.jioCV = jioCV;
    }

    public String getScteId() { return scteId; }
    public void setScteId(String scteId) { this.scteId = scteId; }
    public int isVast() { return isVast; }
    public void setIsVast(int isVast) { this.isVast = isVast; }
    public String getVastTag() { return vastTag; }
    public void setVastTag(String vastTag) { this.vastTag = vastTag; }
    public String getJioImp() { return jioImp; }
    public void setJioImp(String jioImp) { this.jioImp = jioImp; }
    public String getJioStart() { return jioStart; }
    public void setJioStart(String jioStart) { this.jioStart = jioStart; }
    public String getJioFQ() { return jioFQ; }
    public void setJioFQ(String jioFQ) { this.jioFQ = jioFQ; }
    public String getJioMQ() { return jioMQ; }
    public void setJioMQ(String jioMQ) { this.jioMQ = jioMQ; }
    public String getJioTQ() { return jioTQ; }
    public void setJioTQ(String jioTQ) { this.jioTQ = jioTQ; }
    public String getJioCV() { return jioCV; }
    public void setJioCV(String jioCV) { this.jioCV = jioCV; }
    public String getAdParameters() { return adParameters; }
    public void setAdParameters(String adParameters) { this.adParameters = adParameters; }
    public String getClickThrough() { return clickThrough; }
    public void setClickThrough(String clickThrough) { this.clickThrough = clickThrough; }
    public String getClickTracking() { return clickTracking; }
    public void setClickTracking(String clickTracking) { this.clickTracking = clickTracking; }
    public String getdeepLinkUrl() { return deepLinkUrl; }
    public void setdeepLinkUrl(String deepLinkUrl) { this.deepLinkUrl = deepLinkUrl; }
}
