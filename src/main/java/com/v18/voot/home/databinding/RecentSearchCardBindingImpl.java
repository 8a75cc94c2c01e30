/*
 * Looks up the recent search card's views once, passes them to RecentSearchCardBinding and marks
 * the root with this binding. No variables are declared, so invalidating only sets a flag and
 * executing bindings only clears it.
 */
package com.v18.voot.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.v18.voot.core.widgets.JVTextView;
import com.v18.voot.home.R;

public final class RecentSearchCardBindingImpl extends RecentSearchCardBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // rl_search and tv_searchitem fill slots 1 and 2; slot 0 is taken by the root.
        sViewsWithIds.put(R.id.rl_search, 1);
        sViewsWithIds.put(R.id.tv_searchitem, 2);
    }

    public RecentSearchCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, (IncludedLayouts) null, sViewsWithIds));
    }

    private RecentSearchCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[1], (JVTextView) bindings[2]);

        ((RelativeLayout) bindings[0]).setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings; since the layout binds nothing, that pass only resets the
        // flag.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
