/*
 * Typed access to a masthead ad card: the root CardView and an ads FrameLayout found by id. A
 * missing ads frame throws NullPointerException naming its id. A root that is not a CardView
 * throws ClassCastException.
 */
package com.v18.voot.core.databinding;

import com.v18.voot.core.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

public final class MastheadAdLayoutBinding {
    public final FrameLayout mastheadAdsLayout;
    public final CardView parentLayout;

    public MastheadAdLayoutBinding(FrameLayout mastheadAdsLayout2, CardView parentLayout2) {
        this.mastheadAdsLayout = mastheadAdsLayout2;
        this.parentLayout = parentLayout2;
    }

    /** The root is the card; the ads frame is looked up by id. */
    public static MastheadAdLayoutBinding bind(View rootView) {
        // req runs before the cast, so a missing ads frame is reported even when the root is also
        // of the wrong type.
        return new MastheadAdLayoutBinding(req(rootView, R.id.masthead_ads_layout), (CardView) rootView);
    }

    private static <T extends View> T req(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
