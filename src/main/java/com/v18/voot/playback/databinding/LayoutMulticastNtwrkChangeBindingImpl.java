/*
 * Builds the network-change binding from an inflated view and attaches click callbacks to both
 * buttons. The public constructor maps the view tree into a five-slot array, and the private one
 * casts slots 0–2 into the base fields, tags the root with this binding and marks everything
 * dirty. executeBindings then consumes the dirty flags and, when bit 2 is set, installs the two
 * listeners; hasPendingBindings and invalidateAll read and write the same flags under the instance
 * lock.
 */
package com.v18.voot.playback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.playback.R;
import com.v18.voot.playback.generated.callback.OnClickListener;

public final class LayoutMulticastNtwrkChangeBindingImpl extends LayoutMulticastNtwrkChangeBinding implements OnClickListener.Listener {

    /**
     * Views that need a slot but no field: their ids map to slots 3 and 4, past the three slots
     * used by the fields.
     */
    @NonNull
    public static final SparseIntArray sViewsWithIds;
    public final OnClickListener mCallback11;
    public final OnClickListener mCallback12;
    /**
     * Pending-work bits, read and written only inside synchronized(this); bit 2 is the only one
     * executeBindings acts on.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.txtvwChangeNetwork, 3);
        sViewsWithIds.put(R.id.guidelineVerticalCenter, 4);
    }

    public LayoutMulticastNtwrkChangeBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 5 is the array length and must cover the highest slot index used, which is 4 from
        // sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base constructor.
    private LayoutMulticastNtwrkChangeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (JVButton) bindings[1], (JVButton) bindings[2], (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.btnGoToChangeNetwork.setTag((Object) null);
        this.btnSkipNow.setTag((Object) null);
        this.ntwrkChangeLayout.setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Both listeners exist before invalidateAll requests a rebind, so executeBindings never
        // attaches null; id 1 goes to btnGoToChangeNetwork and id 2 to btnSkipNow.
        this.mCallback12 = new OnClickListener(this, 2);
        this.mCallback11 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void _internalCallbackOnClick(int i, View view) {
    }

    public void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and clearing happen in one locked step, so an invalidate that arrives during
            // the work below sets fresh flags for a later pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 2, so 2 & 2 is non-zero and both listeners are set; a
        // pass with flags 0 skips this.
        if ((j & 2) != 0) {
            this.btnGoToChangeNetwork.setOnClickListener(this.mCallback11);
            this.btnSkipNow.setOnClickListener(this.mCallback12);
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
            // Flags are set before the rebind is requested so that the pass it triggers sees bit
            // 2.
            this.mDirtyFlags = 2;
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
