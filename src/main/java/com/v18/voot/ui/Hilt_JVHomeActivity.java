/*
 * Wires JVHomeActivity into Hilt. The constructor registers a context listener that calls inject,
 * and inject, generatedComponent and onCreate all reach the component through one lazily built
 * ActivityComponentManager. onCreate gives the retained SavedStateHandleHolder its creation
 * extras, and onDestroy clears the holder.
 */
package com.v18.voot.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.v18.voot.core.JVBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that injects JVHomeActivity once its context is available, before onCreate runs.
 */
public abstract class Hilt_JVHomeActivity extends JVBaseActivity implements GeneratedComponentManager {
    /**
     * Volatile, so a thread that reads it as non-null outside the lock also sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Monitor used only around creating the manager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Makes inject a one-time step per instance, however often it is called.
     */
    public boolean injected = false;
    /**
     * Stays null unless onCreate ran with a GeneratedComponentManager application, which is why
     * onDestroy checks it.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_JVHomeActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking, as in the fragments: one manager per activity instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory, so view models the component knows are built by Hilt and
        // all others go to the super factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the call, so a re-entrant inject during injection does nothing.
        if (!this.injected) {
            this.injected = true;
            ((JVHomeActivity_GeneratedInjector) generatedComponent()).injectJVHomeActivity((JVHomeActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained component's SavedStateHandle is fed from this activity's creation extras.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only on a holder that reports itself invalid; a valid holder keeps
            // what it has.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
