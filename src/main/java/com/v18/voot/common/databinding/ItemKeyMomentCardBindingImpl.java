/*
 * Concrete binding for the key-moment card. It resolves seven views once, hands them to the
 * abstract parent and tags the root with this binding. There are no variables or observable
 * fields, so a single dirty bit only records that the first bind is pending, and executeBindings
 * just clears it.
 */
package com.v18.voot.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.common.R;
import com.v18.voot.core.widgets.JVTextView;

public final class ItemKeyMomentCardBindingImpl extends ItemKeyMomentCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slots 1 to 6 hold the child views. The parent layout fills slot 0 as the root and needs no
     * entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageKeyMoment, 1);
        sViewsWithIds.put(R.id.textKeyMomentTitle, 2);
        sViewsWithIds.put(R.id.textKeyMomentScore, 3);
        sViewsWithIds.put(R.id.textKeyMomentDescription, 4);
        sViewsWithIds.put(R.id.imageKeyMomentsCam, 5);
        sViewsWithIds.put(R.id.textKeyMomentCamsCount, 6);
    }

    public ItemKeyMomentCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding by index
    private ItemKeyMomentCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes the views in a different order from their slots. For
        // example, the cams image from slot 5 is the second argument and the title from slot 2 is
        // the last. A new view must therefore be added to both the id map and this argument list,
        // at matching positions.
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[6], (JVTextView) bindings[4], (JVTextView) bindings[3], (JVTextView) bindings[2]);
        this.parentLayoutKeyMoment.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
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
