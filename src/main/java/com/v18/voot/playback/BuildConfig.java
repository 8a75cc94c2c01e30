package com.v18.voot.playback;

/**
 * Build constants of the playback part; this build declares no product flavors.
 */
public final class BuildConfig {
    public static final String FLAVOR = "";
}
