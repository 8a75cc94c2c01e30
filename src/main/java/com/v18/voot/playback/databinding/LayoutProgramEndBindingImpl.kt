/*
 * Drives the program-end overlay: it binds the layout's views from the mapped array, wires the
 * watch-again button to a click callback, and on click resets the playback fragment so it replays
 * from the start. mDirtyFlags is the state shared between the setters and executeBindings, and it
 * is guarded by the instance lock. Bit 0x1 marks a new fragment and bit 0x2 marks a full
 * invalidation. Only a full rebind attaches the listener, and the click handler reads the fragment
 * when tapped, so swapping fragments needs no rebind.
 */
package com.v18.voot.playback.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.media.jvplayer.model.AdConfigs
import com.v18.voot.core.databinding.Layout4kDolbyIconsWhiteBinding
import com.v18.voot.core.utils.JVAssetUtils
import com.v18.voot.core.widgets.JVButton
import com.v18.voot.core.widgets.JVTextView
import com.v18.voot.playback.R
import com.v18.voot.playback.generated.callback.OnClickListener
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import com.v18.voot.playback.ui.JVPlaybackFragment

/**
 * bindings holds eight slots from mapBindings; slot 3 is an included layout, so it is wrapped
 * through Layout4kDolbyIconsWhiteBinding.bind rather than cast.
 */
class LayoutProgramEndBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    LayoutProgramEndBinding(bindingComponent, root, bindings[6] as JVTextView?, (bindings[3] as View?)?.let { Layout4kDolbyIconsWhiteBinding.bind(it) }, bindings[0] as RelativeLayout?, bindings[1] as ConstraintLayout?, bindings[5] as JVTextView?, bindings[2] as JVButton?), OnClickListener.Listener {
    // Starts as -1, so every bit is set until init's invalidateAll narrows it to 0x2.
    var mDirtyFlags: Long = -1
    val mCallback10: OnClickListener

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds))

    // The views in slots 0 to 2 have no id in sViewsWithIds; mapBindings finds them by their
    // binding tags, which init then clears.
    init {
        programEndLyt.tag = null
        programInfoLay.tag = null
        watchAgainBtn.tag = null
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Source id 1 comes back to _internalCallbackOnClick as sourceId; this layout has a single
        // callback, so the handler does not check it.
        mCallback10 = OnClickListener(this, 1)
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
            // Assigns rather than ORs, so a pending 0x1 is folded into the full rebind.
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
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only the full-rebind bit attaches the listener; a fragment change alone (flags 0x1)
        // binds nothing here.
        if (dirtyFlags and 0x2L != 0x0L) {
            this.watchAgainBtn.setOnClickListener(mCallback10)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // Watch again: reset the end-of-playback state and reload the media from the start
        val fragment = this.mPlayBackFragment ?: return
        // Throws if the fragment's view binding is already gone when the tap arrives.
        val binding = fragment._binding!!
        binding.programEnd.programEndLyt.visibility = View.INVISIBLE
        fragment.skipUpNext = false
        fragment.isShowAgeRatingDone = false
        fragment.isHideSkipIntro = false
        fragment.isHideSkipRecap = false
        fragment.playbackCompleted = false
        fragment.upNextCancelled = false
        // True only when the active ad provider is IMA; a null player or any other provider yields
        // false.
        fragment.adsPreLoadDone =
            fragment.jvPlayer?.getCurrentAdProvider() == AdConfigs.AdProvider.IMA
        fragment._binding!!.layoutPlayerControls.playerSeekbar.progress = 0
        fragment._binding!!.layoutPlayerControls.playerTimeStart.text =
            JVAssetUtils.convertToTime(0)
        // The seekbar and start-time label are zeroed and the state is set to Loading before
        // loadPlayableMedia runs, so the reload starts from a reset UI.
        fragment.playbackViewModel._uiState.value = PlaybackUIState.Loading
        fragment.loadPlayableMedia()
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.layout4KDolby, 3)
            sViewsWithIds.put(R.id.watch_btn, 4)
            sViewsWithIds.put(R.id.show_name_tv, 5)
            sViewsWithIds.put(R.id.about_show_tv, 6)
            sViewsWithIds.put(R.id.rate_show_tv, 7)
        }
    }
}
