/*
 * Builds the age-rating binding by mapping the inflated view into a four-slot array and casting
 * slots 0–2 into the base fields. With no variables or observable fields, the dirty flags only
 * record whether a pass is pending: invalidateAll sets them to 1, and executeBindings clears them
 * without touching any view.
 */
package com.v18.voot.playback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.widgets.JVTextView;
import com.v18.voot.playback.R;

public final class PlayerAgeRatingBindingImpl extends PlayerAgeRatingBinding {

    @NonNull
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 and 2 feed the two text fields; slot 3 is mapped for view_age_rating_line but is
        // kept in no field.
        sparseIntArray.put(R.id.tv_age_rating, 1);
        sViewsWithIds.put(R.id.tv_age_rating_dec, 2);
        sViewsWithIds.put(R.id.view_age_rating_line, 3);
    }

    public PlayerAgeRatingBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 4 is the array length, one more than the highest slot, 3.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base constructor.
    private PlayerAgeRatingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root and is cast to the layout field; the two texts come from the
        // sViewsWithIds slots.
        super(dataBindingComponent, view, (ConstraintLayout) bindings[0], (JVTextView) bindings[1], (JVTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.playerAgeRatingLayout.setTag((Object) null);
        // Tagging the root with this binding lets the library look the binding up from the view
        // later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Nothing is bound, so a pass only clears the flags under the lock; after it,
     * hasPendingBindings returns false.
     */
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value works here, because hasPendingBindings only checks for non-zero.
            this.mDirtyFlags = 1;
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
