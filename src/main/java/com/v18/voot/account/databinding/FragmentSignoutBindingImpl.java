/*
 * Binds the sign-out dialog layout to a JVSignOutFragment and routes its two buttons to it. The
 * constructor maps five slots, creates one callback per button, and calls invalidateAll.
 * executeBindings then installs both callbacks when the full-rebind bit is set. A click arrives in
 * _internalCallbackOnClick with the callback's source id: id 1 (the sign-out button) confirms and
 * then dismisses, while id 2 (the cancel button) only dismisses. The fragment is read at click
 * time, so it can be set after binding.
 */
package com.v18.voot.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.account.BR;
import com.v18.voot.account.R;
import com.v18.voot.account.generated.callback.OnClickListener;
import com.v18.voot.account.ui.fragments.JVSignOutFragment;
import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.core.widgets.JVTextView;

public final class FragmentSignoutBindingImpl extends FragmentSignoutBinding implements OnClickListener.Listener {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * Source id 2, installed on cancelBtn.
     */
    public final OnClickListener mCallback5;
    /**
     * Source id 1, installed on signOutBtn.
     */
    public final OnClickListener mCallback4;

    static {
        FragmentSignoutBindingImpl.sViewsWithIds.put(R.id.sign_out_text, 3);
        FragmentSignoutBindingImpl.sViewsWithIds.put(R.id.view2, 4);
    }

    public FragmentSignoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, FragmentSignoutBindingImpl.sViewsWithIds));
    }

    private FragmentSignoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cancelBtn, slot 1 is signOutBtn and slot 3 is the message text; slot 4 holds a
        // divider view that gets no field.
        super(bindingComponent, root, (JVButton)bindings[2], (JVButton)bindings[1], (JVTextView)bindings[3]);
        View divider = (View)bindings[4];
        this.cancelBtn.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.signOutBtn.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback5 = new OnClickListener(this, 2);
        this.mCallback4 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Any source id other than 1 or 2 is ignored, as is any click that arrives before a
        // fragment is set.
        switch(sourceId) {
            case 1: {
                JVSignOutFragment fragment = this.mFragment;
                if(fragment != null) {
                    // dialog type 7 reports the confirmation to its listener before closing
                    if(fragment.mDialogType == 7) {
                        JVSignOutFragment.Callback listener = fragment.listener;
                        if(listener != null) {
                            listener.onDialogYesClicked();
                        }
                    }

                    fragment.dismiss();
                }

                break;
            }
            case 2: {
                JVSignOutFragment fragment = this.mFragment;
                if(fragment != null) {
                    // Unlike the sign-out path, this path allows state loss, so cancelling still
                    // closes the dialog after its state has been saved.
                    fragment.dismissAllowingStateLoss();
                }
            }
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bit 2 is set by invalidateAll; setFragment's bit 1 alone installs nothing, because the
        // listeners need no fragment in order to be attached.
        if((dirtyFlags & 2L) != 0L) {
            this.cancelBtn.setOnClickListener(this.mCallback5);
            this.signOutBtn.setOnClickListener(this.mCallback4);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override  // com.v18.voot.account.databinding.FragmentSignoutBinding
    public final void setFragment(JVSignOutFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.fragment);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.fragment == variableId) {
            setFragment((JVSignOutFragment) variable);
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
