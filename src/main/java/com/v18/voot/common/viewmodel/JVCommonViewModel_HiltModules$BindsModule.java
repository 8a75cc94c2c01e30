/*
 * Dagger module that binds JVCommonViewModel so the graph can supply it wherever a ViewModel is
 * requested.
 */
package com.v18.voot.common.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class JVCommonViewModel_HiltModules$BindsModule {
    private JVCommonViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(JVCommonViewModel vm);
}
