/*
 * With @Binds, the graph hands out the injected JVSearchViewModel wherever this module's ViewModel
 * binding is requested, with no provider body.
 */
package com.v18.voot.home.search.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class JVSearchViewModel_HiltModules$BindsModule {
    private JVSearchViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(JVSearchViewModel jVSearchViewModel);
}
