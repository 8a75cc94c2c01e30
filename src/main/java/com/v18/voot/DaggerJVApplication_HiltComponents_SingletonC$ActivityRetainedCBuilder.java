/*
 * Follows a set-then-build order: savedStateHandleHolder(...) must run before build(), which
 * otherwise throws. Each build() yields a new retained component bound to the same singleton
 * component.
 */
package com.v18.voot;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * Builder for the activity-retained component: it holds the singleton component and the activity's
 * saved-state holder, which build() requires.
 */
public final class DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder implements JVApplication_HiltComponents$ActivityRetainedC.Builder {
    public final DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    /**
     * Stays null until the setter runs; build() uses it only as a presence check.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // Null is rejected here, so the holder is either a real object or unset.
        this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
        // Fails with an error naming SavedStateHandleHolder when the setter was skipped.
        Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
        return new DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(this.singletonCImpl);
    }
}
