/*
 * Dagger module binding JVLoginOptionsViewModel to ViewModel; it is abstract with a private
 * constructor, so it is never instantiated.
 */
package com.v18.voot.account.domain.viewmodle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class JVLoginOptionsViewModel_HiltModules$BindsModule {
    @Binds
    public abstract ViewModel binds(JVLoginOptionsViewModel jVLoginOptionsViewModel);

    private JVLoginOptionsViewModel_HiltModules$BindsModule() {
    }
}
