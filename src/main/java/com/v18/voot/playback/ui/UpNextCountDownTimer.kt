/*
 * Runs a five-second up-next countdown that refreshes the card's progress and label each second,
 * keeps the other controls hidden, then plays the stored up-next asset.
 */
package com.v18.voot.playback.ui

import android.os.CountDownTimer
import android.view.View
import com.v18.voot.playback.databinding.LayoutUpNextCardBinding

class UpNextCountDownTimer(
    private val upNextCardBinding: LayoutUpNextCardBinding,
    private val fragment: JVPlaybackFragment
) : CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds left, rounded down. For example, 3,400 ms gives progress 3 and the label
        // "4s", so the label counts from 5 toward 1 before onFinish writes 0s.
        val progress = (millisUntilFinished / 1000).toInt()
        upNextCardBinding.progressIndicatorUpNext.setProgressCompat(progress, true)
        upNextCardBinding.textTimerUpNext.text = "${progress + 1}s"
        fragment.hideIconControls(true, true)
        fragment._binding!!.layoutUpNextCard.layoutParentUpNextCard.visibility = View.VISIBLE
        fragment._binding!!.layoutPlayerControls.previewFrameLayout.visibility = View.GONE
    }

    override fun onFinish() {
        upNextCardBinding.textTimerUpNext.text = "0s"
        fragment.playUpNextAsset(fragment.upNextAsset)
    }
}
