/*
 * Dagger calls the static provider directly, so it needs no module instance, and the private
 * constructor allows none.
 */
package com.v18.voot.viewmodel;

import dagger.Module;
import dagger.Provides;

@Module
public final class JVHomeViewModel_HiltModules$KeyModule {
    private JVHomeViewModel_HiltModules$KeyModule() {
    }

    /**
     * Map key for JVHomeViewModel; must match its fully qualified class name.
     */
    @Provides
    public static String provide() {
        return "com.v18.voot.viewmodel.JVHomeViewModel";
    }
}
