/*
 * Describes one candidate media file entirely as strings: its URL plus delivery, MIME type,
 * bitrate, minimum bitrate, width and height. Numbers aren't parsed here, so a missing or
 * malformed bitrate or size only shows up when a reader converts it. Every field is null until its
 * setter runs, and nothing is validated on the way in.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

/** One VAST MediaFile: its URL and the attributes the media file choice reads. */
public class MediaFile {
    private String url;
    private String delivery;
    private String mimeType;
    private String bitrate;
    private String minBitrate;
    private String width;
    private String height;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getDelivery() { return delivery; }
    public void setDelivery(String delivery) { this.delivery = delivery; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getBitrate() { return bitrate; }
    public void setBitrate(String bitrate) { this.bitrate = bitrate; }
    public String getMinBitrate() { return minBitrate; }
    public void setMinBitrate(String minBitrate) { this.minBitrate = minBitrate; }
    public String getWidth() { return width; }
    public void setWidth(String width) { this.width = width; }
    public String getHeight() { return height; }
    public void setHeight(String height) { this.height = height; }
}
