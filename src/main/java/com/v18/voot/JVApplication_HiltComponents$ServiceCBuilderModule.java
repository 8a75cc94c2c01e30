/*
 * Makes ServiceC a child of the installing component and exposes its Builder as the generic
 * ServiceComponentBuilder.
 */
package com.v18.voot;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

@Module(subcomponents = JVApplication_HiltComponents$ServiceC.class)
public interface JVApplication_HiltComponents$ServiceCBuilderModule {
  @Binds
  ServiceComponentBuilder bind(JVApplication_HiltComponents$ServiceC.Builder builder);
}
