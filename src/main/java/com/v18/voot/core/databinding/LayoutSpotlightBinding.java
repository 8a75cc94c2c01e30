/*
 * Typed access to a spotlight card: a ConstraintLayout root and four JVTextViews found by id. bind
 * uses the shared req helper, which throws NullPointerException with the resource name of any
 * missing id. Lookups run in argument order, so the first missing view in that order is the one
 * reported.
 */
package com.v18.voot.core.databinding;

import com.v18.voot.core.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.v18.voot.core.widgets.JVTextView;

public final class LayoutSpotlightBinding {
    public final ConstraintLayout spotlightLayout;
    public final JVTextView textDescriptionMetaHomeCard;
    public final JVTextView textTitleHomeMetaCard;
    public final JVTextView liveBadgeTextView;
    public final JVTextView textBasicMetaHomeCard;

    /**
     * The parameter order differs from the field order: the live badge comes first, then the root,
     * then the basic meta, description and title texts.
     */
    public LayoutSpotlightBinding(JVTextView liveBadgeTextView2, ConstraintLayout constraintLayout, JVTextView jVTextView, JVTextView jVTextView2, JVTextView jVTextView3) {
        this.liveBadgeTextView = liveBadgeTextView2;
        this.spotlightLayout = constraintLayout;
        this.textBasicMetaHomeCard = jVTextView;
        this.textDescriptionMetaHomeCard = jVTextView2;
        this.textTitleHomeMetaCard = jVTextView3;
    }

    /** The root is the spotlight layout; its texts are looked up by id. */
    public static LayoutSpotlightBinding bind(View rootView) {
        // Java evaluates arguments left to right: badge lookup, root cast, basic meta,
        // description, then title.
        return new LayoutSpotlightBinding(req(rootView, R.id.live_badge_text_view), (ConstraintLayout) rootView,
                req(rootView, R.id.text_basic_meta_home_card), req(rootView, R.id.text_description_meta_home_card),
                req(rootView, R.id.text_title_home_meta_card));
    }

    /**
     * T is inferred at the call site, so a view of the wrong class fails there with
     * ClassCastException, not inside this method.
     */
    private static <T extends View> T req(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
