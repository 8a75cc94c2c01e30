/*
 * Declares the data-binding view holder for the player settings screen, which holds twenty-five
 * views. These are lists and grids for setting options, episodes, multi-cam, fan commentary, audio
 * output, audio languages and video quality, plus their titles and labels.
 * mPlayBackSettingsFragment is the only non-final field and is set through an abstract setter. The
 * static inflate builds an instance from R.layout.player_setting_option_fragment with
 * DataBindingUtil's default component, so callers get a typed binding without naming the concrete
 * class.
 */
package com.v18.voot.playback.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.v18.voot.playback.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.v18.voot.core.base.JVVerticalGridView;
import com.v18.voot.core.widgets.JVTextView;
import com.v18.voot.playback.ui.JVPlayerSettingFragment;

public abstract class PlayerSettingOptionFragmentBinding extends ViewDataBinding {

    /**
     * List types are mixed: three fields are leanback VerticalGridView, two are the core
     * JVVerticalGridView and the rest are plain RecyclerView, so any code attaching adapters must
     * respect each field's declared type.
     */
    @NonNull
    public final RecyclerView audioOutputRecyclerView;

    @NonNull
    public final JVTextView audioOutputTitle;

    @NonNull
    public final VerticalGridView episodesListView;

    @NonNull
    public final RecyclerView fanCommentaryRecyclerView;

    @NonNull
    public final JVTextView fanCommentaryTv;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so
     * those views show or hide as one unit.
     */
    @NonNull
    public final Group groupSettingsOptionSelectAudioSubtitle;

    @NonNull
    public final JVTextView languagesTextView;

    @NonNull
    public final VerticalGridView multiCamListView;

    @NonNull
    public final JVTextView settingOptionTitle;

    @NonNull
    public final JVVerticalGridView settingOptionsRecyclerView;

    @NonNull
    public final ConstraintLayout settingParentLayout;

    @NonNull
    public final JVTextView textLabelSettingOptionsAudioLanguage;

    @NonNull
    public final JVTextView textLabelSettingOptionsSubtitle;

    @NonNull
    public final JVTextView textMultiCamPreFetchTitle;

    @NonNull
    public final JVTextView textSelectedSettingOptionsAudioLanguage;

    @NonNull
    public final JVTextView textSelectedSettingOptionsSubtitle;

    @NonNull
    public final JVTextView titleAudio;

    @NonNull
    public final JVTextView titleTopGrid;

    @NonNull
    public final VerticalGridView verticalGridViewMultiCanPreFetch;

    @NonNull
    public final JVVerticalGridView verticalGridViewTop;

    @NonNull
    public final View viewBgSettingAudioLanguage;

    @NonNull
    public final View viewBgSettingSubtitle;

    @NonNull
    public final JVTextView viewPerformanceText;

    public final RecyclerView rvAudioLanguages;

    public final RecyclerView rvVideoQuality;

    /**
     * Starts null, and nothing in this class assigns it beyond what an implementation of
     * setPlayBackSettingsFragment does.
     */
    @Nullable
    public JVPlayerSettingFragment mPlayBackSettingsFragment;

    /**
     * The twenty-five views arrive in field order. Many share the JVTextView or VerticalGridView
     * type, so a misplaced argument compiles but binds the wrong view.
     */
    public PlayerSettingOptionFragmentBinding(Object bindingComponent, View root, RecyclerView audioOutputRecyclerView, JVTextView audioOutputTitle, VerticalGridView episodesListView, RecyclerView fanCommentaryRecyclerView, JVTextView fanCommentaryTv, Group groupSettingsOptionSelectAudioSubtitle, JVTextView languagesTextView, VerticalGridView multiCamListView, JVTextView settingOptionTitle, JVVerticalGridView settingOptionsRecyclerView, ConstraintLayout settingParentLayout, JVTextView textLabelSettingOptionsAudioLanguage, JVTextView textLabelSettingOptionsSubtitle, JVTextView textMultiCamPreFetchTitle, JVTextView textSelectedSettingOptionsAudioLanguage, JVTextView textSelectedSettingOptionsSubtitle, JVTextView titleAudio, JVTextView titleTopGrid, VerticalGridView verticalGridViewMultiCanPreFetch, JVVerticalGridView verticalGridViewTop, View viewBgSettingAudioLanguage, View viewBgSettingSubtitle, JVTextView viewPerformanceText, RecyclerView rvAudioLanguages, RecyclerView rvVideoQuality) {
        super(bindingComponent, root, 0);
        this.audioOutputRecyclerView = audioOutputRecyclerView;
        this.audioOutputTitle = audioOutputTitle;
        this.episodesListView = episodesListView;
        this.fanCommentaryRecyclerView = fanCommentaryRecyclerView;
        this.fanCommentaryTv = fanCommentaryTv;
        this.groupSettingsOptionSelectAudioSubtitle = groupSettingsOptionSelectAudioSubtitle;
        this.languagesTextView = languagesTextView;
        this.multiCamListView = multiCamListView;
        this.settingOptionTitle = settingOptionTitle;
        this.settingOptionsRecyclerView = settingOptionsRecyclerView;
        this.settingParentLayout = settingParentLayout;
        this.textLabelSettingOptionsAudioLanguage = textLabelSettingOptionsAudioLanguage;
        this.textLabelSettingOptionsSubtitle = textLabelSettingOptionsSubtitle;
        this.textMultiCamPreFetchTitle = textMultiCamPreFetchTitle;
        this.textSelectedSettingOptionsAudioLanguage = textSelectedSettingOptionsAudioLanguage;
        this.textSelectedSettingOptionsSubtitle = textSelectedSettingOptionsSubtitle;
        this.titleAudio = titleAudio;
        this.titleTopGrid = titleTopGrid;
        this.verticalGridViewMultiCanPreFetch = verticalGridViewMultiCanPreFetch;
        this.verticalGridViewTop = verticalGridViewTop;
        this.viewBgSettingAudioLanguage = viewBgSettingAudioLanguage;
        this.viewBgSettingSubtitle = viewBgSettingSubtitle;
        this.viewPerformanceText = viewPerformanceText;
        this.rvAudioLanguages = rvAudioLanguages;
        this.rvVideoQuality = rvVideoQuality;
    }

    /**
     * Abstract; how the fragment is stored and whether a rebind follows are up to the
     * implementation.
     */
    public abstract void setPlayBackSettingsFragment(@Nullable JVPlayerSettingFragment playBackSettingsFragment);

    /**
     * Inflates the layout and binds it through the app's DataBinding mapper.
     */
    public static PlayerSettingOptionFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result type of inflateInternal is inferred from this method's return type, so if the
        // mapper builds some other binding type for this layout, the call fails with a
        // ClassCastException. With a null root, attachToRoot has no effect, and the view gets no
        // layout params from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.player_setting_option_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
