/*
 * An immutable pair of event name and URL, both fixed by the constructor; either may be null if
 * passed so.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

/** A VAST Tracking element: the event name (start, impression, creativeView...) and its URL. */
public class TrackingEvent {
    private final String eventName;
    private final String url;

    public TrackingEvent(String eventName, String url) {
        this.eventName = eventName;
        this.url = url;
    }

    public String getEventName() { return eventName; }
    public String getUrl() { return url; }
}
