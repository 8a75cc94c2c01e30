/*
 * Defines the Dagger subcomponent that lives for one Activity; its builder binds that Activity so
 * that bindings inside the subcomponent can inject it. The two builder modules it installs make it
 * the parent of FragmentC and ViewC. The interfaces it implements expose the calls the Hilt
 * runtime makes on a built component: injecting JVHomeActivity, getting default ViewModel
 * factories and getting fragment component builders.
 */
package com.v18.voot;

import android.app.Activity;

import com.v18.voot.ui.JVHomeActivity_GeneratedInjector;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent(
    modules = {
        HiltWrapper_ActivityModule.class,
        HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
        JVApplication_HiltComponents$FragmentCBuilderModule.class,
        JVApplication_HiltComponents$ViewCBuilderModule.class
    }
)
public abstract class JVApplication_HiltComponents$ActivityC implements JVHomeActivity_GeneratedInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
  @Subcomponent.Builder
  public interface Builder extends ActivityComponentBuilder {
    /**
     * The given Activity becomes a binding within this subcomponent and its children, and the base
     * builder type is returned so callers can go on to build().
     */
    @Override
    ActivityComponentBuilder activity(@BindsInstance Activity activity);
  }
}
