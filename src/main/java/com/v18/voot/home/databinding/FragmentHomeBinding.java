/*
 * Abstract binding for the home fragment layout, with typed fields for the header container, logo
 * views, menu gradient and rows container, a nested shimmer binding, and the homeFragment variable
 * held in mHomeFragment. inflate creates it from R.layout.fragment_home, whose tag the home mapper
 * matches as "layout/fragment_home_0".
 */
package com.v18.voot.home.databinding;

import com.v18.voot.home.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.home.ui.JVHomeFragment;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout headerContainer;
    public final HomeShimmerEffectBinding homeShimmerLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final com.v18.voot.core.widgets.JVTextView logoText;
    @NonNull
    public final com.v18.voot.core.widgets.JVTextView logoTitle;
    @NonNull
    public final View menuOpenGradient;
    @NonNull
    public final com.v18.voot.core.widgets.JVRelativeLayout rowsContainerParent;

    /**
     * Backing field for the homeFragment variable, starting null.
     */
    public JVHomeFragment mHomeFragment;

    public FragmentHomeBinding(Object _bindingComponent, View _root, FrameLayout headerContainer
    , HomeShimmerEffectBinding homeShimmerLayout, ImageView logoImage
    , com.v18.voot.core.widgets.JVTextView logoText, com.v18.voot.core.widgets.JVTextView logoTitle
    , View menuOpenGradient, com.v18.voot.core.widgets.JVRelativeLayout rowsContainerParent
    ) {
        // Zero observable local fields are registered.
        super(_bindingComponent, _root, 0);
        this.headerContainer = headerContainer;
        this.homeShimmerLayout = homeShimmerLayout;
        this.logoImage = logoImage;
        this.logoText = logoText;
        this.logoTitle = logoTitle;
        this.menuOpenGradient = menuOpenGradient;
        this.rowsContainerParent = rowsContainerParent;
    }


    /**
     * Setter for the homeFragment variable, whose BR id the home mapper names; null is accepted.
     */
    public abstract void setHomeFragment(@Nullable JVHomeFragment homeFragment);



    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates via inflateInternal with the default component; attachToRoot decides whether
        // the view joins root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
