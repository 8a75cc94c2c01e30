/*
 * Application base that lazily creates the singleton component on first request and injects the
 * application once in onCreate. The component supplier fills the builder with the application
 * context module and a default search module, then constructs the singleton component from them.
 */
package com.v18.voot;

import android.app.Application;

import com.v18.voot.home.di.SearchModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_JVApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final Object get() {
            DaggerJVApplication_HiltComponents_SingletonC$Builder builder = new DaggerJVApplication_HiltComponents_SingletonC$Builder(null);
            builder.applicationContextModule = new ApplicationContextModule(Hilt_JVApplication.this);
            // The builder was just created, so searchModule is always null here and a new
            // SearchModule is always used.
            if (builder.searchModule == null) {
                builder.searchModule = new SearchModule();
            }
            return new DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl(builder.applicationContextModule, builder.searchModule);
        }
    });
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The injected flag stops a second onCreate call from injecting twice; injection runs
        // before super.onCreate().
        if (!this.injected) {
            this.injected = true;
            ((JVApplication_GeneratedInjector) generatedComponent()).injectJVApplication((JVApplication) this);
        }
        super.onCreate();
    }
}
