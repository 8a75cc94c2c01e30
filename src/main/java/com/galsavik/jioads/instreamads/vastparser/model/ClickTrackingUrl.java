/*
 * An immutable wrapper for one URL string, fixed at construction; null is stored as given.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

/** A VAST ClickTracking URL. */
public class ClickTrackingUrl {
    private final String url;

    public ClickTrackingUrl(String url) {
        this.url = url;
    }

    public String getUrl() { return url; }
}
