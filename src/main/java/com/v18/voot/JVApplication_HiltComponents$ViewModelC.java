/*
 * Defines the subcomponent created for each ViewModel, a child of ActivityRetainedC, whose builder
 * binds that ViewModel's SavedStateHandle. Each BindsModule provides one ViewModel class, and
 * ViewModelFactoriesEntryPoint lets HiltViewModelFactory look those providers up when a ViewModel
 * is requested. A new component is built for every ViewModel instance, so a ViewModel's saved
 * state stays in its own component.
 */
package com.v18.voot;

import androidx.lifecycle.SavedStateHandle;

import com.v18.voot.account.domain.viewmodle.JVLoginOptionsViewModel_HiltModules$BindsModule;
import com.v18.voot.account.domain.viewmodle.JVLoginViewModel_HiltModules$BindsModule;
import com.v18.voot.account.domain.viewmodle.JVSettingViewModel_HiltModules$BindsModule;
import com.v18.voot.common.viewmodel.JVCommonViewModel_HiltModules$BindsModule;
import com.v18.voot.common.viewmodel.JVUserPreferencesViewModel_HiltModules$BindsModule;
import com.v18.voot.core.AnalyticsViewModel_HiltModules$BindsModule;
import com.v18.voot.home.search.viewmodel.JVSearchViewModel_HiltModules$BindsModule;
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel_HiltModules$BindsModule;
import com.v18.voot.playback.viewmodel.JVPlaybackViewModel_HiltModules$BindsModule;
import com.v18.voot.viewmodel.JVHomeViewModel_HiltModules$BindsModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The BindsModules listed here must match the KeyModules in ActivityRetainedC, one pair per
 * ViewModel.
 */
@Subcomponent(
    modules = {
        AnalyticsViewModel_HiltModules$BindsModule.class,
        HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
        JVCommonViewModel_HiltModules$BindsModule.class,
        JVHomeRowsViewModel_HiltModules$BindsModule.class,
        JVHomeViewModel_HiltModules$BindsModule.class,
        JVLoginOptionsViewModel_HiltModules$BindsModule.class,
        JVLoginViewModel_HiltModules$BindsModule.class,
        JVPlaybackViewModel_HiltModules$BindsModule.class,
        JVSearchViewModel_HiltModules$BindsModule.class,
        JVSettingViewModel_HiltModules$BindsModule.class,
        JVUserPreferencesViewModel_HiltModules$BindsModule.class
    }
)
public abstract class JVApplication_HiltComponents$ViewModelC implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
  @Subcomponent.Builder
  public interface Builder extends ViewModelComponentBuilder {
    /**
     * The SavedStateHandle given here is the one injected into the ViewModel being created.
     */
    @Override
    ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle savedStateHandle);
  }
}
