/*
 * Defines the subcomponent for a View created under a fragment, with that View bound as an
 * instance; as a child of FragmentC it can see the fragment's bindings.
 */
package com.v18.voot;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class JVApplication_HiltComponents$ViewWithFragmentC implements GeneratedComponent {
  @Subcomponent.Builder
  public interface Builder extends ViewWithFragmentComponentBuilder {
    /**
     * The given View becomes injectable alongside the enclosing fragment.
     */
    @Override
    ViewWithFragmentComponentBuilder view(@BindsInstance View view);
  }
}
