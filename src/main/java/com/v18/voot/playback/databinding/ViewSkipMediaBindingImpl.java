/*
 * Connects the skip-media overlay to a JVPlaybackFragment and turns a tap on the skip button into
 * a seek. The constructor maps the root to slot 0 and the button to slot 1, creates one click
 * callback with source id 1, and invalidates. The first executeBindings attaches that callback.
 * Later fragment changes only update the stored field, because the callback reads the fragment at
 * click time. On a tap, _internalCallbackOnClick checks the fragment and its player. skipMedia
 * then finds the intro or recap window that holds the current position, seeks to the window's end,
 * and hides the skip controls.
 */
package com.v18.voot.playback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.v18.voot.playback.generated.callback.OnClickListener;
import com.v18.voot.playback.ui.JVPlaybackFragment;

public final class ViewSkipMediaBindingImpl extends ViewSkipMediaBinding implements com.v18.voot.playback.generated.callback.OnClickListener.Listener {

    /**
     * The only click callback. Because this binding implements its Listener interface, taps come
     * back to _internalCallbackOnClick.
     */
    public final OnClickListener mCallback13;

    public ViewSkipMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Both views are found without an id map, so only the two slots are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ViewSkipMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.v18.voot.core.widgets.JVButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.skipMediaButton.setTag(null);
        this.skipMediaLayout.setTag(null);
        setRootTag(root);
        // The callback is created before invalidateAll requests the first pass, which is the pass
        // that sets it on the button.
        mCallback13 = new com.v18.voot.playback.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setPlayBackFragment(@Nullable JVPlaybackFragment PlayBackFragment) {
        this.mPlayBackFragment = PlayBackFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.v18.voot.playback.BR.playBackFragment);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation (0x2) attaches the listener. A new fragment (0x1) needs no
        // reattaching, because the click handler reads the fragment when it runs.
        if ((dirtyFlags & 0x2L) != 0) {
            this.skipMediaButton.setOnClickListener(mCallback13);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // playBackFragment
        com.v18.voot.playback.ui.JVPlaybackFragment playBackFragment = mPlayBackFragment;
        // playBackFragment != null
        boolean playBackFragmentJavaLangObjectNull = false;

        // sourceId is not checked, since only one callback feeds this method.
        playBackFragmentJavaLangObjectNull = (playBackFragment) != (null);
        // A tap with no fragment, or with a fragment that has no player, does nothing.
        if (playBackFragmentJavaLangObjectNull && playBackFragment.jvPlayer != null) {

            skipMedia(playBackFragment);
        }
    }

    // Seeks past the intro or recap the playback position is currently in, then hides the skip button
    private static void skipMedia(com.v18.voot.playback.ui.JVPlaybackFragment playBackFragment) {
        // The value -1 means the current position lies in no skip window.
        long mSeekPos = -1;
        double modifiedTime;
        int currentlyPlaying = 0;
        if (playBackFragment.jvPlayer != null)
            currentlyPlaying = (int) (playBackFragment.jvPlayer.getCurrentPosition() / 1000);
        // Each window bound falls back to 0 when the model, its data or that value is missing.
        int introStart = 0;

        // check for null variables to avoid null pointer exception
        if (playBackFragment.playbackRightsResponseModel != null && (playBackFragment.playbackRightsResponseModel.getData()) != null && playBackFragment.playbackRightsResponseModel.getData().getIntroStart() != null) {
            introStart = playBackFragment.playbackRightsResponseModel.getData().getIntroStart();
        }

        int introEnd = 0;
        if (playBackFragment.playbackRightsResponseModel != null && (playBackFragment.playbackRightsResponseModel.getData()) != null && playBackFragment.playbackRightsResponseModel.getData().getIntroEnd() != null) {
            introEnd = playBackFragment.playbackRightsResponseModel.getData().getIntroEnd();
        }
        int recapStart = 0;
        if (playBackFragment.playbackRightsResponseModel != null && (playBackFragment.playbackRightsResponseModel.getData()) != null && playBackFragment.playbackRightsResponseModel.getData().getRecapStart() != null) {
            recapStart = playBackFragment.playbackRightsResponseModel.getData().getRecapStart();
        }
        int recapEnd = 0;
        if (playBackFragment.playbackRightsResponseModel != null && (playBackFragment.playbackRightsResponseModel.getData()) != null && playBackFragment.playbackRightsResponseModel.getData().getRecapEnd() != null) {
            recapEnd = playBackFragment.playbackRightsResponseModel.getData().getRecapEnd();
        }

        // without playback data there is nothing to skip
        boolean hasData = playBackFragment.playbackRightsResponseModel != null && playBackFragment.playbackRightsResponseModel.getData() != null;
        // Both bounds are inclusive, and the intro is checked first, so the intro wins where the
        // windows overlap. For example, with an intro from 10 to 90 and a position of 45, the seek
        // position becomes 90.
        if (hasData && introStart <= currentlyPlaying && currentlyPlaying <= introEnd)
            mSeekPos = introEnd;
        else if (hasData && recapStart <= currentlyPlaying && currentlyPlaying <= recapEnd)
            mSeekPos = recapEnd;

        // Scales the seek position by maxProgressFloat and then by the player's duration. For
        // example, 90 / 1800 * 1,800,000 gives 90,000. When no window matched, -1 times a positive
        // duration gives a negative value.
        modifiedTime = (((double) (mSeekPos / playBackFragment.maxProgressFloat)) * (playBackFragment.jvPlayer != null ? playBackFragment.jvPlayer.getDuration() : 0));

        // A negative result, meaning no window matched, skips the seek.
        if (modifiedTime >= 0 && playBackFragment.jvPlayer != null)
            playBackFragment.jvPlayer.seekTo((long) modifiedTime);
        // Both hide flags are set whether or not a seek happened, and then the layout is hidden.
        playBackFragment.isHideSkipIntro = true;
        playBackFragment.isHideSkipRecap = true;
        playBackFragment.hideSkipMediaLayout();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playBackFragment
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the playBackFragment id is accepted. Any other id returns false. A value of the
        // wrong type throws a ClassCastException here.
        if (com.v18.voot.playback.BR.playBackFragment == variableId) {
            setPlayBackFragment((com.v18.voot.playback.ui.JVPlaybackFragment) variable);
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
