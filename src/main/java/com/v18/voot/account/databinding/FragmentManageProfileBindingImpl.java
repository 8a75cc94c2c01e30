/*
 * Binds the manage-profile layout to a JVManageProfileFragment so that one button can open a
 * confirmation dialog. The constructor maps the view tree into a 13-slot array, passes slot 1 up
 * as clearWatchHistory, and calls invalidateAll. That call sets bit 2 and schedules
 * executeBindings, which attaches mCallback7 to the button. A click then runs
 * _internalCallbackOnClick, which reads the fragment stored by setFragment at that moment and
 * shows a type-7 JVSignOutFragment whose listener is that fragment. mDirtyFlags is read and
 * written under the instance lock.
 */
package com.v18.voot.account.databinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.v18.voot.account.BR;
import com.v18.voot.account.R;
import com.v18.voot.account.generated.callback.OnClickListener;
import com.v18.voot.account.ui.fragments.JVManageProfileFragment;
import com.v18.voot.account.ui.fragments.JVSignOutFragment;
import com.v18.voot.core.widgets.JVCustomProgressBar;
import com.v18.voot.core.widgets.JVProfileIcon;
import com.v18.voot.core.widgets.JVRectButton;
import com.v18.voot.core.widgets.JVTextView;

public final class FragmentManageProfileBindingImpl extends FragmentManageProfileBinding implements OnClickListener.Listener {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means the fragment changed and bit 2 means a full rebind; -1 sets every bit until the
     * constructor's invalidateAll sets the value to 2.
     */
    public long mDirtyFlags = -1L;
    public final OnClickListener mCallback7;

    static {
        FragmentManageProfileBindingImpl.sViewsWithIds.put(R.id.manage_profile_progress_img, 2);
        FragmentManageProfileBindingImpl.sViewsWithIds.put(R.id.textView4, 3);
        FragmentManageProfileBindingImpl.sViewsWithIds.put(R.id.textView9, 4);
        FragmentManageProfileBindingImpl.sViewsWithIds.put(R.id.manage_profile_name, 5);
        FragmentManageProfileBindingImpl.sViewsWithIds.put(R.id.manage_kids_profile, 6);
        FragmentManageProfileBindingImpl.sViewsWithIds.put(R.id.manage_language_pref, 7);
        FragmentManageProfileBindingImpl.sViewsWithIds.put(R.id.manage_interface_lang, 8);
        FragmentManageProfileBindingImpl.sViewsWithIds.put(R.id.manage_default_subtitle, 9);
        FragmentManageProfileBindingImpl.sViewsWithIds.put(R.id.manage_default_audio_lang, 10);
        FragmentManageProfileBindingImpl.sViewsWithIds.put(R.id.delete_profile, 11);
        FragmentManageProfileBindingImpl.sViewsWithIds.put(R.id.manage_profile, 12);
    }

    public FragmentManageProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 13 slots: the root in slot 0, the button in slot 1, and the eleven ids from
        // sViewsWithIds in slots 2 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, FragmentManageProfileBindingImpl.sViewsWithIds));
    }

    private FragmentManageProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (JVRectButton)bindings[1]);
        JVRectButton deleteProfile = (JVRectButton)bindings[11];
        JVRectButton defaultAudioLang = (JVRectButton)bindings[10];
        JVRectButton defaultSubtitle = (JVRectButton)bindings[9];
        JVRectButton interfaceLang = (JVRectButton)bindings[8];
        JVRectButton kidsProfile = (JVRectButton)bindings[6];
        JVRectButton languagePref = (JVRectButton)bindings[7];
        JVProfileIcon profileIcon = (JVProfileIcon)bindings[12];
        JVRectButton profileName = (JVRectButton)bindings[5];
        JVCustomProgressBar progressImg = (JVCustomProgressBar)bindings[2];
        JVTextView textView4 = (JVTextView)bindings[3];
        JVTextView textView9 = (JVTextView)bindings[4];
        this.clearWatchHistory.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback7 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        JVManageProfileFragment fragment = this.mFragment;
        if(fragment != null) {
            // confirmation dialog of type 7, answered back to the fragment
            JVSignOutFragment dialog = new JVSignOutFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("dialog_type", 7);
            dialog.setArguments(bundle);
            dialog.listener = fragment;
            String tag = JVSignOutFragment.TAG;
            dialog.setCancelable(false);
            // getFragmentManager returns null while the fragment is not attached, and in that case
            // the dialog is built but never shown.
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if(fragmentManager != null) {
                dialog.show(fragmentManager.beginTransaction(), tag);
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

        // A setFragment call alone (bit 1) attaches nothing here; the listener needs no rebind
        // because the fragment is looked up on each click.
        if((dirtyFlags & 2L) != 0L) {
            this.clearWatchHistory.setOnClickListener(this.mCallback7);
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

    @Override
    public final void setFragment(JVManageProfileFragment fragment) {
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
            setFragment((JVManageProfileFragment) variable);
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
