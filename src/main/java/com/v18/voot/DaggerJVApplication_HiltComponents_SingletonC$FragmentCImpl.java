/*
 * Per-fragment Hilt component that field-injects the search, home-rows, vertical-grid and playback
 * fragments from providers held by the singleton component. Its other fragment inject methods are
 * empty. It defers view-model factory creation to the activity component, so fragments and their
 * activity use the same view-model keys.
 */
package com.v18.voot;

import com.v18.voot.home.search.ui.fragment.JVSearchFragment;
import com.v18.voot.home.ui.JVHomeRowsFragment;
import com.v18.voot.home.ui.JVVerticalGridFragment;
import com.v18.voot.playback.ui.JVPlaybackFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class DaggerJVApplication_HiltComponents_SingletonC$FragmentCImpl extends JVApplication_HiltComponents$FragmentC {
    public final DaggerJVApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;
    public final DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerJVApplication_HiltComponents_SingletonC$FragmentCImpl(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerJVApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public final void injectJVSearchFragment(JVSearchFragment jVSearchFragment) {
        // The search, home-rows and vertical-grid fragments all read the same carousel repository
        // provider, so whether they share one instance depends on that provider's scope.
        jVSearchFragment.concurrencyCarouselRepository = this.singletonCImpl.providesConcurrencyCarouselRepositoryProvider.get();
    }

    /**
     * A fragment with nothing to inject still has a method here, and it does nothing; a new
     * injected field in that fragment needs its assignment added to the matching method.
     */
    @Override
    public final void injectJVDummyFragment() {
    }

    @Override
    public final void injectJVHomeFragment() {
    }

    @Override
    public final void injectJVHomeHeaderFragment() {
    }

    @Override
    public final void injectJVHomeRowsFragment(JVHomeRowsFragment jVHomeRowsFragment) {
        jVHomeRowsFragment.concurrencyCarouselRepository = this.singletonCImpl.providesConcurrencyCarouselRepositoryProvider.get();
    }

    @Override
    public final void injectJVVerticalGridFragment(JVVerticalGridFragment jVVerticalGridFragment) {
        jVVerticalGridFragment.concurrencyCarouselRepository = this.singletonCImpl.providesConcurrencyCarouselRepositoryProvider.get();
    }

    @Override
    public final void injectJVViewAllFragment() {
    }

    @Override
    public final void injectJVLoginFragment() {
    }

    @Override
    public final void injectJVLoginOptionsFragment() {
    }

    @Override
    public final void injectJVManageProfileFragment() {
    }

    @Override
    public final void injectJVSettingsFragment() {
    }

    @Override
    public final void injectJVSignOutFragment() {
    }

    @Override
    public final void injectJVPlaybackFragment(JVPlaybackFragment jVPlaybackFragment) {
        jVPlaybackFragment.concurrencyPlayerRepository = this.singletonCImpl.providesConcurrencyPlayerRepositoryProvider.get();
    }

    @Override
    public final void injectJVPlayerSettingFragment() {
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a fresh factory through the activity component, with a new view-model
        // builder each time.
        return this.activityCImpl.getHiltInternalFactoryFactory();
    }
}
