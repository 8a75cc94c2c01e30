package com.v18.voot.home.search.viewmodel;

import dagger.Module;
import dagger.Provides;

@Module
public final class JVSearchViewModel_HiltModules$KeyModule {
    private JVSearchViewModel_HiltModules$KeyModule() {
    }

    /**
     * Map key for JVSearchViewModel; must match its fully qualified class name.
     */
    @Provides
    public static String provide() {
        return "com.v18.voot.home.search.viewmodel.JVSearchViewModel";
    }
}
