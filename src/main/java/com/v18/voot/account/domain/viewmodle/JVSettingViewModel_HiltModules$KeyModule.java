/*
 * Dagger module that supplies the JVSettingViewModel class name as a String literal through a
 * static method, so it needs no instance.
 */
package com.v18.voot.account.domain.viewmodle;

import dagger.Module;
import dagger.Provides;

@Module
public final class JVSettingViewModel_HiltModules$KeyModule {
    @Provides
    public static String provide() {
        return "com.v18.voot.account.domain.viewmodle.JVSettingViewModel";
    }

    private JVSettingViewModel_HiltModules$KeyModule() {
    }
}
