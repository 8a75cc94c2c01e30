/*
 * Builds a view-model component. The activity component creates this builder with the singleton
 * and retained components and hands it to the view-model factory. Callers then supply a
 * saved-state handle and a view-model lifecycle, and build() creates the component from the two
 * parent components.
 */
package com.v18.voot;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class DaggerJVApplication_HiltComponents_SingletonC$ViewModelCBuilder implements JVApplication_HiltComponents$ViewModelC.Builder {
    public final DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    /**
     * Null until set; build() throws if it is still null.
     */
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;
    public final DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerJVApplication_HiltComponents_SingletonC$ViewModelCBuilder(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final ViewModelComponent build() {
        // Only the saved-state handle is required here; build() proceeds whether or not
        // viewModelLifecycle(...) was called.
        Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        return new DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl(this.singletonCImpl, this.activityRetainedCImpl);
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        // Both setters reject null and return this for chaining; calling one again replaces the
        // earlier value.
        Objects.requireNonNull(savedStateHandle);
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        Objects.requireNonNull(viewModelLifecycle);
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }
}
