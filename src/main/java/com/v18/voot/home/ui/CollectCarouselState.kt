/*
 * Feeds each carousel state from the view model to a CarouselStateCollector.
 */
package com.v18.voot.home.ui

suspend fun JVHomeRowsFragment.collectCarouselState() {
    homeRowsViewModel.carouselState.collect(
        CarouselStateCollector(this)
    )
}
