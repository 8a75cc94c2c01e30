/*
 * Binds the settings row layout, which declares no variables. The constructor maps four views into
 * slots, with the root at 0 and the three id-ed views at 1 to 3, then hands them to the parent and
 * marks the binding dirty. Because nothing is bound, executeBindings only clears the dirty flags.
 * hasPendingBindings therefore reports true from construction until the first pass runs.
 */
package com.v18.voot.playback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.v18.voot.playback.R;

public final class PlayerSettingRowsBindingImpl extends PlayerSettingRowsBinding {

    /**
     * Gives the checkbox, the quality text and the fan-commentary icon the fixed slots 1 to 3.
     * These indices must match the casts in the private constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_options_checkbox, 1);
        sViewsWithIds.put(R.id.setting_options_video_quality, 2);
        sViewsWithIds.put(R.id.fan_commentary_icon, 3);
    }

    public PlayerSettingRowsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is the highest slot (3) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private PlayerSettingRowsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor's parameters, not the slot order. That
        // is why slot 3, the icon, comes first.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.v18.voot.core.widgets.JVTextView) bindings[2]
            );
        // The root is the only view placed without an id entry, and its tag is cleared after
        // mapping.
        this.itemParentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The layout has a single flag, so invalidation simply sets it.
                mDirtyFlags = 0x1L;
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
            // Clearing the flags is the whole binding pass, since the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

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
