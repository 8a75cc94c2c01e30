/*
 * Binds the portrait ad layout, which declares no variables. Its only binding step sets focus on
 * the ad playback image, and that step runs whenever the whole binding is invalidated. The
 * constructor maps views into an 11-slot array, fills the three shared fields and then calls
 * invalidateAll, so the focus step also runs on the first pass.
 */
package com.v18.voot.playback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.v18.voot.playback.R;
import com.v18.voot.playback.utils.JVPlaybackDataBindingUtils;

public final class ImaAdLayoutBindingImpl extends ImaAdLayoutBinding {

    /**
     * Lets mapBindings find views that have ids but no binding tag, in slots 3 to 10; none of them
     * are exposed as fields.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_ad_frame, 3);
        sViewsWithIds.put(R.id.adProgressLoader, 4);
        sViewsWithIds.put(R.id.adProgressBar, 5);
        sViewsWithIds.put(R.id.adDetailsLayout, 6);
        sViewsWithIds.put(R.id.adTimerIndicatorText, 7);
        sViewsWithIds.put(R.id.adTimerDotIndicator, 8);
        sViewsWithIds.put(R.id.progressCount, 9);
        sViewsWithIds.put(R.id.ll_companion, 10);
    }

    public long mDirtyFlags = -1L;

    public ImaAdLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots and no include table, since this layout includes no other bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ImaAdLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                );
        // Tags used to locate these views during mapping are cleared once the views are found.
        this.adPlayback.setTag(null);
        this.rLayout.setTag(null);
        this.tvSkipAd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind and is the only bit set here apart from the initial
            // all-ones value.
            mDirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The 0x3 test covers 0x2, so the focus call repeats after every invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                JVPlaybackDataBindingUtils.focus(this.adPlayback, null);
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
