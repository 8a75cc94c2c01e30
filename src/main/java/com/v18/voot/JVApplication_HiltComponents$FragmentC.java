/*
 * Defines the per-fragment subcomponent, a child of ActivityC, whose builder binds the Fragment
 * being injected. Each *_GeneratedInjector interface it implements adds an inject method for one
 * fragment class, so all fourteen listed fragments are injected through this one component type.
 * It also exposes default ViewModel factories for the fragment. Through its installed module it
 * can build ViewWithFragmentC components that see this fragment's bindings.
 */
package com.v18.voot;

import androidx.fragment.app.Fragment;

import com.v18.voot.account.ui.fragments.JVLoginFragment_GeneratedInjector;
import com.v18.voot.account.ui.fragments.JVLoginOptionsFragment_GeneratedInjector;
import com.v18.voot.account.ui.fragments.JVManageProfileFragment_GeneratedInjector;
import com.v18.voot.account.ui.fragments.JVSettingsFragment_GeneratedInjector;
import com.v18.voot.account.ui.fragments.JVSignOutFragment_GeneratedInjector;
import com.v18.voot.home.search.ui.fragment.JVSearchFragment_GeneratedInjector;
import com.v18.voot.home.ui.JVDummyFragment_GeneratedInjector;
import com.v18.voot.home.ui.JVHomeFragment_GeneratedInjector;
import com.v18.voot.home.ui.JVHomeHeaderFragment_GeneratedInjector;
import com.v18.voot.home.ui.JVHomeRowsFragment_GeneratedInjector;
import com.v18.voot.home.ui.JVVerticalGridFragment_GeneratedInjector;
import com.v18.voot.home.ui.JVViewAllFragment_GeneratedInjector;
import com.v18.voot.playback.ui.JVPlaybackFragment_GeneratedInjector;
import com.v18.voot.playback.ui.JVPlayerSettingFragment_GeneratedInjector;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Only the ViewWithFragment builder is installed here, so views created under a fragment get a
 * component that can reach the fragment and its parents.
 */
@Subcomponent(modules = JVApplication_HiltComponents$ViewWithFragmentCBuilderModule.class)
public abstract class JVApplication_HiltComponents$FragmentC implements JVLoginFragment_GeneratedInjector,
    JVLoginOptionsFragment_GeneratedInjector,
    JVManageProfileFragment_GeneratedInjector,
    JVSettingsFragment_GeneratedInjector,
    JVSignOutFragment_GeneratedInjector,
    JVSearchFragment_GeneratedInjector,
    JVDummyFragment_GeneratedInjector,
    JVHomeFragment_GeneratedInjector,
    JVHomeHeaderFragment_GeneratedInjector,
    JVHomeRowsFragment_GeneratedInjector,
    JVVerticalGridFragment_GeneratedInjector,
    JVViewAllFragment_GeneratedInjector,
    JVPlaybackFragment_GeneratedInjector,
    JVPlayerSettingFragment_GeneratedInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
  @Subcomponent.Builder
  public interface Builder extends FragmentComponentBuilder {
    /**
     * The bound Fragment can be injected by anything in this subcomponent or its children.
     */
    @Override
    FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
  }
}
