/*
 * Base fragment that wires JVSettingsFragment into Hilt through a FragmentComponentManager.
 * Attaching creates a context wrapper once, after which the component is built lazily and
 * injection runs only once. getContext and onGetLayoutInflater expose that wrapper to callers and
 * inflated views. The default view-model factory is wrapped so Hilt view models can be created.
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

public abstract class Hilt_JVSettingsFragment extends JVBaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile read skips locking once a manager exists, and the check repeated under
        // componentManagerLock prevents two managers being built at once.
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
        // Reports null when detached with the fix active; with the fix disabled, the call
        // continues and returns any earlier wrapper.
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
        // The wrapper and the fix flag are set on the first call only and reused after that.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a repeat attach comes from an activity other than the one behind the stored
        // wrapper.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Ensures injection happens once, even if both attach overloads run for the same attach.
        if (!this.injected) {
            this.injected = true;
            JVSettingsFragment_GeneratedInjector injector = (JVSettingsFragment_GeneratedInjector) generatedComponent();
            JVSettingsFragment fragment = (JVSettingsFragment) this;
            injector.injectJVSettingsFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with the wrapper makes inflated views use the component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Same single-run guard as the Activity overload, but without its activity check.
        if (!this.injected) {
            this.injected = true;
            JVSettingsFragment_GeneratedInjector injector = (JVSettingsFragment_GeneratedInjector) generatedComponent();
            JVSettingsFragment fragment = (JVSettingsFragment) this;
            injector.injectJVSettingsFragment();
        }
    }
}
