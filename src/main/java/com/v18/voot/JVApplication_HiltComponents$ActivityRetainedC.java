/*
 * Defines the subcomponent that sits between SingletonC and each activity's ActivityC, kept for
 * the life of one activity across configuration changes. Through its two builder modules it is the
 * parent of both ActivityC and ViewModelC, so activity and ViewModel components for the same
 * activity share its bindings. Each KeyModule contributes one ViewModel's key, and Hilt uses these
 * keys to decide which ViewModels it may create. Its entry points give the runtime the activity
 * component builder and the retained lifecycle object.
 */
package com.v18.voot;

import com.v18.voot.account.domain.viewmodle.JVLoginOptionsViewModel_HiltModules$KeyModule;
import com.v18.voot.account.domain.viewmodle.JVLoginViewModel_HiltModules$KeyModule;
import com.v18.voot.account.domain.viewmodle.JVSettingViewModel_HiltModules$KeyModule;
import com.v18.voot.common.viewmodel.JVCommonViewModel_HiltModules$KeyModule;
import com.v18.voot.common.viewmodel.JVUserPreferencesViewModel_HiltModules$KeyModule;
import com.v18.voot.core.AnalyticsViewModel_HiltModules$KeyModule;
import com.v18.voot.home.search.viewmodel.JVSearchViewModel_HiltModules$KeyModule;
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel_HiltModules$KeyModule;
import com.v18.voot.playback.viewmodel.JVPlaybackViewModel_HiltModules$KeyModule;
import com.v18.voot.viewmodel.JVHomeViewModel_HiltModules$KeyModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Each KeyModule here pairs with the BindsModule of the same ViewModel in ViewModelC. The key set
 * marks a ViewModel as one Hilt may build, and the matching binding supplies it, so the two lists
 * must stay in step.
 */
@Subcomponent(
    modules = {
        AnalyticsViewModel_HiltModules$KeyModule.class,
        HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        JVApplication_HiltComponents$ActivityCBuilderModule.class,
        JVApplication_HiltComponents$ViewModelCBuilderModule.class,
        JVCommonViewModel_HiltModules$KeyModule.class,
        JVHomeRowsViewModel_HiltModules$KeyModule.class,
        JVHomeViewModel_HiltModules$KeyModule.class,
        JVLoginOptionsViewModel_HiltModules$KeyModule.class,
        JVLoginViewModel_HiltModules$KeyModule.class,
        JVPlaybackViewModel_HiltModules$KeyModule.class,
        JVSearchViewModel_HiltModules$KeyModule.class,
        JVSettingViewModel_HiltModules$KeyModule.class,
        JVUserPreferencesViewModel_HiltModules$KeyModule.class
    }
)
public abstract class JVApplication_HiltComponents$ActivityRetainedC implements ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {
  // No setters are declared because nothing is bound when this component is created; the only
  // builder step is the inherited build().
  @Subcomponent.Builder
  public interface Builder extends ActivityRetainedComponentBuilder {
  }
}
