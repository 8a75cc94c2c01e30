/*
 * Abstract binding for the home carousel card, holding typed references to its buttons, text
 * views, icons, dot indicator and two nested 4K/Dolby icon bindings. The constructor only stores
 * what the Impl subclass resolved from the view tree, and inflate builds the whole binding from
 * R.layout.carousel_card_view. Nothing is bound to variables, so callers set the views' content
 * directly through these fields.
 */
package com.v18.voot.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.databinding.Layout4kDolbyIconsBinding;
import com.v18.voot.core.databinding.Layout4kDolbyIconsWhiteBinding;
import com.v18.voot.home.R;

public abstract class CarouselCardViewBinding extends ViewDataBinding {

    @NonNull
    public final com.v18.voot.core.widgets.JVButton buttonHomeMoreInfo;
    @NonNull
    public final RelativeLayout buttonHomePlay;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout carouselLayout;
    @NonNull
    public final com.v18.voot.core.widgets.JVTextView concurrencyText;
    @NonNull
    public final ImageView imageWatchNow;
    @NonNull
    public final LinearLayout layoutDotIndicatorHome;
    public final Layout4kDolbyIconsBinding layoutLive4KDolby;
    /**
     * Same rule as layoutLive4KDolby: null when the included layout is absent.
     */
    public final Layout4kDolbyIconsWhiteBinding layoutVod4KDolby;
    @NonNull
    public final com.v18.voot.core.widgets.JVTextView liveBadgeTextView;
    @NonNull
    public final com.v18.voot.core.widgets.JVTextView textBasicMetaHomeCard;
    @NonNull
    public final com.v18.voot.core.widgets.JVTextView textTitleHomeMetaCard;
    @NonNull
    public final com.v18.voot.core.widgets.JVTextView textWatchNow;
    @NonNull
    public final ImageView visibilityIcon;

    public CarouselCardViewBinding(Object _bindingComponent, View _root, com.v18.voot.core.widgets.JVButton buttonHomeMoreInfo
    , RelativeLayout buttonHomePlay, androidx.constraintlayout.widget.ConstraintLayout carouselLayout
    , com.v18.voot.core.widgets.JVTextView concurrencyText, ImageView imageWatchNow
    , LinearLayout layoutDotIndicatorHome, Layout4kDolbyIconsBinding layoutLive4KDolby
    , Layout4kDolbyIconsWhiteBinding layoutVod4KDolby, com.v18.voot.core.widgets.JVTextView liveBadgeTextView
    , com.v18.voot.core.widgets.JVTextView textBasicMetaHomeCard
    , com.v18.voot.core.widgets.JVTextView textTitleHomeMetaCard
    , com.v18.voot.core.widgets.JVTextView textWatchNow, ImageView visibilityIcon
    ) {
        // The 0 is the count of observable local fields; the layout watches none.
        super(_bindingComponent, _root, 0);
        this.buttonHomeMoreInfo = buttonHomeMoreInfo;
        this.buttonHomePlay = buttonHomePlay;
        this.carouselLayout = carouselLayout;
        this.concurrencyText = concurrencyText;
        this.imageWatchNow = imageWatchNow;
        this.layoutDotIndicatorHome = layoutDotIndicatorHome;
        this.layoutLive4KDolby = layoutLive4KDolby;
        this.layoutVod4KDolby = layoutVod4KDolby;
        this.liveBadgeTextView = liveBadgeTextView;
        this.textBasicMetaHomeCard = textBasicMetaHomeCard;
        this.textTitleHomeMetaCard = textTitleHomeMetaCard;
        this.textWatchNow = textWatchNow;
        this.visibilityIcon = visibilityIcon;
    }

    @NonNull
    public static CarouselCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding the mapper builds from the root's
        // "layout/carousel_card_view_0" tag, using the default binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.carousel_card_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


}
