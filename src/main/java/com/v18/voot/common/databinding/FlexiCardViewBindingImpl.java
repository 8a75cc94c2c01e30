/*
 * Concrete binding for the flexi card layout. It resolves all thirteen views once, passes them to
 * the abstract parent, and tags the root so the view can later be mapped back to this binding. The
 * layout has no variables, so the dirty-flag cycle only records whether an initial bind is
 * pending. executeBindings clears that flag and sets nothing on the views.
 */
package com.v18.voot.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.common.R;
import com.v18.voot.core.widgets.JVTextView;

public final class FlexiCardViewBindingImpl extends FlexiCardViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0, the root card
     * layout, has no entry here; slots 1 to 12 hold the child views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flexi_image_view_parent, 1);
        sViewsWithIds.put(R.id.flexi_image_view, 2);
        sViewsWithIds.put(R.id.gradient_view, 3);
        sViewsWithIds.put(R.id.title_text_view, 4);
        sViewsWithIds.put(R.id.miscTextView, 5);
        sViewsWithIds.put(R.id.view_all_imageview, 6);
        sViewsWithIds.put(R.id.view_all_tv, 7);
        sViewsWithIds.put(R.id.lable_text_view, 8);
        sViewsWithIds.put(R.id.live_badge_text_view, 9);
        sViewsWithIds.put(R.id.timer_text_view, 10);
        sViewsWithIds.put(R.id.subtitle_text_view, 11);
        sViewsWithIds.put(R.id.pb_cw, 12);
    }

    public FlexiCardViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 13 passed to mapBindings is the array size: the root in slot 0 plus the twelve ids
        // mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding by index
    private FlexiCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ConstraintLayout) bindings[1], (View) bindings[3], (JVTextView) bindings[8], (JVTextView) bindings[9], (JVTextView) bindings[5], (ProgressBar) bindings[12], (JVTextView) bindings[11], (JVTextView) bindings[10], (JVTextView) bindings[4], (ImageView) bindings[6], (JVTextView) bindings[7]);
        this.flexiCardParent.setTag(null);
        // Tagging the root with this binding lets the library return this same instance when asked
        // for the binding of that view.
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
