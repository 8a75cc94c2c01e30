/*
 * Base data binding for the fragment_playback layout. It holds a public final reference for each
 * view and nested layout binding that the layout exposes, such as the JVPlayerView, the ad frame,
 * the error screen, the up-next card and the player controls. It also holds one variable, the
 * JVPlaybackFragment. inflate inflates the layout through ViewDataBinding, and
 * DataBinderMapperImpl then matches the root tag layout/fragment_playback_0 and builds
 * FragmentPlaybackBindingImpl as the concrete instance. Callers reach views through these fields
 * instead of looking them up by id.
 */
package com.v18.voot.playback.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.v18.voot.playback.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.media.jvplayer.player.JVPlayerView;
import com.v18.voot.common.databinding.ViewErrorBinding;
import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.core.widgets.JVTextView;
import com.v18.voot.playback.ui.JVPlaybackFragment;

/**
 * Abstract so that only the concrete binding class supplies setPlayBackFragment. Code that uses
 * the binding depends only on this type.
 */
public abstract class FragmentPlaybackBinding extends ViewDataBinding {
    /**
     * The caller passes the root view and one argument per exposed view or nested binding, in the
     * order of the fields below. Nested layouts come in as their own binding objects, for example
     * ViewErrorBinding from the common module, so their inner views are reached through those
     * objects.
     */
    public FragmentPlaybackBinding(Object _bindingComponent, View _root,
                                   FrameLayout adVideoView,
                                   ImageView asliFourKIcon, ViewErrorBinding errorScreen,
                                   JVButton goToLiveButton, HorizontalGridView horizontalGridViewKeyMoment, ImageView iconVisibility,
                                   ImageView imageAppLogoWatermark, JVPlayerView jvPlayerView, LayoutMultiAudioTrackBinding layoutMultiAudio,
                                   LayoutPlayerIconControlsBinding layoutPlayerControls,
                                   LayoutPlayStatusControlsBinding layoutPlayerStatus,
                                   LayoutPlayerTitleBinding layoutPlayerTitle, LayoutUpNextCardBinding layoutUpNextCard,
                                   RelativeLayout liveTvContainer, PlayerAgeRatingBinding lytPlayerAgeRating,
                                   ViewSkipMediaBinding lytSkipWatch, JVButton mainCamButton, ImageView playbackImage,
                                   JVTextView playerLiveText, LayoutProgramEndBinding programEnd,
                                   View progressbarBackground, CircularProgressIndicator progressbarPlayback,
                                   FrameLayout settingOptionFrame, JVTextView textConcurrencyValue,
                                   JVTextView textWatermarkLive, View viewKeyMomentBackground,
                                   LayoutMulticastNtwrkChangeBinding viewNetworkChange,
                                   FrameLayout viewPerformanceFrame, View viewPlayerGradientOverlay,
                                   ConstraintLayout watermarkLayout, ConstraintLayout clTopControlBar,
                                   LayoutPlayerControlBinding playerControl,
                                   LayoutPlayerControlsParentBinding playerControlsParent,
                                   FrameLayout previewLayout, Group raleGroup) {
        // The third argument is the localFieldCount that ViewDataBinding uses to size the slots it
        // keeps for observed values. It has to agree with what the concrete binding class
        // observes.
        super(_bindingComponent, _root, 6);

        // Each argument is stored unchanged in the final field of the same name. Nothing is
        // checked or looked up here, so the caller decides what each field points to.
        this.adVideoView=adVideoView;
        this.asliFourKIcon=asliFourKIcon;
        this.errorScreen = errorScreen;
        this.goToLiveButton = goToLiveButton;
        this.horizontalGridViewKeyMoment = horizontalGridViewKeyMoment;
        this.iconVisibility = iconVisibility;
        this.imageAppLogoWatermark = imageAppLogoWatermark;
        this.jvPlayerView = jvPlayerView;
        this.layoutMultiAudio = layoutMultiAudio;
        this.layoutPlayerControls = layoutPlayerControls;
        this.layoutPlayerStatus = layoutPlayerStatus;
        this.layoutPlayerTitle = layoutPlayerTitle;
        this.layoutUpNextCard = layoutUpNextCard;
        this.liveTvContainer = liveTvContainer;
        this.lytPlayerAgeRating = lytPlayerAgeRating;
        this.lytSkipWatch = lytSkipWatch;
        this.mainCamButton = mainCamButton;
        this.playbackImage = playbackImage;
        this.playerLiveText = playerLiveText;
        this.programEnd = programEnd;
        this.progressbarBackground = progressbarBackground;
        this.progressbarPlayback = progressbarPlayback;
        this.settingOptionFrame = settingOptionFrame;
        this.textConcurrencyValue = textConcurrencyValue;
        this.textWatermarkLive = textWatermarkLive;
        this.viewKeyMomentBackground = viewKeyMomentBackground;
        this.viewNetworkChange = viewNetworkChange;
        this.viewPerformanceFrame = viewPerformanceFrame;
        this.viewPlayerGradientOverlay = viewPlayerGradientOverlay;
        this.watermarkLayout = watermarkLayout;
        this.clTopControlBar = clTopControlBar;
        this.playerControl = playerControl;
        this.playerControlsParent = playerControlsParent;
        this.previewLayout = previewLayout;
        this.raleGroup = raleGroup;

    }

    /**
     * Holds the layout's playBackFragment variable. It is public and not final, and it stays null
     * until something assigns it.
     */
    public JVPlaybackFragment mPlayBackFragment;
    /**
     * The view fields are set once in the constructor and cannot be replaced, so they stay tied to
     * the root view passed to the constructor.
     */
    public final FrameLayout adVideoView;
    public final ImageView asliFourKIcon;
    public final ViewErrorBinding errorScreen;
    public final JVButton goToLiveButton;
    public final HorizontalGridView horizontalGridViewKeyMoment;
    public final ImageView iconVisibility;
    public final ImageView imageAppLogoWatermark;
    public final JVPlayerView jvPlayerView;
    public final LayoutMultiAudioTrackBinding layoutMultiAudio;
    public final LayoutPlayerIconControlsBinding layoutPlayerControls;
    public final LayoutPlayStatusControlsBinding layoutPlayerStatus;
    public final LayoutPlayerTitleBinding layoutPlayerTitle;
    public final LayoutUpNextCardBinding layoutUpNextCard;
    public final RelativeLayout liveTvContainer;
    public final PlayerAgeRatingBinding lytPlayerAgeRating;
    public final ViewSkipMediaBinding lytSkipWatch;
    public final JVButton mainCamButton;
    public final ImageView playbackImage;
     public final JVTextView playerLiveText;
     public final LayoutProgramEndBinding programEnd;
    public final View progressbarBackground;
    public final CircularProgressIndicator progressbarPlayback;
    public final FrameLayout settingOptionFrame;
    public final JVTextView textConcurrencyValue;
     public final JVTextView textWatermarkLive;
    public final View viewKeyMomentBackground;
    public final LayoutMulticastNtwrkChangeBinding viewNetworkChange;
    public final FrameLayout viewPerformanceFrame;
    public final View viewPlayerGradientOverlay;
    public final ConstraintLayout watermarkLayout;
    public final ConstraintLayout clTopControlBar;
    public final LayoutPlayerControlBinding playerControl;
    public final LayoutPlayerControlsParentBinding playerControlsParent;
    public final FrameLayout previewLayout;
    public final Group raleGroup;


    /**
     * Implemented by the concrete binding class. getPlayBackFragment only reads mPlayBackFragment
     * and adds no logic of its own.
     */
    public abstract void setPlayBackFragment(JVPlaybackFragment playBackFragment);

    public JVPlaybackFragment getPlayBackFragment() {
        return mPlayBackFragment;
    }

    /**
     * Inflates the layout and binds it through the app's DataBinding mapper.
     */
    public static FragmentPlaybackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the fragment_playback layout id so the mapper can select the binding class from
        // the inflated root's tag. Under LayoutInflater rules, a non-null root with attachToRoot
        // true adds the new view to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_playback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
