/*
 * Forwards a view click to a shared Listener together with the id fixed at construction, so one
 * Listener can tell its sources apart; for example, an instance built with id 3 calls
 * _internalCallbackOnClick(3, view).
 */
package com.v18.voot.account.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;

    public interface Listener {
        void _internalCallbackOnClick(int i, View view);
    }

    public OnClickListener(Listener listener, int i) {
        this.mListener = listener;
        this.mSourceId = i;
    }

    @Override
    public final void onClick(View view) {
        this.mListener._internalCallbackOnClick(this.mSourceId, view);
    }
}
