/*
 * Holds the three views that ad layout variants share, so callers can work with either
 * orientation's binding through one type.
 */
package com.v18.voot.playback.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImaAdLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView adPlayback;

    @NonNull
    public final ConstraintLayout rLayout;

    @NonNull
    public final TextView tvSkipAd;

    public ImaAdLayoutBinding(Object _bindingComponent, View _root
            , ImageView adPlayback
            , ConstraintLayout adDetailsLayout
            , TextView tvSkipAd
            ) {
        // Zero observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.adPlayback = adPlayback;
        // The adDetailsLayout parameter is stored as rLayout; both implementations pass the root
        // layout in that position.
        this.rLayout = adDetailsLayout;
        this.tvSkipAd = tvSkipAd;
    }

}
