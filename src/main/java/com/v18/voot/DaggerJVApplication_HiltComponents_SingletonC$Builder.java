/*
 * Holds the two modules that the application passes to the singleton component's constructor.
 */
package com.v18.voot;

import com.v18.voot.home.di.SearchModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class DaggerJVApplication_HiltComponents_SingletonC$Builder {
    public ApplicationContextModule applicationContextModule;
    public SearchModule searchModule;

    private DaggerJVApplication_HiltComponents_SingletonC$Builder() {
    }

    /**
     * Lets outside classes reach the private constructor; the marker argument is ignored, so null
     * works.
     */
    public DaggerJVApplication_HiltComponents_SingletonC$Builder(DaggerJVApplication_HiltComponents_SingletonC$Builder_IA daggerJVApplication_HiltComponents_SingletonC$Builder_IA) {
        this();
    }
}
