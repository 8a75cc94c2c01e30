/*
 * Activity-retained Hilt component. It lazily supplies one ActivityRetainedLifecycle through a
 * double-checked provider and creates activity builders linked to itself and the singleton
 * component. The constructor runs initialize() first, since the provider field starts null and
 * getActivityRetainedLifecycle() would fail without it.
 */
package com.v18.voot;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCImpl extends JVApplication_HiltComponents$ActivityRetainedC {
    public final DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    public Provider<ActivityRetainedLifecycle> lifecycleProvider;
    public final DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * Single-binding provider that delegates every get() to the Hilt lifecycle factory; the cast
     * to T holds because this provider is used only for ActivityRetainedLifecycle.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
        }
    }

    public DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.activityRetainedCImpl = this;
        this.singletonCImpl = singletonCImpl;
        initialize();
    }

    private void initialize() {
        // DoubleCheck caches the first result, so repeated calls return the same lifecycle object
        // for as long as this component lives.
        this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new DaggerJVApplication_HiltComponents_SingletonC$ActivityCBuilder(this.singletonCImpl, this.activityRetainedCImpl);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.lifecycleProvider.get();
    }
}
