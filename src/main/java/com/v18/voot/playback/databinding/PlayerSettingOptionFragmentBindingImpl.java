/*
 * Connects the player settings option layout to a JVPlayerSettingFragment. The constructor places
 * the layout's views into a 25-slot array, casts each slot into the parent binding's typed fields,
 * and marks the binding fully dirty. Setting the fragment raises dirty bit 0x1 and requests a
 * rebind. executeBindings then reads the fragment's focus-change listener and passes it, through
 * JVPlaybackDataBindingUtils.focus, to the audio-language label and the subtitle label.
 * mDirtyFlags is shared by the setters, invalidateAll and executeBindings, and every read or write
 * of it happens under the instance lock.
 */
package com.v18.voot.playback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.v18.voot.playback.R;
import com.v18.voot.playback.ui.JVPlayerSettingFragment;

/**
 * Slots 0 to 2 hold the root layout and the two label views, which get their tags cleared. Slots 3
 * to 24 hold the views that sViewsWithIds lists by id.
 */
public final class PlayerSettingOptionFragmentBindingImpl extends PlayerSettingOptionFragmentBinding {

    /**
     * Maps each view id to a fixed slot in the bindings array. The private constructor reads the
     * slots back by these same indices, so moving an entry here means changing the matching cast
     * below.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_bg_setting_audio_language, 3);
        sViewsWithIds.put(R.id.setting_option_title, 4);
        sViewsWithIds.put(R.id.text_selected_setting_options_audio_language, 5);
        sViewsWithIds.put(R.id.view_bg_setting_subtitle, 6);
        sViewsWithIds.put(R.id.text_selected_setting_options_subtitle, 7);
        sViewsWithIds.put(R.id.group_settings_option_select_audio_subtitle, 8);
        sViewsWithIds.put(R.id.titleTopGrid, 9);
        sViewsWithIds.put(R.id.verticalGridViewTop, 10);
        sViewsWithIds.put(R.id.fan_commentary_tv, 11);
        sViewsWithIds.put(R.id.fan_commentary_recycler_view, 12);
        sViewsWithIds.put(R.id.languages_text_view, 13);
        sViewsWithIds.put(R.id.titleAudio, 14);
        sViewsWithIds.put(R.id.setting_options_recycler_view, 15);
        sViewsWithIds.put(R.id.audio_output_title, 16);
        sViewsWithIds.put(R.id.audio_output_recycler_view, 17);
        sViewsWithIds.put(R.id.view_performance_text, 18);
        sViewsWithIds.put(R.id.episodes_list_view, 19);
        sViewsWithIds.put(R.id.multi_cam_list_view, 20);
        sViewsWithIds.put(R.id.textMultiCamPreFetchTitle, 21);
        sViewsWithIds.put(R.id.verticalGridViewMultiCanPreFetch, 22);
        sViewsWithIds.put(R.id.rvAudioLanguages, 23);
        sViewsWithIds.put(R.id.rvVideoQuality, 24);
    }

    public PlayerSettingOptionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 must equal the highest slot (24) plus one, or mapBindings leaves no room for the
        // last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the parent constructor expects, in the parent's parameter
     * order. For example, slot 17 is the audio output RecyclerView and slot 0 is the root
     * ConstraintLayout. If a slot and a cast do not match, construction fails with a
     * ClassCastException.
     */
    private PlayerSettingOptionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.v18.voot.core.widgets.JVTextView) bindings[16]
            , (androidx.leanback.widget.VerticalGridView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.v18.voot.core.widgets.JVTextView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.v18.voot.core.widgets.JVTextView) bindings[13]
            , (androidx.leanback.widget.VerticalGridView) bindings[20]
            , (com.v18.voot.core.widgets.JVTextView) bindings[4]
            , (com.v18.voot.core.base.JVVerticalGridView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.v18.voot.core.widgets.JVTextView) bindings[1]
            , (com.v18.voot.core.widgets.JVTextView) bindings[2]
            , (com.v18.voot.core.widgets.JVTextView) bindings[21]
            , (com.v18.voot.core.widgets.JVTextView) bindings[5]
            , (com.v18.voot.core.widgets.JVTextView) bindings[7]
            , (com.v18.voot.core.widgets.JVTextView) bindings[14]
            , (com.v18.voot.core.widgets.JVTextView) bindings[9]
            , (androidx.leanback.widget.VerticalGridView) bindings[22]
            , (com.v18.voot.core.base.JVVerticalGridView) bindings[10]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (com.v18.voot.core.widgets.JVTextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            );
        // Only these three views take part in binding without an id entry, and their tags are
        // cleared once they are in their slots.
        this.settingParentLayout.setTag(null);
        this.textLabelSettingOptionsAudioLanguage.setTag(null);
        this.textLabelSettingOptionsSubtitle.setTag(null);
        // Links this binding to the root view, so that DataBindingUtil can retrieve it from that
        // view later.
        setRootTag(root);
        // Forces the first pass to bind the labels even if no fragment has been set yet. In that
        // case the listener handed to focus is null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the flag for a full rebind. Assigning it, instead of OR-ing it in,
                // drops any pending 0x1 bit, because a full pass covers that bit too.
                mDirtyFlags = 0x2L;
        }
        // Only schedules executeBindings and does not run it now, so several setter calls made in
        // a row lead to a single binding pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some change has not been applied to the views yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setPlayBackSettingsFragment(@Nullable JVPlayerSettingFragment PlayBackSettingsFragment) {
        // The fragment is stored before its dirty bit is raised. A pass that sees bit 0x1
        // therefore also sees the new fragment.
        this.mPlayBackSettingsFragment = PlayBackSettingsFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding that the playBackSettingsFragment property
        // changed.
        notifyPropertyChanged(com.v18.voot.playback.BR.playBackSettingsFragment);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A setter that runs during this
        // pass raises a new bit and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnFocusChangeListener playBackSettingsFragmentOnFocusChangeListenerJavaLangObjectBlankBlankAndroidViewViewBooleanBlank = null;
        com.v18.voot.playback.ui.JVPlayerSettingFragment playBackSettingsFragment = mPlayBackSettingsFragment;

        // The mask 0x3 matches either a new fragment (0x1) or a full invalidation (0x2). If the
        // fragment is null, the listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (playBackSettingsFragment != null) {
                    // read playBackSettingsFragment::onFocusChangeListener
                    playBackSettingsFragmentOnFocusChangeListenerJavaLangObjectBlankBlankAndroidViewViewBooleanBlank = playBackSettingsFragment.getOnFocusChangeListener();
                }
        }
        // For example, right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so
        // both labels are bound. After only setPlayBackSettingsFragment the flags are 0x1, which
        // also passes this check.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v18.voot.playback.utils.JVPlaybackDataBindingUtils.focus(this.textLabelSettingOptionsAudioLanguage, playBackSettingsFragmentOnFocusChangeListenerJavaLangObjectBlankBlankAndroidViewViewBooleanBlank);
            com.v18.voot.playback.utils.JVPlaybackDataBindingUtils.focus(this.textLabelSettingOptionsSubtitle, playBackSettingsFragmentOnFocusChangeListenerJavaLangObjectBlankBlankAndroidViewViewBooleanBlank);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playBackSettingsFragment
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the playBackSettingsFragment id is accepted. Any other id returns false, so the
        // caller knows this layout does not declare it. A value of the wrong type throws a
        // ClassCastException here.
        if (com.v18.voot.playback.BR.playBackSettingsFragment == variableId) {
            setPlayBackSettingsFragment((com.v18.voot.playback.ui.JVPlayerSettingFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
