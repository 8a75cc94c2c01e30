/*
 * Abstract data-binding class for the episode card layout, exposing its date, duration, title,
 * text, now-playing label, image and gradient views as final fields set once in the constructor.
 * inflate hands the layout id and the default binding component to
 * ViewDataBinding.inflateInternal, which builds the concrete binding, such as
 * ViewEpisodesCardBindingImpl in this package.
 */
package com.v18.voot.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.common.R;

import com.v18.voot.core.widgets.JVTextView;

public abstract class ViewEpisodesCardBinding extends ViewDataBinding {

    public final JVTextView episodeDate;
    public final JVTextView episodeDuration;
    public final ImageView episodeImage;
    public final JVTextView episodeText;
    public final JVTextView episodeTitle;
    public final JVTextView textEpisodeNowPlaying;
    public final View viewEpisodeImageGradient;

    public ViewEpisodesCardBinding(Object _bindingComponent, View _root, JVTextView episodeDate, JVTextView episodeDuration, ImageView episodeImage, JVTextView episodeText, JVTextView episodeTitle, JVTextView textEpisodeNowPlaying, View viewEpisodeImageGradient) {
        // The 0 is the count of observable local fields, matching a layout that binds no
        // observables.
        super(_bindingComponent, _root, 0);
        this.episodeDate = episodeDate;
        this.episodeDuration = episodeDuration;
        this.episodeImage = episodeImage;
        this.episodeText = episodeText;
        this.episodeTitle = episodeTitle;
        this.textEpisodeNowPlaying = textEpisodeNowPlaying;
        this.viewEpisodeImageGradient = viewEpisodeImageGradient;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters, following LayoutInflater
     * rules.
     */
    public static ViewEpisodesCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_episodes_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
