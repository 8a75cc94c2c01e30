/*
 * Maps a layout with a ConstraintLayout root and three JVRectButton views into a binding with no
 * variables, so a binding pass only resets dirty bits. Views are found through sViewsWithIds
 * during construction, the root is tagged with this binding, and a first pass is scheduled. The
 * dirty-flag methods share mDirtyFlags under the object lock.
 */
package com.v18.voot.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.account.R;
import com.v18.voot.core.widgets.JVRectButton;

public final class ViewAccountKsmBindingImpl extends ViewAccountKsmBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ksmActionLayout, 1);
        sparseIntArray.put(R.id.ksmRestrictionLayout, 2);
        // These ids map to slots 1 to 3, and slot 0 holds the root, so mapBindings asks for 4
        // slots.
        sparseIntArray.put(R.id.ksmInfoLayout, 3);
    }

    public ViewAccountKsmBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    // The views are mapped before the superclass constructor runs.
    private ViewAccountKsmBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        super(dataBindingComponent, view);
        // Each of slots 1, 2 and 3 is cast to JVRectButton, so a view of any other type at those
        // ids throws ClassCastException here.
        JVRectButton jVRectButton = (JVRectButton) mapBindings[1];
        JVRectButton jVRectButton2 = (JVRectButton) mapBindings[3];
        JVRectButton jVRectButton3 = (JVRectButton) mapBindings[2];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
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
            // 2 is nonzero, so hasPendingBindings stays true until executeBindings runs.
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
