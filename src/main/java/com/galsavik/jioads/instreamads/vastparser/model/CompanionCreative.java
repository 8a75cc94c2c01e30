/*
 * Holds one companion creative's tracking events plus its deeplink and click-through URL strings.
 * Nothing is checked or parsed here: fields start null, and setTrackingEvents keeps the caller's
 * list by reference, so later edits to that list show through the getter.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

/** A companion creative of an ad, with its tracking events. */
public class CompanionCreative {
    private List<VastTrackingEvent> trackingEvents;
    private String deeplinkUrl;
    private String clickThroughUrl;

    public List<VastTrackingEvent> getTrackingEvents() { return trackingEvents; }
    public void setTrackingEvents(List<VastTrackingEvent> trackingEvents) { this.trackingEvents = trackingEvents; }
    public String getDeeplinkUrl() { return deeplinkUrl; }
    public void setDeeplinkUrl(String deeplinkUrl) { this.deeplinkUrl = deeplinkUrl; }
    public String getClickThroughUrl() { return clickThroughUrl; }
    public void setClickThroughUrl(String clickThroughUrl) { this.clickThroughUrl = clickThroughUrl; }
}
