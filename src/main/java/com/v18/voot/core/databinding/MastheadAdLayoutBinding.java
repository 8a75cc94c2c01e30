package com.v18.voot.core.databinding;

import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

/**
 * Ad container frame and its enclosing card.
 */
public final class MastheadAdLayoutBinding {
    public final FrameLayout mastheadAdsLayout;
    public final CardView parentLayout;

    public MastheadAdLayoutBinding(FrameLayout mastheadAdsLayout2, CardView parentLayout2) {
        this.mastheadAdsLayout = mastheadAdsLayout2;
        this.parentLayout = parentLayout2;
    }
}
