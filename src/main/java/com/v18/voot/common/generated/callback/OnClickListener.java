/*
 * Routes clicks from the dialog binding's views to the JVDialogFragment stored in
 * FragmentDialogBinding.mFragment, with mSourceId choosing the action. Source 1 calls the fragment
 * callback's onCtaButtonClick and source 2 calls onDialogOkButtonClick; in both cases the fragment
 * is then dismissed with state loss allowed, and any other id does nothing. The listener given
 * must be a FragmentDialogBindingImpl, because onClick casts it without a check.
 */
package com.v18.voot.common.generated.callback;

import android.view.View;

import com.v18.voot.common.JVDialogFragment;
import com.v18.voot.common.databinding.FragmentDialogBinding;
import com.v18.voot.common.databinding.FragmentDialogBindingImpl;

public final class OnClickListener implements View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;

    /**
     * Declares no methods; onClick relies on the cast to FragmentDialogBindingImpl, not on this
     * type.
     */
    public interface Listener {
    }

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    public final void onClick(View callbackArg_0) {
        Listener listener = this.mListener;
        int sourceId = this.mSourceId;
        // Throws ClassCastException if any other Listener was passed in.
        FragmentDialogBinding fragmentDialogBinding = (FragmentDialogBindingImpl) listener;
        boolean z = false;
        if (sourceId != 1) {
            if (sourceId == 2) {
                JVDialogFragment jVDialogFragment = fragmentDialogBinding.mFragment;
                // With no fragment bound yet, the click is ignored.
                if (jVDialogFragment != null) {
                    z = true;
                }
                if (z) {
                    JVDialogFragment.Callback callback = jVDialogFragment.listener;
                    if (callback != null) {
                        callback.onDialogOkButtonClick();
                    }
                    // Dismissal happens even when the callback is null, so the dialog closes with
                    // no one notified.
                    jVDialogFragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            }
            return;
        }
        JVDialogFragment jVDialogFragment2 = fragmentDialogBinding.mFragment;
        if (jVDialogFragment2 != null) {
            z = true;
        }
        if (z) {
            JVDialogFragment.Callback callback2 = jVDialogFragment2.listener;
            if (callback2 != null) {
                callback2.onCtaButtonClick();
            }
            jVDialogFragment2.dismissAllowingStateLoss();
        }
    }
}
