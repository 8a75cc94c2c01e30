/*
 * Base class the vertical grid fragment extends to get Hilt injection. On the first attach it
 * builds one context wrapper and, through generatedComponent, one component manager. The component
 * is cast to JVVerticalGridFragment_GeneratedInjector and fills this instance's members once,
 * guarded by injected. After that, getContext and onGetLayoutInflater hand out wrapped contexts,
 * and view model creation goes through Hilt's default factories.
 */
package com.v18.voot.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.v18.voot.core.base.JVBaseVerticalGridFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_JVVerticalGridFragment extends JVBaseVerticalGridFragment implements GeneratedComponentManager {
    /**
     * Set once by initializeComponentContext and never cleared, so it keeps wrapping the context
     * of the first attach.
     */
    public ContextWrapper componentContext;
    /**
     * Null until generatedComponent first runs.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Read once, on the same call that creates componentContext; decides whether getContext may
     * still answer after detach.
     */
    public boolean disableGetContextFix;
    /**
     * Never reset, so an instance is injected at most once in its life, however many times it is
     * attached.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile, so only one
        // FragmentComponentManager is ever created, even if several threads call this at once.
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
        // Returns null while detached, unless the fix flag is disabled. In that case the wrapper
        // made on first attach is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory passed in as its delegate; ViewModelProvider
        // calls from this fragment that give no explicit factory end up here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs once per instance. Later calls keep the first wrapper, so the context stays tied to the
     * first attach.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // super.getContext() is used because this class's own getContext calls back into this
            // method.
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must come from the same activity. A retained fragment reattached
        // elsewhere would hold a component built for the old activity, so the check throws.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // On the first attach this creates the wrapper that the check above compares against on
        // every later attach.
        initializeComponentContext();
        // Both onAttach overloads can run for one attach, and the flag keeps injection to a single
        // pass.
        if (!this.injected) {
            this.injected = true;
            // generatedComponent builds the component on first use; the cast needs the component
            // to implement this fragment's injector interface.
            JVVerticalGridFragment_GeneratedInjector injector = (JVVerticalGridFragment_GeneratedInjector) generatedComponent();
            // Throws ClassCastException unless this instance is a JVVerticalGridFragment, the type
            // the injector method takes.
            JVVerticalGridFragment fragment = (JVVerticalGridFragment) this;
            injector.injectJVVerticalGridFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // A new wrapper is built around this inflater on every call; componentContext is not
        // reused here.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with the Hilt context wrapper, so views inflated by this fragment
        // can reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to finish before super callbacks after attach touch injected members.
        initializeComponentContext();
        // Whichever onAttach overload reaches this check first does the injecting; the other finds
        // injected already true and skips it.
        if (!this.injected) {
            this.injected = true;
            JVVerticalGridFragment_GeneratedInjector injector = (JVVerticalGridFragment_GeneratedInjector) generatedComponent();
            JVVerticalGridFragment fragment = (JVVerticalGridFragment) this;
            injector.injectJVVerticalGridFragment(fragment);
        }
    }
}
