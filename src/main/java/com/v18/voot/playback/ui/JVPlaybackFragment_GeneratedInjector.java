/*
 * Gives the component one method that fills a JVPlaybackFragment's injected fields.
 */
package com.v18.voot.playback.ui;

/**
 * Cast target for the generated component in the playback fragment's attach path.
 */
public interface JVPlaybackFragment_GeneratedInjector {
    void injectJVPlaybackFragment(JVPlaybackFragment jvPlaybackFragment);
}
