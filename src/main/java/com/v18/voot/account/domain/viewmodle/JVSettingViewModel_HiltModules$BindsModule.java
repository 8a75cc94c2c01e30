/*
 * Dagger module binding JVSettingViewModel to ViewModel; it is abstract with a private
 * constructor, so it is never instantiated.
 */
package com.v18.voot.account.domain.viewmodle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class JVSettingViewModel_HiltModules$BindsModule {
    @Binds
    public abstract ViewModel binds(JVSettingViewModel jVSettingViewModel);

    private JVSettingViewModel_HiltModules$BindsModule() {
    }
}
