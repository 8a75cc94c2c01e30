/*
 * Dagger module whose single provider returns the fully qualified name of
 * JVUserPreferencesViewModel as a plain String.
 */
package com.v18.voot.common.viewmodel;

import dagger.Module;
import dagger.Provides;

@Module
public final class JVUserPreferencesViewModel_HiltModules$KeyModule {
    private JVUserPreferencesViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static String provide() {
        return "com.v18.voot.common.viewmodel.JVUserPreferencesViewModel";
    }
}
