/*
 * Binds the season card: the root layout doubles as seasonCardParent, and the season text is found
 * by id. With no variables, the dirty flag is the only state; invalidateAll sets it and
 * executeBindings clears it without touching any view.
 */
package com.v18.voot.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.v18.voot.core.widgets.JVTextView;
import com.v18.voot.home.R;

public final class SeasonCardViewBindingImpl extends SeasonCardViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Only the text view needs an id entry; the root fills slot 0 without one.
        sViewsWithIds.put(R.id.season_text_view, 1);
    }

    public SeasonCardViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for the season text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, (IncludedLayouts) null, sViewsWithIds));
    }

    private SeasonCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0],
                (JVTextView) bindings[1]);

        // seasonCardParent is the root, so this clears the root's lookup tag.
        this.seasonCardParent.setTag(null);

        // Ties this binding to the root, so later lookups from that view return it.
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
