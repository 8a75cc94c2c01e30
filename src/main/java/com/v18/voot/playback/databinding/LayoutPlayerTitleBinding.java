/*
 * Plain holder, not a data binding, for the player title block: a parent constraint layout and two
 * text views for the content title and its description.
 */
package com.v18.voot.playback.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.v18.voot.core.widgets.JVTextView;

public final class LayoutPlayerTitleBinding {

    @NonNull
    public final ConstraintLayout layoutParentPlayerTitle;

    @NonNull
    public final JVTextView playerContentTitle;

    @NonNull
    public final JVTextView playerContentTitleDescription;

    public LayoutPlayerTitleBinding(@NonNull ConstraintLayout layoutParentPlayerTitle, @NonNull JVTextView playerContentTitle, @NonNull JVTextView playerContentTitleDescription) {
        this.layoutParentPlayerTitle = layoutParentPlayerTitle;
        this.playerContentTitle = playerContentTitle;
        this.playerContentTitleDescription = playerContentTitleDescription;
    }
}
