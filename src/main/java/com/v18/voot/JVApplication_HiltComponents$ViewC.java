/*
 * Defines the subcomponent built for a single View that is not tied to a fragment, with that View
 * bound as an instance.
 */
package com.v18.voot;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class JVApplication_HiltComponents$ViewC implements GeneratedComponent {
  @Subcomponent.Builder
  public interface Builder extends ViewComponentBuilder {
    /**
     * The given View becomes injectable inside this subcomponent.
     */
    @Override
    ViewComponentBuilder view(@BindsInstance View view);
  }
}
