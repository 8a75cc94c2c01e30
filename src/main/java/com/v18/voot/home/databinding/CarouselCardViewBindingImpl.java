/*
 * Concrete carousel card binding. The public constructor has ViewDataBinding.mapBindings walk the
 * view tree into a 16-slot array, with slot 0 for the root ConstraintLayout and slots 1 to 15
 * taken from sViewsWithIds. The private constructor hands the typed views to the parent's fields,
 * wraps the two included icon layouts in their own bindings, then retags the root and schedules a
 * rebind. The binding cycle carries no data: it only sets and clears mDirtyFlags.
 */
package com.v18.voot.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.home.R;

public final class CarouselCardViewBindingImpl extends CarouselCardViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot; there are 15 ids, so slot numbers run 1 to 15 and the array needs 16
     * entries with the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutLive4KDolby, 1);
        sViewsWithIds.put(R.id.layoutVod4KDolby, 2);
        sViewsWithIds.put(R.id.live_badge_text_view, 3);
        sViewsWithIds.put(R.id.visibility_icon, 4);
        sViewsWithIds.put(R.id.concurrency_text, 5);
        sViewsWithIds.put(R.id.text_title_home_meta_card, 6);
        sViewsWithIds.put(R.id.text_basic_meta_home_card, 7);
        sViewsWithIds.put(R.id.text_description_meta_home_card, 8);
        sViewsWithIds.put(R.id.progress_indicator_meta_home_card, 9);
        sViewsWithIds.put(R.id.text_progress_time_remaining_home_card, 10);
        sViewsWithIds.put(R.id.button_home_play, 11);
        sViewsWithIds.put(R.id.image_watch_now, 12);
        sViewsWithIds.put(R.id.text_watch_now, 13);
        sViewsWithIds.put(R.id.button_home_more_info, 14);
        sViewsWithIds.put(R.id.layout_dot_indicator_home, 15);
    }

    public CarouselCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CarouselCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: for example,
        // buttonHomeMoreInfo comes from slot 14 and the root layout from slot 0, so any change to
        // sViewsWithIds must be mirrored here.
        super(bindingComponent, root
            , (com.v18.voot.core.widgets.JVButton) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.v18.voot.core.widgets.JVTextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , bindings[1] != null ? com.v18.voot.core.databinding.Layout4kDolbyIconsBinding.bind((android.view.View) bindings[1]) : null
            , bindings[2] != null ? com.v18.voot.core.databinding.Layout4kDolbyIconsWhiteBinding.bind((android.view.View) bindings[2]) : null
            , (com.v18.voot.core.widgets.JVTextView) bindings[3]
            , (com.v18.voot.core.widgets.JVTextView) bindings[7]
            , (com.v18.voot.core.widgets.JVTextView) bindings[6]
            , (com.v18.voot.core.widgets.JVTextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            );
        // views without a field of their own are only type-checked
        com.google.android.material.progressindicator.LinearProgressIndicator progressIndicatorMetaHomeCard = (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[9];
        com.v18.voot.core.widgets.JVTextView textDescriptionMetaHomeCard = (com.v18.voot.core.widgets.JVTextView) bindings[8];
        com.v18.voot.core.widgets.JVTextView textProgressTimeRemainingHomeCard = (com.v18.voot.core.widgets.JVTextView) bindings[10];
        // Clears the layout tag that the mapper matched, and setRootTag then records this binding
        // on the root view.
        this.carouselLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first, empty rebind is requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist; any non-zero value reads as
                // pending.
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
            // Clearing the flag is the whole binding step, since there is nothing to copy into the
            // views.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
