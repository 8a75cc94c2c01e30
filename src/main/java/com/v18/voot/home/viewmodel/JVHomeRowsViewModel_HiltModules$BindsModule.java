/*
 * Dagger module whose abstract binding lets the graph supply a JVHomeRowsViewModel wherever a
 * ViewModel is requested.
 */
package com.v18.voot.home.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class JVHomeRowsViewModel_HiltModules$BindsModule {
    private JVHomeRowsViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(JVHomeRowsViewModel jVHomeRowsViewModel);
}
