/*
 * Binds one audio-language list item: a two-slot array is filled from the tree, with the parent
 * layout in slot 0 and the language text in slot 1. No variables or expressions exist, so
 * executeBindings has nothing to apply and only clears the dirty mask that invalidateAll sets.
 */
package com.v18.voot.playback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.v18.voot.core.widgets.JVTextView;
import com.v18.voot.playback.R;

public final class ItemMultiAudioBindingImpl extends ItemMultiAudioBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The text view is found by its id, so its slot comes from this table rather than a
        // binding tag.
        sViewsWithIds.put(R.id.text_language_multi_audio, 1);
    }

    public long mDirtyFlags = -1L;

    public ItemMultiAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root layout and 1 for the language text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemMultiAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]
                , (JVTextView) bindings[1]
                );
        // Only the root had a binding tag to clear; the text view was found by id.
        this.itemParentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because there is nothing to rebind selectively.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, so hasPendingBindings turns false after the
            // first run.
            mDirtyFlags = 0;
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
