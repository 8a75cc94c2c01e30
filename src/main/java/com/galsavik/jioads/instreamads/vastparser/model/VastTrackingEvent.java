/*
 * An event and URL pair set only by the constructor; the fields have no setters, so the values
 * never change afterwards.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

/** A tracking event of a linear ad or of its companions, kept per ad id. */
public class VastTrackingEvent {
    private String event;
    private String url;

    public VastTrackingEvent(String event, String url) {
        this.event = event;
        this.url = url;
    }

    public String getEvent() { return event; }
    public String getUrl() { return url; }
}
