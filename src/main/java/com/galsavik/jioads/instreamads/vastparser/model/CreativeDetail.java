package com.galsavik.jioads.instreamads.vastparser.model;

import java.util.List;

/** A creative's Linear / NonLinear detail: its media files and skip offset. */
public class CreativeDetail {
    private List<MediaFile> mediaFiles;
    private String skipOffset;

    public List<MediaFile> getMediaFiles() { return mediaFiles; }
    public void setMediaFiles(List<MediaFile> mediaFiles) { this.mediaFiles = mediaFiles; }
    public String getSkipOffset() { return skipOffset; }
    public void setSkipOffset(String skipOffset) { this.skipOffset = skipOffset; }
}
