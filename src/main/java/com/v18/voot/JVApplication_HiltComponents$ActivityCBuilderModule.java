/*
 * Makes ActivityC a child of any component that installs this module, and exposes its Builder
 * under the generic ActivityComponentBuilder type.
 */
package com.v18.voot;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

@Module(subcomponents = JVApplication_HiltComponents$ActivityC.class)
public interface JVApplication_HiltComponents$ActivityCBuilderModule {
  @Binds
  ActivityComponentBuilder bind(JVApplication_HiltComponents$ActivityC.Builder builder);
}
