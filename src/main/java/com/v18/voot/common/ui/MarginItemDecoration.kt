/*
 * Each item gets spaceSize on all four sides, so neighbours sit twice that apart: with spaceSize
 * 8, adjacent items are 16 pixels apart and 8 pixels in from the list's edge.
 */
package com.v18.voot.common.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves the same space, in pixels, on every side of each item.
 */
class MarginItemDecoration(private val spaceSize: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) {
            top = spaceSize
            bottom = spaceSize
            left = spaceSize
            right = spaceSize
        }
    }
}
