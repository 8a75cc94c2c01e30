/*
 * Binds the playback screen's layout to its fragment. The static tables map each included layout
 * and each id'd view to a slot in the 36-entry array that mapBindings fills, and the constructor
 * casts those slots into the base class fields, binding three plain includes by hand. A dirty mask
 * records pending work: invalidateAll sets bit 0x80 and setPlayBackFragment adds 0x40.
 * executeBindings takes and clears that mask, wires two click listeners, hands the fragment to
 * four included bindings, then runs pending work on all six included bindings. Clicks come back
 * through _internalCallbackOnClick, which calls into the fragment only when one is set.
 */
package com.v18.voot.playback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.media.jvplayer.player.JVPlayerView;
import com.v18.voot.common.databinding.ViewErrorBinding;
import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.core.widgets.JVTextView;
import com.v18.voot.playback.R;
import com.v18.voot.playback.generated.callback.OnClickListener;
import com.v18.voot.playback.ui.JVPlaybackFragment;

public final class FragmentPlaybackBindingImpl extends FragmentPlaybackBinding implements OnClickListener.Listener {

    /**
     * Describes the six data-bound includes under the root at slot 0, placing their bindings in
     * slots 7 to 12.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 36 must match the count passed to mapBindings, so slots run from 0 to 35.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(0,
                new String[]{"layout_player_icon_controls", "layout_multicast_ntwrk_change", "view_skip_media", "player_age_rating", "layout_up_next_card", "layout_program_end"},
                new int[]{7, 8, 9, 10, 11, 12},
                new int[]{R.layout.layout_player_icon_controls, R.layout.layout_multicast_ntwrk_change,
                        R.layout.view_skip_media, R.layout.player_age_rating, R.layout.layout_up_next_card,
                        R.layout.layout_program_end});
        // Maps view ids to slots for views found by id rather than by a binding tag; slots 3 to 6
        // are includes that are later bound as plain views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_multi_audio, 3);
        sViewsWithIds.put(R.id.layoutPlayerTitle, 4);
        sViewsWithIds.put(R.id.layout_player_status, 5);
        sViewsWithIds.put(R.id.error_screen, 6);
        sViewsWithIds.put(R.id.playbackImage, 13);
        sViewsWithIds.put(R.id.jv_player_view, 14);
        sViewsWithIds.put(R.id.liveTvContainer, 15);
        sViewsWithIds.put(R.id.watermarkLayout, 16);
        sViewsWithIds.put(R.id.asliFourKIcon, 17);
        sViewsWithIds.put(R.id.imageAppLogoWatermark, 18);
        sViewsWithIds.put(R.id.iconVisibility, 19);
        sViewsWithIds.put(R.id.textConcurrencyValue, 20);
        sViewsWithIds.put(R.id.textWatermarkLive, 21);
        sViewsWithIds.put(R.id.viewKeyMomentBackground, 22);
        sViewsWithIds.put(R.id.viewPlayerGradientOverlay, 23);
        sViewsWithIds.put(R.id.playerLiveText, 24);
        sViewsWithIds.put(R.id.setting_option_frame, 25);
        sViewsWithIds.put(R.id.view_performance_frame, 26);
        sViewsWithIds.put(R.id.horizontalGridViewKeyMoment, 27);
        sViewsWithIds.put(R.id.progressbarBackground, 28);
        sViewsWithIds.put(R.id.progressbar_playback, 29);
        sViewsWithIds.put(R.id.adVideoView, 30);
        sViewsWithIds.put(R.id.clTopControlBar, 31);
        sViewsWithIds.put(R.id.playerControl, 32);
        sViewsWithIds.put(R.id.playerControlsParent, 33);
        sViewsWithIds.put(R.id.previewLayout, 34);
        sViewsWithIds.put(R.id.raleGroup, 35);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80; bit
     * 0x40 means the fragment changed.
     */
    public long mDirtyFlags = -1L;
    /**
     * Source id 1 routes clicks to the main camera branch of _internalCallbackOnClick; mCallback9
     * uses id 2 for the go-to-live branch.
     */
    public final OnClickListener mCallback8;

    public final OnClickListener mCallback9;

    public FragmentPlaybackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the slot array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private FragmentPlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The error screen and the two player control slots are bound only when present and
        // otherwise passed as null; other slots are cast directly and may be null when mapBindings
        // finds no view for them.
        super(bindingComponent, root
                , (FrameLayout) bindings[30]
                , (ImageView) bindings[17]
                , bindings[6] != null ? ViewErrorBinding.bind((View) bindings[6]) : null
                , (JVButton) bindings[2]
                , (HorizontalGridView) bindings[27]
                , (ImageView) bindings[19]
                , (ImageView) bindings[18]
                , (JVPlayerView) bindings[14]
                , bindLayoutMultiAudio((View) bindings[3])
                , (LayoutPlayerIconControlsBinding) bindings[7]
                , bindLayoutPlayerStatus((View) bindings[5])
                , bindLayoutPlayerTitle((View) bindings[4])
                , (LayoutUpNextCardBinding) bindings[11]
                , (RelativeLayout) bindings[15]
                , (PlayerAgeRatingBinding) bindings[10]
                , (ViewSkipMediaBinding) bindings[9]
                , (JVButton) bindings[1]
                , (ImageView) bindings[13]
                , (JVTextView) bindings[24]
                , (LayoutProgramEndBinding) bindings[12]
                , (View) bindings[28]
                , (CircularProgressIndicator) bindings[29]
                , (FrameLayout) bindings[25]
                , (JVTextView) bindings[20]
                , (JVTextView) bindings[21]
                , (View) bindings[22]
                , (LayoutMulticastNtwrkChangeBinding) bindings[8]
                , (FrameLayout) bindings[26]
                , (View) bindings[23]
                , (ConstraintLayout) bindings[16]
                , (ConstraintLayout) bindings[31]
                , bindings[32] != null ? LayoutPlayerControlBinding.bind((View) bindings[32]) : null
                , bindings[33] != null ? LayoutPlayerControlsParentBinding.bind((View) bindings[33]) : null
                , (FrameLayout) bindings[34]
                , (androidx.constraintlayout.widget.Group) bindings[35]
                );
        // Clears the tags used to find these views during mapping, freeing the tag for other use.
        this.goToLiveButton.setTag(null);
        // Registers each data-bound include as a child of this binding; the three plain includes
        // are not registered.
        setContainedBinding(this.layoutPlayerControls);
        setContainedBinding(this.layoutUpNextCard);
        setContainedBinding(this.lytPlayerAgeRating);
        setContainedBinding(this.lytSkipWatch);
        this.mainCamButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.programEnd);
        setContainedBinding(this.viewNetworkChange);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 2);
        // Marks everything dirty and schedules the first pass, which is when the click listeners
        // get attached.
        invalidateAll();
    }

    // The multi audio include is a plain view binding, so its child views are looked up here.
    private static LayoutMultiAudioTrackBinding bindLayoutMultiAudio(View rootView) {
        // A missing include yields a null field instead of an error.
        if (rootView == null) {
            return null;
        }
        int id = R.id.recyclerViewMultiAudio;
        RecyclerView recyclerViewMultiAudio = ViewBindings.findChildViewById(rootView, id);
        // A present include without its recycler view fails at once, and the message names the
        // missing id.
        if (recyclerViewMultiAudio == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new LayoutMultiAudioTrackBinding((ConstraintLayout) rootView, recyclerViewMultiAudio);
    }

    // The center icon is required to exist but is not kept in the binding.
    private static LayoutPlayStatusControlsBinding bindLayoutPlayerStatus(View rootView) {
        if (rootView == null) {
            return null;
        }
        // id is reassigned before each lookup so the exception names the first view not found. For
        // example, if the forward icon is missing, id still holds player_forward_icon when the
        // throw is reached.
        int id = R.id.playerCenterIcon;
        if (ViewBindings.findChildViewById(rootView, id) != null) {
            id = R.id.player_forward_icon;
            ImageView playerForwardIcon = ViewBindings.findChildViewById(rootView, id);
            if (playerForwardIcon != null) {
                ConstraintLayout layoutPlayerStatus = (ConstraintLayout) rootView;
                id = R.id.player_rewind_icon;
                ImageView playerRewindIcon = ViewBindings.findChildViewById(rootView, id);
                if (playerRewindIcon != null) {
                    return new LayoutPlayStatusControlsBinding(playerForwardIcon, layoutPlayerStatus, playerRewindIcon);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same pattern as the status include: both title text views must exist or the exception names
     * the first one missing.
     */
    private static LayoutPlayerTitleBinding bindLayoutPlayerTitle(View rootView) {
        if (rootView == null) {
            return null;
        }
        ConstraintLayout layoutPlayerTitle = (ConstraintLayout) rootView;
        int id = R.id.player_content_title;
        JVTextView playerContentTitle = ViewBindings.findChildViewById(rootView, id);
        if (playerContentTitle != null) {
            id = R.id.player_content_title_description;
            JVTextView playerContentTitleDescription = ViewBindings.findChildViewById(rootView, id);
            if (playerContentTitleDescription != null) {
                return new LayoutPlayerTitleBinding(layoutPlayerTitle, playerContentTitle, playerContentTitleDescription);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask rather than OR-ing, so only the full-rebind bit remains before
            // each child is invalidated too.
            mDirtyFlags = 0x80L;
        }
        this.layoutPlayerControls.invalidateAll();
        this.viewNetworkChange.invalidateAll();
        this.lytSkipWatch.invalidateAll();
        this.lytPlayerAgeRating.invalidateAll();
        this.layoutUpNextCard.invalidateAll();
        this.programEnd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPlayerControls.hasPendingBindings()) {
            return true;
        }
        if (viewNetworkChange.hasPendingBindings()) {
            return true;
        }
        if (lytSkipWatch.hasPendingBindings()) {
            return true;
        }
        if (lytPlayerAgeRating.hasPendingBindings()) {
            return true;
        }
        if (layoutUpNextCard.hasPendingBindings()) {
            return true;
        }
        if (programEnd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so LiveData in the children follows the
        // fragment's lifecycle as well.
        super.setLifecycleOwner(lifecycleOwner);
        layoutPlayerControls.setLifecycleOwner(lifecycleOwner);
        viewNetworkChange.setLifecycleOwner(lifecycleOwner);
        lytSkipWatch.setLifecycleOwner(lifecycleOwner);
        lytPlayerAgeRating.setLifecycleOwner(lifecycleOwner);
        layoutUpNextCard.setLifecycleOwner(lifecycleOwner);
        programEnd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPlayBackFragment(@Nullable JVPlaybackFragment PlayBackFragment) {
        // The field is written outside the lock, and only the dirty bit is set under it.
        this.mPlayBackFragment = PlayBackFragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.v18.voot.playback.BR.playBackFragment);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change made during this pass sets
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JVPlaybackFragment playBackFragment = mPlayBackFragment;
        // Only a full invalidate attaches the listeners, so a plain fragment change leaves them as
        // they are.
        if ((dirtyFlags & 0x80L) != 0) {
            this.goToLiveButton.setOnClickListener(mCallback9);
            this.mainCamButton.setOnClickListener(mCallback8);
        }
        // 0xc0 is 0x40 plus 0x80, so the fragment is handed on after either a set or a full
        // invalidate. Setting the fragment alone gives 0x40 & 0xc0 = 0x40, which is non-zero. The
        // network-change and age-rating includes are not given it.
        if ((dirtyFlags & 0xc0L) != 0) {

                this.layoutPlayerControls.setPlayBackFragment(playBackFragment);
                this.layoutUpNextCard.setPlayBackFragment(playBackFragment);
                this.lytSkipWatch.setPlayBackFragment(playBackFragment);
                this.programEnd.setPlayBackFragment(playBackFragment);
        }
        // Children run after this binding has passed them the fragment, so they bind with the
        // current value.
        executeBindingsOn(layoutPlayerControls);
        executeBindingsOn(viewNetworkChange);
        executeBindingsOn(lytSkipWatch);
        executeBindingsOn(lytPlayerAgeRating);
        executeBindingsOn(layoutUpNextCard);
        executeBindingsOn(programEnd);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read once, so a click that arrives before a fragment is set does nothing.
        JVPlaybackFragment playBackFragment = mPlayBackFragment;
        // playBackFragment != null
        boolean playBackFragmentJavaLangObjectNull = (playBackFragment) != (null);
        switch (sourceId) {
            case 1:
                if (playBackFragmentJavaLangObjectNull) {
                    playBackFragment.hideExtraOptions();
                    // The current mainCamAsset is passed before the field is cleared; reversing
                    // these steps would pass null.
                    playBackFragment.onMultiCamItemClick(playBackFragment.mainCamAsset);
                    playBackFragment.mainCamAsset = null;
                }
                break;
            case 2:
                if (playBackFragmentJavaLangObjectNull) {
                    playBackFragment.onGoToLiveClick();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the playBackFragment id is accepted; an object of another type throws
        // ClassCastException, and other ids return false.
        if (com.v18.voot.playback.BR.playBackFragment == variableId) {
            setPlayBackFragment((JVPlaybackFragment) variable);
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
