/*
 * Concrete binding for the dialog layout. The constructor resolves seven views, creates two click
 * callbacks numbered 1 and 2, and tags the root with this binding. Dirty bit 0x1 marks a changed
 * fragment variable, and bit 0x2 is the full-invalidate bit. executeBindings attaches the button
 * listeners only when 0x2 is set, so the listeners go on at the first bind, and a later
 * setFragment call on its own does not touch the views.
 */
package com.v18.voot.common.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.common.JVDialogFragment;
import com.v18.voot.common.BR;
import com.v18.voot.common.R;
import com.v18.voot.common.generated.callback.OnClickListener;
import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.core.widgets.JVTextView;

import android.view.View;

public final class FragmentDialogBindingImpl extends FragmentDialogBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The buttons in slots 1 and 2 have no entry here, so mapBindings finds them by their binding
     * tags, which the constructor then clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Nullable
    public final OnClickListener mCallback1;

    @Nullable
    public final OnClickListener mCallback2;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.view_dialog_bg, 3);
        sViewsWithIds.put(R.id.text_dialog_tittle, 4);
        sViewsWithIds.put(R.id.text_dialog_body, 5);
        sViewsWithIds.put(R.id.actionLink, 6);
    }

    public FragmentDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in slot 0, the two buttons in slots 1 and 2, and the mapped ids in
        // slots 3 to 6. The background view and the action link are resolved but stored in no
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding by index
    private FragmentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (JVButton) bindings[1], (JVButton) bindings[2], (JVTextView) bindings[5], (JVTextView) bindings[4]);
        this.buttonDialogCta.setTag(null);
        this.buttonDialogOk.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
    public final void setFragment(@Nullable JVDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Only the fragment bit is raised. Because executeBindings acts only on bit 0x2, a new
            // fragment on its own rebinds nothing on the views.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a change raised while binding is
            // kept for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            this.buttonDialogCta.setOnClickListener(this.mCallback1);
            this.buttonDialogOk.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.fragment == variableId) {
            setFragment((JVDialogFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
