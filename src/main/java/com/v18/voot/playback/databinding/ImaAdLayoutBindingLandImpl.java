/*
 * Binds the landscape variant of the ad layout, which declares no variables. It shares the base
 * type and the three exposed views with the portrait binding. Its slot table adds three skip
 * views, which moves the companion view to slot 13 and the array size to 14. As in the portrait
 * binding, the constructor's invalidateAll triggers one focus call on the ad playback image, and
 * later full invalidations repeat it.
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

public final class ImaAdLayoutBindingLandImpl extends ImaAdLayoutBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot entries for views located only by id; slots 10 to 12 hold the skip views that
        // the portrait table lacks.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_ad_frame, 3);
        sViewsWithIds.put(R.id.adProgressLoader, 4);
        sViewsWithIds.put(R.id.adProgressBar, 5);
        sViewsWithIds.put(R.id.adDetailsLayout, 6);
        sViewsWithIds.put(R.id.adTimerIndicatorText, 7);
        sViewsWithIds.put(R.id.adTimerDotIndicator, 8);
        sViewsWithIds.put(R.id.progressCount, 9);
        sViewsWithIds.put(R.id.layout_skip, 10);
        sViewsWithIds.put(R.id.skip_ad_timer, 11);
        sViewsWithIds.put(R.id.image_skip, 12);
        sViewsWithIds.put(R.id.ll_companion, 13);
    }

    public long mDirtyFlags = -1L;

    public ImaAdLayoutBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, one more than the largest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ImaAdLayoutBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                );
        // Clearing these tags lets the views' tags be used elsewhere once mapping is finished.
        this.adPlayback.setTag(null);
        this.rLayout.setTag(null);
        this.tvSkipAd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial all-ones mask with the single full-rebind bit.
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
        // Any full invalidate passes the 0x3 test and moves focus to the ad playback image.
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
