/*
 * Maps a layout with a RelativeLayout root, a JVRectButton and a RecyclerView into a binding with
 * no variables, so a binding pass only clears its dirty bits. The constructor maps views through
 * sViewsWithIds, hands the root to the base class, tags it and schedules a first pass. The
 * dirty-flag methods share mDirtyFlags under the object lock.
 */
package com.v18.voot.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.v18.voot.account.R;
import com.v18.voot.core.widgets.JVRectButton;

public final class ProfileNameLayoutBindingImpl extends ProfileNameLayoutBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.mainProfileNameLay, 1);
        // These ids fill slots 1 and 2 of the mapped array, and slot 0 holds the root, which is
        // why mapBindings is asked for 3 slots.
        sparseIntArray.put(R.id.profile_names_recycler_view, 2);
    }

    public ProfileNameLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    // The views are mapped before the superclass constructor runs.
    private ProfileNameLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        // The root is cast here because the base class stores it in profileNameLay.
        super(dataBindingComponent, view, (RelativeLayout) mapBindings[0]);
        JVRectButton jVRectButton = (JVRectButton) mapBindings[1];
        RecyclerView recyclerView = (RecyclerView) mapBindings[2];
        // This runs after super, so profileNameLay is already set; tagging the passed view with
        // this binding then lets the binding be looked up from that view.
        this.profileNameLay.setTag(null);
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
