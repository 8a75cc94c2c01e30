/*
 * Declares the data-binding view holder for the program-end screen: show name and about texts, a
 * watch-again button, two containers and a nested binding for the 4K/Dolby icon row. The views are
 * fixed at construction, and the fragment reference is the only non-final member, supplied through
 * the abstract setter.
 */
package com.v18.voot.playback.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.databinding.Layout4kDolbyIconsWhiteBinding;
import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.core.widgets.JVTextView;
import com.v18.voot.playback.ui.JVPlaybackFragment;

public abstract class LayoutProgramEndBinding extends ViewDataBinding {

    @NonNull
    public final JVTextView aboutShowTv;

    /**
     * This field holds the binding of an included layout rather than a view, so the views inside
     * it are reached through this binding.
     */
    @NonNull
    public final Layout4kDolbyIconsWhiteBinding layout4KDolby;

    @NonNull
    public final RelativeLayout programEndLyt;

    @NonNull
    public final ConstraintLayout programInfoLay;

    @NonNull
    public final JVTextView showNameTv;

    @NonNull
    public final JVButton watchAgainBtn;

    @Nullable
    public JVPlaybackFragment mPlayBackFragment;

    public LayoutProgramEndBinding(Object bindingComponent, View root, JVTextView aboutShowTv, Layout4kDolbyIconsWhiteBinding layout4KDolby, RelativeLayout programEndLyt, ConstraintLayout programInfoLay, JVTextView showNameTv, JVButton watchAgainBtn) {
        super(bindingComponent, root, 0);
        this.aboutShowTv = aboutShowTv;
        this.layout4KDolby = layout4KDolby;
        this.programEndLyt = programEndLyt;
        this.programInfoLay = programInfoLay;
        this.showNameTv = showNameTv;
        this.watchAgainBtn = watchAgainBtn;
    }

    /**
     * A concrete subclass decides how the fragment reaches mPlayBackFragment and the layout.
     */
    public abstract void setPlayBackFragment(@Nullable JVPlaybackFragment playBackFragment);
}
