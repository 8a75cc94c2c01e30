/*
 * Dagger module that binds AnalyticsViewModel so the graph can supply it wherever a ViewModel is
 * requested.
 */
package com.v18.voot.core;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AnalyticsViewModel_HiltModules$BindsModule {
    private AnalyticsViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(AnalyticsViewModel vm);
}
