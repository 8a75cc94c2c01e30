/*
 * Declares the data-binding view holder for the player's on-screen controls: playback icons, a
 * seek bar with start and end times, a preview frame, error texts and quality and codec images.
 * All view references are final and set once by the constructor. The only mutable field is
 * mPlayBackFragment, which is meant to be set through the abstract setPlayBackFragment that a
 * concrete subclass must implement.
 */
package com.v18.voot.playback.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.widgets.JVCustomSeekBar;
import com.v18.voot.core.widgets.JVRelativeLayout;
import com.v18.voot.core.widgets.JVTextView;
import com.v18.voot.playback.ui.JVPlaybackFragment;

public abstract class LayoutPlayerIconControlsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView audioCodecImage;

    @NonNull
    public final ImageView playerAudioSubtitleButton;

    @NonNull
    public final ConstraintLayout playerControlsLayout;

    @NonNull
    public final ImageView playerEpisodesButton;

    @NonNull
    public final ImageView playerForwardIcon;

    @NonNull
    public final ImageView playerKeyMomentButton;

    @NonNull
    public final ImageView playerMultiCamButton;

    @NonNull
    public final ImageView playerPlayPauseIcon;

    @NonNull
    public final ImageView playerRefreshIcon;

    @NonNull
    public final ImageView playerRewindIcon;

    /**
     * Typed as the core JVCustomSeekBar, so callers get its own methods without casting.
     */
    @NonNull
    public final JVCustomSeekBar playerSeekbar;

    @NonNull
    public final ImageView playerSettingsButton;

    @NonNull
    public final JVTextView playerTimeEnd;

    @NonNull
    public final JVTextView playerTimeStart;

    @NonNull
    public final JVRelativeLayout previewFrameLayout;

    @NonNull
    public final JVTextView seekTime;

    @NonNull
    public final JVTextView textPlayerErrorCode;

    @NonNull
    public final JVTextView textPlayerErrorMessage;

    @NonNull
    public final ImageView videoQualityImage;

    /**
     * Starts null, and no code here assigns it, so it stays null until an implementation of
     * setPlayBackFragment sets it.
     */
    @Nullable
    public JVPlaybackFragment mPlayBackFragment;

    /**
     * The nineteen views arrive in the same order as the fields are declared. Many parameters
     * share the ImageView or JVTextView type, so a subclass that passes them out of order still
     * compiles but binds the wrong view.
     */
    public LayoutPlayerIconControlsBinding(Object bindingComponent, View root, ImageView audioCodecImage, ImageView playerAudioSubtitleButton, ConstraintLayout playerControlsLayout, ImageView playerEpisodesButton, ImageView playerForwardIcon, ImageView playerKeyMomentButton, ImageView playerMultiCamButton, ImageView playerPlayPauseIcon, ImageView playerRefreshIcon, ImageView playerRewindIcon, JVCustomSeekBar playerSeekbar, ImageView playerSettingsButton, JVTextView playerTimeEnd, JVTextView playerTimeStart, JVRelativeLayout previewFrameLayout, JVTextView seekTime, JVTextView textPlayerErrorCode, JVTextView textPlayerErrorMessage, ImageView videoQualityImage) {
        // localFieldCount 0: the base class tracks no observable fields.
        super(bindingComponent, root, 0);
        this.audioCodecImage = audioCodecImage;
        this.playerAudioSubtitleButton = playerAudioSubtitleButton;
        this.playerControlsLayout = playerControlsLayout;
        this.playerEpisodesButton = playerEpisodesButton;
        this.playerForwardIcon = playerForwardIcon;
        this.playerKeyMomentButton = playerKeyMomentButton;
        this.playerMultiCamButton = playerMultiCamButton;
        this.playerPlayPauseIcon = playerPlayPauseIcon;
        this.playerRefreshIcon = playerRefreshIcon;
        this.playerRewindIcon = playerRewindIcon;
        this.playerSeekbar = playerSeekbar;
        this.playerSettingsButton = playerSettingsButton;
        this.playerTimeEnd = playerTimeEnd;
        this.playerTimeStart = playerTimeStart;
        this.previewFrameLayout = previewFrameLayout;
        this.seekTime = seekTime;
        this.textPlayerErrorCode = textPlayerErrorCode;
        this.textPlayerErrorMessage = textPlayerErrorMessage;
        this.videoQualityImage = videoQualityImage;
    }

    /**
     * Abstract here, so storing the fragment in mPlayBackFragment and requesting any rebind are
     * left to the implementation.
     */
    public abstract void setPlayBackFragment(@Nullable JVPlaybackFragment playBackFragment);
}
