/*
 * Makes ViewModelC a child of the installing component and exposes its Builder as the generic
 * ViewModelComponentBuilder.
 */
package com.v18.voot;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

@Module(subcomponents = JVApplication_HiltComponents$ViewModelC.class)
public interface JVApplication_HiltComponents$ViewModelCBuilderModule {
  @Binds
  ViewModelComponentBuilder bind(JVApplication_HiltComponents$ViewModelC.Builder builder);
}
