/*
 * Wires the genre item layout into the ItemGenreBinding fields and binds no data. The constructor
 * maps a three-slot array, with the root in slot 0, the text in slot 1 and the image in slot 2,
 * and then calls invalidateAll. executeBindings only clears the dirty flags.
 */
package com.v18.voot.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.account.R;
import com.v18.voot.core.widgets.JVTextView;

public final class ItemGenreBindingImpl extends ItemGenreBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        ItemGenreBindingImpl.sViewsWithIds.put(R.id.txt_item_genre, 1);
        ItemGenreBindingImpl.sViewsWithIds.put(R.id.img_item_select, 2);
    }

    public ItemGenreBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, ItemGenreBindingImpl.sViewsWithIds));
    }

    private ItemGenreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 becomes lytGenre; the image from slot 2 comes first because the
        // argument order follows the superclass, not the slots.
        super(bindingComponent, root, (ImageView)bindings[2], ((ConstraintLayout)bindings[0]), (JVTextView)bindings[1]);
        this.lytGenre.setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            // Uses bit 1 because this layout has no variable bits; any nonzero value keeps
            // hasPendingBindings true until the next pass resets it to 0.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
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
