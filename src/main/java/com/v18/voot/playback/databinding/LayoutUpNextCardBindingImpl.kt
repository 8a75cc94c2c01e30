/*
 * Binds the up-next card: tapping the image plays the next asset, the cancel button dismisses the
 * card, and the image receives the fragment's focus listener. The constructor maps nine views, and
 * init clears the binding tags, creates two click callbacks with source ids 1 and 2, and schedules
 * the first executeBindings. The setters and executeBindings share mDirtyFlags under the instance
 * lock; 0x1 marks a new fragment and 0x2 a full rebind. Click handling reads the fragment at tap
 * time and does nothing when none is set.
 */
package com.v18.voot.playback.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.v18.voot.core.widgets.JVButton
import com.v18.voot.core.widgets.JVTextView
import com.v18.voot.playback.R
import com.v18.voot.playback.generated.callback.OnClickListener
import com.v18.voot.playback.ui.JVPlaybackFragment
import com.v18.voot.playback.utils.JVPlaybackDataBindingUtils

/**
 * The constructor arguments are not in slot order; for example, the cancel button is slot 2 and
 * the image is slot 1.
 */
class LayoutUpNextCardBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    LayoutUpNextCardBinding(bindingComponent, root, bindings[2] as JVButton?, bindings[1] as ImageView?, bindings[0] as ConstraintLayout?, bindings[4] as CircularProgressIndicator?, bindings[8] as JVTextView?, bindings[3] as JVTextView?, bindings[5] as JVTextView?, bindings[7] as JVTextView?), OnClickListener.Listener {
    var mDirtyFlags: Long = -1
    val mCallback14: OnClickListener
    val mCallback15: OnClickListener

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    init {
        this.buttonUpNextCancel.tag = null
        this.imageUpNextCard.tag = null
        this.layoutParentUpNextCard.tag = null
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Id 1 routes to the play branch and id 2 to the cancel branch of
        // _internalCallbackOnClick.
        mCallback14 = OnClickListener(this, 1)
        mCallback15 = OnClickListener(this, 2)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setPlayBackFragment(PlayBackFragment: JVPlaybackFragment?) {
        mPlayBackFragment = PlayBackFragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(com.v18.voot.playback.BR.playBackFragment)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (com.v18.voot.playback.BR.playBackFragment == variableId) {
            setPlayBackFragment(variable as JVPlaybackFragment?)
            return true
        }
        return false
    }

    // No observable fields are registered.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        var playBackFragmentOnFocusChangeListenerAndroidViewViewOnFocusChangeListener: View.OnFocusChangeListener? = null
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Mask 0x3 covers both bits: a fragment set after the first bind leaves flags at 0x1, so
        // the focus listener is read again while the 0x2 click wiring is skipped.
        if (dirtyFlags and 0x3L != 0x0L) {
            // Stays null when no fragment is set, and that null is then passed to focus.
            playBackFragmentOnFocusChangeListenerAndroidViewViewOnFocusChangeListener = mPlayBackFragment?.onFocusChangeListener
        }
        if (dirtyFlags and 0x2L != 0x0L) {
            buttonUpNextCancel.setOnClickListener(mCallback15)
            imageUpNextCard.setOnClickListener(mCallback14)
        }
        if (dirtyFlags and 0x3L != 0x0L) {
            // Runs for either bit, so a full rebind also applies the focus listener again.
            JVPlaybackDataBindingUtils.focus(this.imageUpNextCard, playBackFragmentOnFocusChangeListenerAndroidViewViewOnFocusChangeListener)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when (sourceId) {
            1 -> {
                // Up next card clicked: play the next asset
                val fragment = this.mPlayBackFragment ?: return
                // upNextAsset is passed as is, even when null; the thumbnail URL is read with a
                // safe call, so a null asset sends null.
                fragment.playUpNextAsset(fragment.upNextAsset)
                fragment.sendMixPanelClickedThumbnailURL(fragment.upNextAsset?.imageURL)
                fragment.sendHeartBeatEvent()
            }
            2 -> {
                // Cancel clicked: dismiss the up next card
                val fragment = this.mPlayBackFragment ?: return
                // Both flags are set before loadContentEndedCheck runs, so that check sees the
                // card as cancelled.
                fragment.skipUpNext = true
                fragment.upNextCancelled = true
                fragment.loadContentEndedCheck()
                // Skipped when no timer exists.
                fragment.upNextTimer?.cancel()
                // GONE takes the card out of the layout, unlike the INVISIBLE used for the
                // program-end overlay.
                fragment._binding!!.layoutUpNextCard.layoutParentUpNextCard.visibility = View.GONE
            }
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.text_duration_up_next, 3)
            sViewsWithIds.put(R.id.progress_indicator_up_next, 4)
            sViewsWithIds.put(R.id.text_timer_up_next, 5)
            sViewsWithIds.put(R.id.text_label_up_next, 6)
            sViewsWithIds.put(R.id.text_title_up_next, 7)
            sViewsWithIds.put(R.id.text_description_up_next, 8)
        }
    }
}
