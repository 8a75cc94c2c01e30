package com.v18.voot.core.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.v18.voot.core.widgets.JVTextView;

/**
 * Spotlight card views; the constructor order differs from the field order, so callers must pass
 * arguments in constructor order.
 */
public final class LayoutSpotlightBinding {
    public final ConstraintLayout spotlightLayout;
    public final JVTextView textDescriptionMetaHomeCard;
    public final JVTextView textTitleHomeMetaCard;
    public final JVTextView liveBadgeTextView;
    public final JVTextView textBasicMetaHomeCard;

    public LayoutSpotlightBinding(JVTextView liveBadgeTextView2, ConstraintLayout constraintLayout, JVTextView jVTextView, JVTextView jVTextView2, JVTextView jVTextView3) {
        this.liveBadgeTextView = liveBadgeTextView2;
        this.spotlightLayout = constraintLayout;
        this.textBasicMetaHomeCard = jVTextView;
        this.textDescriptionMetaHomeCard = jVTextView2;
        this.textTitleHomeMetaCard = jVTextView3;
    }
}
