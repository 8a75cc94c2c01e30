/*
 * Makes ActivityRetainedC a child of the component that installs this module, and exposes its
 * Builder as the generic ActivityRetainedComponentBuilder.
 */
package com.v18.voot;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

@Module(subcomponents = JVApplication_HiltComponents$ActivityRetainedC.class)
public interface JVApplication_HiltComponents$ActivityRetainedCBuilderModule {
  @Binds
  ActivityRetainedComponentBuilder bind(JVApplication_HiltComponents$ActivityRetainedC.Builder builder);
}
