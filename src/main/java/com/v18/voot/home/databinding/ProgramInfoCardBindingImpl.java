/*
 * Binds the program info card layout: it finds the card's views once, hands them to
 * ProgramInfoCardBinding and tags the root with itself. The layout has no variables or observable
 * fields, so the dirty flag is the only state. invalidateAll sets it, executeBindings clears it,
 * and no view is updated in between.
 */
package com.v18.voot.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.v18.voot.core.databinding.Layout4kDolbyIconsWhiteBinding;
import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.core.widgets.JVTextView;
import com.v18.voot.home.R;

public final class ProgramInfoCardBindingImpl extends ProgramInfoCardBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1, the root and the card
     * layout, have no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so the binding reports pending work before its first pass;
     * invalidateAll then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout4KDolby, 2);
        sViewsWithIds.put(R.id.watch_btn, 3);
        sViewsWithIds.put(R.id.favorite_btn, 4);
        sViewsWithIds.put(R.id.show_name_tv, 5);
        sViewsWithIds.put(R.id.about_show_tv, 6);
        sViewsWithIds.put(R.id.show_details_tv, 7);
        sViewsWithIds.put(R.id.rate_show_tv, 8);
        sViewsWithIds.put(R.id.cast_title_show_tv, 9);
        sViewsWithIds.put(R.id.cast_show_tv, 10);
        sViewsWithIds.put(R.id.director_title_show_tv, 11);
        sViewsWithIds.put(R.id.director_show_tv, 12);
    }

    public ProgramInfoCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: index 0 is the root, 1 is the card layout, and 2 to 12 are the ids
        // mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ProgramInfoCardBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The included 4K and Dolby icons layout gets its own binding only when slot 2 was found;
        // otherwise that field is null.
        super(
                bindingComponent,
                root,
                (JVTextView) bindings[6],
                (JVTextView) bindings[10],
                (JVTextView) bindings[9],
                (JVButton) bindings[4],
                bindings[2] != null ? Layout4kDolbyIconsWhiteBinding.bind((View) bindings[2]) : null,
                (ConstraintLayout) bindings[1],
                (JVTextView) bindings[8],
                (JVTextView) bindings[7],
                (JVTextView) bindings[5],
                (JVButton) bindings[3]
        );

        ((RelativeLayout) bindings[0]).setTag(null);
        // Clears the lookup tag on the card layout, as was done for the root just above.
        this.programInfoCardLay.setTag(null);

        // Lets DataBindingUtil find this binding again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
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
