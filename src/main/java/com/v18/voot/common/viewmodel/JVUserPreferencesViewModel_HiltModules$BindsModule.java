/*
 * Dagger module that binds JVUserPreferencesViewModel so the graph can supply it wherever a
 * ViewModel is requested.
 */
package com.v18.voot.common.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class JVUserPreferencesViewModel_HiltModules$BindsModule {
    private JVUserPreferencesViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(JVUserPreferencesViewModel vm);
}
