/*
 * Defines the subcomponent built for one Service, with that Service bound as an instance; it
 * installs no modules of its own.
 */
package com.v18.voot;

import android.app.Service;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class JVApplication_HiltComponents$ServiceC implements GeneratedComponent {
  @Subcomponent.Builder
  public interface Builder extends ServiceComponentBuilder {
    /**
     * The given Service becomes injectable inside this subcomponent.
     */
    @Override
    ServiceComponentBuilder service(@BindsInstance Service service);
  }
}
