/*
 * Per-activity Hilt component that injects the home activity, hands out fragment builders and
 * assembles the view-model factory. It keeps references to the singleton and activity-retained
 * components. Fragment builders receive both of those plus this component, while view-model
 * builders receive only the singleton and retained ones. Field injection reads providers held by
 * the singleton component, and the factory method rebuilds its key set on every call.
 */
package com.v18.voot;

import com.google.common.collect.ImmutableSet;
import com.v18.voot.account.domain.viewmodle.JVLoginOptionsViewModel_HiltModules$KeyModule;
import com.v18.voot.account.domain.viewmodle.JVLoginViewModel_HiltModules$KeyModule;
import com.v18.voot.account.domain.viewmodle.JVSettingViewModel_HiltModules$KeyModule;
import com.v18.voot.common.viewmodel.JVCommonViewModel_HiltModules$KeyModule;
import com.v18.voot.common.viewmodel.JVUserPreferencesViewModel_HiltModules$KeyModule;
import com.v18.voot.core.AnalyticsViewModel_HiltModules$KeyModule;
import com.v18.voot.home.search.viewmodel.JVSearchViewModel_HiltModules$KeyModule;
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel_HiltModules$KeyModule;
import com.v18.voot.playback.viewmodel.JVPlaybackViewModel_HiltModules$KeyModule;
import com.v18.voot.ui.JVHomeActivity;
import com.v18.voot.viewmodel.JVHomeViewModel_HiltModules$KeyModule;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Objects;

public final class DaggerJVApplication_HiltComponents_SingletonC$ActivityCImpl extends JVApplication_HiltComponents$ActivityC {
    /**
     * Self-reference that is passed on to fragment builders, so fragment components can reach this
     * activity component.
     */
    public final DaggerJVApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;
    public final DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    public final DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerJVApplication_HiltComponents_SingletonC$ActivityCImpl(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
        this.activityCImpl = this;
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a fresh builder, and a fragment must still be set on it before
        // build().
        return new DaggerJVApplication_HiltComponents_SingletonC$FragmentCBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl);
    }

    @Override
    public final void injectJVHomeActivity(JVHomeActivity jVHomeActivity) {
        // Both fields come from the singleton component's providers, so whether the activity gets
        // shared or new objects depends on how those providers are scoped.
        jVHomeActivity.effectSource = this.singletonCImpl.provideJVEffectSourceProvider.get();
        jVHomeActivity.userPrefRepository = this.singletonCImpl.provideUserPrefRepositoryProvider.get();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Collects one key string per view-model module, ten in all, and null-checks each one. A
        // null from a non-nullable provides method then fails here with the stated message rather
        // than later inside ImmutableSet.
        String analyticsKey = AnalyticsViewModel_HiltModules$KeyModule.provide();
        Objects.requireNonNull(analyticsKey, "Cannot return null from a non-@Nullable @Provides method");
        String commonKey = JVCommonViewModel_HiltModules$KeyModule.provide();
        Objects.requireNonNull(commonKey, "Cannot return null from a non-@Nullable @Provides method");
        String homeRowsKey = JVHomeRowsViewModel_HiltModules$KeyModule.provide();
        Objects.requireNonNull(homeRowsKey, "Cannot return null from a non-@Nullable @Provides method");
        String homeKey = JVHomeViewModel_HiltModules$KeyModule.provide();
        Objects.requireNonNull(homeKey, "Cannot return null from a non-@Nullable @Provides method");
        String loginOptionsKey = JVLoginOptionsViewModel_HiltModules$KeyModule.provide();
        Objects.requireNonNull(loginOptionsKey, "Cannot return null from a non-@Nullable @Provides method");
        String loginKey = JVLoginViewModel_HiltModules$KeyModule.provide();
        Objects.requireNonNull(loginKey, "Cannot return null from a non-@Nullable @Provides method");
        // Keys beyond the sixth go through the varargs parameter of ImmutableSet.of
        String[] remainingKeys = new String[4];
        String playbackKey = JVPlaybackViewModel_HiltModules$KeyModule.provide();
        Objects.requireNonNull(playbackKey, "Cannot return null from a non-@Nullable @Provides method");
        remainingKeys[0] = playbackKey;
        String searchKey = JVSearchViewModel_HiltModules$KeyModule.provide();
        Objects.requireNonNull(searchKey, "Cannot return null from a non-@Nullable @Provides method");
        remainingKeys[1] = searchKey;
        String settingKey = JVSettingViewModel_HiltModules$KeyModule.provide();
        Objects.requireNonNull(settingKey, "Cannot return null from a non-@Nullable @Provides method");
        remainingKeys[2] = settingKey;
        String userPreferencesKey = JVUserPreferencesViewModel_HiltModules$KeyModule.provide();
        Objects.requireNonNull(userPreferencesKey, "Cannot return null from a non-@Nullable @Provides method");
        remainingKeys[3] = userPreferencesKey;
        // ImmutableSet drops duplicates, so if two modules returned the same key, the set would
        // hold fewer than ten entries.
        ImmutableSet<String> keySet = ImmutableSet.of(analyticsKey, commonKey, homeRowsKey, homeKey, loginOptionsKey, loginKey, remainingKeys);
        // A new view-model builder is created on each call and handed to the factory, which uses
        // it to build view-model components. It shares the singleton and retained components but
        // not this activity component.
        DaggerJVApplication_HiltComponents_SingletonC$ViewModelCBuilder viewModelCBuilder = new DaggerJVApplication_HiltComponents_SingletonC$ViewModelCBuilder(this.singletonCImpl, this.activityRetainedCImpl);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, viewModelCBuilder);
    }
}
