/*
 * Pairs a click element's text with its ClickTrackingUrl entries. Both fields start null, and the
 * setter keeps the given list itself, so later additions to it change what the getter returns.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

/** A creative's click tracking element: its text (a fallback URL) and its ClickTracking URLs. */
public class ClickTrackingContainer {
    private String text;
    private List<ClickTrackingUrl> clickTrackingUrls;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public List<ClickTrackingUrl> getClickTrackingUrls() { return clickTrackingUrls; }
    public void setClickTrackingUrls(List<ClickTrackingUrl> clickTrackingUrls) { this.clickTrackingUrls = clickTrackingUrls; }
}
