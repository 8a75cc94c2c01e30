/*
 * Watches the multicam adapter for inserted items and signals the fragment's callback, once, that
 * the multicam view has opened.
 */
package com.v18.voot.playback.ui

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MultiCamAdapterObserver(private val fragment: JVPlayerSettingFragment): RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        // Only the first inserted page notifies that the multicam view is open
        if (fragment.multiCamFirstPageSize == 0) {
            fragment.multiCamFirstPageSize = itemCount
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                // Runs on the main thread in lifecycleScope, so destroying the fragment within 200
                // ms cancels the notice.
                delay(200)
                fragment.callback?.onMulticastViewIsOpened()
            }
        }
    }
}
