/*
 * Turns the first tray of the given list into a row adapter whose presenter selector gets a fixed
 * card look: title-tagged 16x9 cards with 10-unit corner radii, 4.5 cards per row and 7.0 item
 * spacing. Once the adapter exists, it emits the watchlist load event to the view model.
 */
package com.v18.voot.home.adapter

import androidx.lifecycle.LifecycleCoroutineScope
import com.v18.gardarix.data.concurrency.repository.ConcurrencyCarouselRepository
import com.v18.gardarix.data.config.domain.model.TextProperties
import com.v18.gardarix.data.config.domain.model.TrayTitle
import com.v18.gardarix.data.config.domain.model.UiElement
import com.v18.gardarix.data.config.domain.model.common.CornerRadius
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewEvent
import com.v18.voot.home.presenter.JVCardPresenterSelector
import com.v18.voot.home.ui.JVHomeRowsFragment
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel

/**
 * Builds the row adapter for the watchlist tray. The view model, scope and repository are handed
 * on to the card presenter selector.
 */
class JVWatchListDataAdapter(val homeRowsViewModel: JVHomeRowsViewModel, val lifecycleCoroutineScope: LifecycleCoroutineScope, val concurrencyCarouselRepository: ConcurrencyCarouselRepository) {
    /**
     * Holds the adapter from the latest addChannelItems call; each call replaces it.
     */
    var listAdapter: JVArrayObjectAdapter? = null
    fun addChannelItems(trayModel: MutableList<TrayModel>): JVArrayObjectAdapter? {

        // Only the first tray's layout and card template id are read; an empty list throws
        // IndexOutOfBoundsException here.
        val watchlistInfo = trayModel[0]
        // The card's only UI element is a title in 8-size white text.
        val watchlistTitle =  UiElement(
            TextProperties(fontSize= 8, fontColor= "#FFFFFFFF"),
            type= "TITLE",
        )
        val cardConfig = JVCardConfig("with_title_tag", "", listOf(watchlistTitle),
            CornerRadius(10, 10, 10, 10))
        // The tray title is turned off with show = false.
        val layoutConfig = JVLayoutConfig(id= "",
            numberOfCards= 4.5f,
            itemSpacing= 7.0f,
            imageAspectRatio= "16x9",
            cardAspectRatio= "16x9",
            trayTitle = TrayTitle(show = false, fontFamily = "inter_semi_bold", fontSize = 14))
        // The adapter starts with no items.
        listAdapter = JVArrayObjectAdapter(
            JVCardPresenterSelector(watchlistInfo.layout, layoutConfig, cardConfig, watchlistInfo.cardTemplateId,
                null, null, null, homeRowsViewModel, JVHomeRowsFragment.PageState.WITH_MENU, null,
                concurrencyCarouselRepository, lifecycleCoroutineScope
            )
        )
        // The load event is emitted only after listAdapter has been assigned.
        homeRowsViewModel.emitEvent(HomeRowsViewEvent.LoadWatchlist)
        // Non-null at this point, although the return type is nullable.
        return listAdapter
    }
}
