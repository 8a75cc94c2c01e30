package com.v18.voot.home.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.v18.voot.core.widgets.JVTextView;

/**
 * View binding holder for the home header; rootView is taken but not stored.
 */
public final class ViewHomeHeaderBinding {
    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final JVTextView headerText;

    public ViewHomeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerIcon,
                                  @NonNull ConstraintLayout headerLayout, @NonNull JVTextView headerSelection) {
        this.headerIcon = headerIcon;
        this.headerLayout = headerLayout;
        // The headerSelection argument fills the headerText field.
        headerText = headerSelection;
    }
}
