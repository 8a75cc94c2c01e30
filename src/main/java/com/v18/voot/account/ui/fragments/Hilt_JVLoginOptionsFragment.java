/*
 * Base fragment that wires JVLoginOptionsFragment into Hilt through a FragmentComponentManager.
 * Attaching builds a context wrapper once, and then the component is created lazily and injection
 * runs a single time. getContext and onGetLayoutInflater expose the wrapper, so code and inflated
 * views get the component context. The default view-model factory is wrapped so Hilt view models
 * can be built.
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

public abstract class Hilt_JVLoginOptionsFragment extends JVBaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile check avoids locking after the first creation, and the recheck inside
        // componentManagerLock keeps concurrent callers from building two managers.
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
        // Returns null while detached unless the fix is disabled; in that case it returns whatever
        // wrapper already exists.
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
        // Only the first call builds the wrapper and reads the fix flag, and both then stay fixed
        // for this instance.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to an activity other than the one its existing
        // wrapper came from.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Guards injection so it happens once, even if both attach overloads run for the same
        // attach.
        if (!this.injected) {
            this.injected = true;
            JVLoginOptionsFragment_GeneratedInjector injector = (JVLoginOptionsFragment_GeneratedInjector) generatedComponent();
            JVLoginOptionsFragment fragment = (JVLoginOptionsFragment) this;
            injector.injectJVLoginOptionsFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the component wrapper as their context through the cloned
        // inflater.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Same single-injection guard as the Activity overload, without the activity check.
        if (!this.injected) {
            this.injected = true;
            JVLoginOptionsFragment_GeneratedInjector injector = (JVLoginOptionsFragment_GeneratedInjector) generatedComponent();
            JVLoginOptionsFragment fragment = (JVLoginOptionsFragment) this;
            injector.injectJVLoginOptionsFragment();
        }
    }
}
