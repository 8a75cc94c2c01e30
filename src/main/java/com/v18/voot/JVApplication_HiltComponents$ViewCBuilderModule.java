/*
 * Makes ViewC a child of the installing component, here ActivityC, and exposes its Builder as the
 * generic ViewComponentBuilder.
 */
package com.v18.voot;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

@Module(subcomponents = JVApplication_HiltComponents$ViewC.class)
public interface JVApplication_HiltComponents$ViewCBuilderModule {
  @Binds
  ViewComponentBuilder bind(JVApplication_HiltComponents$ViewC.Builder builder);
}
