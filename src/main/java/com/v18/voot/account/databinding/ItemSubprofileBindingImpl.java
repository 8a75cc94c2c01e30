/*
 * Binds a layout's root and one id-tagged view to this object, with no variables, so a binding
 * pass only clears dirty bits. The static id table feeds mapBindings, and the constructor tags the
 * root so the binding can be found from the view, then schedules a first pass. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object lock.
 */
package com.v18.voot.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.account.R;
import com.v18.voot.core.widgets.JVProfileIcon;

public final class ItemSubprofileBindingImpl extends ItemSubprofileBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so the binding counts as pending from the start; invalidateAll lowers it
     * to 2 and executeBindings to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.parent_profile, 1);
    }

    public ItemSubprofileBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills a two-slot array: the root goes at 0, and the parent_profile view,
        // found through sViewsWithIds, goes at 1.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    // The views are mapped before the superclass constructor runs.
    private ItemSubprofileBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view);
        JVProfileIcon profileIcon = (JVProfileIcon) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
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
