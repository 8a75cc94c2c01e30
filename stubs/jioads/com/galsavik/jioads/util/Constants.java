// Stand-in for the ads SDK maker's util.Constants (SDK core, not served): the option enums the
// app and the SDK's own classes pass to an ad view.
package com.galsavik.jioads.util;

public class Constants {
    public enum AdPodVariant { NONE, DEFAULT_ADPOD, INFINITE_AD_DURATION_WITH_LOOP }

    public enum VideoAdType { VOD, STREAMING }

    public enum KIDS_PROTECTED {
        YES("yes"), NO("no");
        private final String value;
        KIDS_PROTECTED(String value) { this.value = value; }
        public String getValue() { return value; }
    }

    public enum GENDER {
        MALE("m"), FEMALE("f"), OTHER("o");
        private final String value;
        GENDER(String value) { this.value = value; }
        public String getValue() { return value; }
    }

    public enum CompanionAdSize {
        SIZE_320x50("320x50"), SIZE_300x250("300x250");
        private final String companionAdSize;
        CompanionAdSize(String companionAdSize) { this.companionAdSize = companionAdSize; }
        public String getCompanionAdSize() { return companionAdSize; }
    }

    public enum DynamicDisplaySize {
        SIZE_320x50(320, 50), SIZE_300x50(300, 50), SIZE_320x100(320, 100), SIZE_300x250(300, 250),
        SIZE_300x600(300, 600), SIZE_160x600(160, 600), SIZE_728x90(728, 90), SIZE_970x90(970, 90),
        SIZE_970x250(970, 250);

        private final int width;
        private final int height;

        DynamicDisplaySize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /** "WIDTHxHEIGHT", as the ad request lists the sizes. */
        public String getDynamicSize() {
            return width + "x" + height;
        }
    }

    /** Marker interfaces the request manager implements; the SDK reads no value from them here. */
    public interface AdRequestParameterKeys {
    }

    public interface SDKVersion {
    }

    public interface DeviceType {
    }

    public interface HTTPMethod {
    }

    public enum ResponseHeaderKeys {
        ACCEPT_ENCODING("Accept-Encoding"), Content_Type("Content-Type"), JIO_DATA("X-Jio-Data");

        private final String responseHeader;

        ResponseHeaderKeys(String responseHeader) {
            this.responseHeader = responseHeader;
        }

        public String getResponseHeader() {
            return responseHeader;
        }
    }

    /** Video MIME types the SDK's player can play. */
    public static final java.util.List<String> SupportedMimeTypes = java.util.Arrays.asList(
            "video/mp4", "video/3gpp", "video/webm", "application/x-mpegURL", "application/vnd.apple.mpegurl",
            "application/dash+xml", "audio/mp4", "audio/mpeg", "audio/aac");
}
