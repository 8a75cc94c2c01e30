/*
 * The provider is static, so Dagger calls it with no module instance, which the private
 * constructor rules out anyway.
 */
package com.v18.voot.playback.viewmodel;

import dagger.Module;
import dagger.Provides;

@Module
public final class JVPlaybackViewModel_HiltModules$KeyModule {
    private JVPlaybackViewModel_HiltModules$KeyModule() {
    }

    /**
     * Map key for JVPlaybackViewModel; must match its fully qualified class name.
     */
    @Provides
    public static String provide() {
        return "com.v18.voot.playback.viewmodel.JVPlaybackViewModel";
    }
}
