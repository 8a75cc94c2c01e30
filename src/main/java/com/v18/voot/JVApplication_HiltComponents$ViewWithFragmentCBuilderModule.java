/*
 * Makes ViewWithFragmentC a child of the installing component, here FragmentC, and exposes its
 * Builder as the generic ViewWithFragmentComponentBuilder.
 */
package com.v18.voot;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

@Module(subcomponents = JVApplication_HiltComponents$ViewWithFragmentC.class)
public interface JVApplication_HiltComponents$ViewWithFragmentCBuilderModule {
  @Binds
  ViewWithFragmentComponentBuilder bind(
      JVApplication_HiltComponents$ViewWithFragmentC.Builder builder);
}
