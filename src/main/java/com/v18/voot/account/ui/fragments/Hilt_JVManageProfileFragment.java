/*
 * Base fragment that wires JVManageProfileFragment into Hilt through a FragmentComponentManager.
 * On attach it creates a context wrapper once, then lazily builds the component and injects a
 * single time. getContext and onGetLayoutInflater return that wrapper, so callers and inflated
 * views use the component context. The default view-model factory is wrapped so Hilt view models
 * can be created.
 */
package com.v18.voot.account.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.v18.voot.core.JVBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_JVManageProfileFragment extends JVBaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: after the first creation no lock is taken,
        // and the inner check stops a second manager from being made.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A detached fragment yields null while the fix is active; if the fix is disabled, the
        // call falls through and returns any wrapper already built.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The first call sets both the wrapper and the fix flag, and later calls leave them
        // unchanged.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if a repeat attach targets a different activity than the one the existing wrapper
        // wraps.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Injection runs once per instance, even when both onAttach overloads run for one attach.
        if (!this.injected) {
            this.injected = true;
            JVManageProfileFragment_GeneratedInjector injector = (JVManageProfileFragment_GeneratedInjector) generatedComponent();
            JVManageProfileFragment fragment = (JVManageProfileFragment) this;
            injector.injectJVManageProfileFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries the component wrapper, so views inflated here see it as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Same one-time injection as the Activity overload, with no activity check on this path.
        if (!this.injected) {
            this.injected = true;
            JVManageProfileFragment_GeneratedInjector injector = (JVManageProfileFragment_GeneratedInjector) generatedComponent();
            JVManageProfileFragment fragment = (JVManageProfileFragment) this;
            injector.injectJVManageProfileFragment();
        }
    }
}
