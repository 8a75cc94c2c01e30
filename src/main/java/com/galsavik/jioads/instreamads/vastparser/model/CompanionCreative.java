package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

/** A companion creative of an ad, with its tracking events. */
public class CompanionCreative {
    private List<VastTrackingEvent> trackingEvents;

    public List<VastTrackingEvent> getTrackingEvents() { return trackingEvents; }
    public void setTrackingEvents(List<VastTrackingEvent> trackingEvents) { this.trackingEvents = trackingEvents; }
}
