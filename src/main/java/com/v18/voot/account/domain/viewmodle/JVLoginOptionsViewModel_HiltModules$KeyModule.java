/*
 * Dagger module that supplies the JVLoginOptionsViewModel class name as a String literal through a
 * static method, so it needs no instance.
 */
package com.v18.voot.account.domain.viewmodle;

import dagger.Module;
import dagger.Provides;

@Module
public final class JVLoginOptionsViewModel_HiltModules$KeyModule {
    @Provides
    public static String provide() {
        return "com.v18.voot.account.domain.viewmodle.JVLoginOptionsViewModel";
    }

    private JVLoginOptionsViewModel_HiltModules$KeyModule() {
    }
}
