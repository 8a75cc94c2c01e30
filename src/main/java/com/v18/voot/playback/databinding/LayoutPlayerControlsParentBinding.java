/*
 * Binds the player control row layout to typed, final view references. inflate expands
 * layout_player_controls_parent, optionally adds it to the parent, and hands the root to bind.
 * bind looks up ten child ids in a fixed order and throws on the first one that is missing. Only
 * when all are found does it build the binding through the constructor. Callers then use getRoot
 * and the public fields.
 */
package com.v18.voot.playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.v18.voot.playback.R;

/**
 * View references for the player screen's control row (play/pause, settings, quality, audio/CC, story and program toggles).
 */
public final class LayoutPlayerControlsParentBinding {
    /**
     * bind casts the view it is given to ConstraintLayout, so a layout with another root type
     * fails there.
     */
    public final ConstraintLayout rootView;
    public final View audioVideoParent;
    public final View btnJvSettings;
    public final View defaultControlFocus;
    /**
     * Typed as ImageView, so bind throws ClassCastException if the view with this id is of another
     * class.
     */
    public final ImageView ivPlayPause;
    public final ImageView ivStoryIcon;
    public final View layoutSeekBar;
    public final View multiAudioCcParent;
    public final View multiAudioCcParentNew;
    public final View toggleProgram;
    public final View videoQualityParentNew;

    /**
     * Only stores references and checks nothing, so callers who skip bind must pass non-null views
     * themselves.
     */
    public LayoutPlayerControlsParentBinding(ConstraintLayout rootView, View audioVideoParent, View btnJvSettings, View defaultControlFocus, ImageView ivPlayPause, ImageView ivStoryIcon, View layoutSeekBar, View multiAudioCcParent, View multiAudioCcParentNew, View toggleProgram, View videoQualityParentNew) {
        this.rootView = rootView;
        this.audioVideoParent = audioVideoParent;
        this.btnJvSettings = btnJvSettings;
        this.defaultControlFocus = defaultControlFocus;
        this.ivPlayPause = ivPlayPause;
        this.ivStoryIcon = ivStoryIcon;
        this.layoutSeekBar = layoutSeekBar;
        this.multiAudioCcParent = multiAudioCcParent;
        this.multiAudioCcParentNew = multiAudioCcParentNew;
        this.toggleProgram = toggleProgram;
        this.videoQualityParentNew = videoQualityParentNew;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutPlayerControlsParentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still uses parent to build the root's layout params,
        // and the addView below keeps them.
        View root = inflater.inflate(R.layout.layout_player_controls_parent, parent, false);
        // When true, parent must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPlayerControlsParentBinding bind(View rootView) {
        // Every lookup reuses this one id variable, so each exception message names the id that
        // just failed.
        int id;
        id = R.id.audioVideoParent;
        // Lookups run in field order and stop at the first miss: if btnJvSettings and
        // toggleProgram are both absent, the exception names btnJvSettings.
        View audioVideoParent = ViewBindings.findChildViewById(rootView, id);
        if (audioVideoParent == null) {
            // getResourceName turns the int id into its resource name for the message; an
            // exception here means the layout lacks that view.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btnJvSettings;
        View btnJvSettings = ViewBindings.findChildViewById(rootView, id);
        if (btnJvSettings == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.defaultControlFocus;
        View defaultControlFocus = ViewBindings.findChildViewById(rootView, id);
        if (defaultControlFocus == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ivPlayPause;
        // The generic lookup result is cast to ImageView at this assignment.
        ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
        if (ivPlayPause == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ivStoryIcon;
        ImageView ivStoryIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivStoryIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.layoutSeekBar;
        View layoutSeekBar = ViewBindings.findChildViewById(rootView, id);
        if (layoutSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.multiAudioCcParent;
        View multiAudioCcParent = ViewBindings.findChildViewById(rootView, id);
        if (multiAudioCcParent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.multiAudioCcParentNew;
        View multiAudioCcParentNew = ViewBindings.findChildViewById(rootView, id);
        if (multiAudioCcParentNew == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toggleProgram;
        View toggleProgram = ViewBindings.findChildViewById(rootView, id);
        if (toggleProgram == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.videoQualityParentNew;
        View videoQualityParentNew = ViewBindings.findChildViewById(rootView, id);
        if (videoQualityParentNew == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only when all ten views were found, so no field of the new binding is null.
        return new LayoutPlayerControlsParentBinding((ConstraintLayout) rootView, audioVideoParent, btnJvSettings, defaultControlFocus, ivPlayPause, ivStoryIcon, layoutSeekBar, multiAudioCcParent, multiAudioCcParentNew, toggleProgram, videoQualityParentNew);
    }
}
