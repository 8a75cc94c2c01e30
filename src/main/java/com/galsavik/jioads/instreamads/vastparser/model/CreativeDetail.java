/*
 * Holds the Linear or NonLinear detail of one creative: candidate media files, the skip offset,
 * AdParameters, click tracking and tracking events. Nothing is parsed, and the skip offset stays
 * the raw string from the response, so any conversion to a time happens in whoever reads it.
 * Fields start null, and lists are stored by reference.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

/** A creative's Linear / NonLinear detail: its media files and skip offset. */
public class CreativeDetail {
    private List<MediaFile> mediaFiles;
    private String skipOffset;
    private AdParams adParams;
    private ClickTrackingContainer clickTrackingContainer;
    /**
     * These are TrackingEvent items (a name and a URL), not the VastTrackingEvent type that
     * AdCreative keeps.
     */
    private List<TrackingEvent> trackingEvents;

    public List<MediaFile> getMediaFiles() { return mediaFiles; }
    public void setMediaFiles(List<MediaFile> mediaFiles) { this.mediaFiles = mediaFiles; }
    public String getSkipOffset() { return skipOffset; }
    public void setSkipOffset(String skipOffset) { this.skipOffset = skipOffset; }
    /** The creative's AdParameters, with its CTA URLs. */
    public AdParams getAdParams() { return adParams; }
    public void setAdParams(AdParams adParams) { this.adParams = adParams; }
    /** The creative's click tracking: the fallback URL (its text) and the click tracker URLs. */
    public ClickTrackingContainer getClickTrackingContainer() { return clickTrackingContainer; }
    public void setClickTrackingContainer(ClickTrackingContainer clickTrackingContainer) { this.clickTrackingContainer = clickTrackingContainer; }
    public List<TrackingEvent> getTrackingEvents() { return trackingEvents; }
    public void setTrackingEvents(List<TrackingEvent> trackingEvents) { this.trackingEvents = trackingEvents; }
}
