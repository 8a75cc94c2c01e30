/*
 * Binds the common menu layout, whose root is a ConstraintLayout holding a vertical and a
 * horizontal Leanback grid. The public constructor has ViewDataBinding.mapBindings fill a
 * three-slot array, with the root in slot 0 and the grids in the slots given by sViewsWithIds. The
 * private constructor type-checks them, clears the root tag and schedules a first rebind. With no
 * variables or observable fields, the binding cycle only sets and clears mDirtyFlags.
 */
package com.v18.voot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galsavik.media.stb.ondimand.R;

public final class FragmentCommonMenuBindingImpl extends FragmentCommonMenuBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view, so
     * the grids take 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.verticalGridMenuView, 1);
        sViewsWithIds.put(R.id.horizontalGridMenuView, 2);
    }

    public FragmentCommonMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCommonMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        // The grids are cast into locals only, so a layout whose view has a different type fails
        // here with a ClassCastException; the class keeps no reference to them.
        androidx.leanback.widget.HorizontalGridView horizontalGridMenuView = (androidx.leanback.widget.HorizontalGridView) bindings[2];
        androidx.leanback.widget.VerticalGridView verticalGridMenuView = (androidx.leanback.widget.VerticalGridView) bindings[1];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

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
