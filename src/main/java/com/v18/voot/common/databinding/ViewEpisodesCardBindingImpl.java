/*
 * Concrete binding for the episode card. The static sViewsWithIds table gives each view with an id
 * a slot in the array filled by ViewDataBinding.mapBindings, and the private constructor reads
 * views from those slots into the parent's fields. The layout binds no variables or observables,
 * so the dirty flag only tracks whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it. Every access to the flag
 * is synchronized on the instance.
 */
package com.v18.voot.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.common.R;
import com.v18.voot.core.widgets.JVTextView;

public final class ViewEpisodesCardBindingImpl extends ViewEpisodesCardBinding {
    /**
     * Slot 0 is taken by the root view, so the ids here start at slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // episode_image_container gets slot 1 but has no field; the constructor reads it into a
        // local that is not kept.
        sparseIntArray.put(R.id.episode_image_container, 1);
        sViewsWithIds.put(R.id.episodeImage, 2);
        sViewsWithIds.put(R.id.viewEpisodeImageGradient, 3);
        sViewsWithIds.put(R.id.text_episode_now_playing, 4);
        sViewsWithIds.put(R.id.episode_duration, 5);
        sViewsWithIds.put(R.id.episode_title, 6);
        sViewsWithIds.put(R.id.episode_text, 7);
        sViewsWithIds.put(R.id.episode_date, 8);
    }

    public ViewEpisodesCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 covers slot 0 for the root plus slots 1 through 8 from the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ViewEpisodesCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order; for example episodeDate is passed first but
        // sits in slot 8, so each index and cast must match the table.
        super(bindingComponent, root, (JVTextView) bindings[8], (JVTextView) bindings[5], (ImageView) bindings[2], (JVTextView) bindings[7], (JVTextView) bindings[6], (JVTextView) bindings[4], (View) bindings[3]);
        // -1 marks every bit dirty; invalidateAll then sets the flag to 1.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * With nothing bound, executing only marks the binding clean.
     */
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind is called after the lock is released.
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
