/*
 * Makes FragmentC a child of the installing component and exposes its Builder as the generic
 * FragmentComponentBuilder.
 */
package com.v18.voot;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

@Module(subcomponents = JVApplication_HiltComponents$FragmentC.class)
public interface JVApplication_HiltComponents$FragmentCBuilderModule {
  @Binds
  FragmentComponentBuilder bind(JVApplication_HiltComponents$FragmentC.Builder builder);
}
