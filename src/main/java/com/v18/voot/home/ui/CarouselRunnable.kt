/*
 * Changes the selection even when the view is gone; only the focus call needs a view.
 */
package com.v18.voot.home.ui

/**
 * Posted once the carousel's assets arrive: the first of the fragment's top cards becomes the
 * selected carousel asset and is focused, so its preview can start.
 */
internal class CarouselRunnable(private val fragment: JVHomeRowsFragment) : Runnable {
    override fun run() {
        // A null or empty topCardList ends the run with nothing changed, neither the selection nor
        // the focus.
        val first = fragment.topCardList?.firstOrNull() ?: return
        fragment.selectedCarousalAsset = first
        fragment.homeRowsViewModel.selectedCarousalAsset = first
        // the view may be gone by the time the post runs
        if (fragment.view != null) {
            fragment.onItemFocus(first)
        }
    }
}
