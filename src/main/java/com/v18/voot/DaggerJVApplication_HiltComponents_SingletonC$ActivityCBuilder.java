/*
 * Builds the per-activity Hilt component. The retained component hands it the singleton and
 * retained components, the caller sets the activity, and build() creates an activity component
 * that shares both parents.
 */
package com.v18.voot;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class DaggerJVApplication_HiltComponents_SingletonC$ActivityCBuilder implements JVApplication_HiltComponents$ActivityC.Builder {
    public Activity activity;
    public final DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    public final DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerJVApplication_HiltComponents_SingletonC$ActivityCBuilder(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final ActivityComponent build() {
        // build() fails through Preconditions if activity(...) was never called, so the activity
        // must be set before building.
        Preconditions.checkBuilderRequirement(this.activity, Activity.class);
        return new DaggerJVApplication_HiltComponents_SingletonC$ActivityCImpl(this.singletonCImpl, this.activityRetainedCImpl);
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        // Null is rejected when the activity is set, so the build-time check fires only when the
        // setter was skipped.
        Objects.requireNonNull(activity);
        this.activity = activity;
        return this;
    }
}
