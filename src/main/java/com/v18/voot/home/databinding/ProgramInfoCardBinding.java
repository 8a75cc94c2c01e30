/*
 * Abstract binding for the program info card, with typed fields for the show name, details,
 * rating, about and cast texts, the watch and favorite buttons, a ConstraintLayout and a nested
 * 4K/Dolby icon binding. The constructor only stores references resolved by a subclass, and
 * inflate creates the binding from R.layout.program_info_card.
 */
package com.v18.voot.home.databinding;

import com.v18.voot.home.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgramInfoCardBinding extends ViewDataBinding {

    @NonNull
    public final com.v18.voot.core.widgets.JVTextView aboutShowTv;
    @NonNull
    public final com.v18.voot.core.widgets.JVTextView castShowTv;
    @NonNull
    public final com.v18.voot.core.widgets.JVTextView castTitleShowTv;
    @NonNull
    public final com.v18.voot.core.widgets.JVButton favoriteBtn;
    public final com.v18.voot.core.databinding.Layout4kDolbyIconsWhiteBinding layout4KDolby;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout programInfoCardLay;
    @NonNull
    public final com.v18.voot.core.widgets.JVTextView rateShowTv;
    @NonNull
    public final com.v18.voot.core.widgets.JVTextView showDetailsTv;
    @NonNull
    public final com.v18.voot.core.widgets.JVTextView showNameTv;
    @NonNull
    public final com.v18.voot.core.widgets.JVButton watchBtn;

    /**
     * Parameters are stored as given, with no checks, so the subclass must pass them in exactly
     * this order.
     */
    public ProgramInfoCardBinding(Object _bindingComponent, View _root, com.v18.voot.core.widgets.JVTextView aboutShowTv
    , com.v18.voot.core.widgets.JVTextView castShowTv, com.v18.voot.core.widgets.JVTextView castTitleShowTv
    , com.v18.voot.core.widgets.JVButton favoriteBtn, com.v18.voot.core.databinding.Layout4kDolbyIconsWhiteBinding layout4KDolby
    , androidx.constraintlayout.widget.ConstraintLayout programInfoCardLay
    , com.v18.voot.core.widgets.JVTextView rateShowTv, com.v18.voot.core.widgets.JVTextView showDetailsTv
    , com.v18.voot.core.widgets.JVTextView showNameTv, com.v18.voot.core.widgets.JVButton watchBtn
    ) {
        // Zero observable local fields: the layout binds no observable data.
        super(_bindingComponent, _root, 0);
        this.aboutShowTv = aboutShowTv;
        this.castShowTv = castShowTv;
        this.castTitleShowTv = castTitleShowTv;
        this.favoriteBtn = favoriteBtn;
        this.layout4KDolby = layout4KDolby;
        this.programInfoCardLay = programInfoCardLay;
        this.rateShowTv = rateShowTv;
        this.showDetailsTv = showDetailsTv;
        this.showNameTv = showNameTv;
        this.watchBtn = watchBtn;
    }



    @NonNull
    public static ProgramInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates into root, attaching only when attachToRoot is true, with the
        // default binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.program_info_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
