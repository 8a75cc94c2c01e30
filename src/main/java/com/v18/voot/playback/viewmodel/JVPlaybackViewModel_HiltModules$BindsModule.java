/*
 * Dagger reads the abstract method to expose JVPlaybackViewModel typed as ViewModel; the private
 * constructor keeps the module from being instantiated.
 */
package com.v18.voot.playback.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds JVPlaybackViewModel into the ViewModel multibinding map.
 */
@Module
public abstract class JVPlaybackViewModel_HiltModules$BindsModule {
    private JVPlaybackViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(JVPlaybackViewModel vm);
}
