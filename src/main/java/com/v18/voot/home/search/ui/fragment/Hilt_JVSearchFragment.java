/*
 * Wires JVSearchFragment into Hilt: on first attach it wraps the host context, builds the fragment
 * component and injects the fragment once. getContext, the layout inflater and the default
 * ViewModel factory all go through Hilt. Views and view models the fragment creates can therefore
 * reach its dependencies. The component manager is created lazily under a lock.
 */
package com.v18.voot.home.search.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.v18.voot.common.base.JVBaseSearchFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_JVSearchFragment extends JVBaseSearchFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;

    /**
     * Read from the host context the first time the wrapper is built.
     */
    public boolean disableGetContextFix;

    /**
     * Keeps injection to a single run even if both onAttach overloads are called.
     */
    public boolean injected = false;

    public Hilt_JVSearchFragment() {
        super();
    }

    @Override
    @Nullable
    @CallSuper
    public final Context getContext() {
        // Before attach this returns null, as a detached fragment would, unless the fix is
        // disabled for this host.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if(componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The cast needs this object to be a JVSearchFragment; otherwise it throws
        // ClassCastException.
        if (!injected) {
            injected = true;
            ((JVSearchFragment_GeneratedInjector) generatedComponent()).injectJVSearchFragment((JVSearchFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException when the fragment was already attached to a different
        // activity.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");

        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((JVSearchFragment_GeneratedInjector) generatedComponent()).injectJVSearchFragment((JVSearchFragment) this);
        }
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a Hilt wrapper, so views inflated by this fragment get its
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock once the
        // manager exists.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Initialized at construction, so it exists before generatedComponent first runs even though
     * it is declared after it.
     */
    public final Object componentManagerLock = new Object();

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models created through Hilt can be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
