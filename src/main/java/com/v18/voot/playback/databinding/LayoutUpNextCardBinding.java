/*
 * Declares the data-binding view holder for the up-next card: an image, title, description,
 * duration and timer texts, a circular progress indicator and a cancel button inside one parent
 * layout. Every view field is final and assigned once. The fragment field is the one non-final
 * member and is set through the abstract setter that a concrete subclass implements.
 */
package com.v18.voot.playback.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.core.widgets.JVTextView;
import com.v18.voot.playback.ui.JVPlaybackFragment;

public abstract class LayoutUpNextCardBinding extends ViewDataBinding {

    @NonNull
    public final JVButton buttonUpNextCancel;

    @NonNull
    public final ImageView imageUpNextCard;

    @NonNull
    public final ConstraintLayout layoutParentUpNextCard;

    /**
     * Typed as Material's CircularProgressIndicator, so its indicator-specific methods are
     * available without casting.
     */
    @NonNull
    public final CircularProgressIndicator progressIndicatorUpNext;

    @NonNull
    public final JVTextView textDescriptionUpNext;

    @NonNull
    public final JVTextView textDurationUpNext;

    @NonNull
    public final JVTextView textTimerUpNext;

    @NonNull
    public final JVTextView textTitleUpNext;

    @Nullable
    public JVPlaybackFragment mPlayBackFragment;

    /**
     * The eight views arrive in declaration order. The four JVTextView parameters are
     * interchangeable by type, so passing them out of order compiles but fills the wrong text.
     */
    public LayoutUpNextCardBinding(Object bindingComponent, View root, JVButton buttonUpNextCancel, ImageView imageUpNextCard, ConstraintLayout layoutParentUpNextCard, CircularProgressIndicator progressIndicatorUpNext, JVTextView textDescriptionUpNext, JVTextView textDurationUpNext, JVTextView textTimerUpNext, JVTextView textTitleUpNext) {
        super(bindingComponent, root, 0);
        this.buttonUpNextCancel = buttonUpNextCancel;
        this.imageUpNextCard = imageUpNextCard;
        this.layoutParentUpNextCard = layoutParentUpNextCard;
        this.progressIndicatorUpNext = progressIndicatorUpNext;
        this.textDescriptionUpNext = textDescriptionUpNext;
        this.textDurationUpNext = textDurationUpNext;
        this.textTimerUpNext = textTimerUpNext;
        this.textTitleUpNext = textTitleUpNext;
    }

    /**
     * Abstract; the base only declares mPlayBackFragment and leaves setting it to the
     * implementation.
     */
    public abstract void setPlayBackFragment(@Nullable JVPlaybackFragment playBackFragment);
}
