/*
 * Concrete binding for the multi-cam prefetch item. The constructor resolves six views, passes
 * them to the parent and tags the root with this binding. With no variables, the single dirty bit
 * only marks the initial bind as pending.
 */
package com.v18.voot.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.common.R;
import com.v18.voot.core.widgets.JVTextView;

public final class ItemMultiCamPreFetchBindingImpl extends ItemMultiCamPreFetchBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * The root parent layout takes slot 0 without an entry here; slots 1 to 5 come from the ids
     * mapped below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multiCamImageParent, 1);
        sViewsWithIds.put(R.id.multiCamPreFetchImage, 2);
        sViewsWithIds.put(R.id.gradient_view, 3);
        sViewsWithIds.put(R.id.textNowPlaying, 4);
        sViewsWithIds.put(R.id.textTitleMultiCamPreFetch, 5);
    }

    public ItemMultiCamPreFetchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding by index
    private ItemMultiCamPreFetchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The gradient view from slot 3 is the first argument and the root from slot 0 is the
        // fourth. The parent constructor's parameter order, not the slot order, decides where each
        // view goes.
        super(bindingComponent, root, (View) bindings[3], (ConstraintLayout) bindings[1], (ImageView) bindings[2], (ConstraintLayout) bindings[0], (JVTextView) bindings[4], (JVTextView) bindings[5]);
        this.parentLayoutMultiCamPreFetch.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 and requests a rebind. hasPendingBindings then reports true until
            // executeBindings resets the flags to zero.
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
