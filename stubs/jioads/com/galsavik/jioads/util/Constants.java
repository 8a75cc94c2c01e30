// Stand-in for the ads SDK maker's util.Constants (SDK core, not served): the option enums the
// app and the SDK's own classes pass to an ad view.
package com.galsavik.jioads.util;

public class Constants {
    public enum AdPodVariant { NONE, DEFAULT_ADPOD, INFINITE_AD_DURATION_WITH_LOOP }

    public enum VideoAdType { VOD, STREAMING }

    public enum KIDS_PROTECTED { YES, NO }

    public enum GENDER { MALE, FEMALE, OTHER }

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
    }
}
