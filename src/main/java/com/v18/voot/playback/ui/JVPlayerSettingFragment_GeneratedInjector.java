/*
 * Single injection method the component implements for the settings fragment; it takes no
 * argument.
 */
package com.v18.voot.playback.ui;

/**
 * Cast target for the generated component in the player settings fragment's attach path.
 */
public interface JVPlayerSettingFragment_GeneratedInjector {
    void injectJVPlayerSettingFragment();
}
