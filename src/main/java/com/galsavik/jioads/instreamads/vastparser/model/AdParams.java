/*
 * Holds the call-to-action links parsed from a creative's AdParameters, nested as AdParams, then
 * CtaUrl, then the deeplink and fallback strings. Both levels are plain mutable holders: nothing
 * is validated, and every field stays null until its setter runs.
 */
package com.galsavik.jioads.instreamads.vastparser.model;

/** A creative's AdParameters: the CTA's deeplink and its fallback URL. */
public class AdParams {
    private CtaUrl ctaUrl;

    public CtaUrl getCtaUrl() { return ctaUrl; }
    public void setCtaUrl(CtaUrl ctaUrl) { this.ctaUrl = ctaUrl; }

    /** The CTA URLs: the deeplink, and the URL opened when the deeplink can't be. */
    public static class CtaUrl {
        private String deeplink;
        private String fallback;

        public String getDeeplink() { return deeplink; }
        public void setDeeplink(String deeplink) { this.deeplink = deeplink; }
        public String getFallback() { return fallback; }
        public void setFallback(String fallback) { this.fallback = fallback; }
    }
}
