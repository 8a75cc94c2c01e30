/*
 * Dagger reads the abstract method to expose JVHomeViewModel typed as ViewModel; the private
 * constructor blocks instances.
 */
package com.v18.voot.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds JVHomeViewModel into the ViewModel multibinding map.
 */
@Module
public abstract class JVHomeViewModel_HiltModules$BindsModule {
    private JVHomeViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(JVHomeViewModel vm);
}
