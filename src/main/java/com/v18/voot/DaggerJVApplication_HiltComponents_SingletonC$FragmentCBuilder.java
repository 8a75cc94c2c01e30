/*
 * Builds a per-fragment component for the activity component that created it. The caller sets a
 * fragment, then build() checks that it was set and creates the fragment component from the
 * singleton and activity components.
 */
package com.v18.voot;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class DaggerJVApplication_HiltComponents_SingletonC$FragmentCBuilder implements JVApplication_HiltComponents$FragmentC.Builder {
    public final DaggerJVApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;
    public final DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    /**
     * Null until fragment(...) runs; the setter rejects null, so build() fails only when the
     * setter was skipped.
     */
    public Fragment fragment;
    public final DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerJVApplication_HiltComponents_SingletonC$FragmentCBuilder(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, DaggerJVApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public final FragmentComponent build() {
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        // The fragment component receives only the singleton and activity components; its
        // view-model factory comes through the activity component.
        return new DaggerJVApplication_HiltComponents_SingletonC$FragmentCImpl(this.singletonCImpl, this.activityCImpl);
    }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        Objects.requireNonNull(fragment);
        this.fragment = fragment;
        return this;
    }
}
