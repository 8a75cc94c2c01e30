/*
 * Concrete binding for a preferences item. mapBindings resolves three views, but only the root
 * layout in slot 0 is kept and passed to the parent. The genre text and the selection image in
 * slots 1 and 2 are located but stored in no field. The only state is one dirty bit marking the
 * first bind as pending.
 */
package com.v18.voot.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.common.R;

public final class ItemPreferencesBindingImpl extends ItemPreferencesBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_item_genre, 1);
        sViewsWithIds.put(R.id.img_item_select, 2);
    }

    public ItemPreferencesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding by index
    private ItemPreferencesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        // lytGenre is the root view itself. Clearing its plain tag does not affect the keyed
        // dataBinding tag set on the next line, so both calls apply to the same view.
        this.lytGenre.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. executeBindings resets it to zero and writes nothing to the
            // views.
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
