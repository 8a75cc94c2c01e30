/*
 * Turns each search state from the search view model into UI changes on the owning
 * JVSearchFragment, choosing a branch by the kind of search bar state. The collector reads and
 * writes fragment fields such as searchText, trendingList, mLoadPage, loadDataState and
 * currentScreen, so it and the fragment share that state. Search results and the trending or
 * recent-search home view both rebuild the rows of searchDataAdapter.searchAdapter. Idle can send
 * a PerformSearch event or call loadPage, and failures end in setFailedResult, a SearchFailure
 * event or showErrorScreen after errorFor is set.
 */
package com.v18.voot.home.search.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.lifecycleScope
import com.v18.gardarix.data.config.domain.model.TrayTitle
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.core.R
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVTemplateData
import com.v18.voot.home.adapter.JVArrayObjectAdapter
import com.v18.voot.home.adapter.JVListRow
import com.v18.voot.home.presenter.JVCardPresenterSelector
import com.v18.voot.home.search.ui.interactions.JVSearchMVI.JVSearchState
import com.v18.voot.home.search.ui.interactions.JVSearchMVI.SearchBarState
import com.v18.voot.home.search.ui.interactions.JVSearchMVI.SearchUIEvent

class JVSearchStateCollector<T>(
    private val searchFragment: JVSearchFragment,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    /**
     * Casts each emitted value to JVSearchState, so a value of any other type throws
     * ClassCastException before any UI is touched.
     */
    override suspend fun emit(value: Any?) {
        val jvSearchState = value as JVSearchState
        when (jvSearchState.searchBarState) {
            is SearchBarState.Idle -> {
                timber.log.Timber.tag(searchFragment.TAG).d(" State : Idle")
                // Pending searchText is put back in the editor and replayed as a PerformSearch
                // event; with no text and no trending trays yet, paging restarts at page 1; with
                // trending trays already held, Idle changes nothing.
                if (!searchFragment.searchText.isNullOrEmpty()) {
                    // The search bar binding must exist here, because the !! throws
                    // NullPointerException when it is null.
                    searchFragment._bindingSearchBar!!.lbSearchTextEditor?.setText(
                        searchFragment.searchText,
                    )
                    searchFragment.searchViewModel.emitEvent(
                        SearchUIEvent.PerformSearch(
                            searchFragment.searchText ?: "",
                            false,
                        ),
                    )
                    searchFragment.loadDataState = "ended"
                } else if (searchFragment.trendingList.isNullOrEmpty()) {
                    searchFragment.mLoadPage = 1
                    searchFragment._bindingSearchBar!!.lbSearchTextEditor.setText("")
                    searchFragment.loadPage(true)
                }
            }
            is SearchBarState.Loading -> {
                timber.log.Timber.tag(searchFragment.TAG).d(" State : Loading")
                // Loading only shows the spinner; the FailedSuggestions branch is what hides it
                // again.
                searchFragment.binding.searchProgressImg.visibility = View.VISIBLE
            }
            is SearchBarState.Failed -> {
                timber.log.Timber.tag(searchFragment.TAG).d(" State : Failed")
                // The failure event carries searchQuery, which performDebouncedSearch sets to the
                // last valid typed text.
                searchFragment.setFailedResult()
                searchFragment.searchViewModel.emitEvent(
                    SearchUIEvent.SearchFailure(
                        searchFragment.searchQuery,
                    ),
                )
            }
            is SearchBarState.FailedSuggestions -> {
                timber.log.Timber.tag(searchFragment.TAG).d(" State : FailedSuggestions")
                searchFragment.binding.searchProgressImg.visibility = View.GONE
            }
            is SearchBarState.Success -> {
                // Success hides the error screen, keyboard, suggestion list and blur, and shows
                // the results frame before rows are built.
                searchFragment.binding.errorScreen.rootView.visibility = View.GONE
                val tray = jvSearchState.searchBarState.dynamicTraysAlgolia
                JVAppUtils.hideKeyboard(
                    searchFragment.binding.lbSearchBar,
                    searchFragment.context,
                )
                searchFragment.binding.rvSuggestion.visibility = View.GONE
                searchFragment.binding.flBlur.visibility = View.GONE
                searchFragment.binding.lbResultsFrame.visibility = View.VISIBLE
                searchFragment.binding.searchProgressImg.visibility = View.GONE
                // An empty tray list shows the failed-result view; a non-empty list replaces every
                // existing row with result rows.
                if (tray.isEmpty()) {
                    searchFragment.setFailedResult()
                } else if (JVAppUtils.isListNotNullOrEmpty(tray)) {
                    searchFragment.currentScreen = 2
                    // Clearing first stops result rows from being appended after trending or
                    // recent-search rows.
                    searchFragment.searchDataAdapter.searchAdapter.clear()
                    var totalCount = 0
                    searchFragment.binding.llNoResult.visibility = View.GONE
                    // A tray with null or empty listJVAsset adds no row but its totalItem still
                    // counts, and trayPosition keeps the index in the full list, so for trays [A
                    // empty, B] the first row shown has trayPosition 1.
                    tray.forEachIndexed { index, trayModel ->
                        totalCount += trayModel.totalItem ?: 0
                        if (!trayModel.listJVAsset.isNullOrEmpty()) {
                            // Each tray gets its own presenter selector built from that tray's
                            // layout, layoutConfig and cardConfig.
                            val jvCardPresenterSelector = JVCardPresenterSelector(
                                trayModel.layout,
                                trayModel.layoutConfig,
                                trayModel.cardConfig,
                                searchFragment.concurrencyCarouselRepository,
                                searchFragment.lifecycleScope,
                            )
                            val arrayObjectAdapter = JVArrayObjectAdapter(
                                jvCardPresenterSelector,
                            )
                            arrayObjectAdapter.addAllItems(
                                trayModel.listJVAsset,
                            )
                            timber.log.Timber.tag(
                                searchFragment.TAG,
                            ).d(
                                "totalCount ${trayModel.totalItem ?: 0}",
                            )
                            timber.log.Timber.tag(
                                searchFragment.TAG,
                            ).d(
                                "title ${trayModel.title}",
                            )
                            val headerItem = HeaderItem(trayModel.title)
                            val jvListRow = JVListRow(headerItem, arrayObjectAdapter)
                            jvListRow.trayPosition = index
                            searchFragment.searchDataAdapter.searchAdapter.add(
                                jvListRow,
                            )
                        }
                    }
                    searchFragment.totalCountSearchResult = totalCount
                    // Top margin for the results frame.
                    val marginTop = searchFragment.requireContext().resources.getDimensionPixelSize(
                        R.dimen.margin_105,
                    )
                    // The margins are changed on the existing params and then assigned back, since
                    // setting layoutParams is what makes the view request a new layout.
                    val layoutParams =
                        (
                            searchFragment.binding.lbResultsFrame
                                .layoutParams as ViewGroup.MarginLayoutParams
                        )
                    layoutParams.setMargins(0, marginTop, 0, 0)
                    searchFragment.binding.lbResultsFrame.layoutParams = layoutParams
                }
            }
            is SearchBarState.SuccessSearchView -> {
                // A null listSearchView means the search view request failed, so the VIEW_API_FAIL
                // error screen is shown and no rows change.
                if (jvSearchState.searchBarState.listSearchView == null) {
                    timber.log.Timber.tag(searchFragment.TAG).d("Search  View Error")
                    searchFragment.errorFor = JVSearchFragment.ErrorFor.VIEW_API_FAIL
                    searchFragment.showErrorScreen()
                } else {
                    searchFragment.binding.errorScreen.rootView.visibility = View.GONE
                    // The theme chosen from scaffoldId supplies the focus and title color for the
                    // recent-search row.
                    searchFragment.searchTheme =
                        JVTemplateData.getThemeByScaffoldId(
                            jvSearchState.searchBarState.listSearchView!!
                                .scaffoldId,
                        )

                    // Rows are cleared only when no trending list is held yet; otherwise the rows
                    // below are appended to the existing ones.
                    if (searchFragment.trendingList.isNullOrEmpty()) {
                        searchFragment.searchDataAdapter.searchAdapter.clear()
                    }

                    // The recent-search row is built only when mLoadRecent is set and the list is
                    // non-null.
                    if (jvSearchState.searchBarState.mLoadRecent) {
                        val list = jvSearchState.searchBarState.recentSerachlist
                        if (list != null) {
                            searchFragment.binding.flBlur.visibility = View.GONE
                            val jvCardPresenterSelector = JVCardPresenterSelector(
                                "RecentSearch",
                                JVLayoutConfig("", 4.0f, 10.0f, "16x9", "16x9", null, null),
                                JVCardConfig("", "", null, null),
                                searchFragment.concurrencyCarouselRepository,
                                searchFragment.lifecycleScope,
                            )
                            // Falls back to a fixed color when there is no theme or no primary
                            // base color.
                            val color =
                                searchFragment.searchTheme?.baseColors?.primary
                                    ?: "#0AD3FF"
                            jvCardPresenterSelector.recentSearchCardFocusColor = color
                            val arrayObjectAdapter = JVArrayObjectAdapter(
                                jvCardPresenterSelector,
                            )
                            val recentSearchList = ArrayList<JVAsset>()

                            // Each recent query string becomes a JVAsset flagged
                            // isFromRecentSearchCard with the query as its name.
                            list.forEach { item: String ->
                                val jvAsset = JVAsset()
                                jvAsset.isFromRecentSearchCard = true
                                jvAsset.name = item

                                recentSearchList.add(jvAsset)
                            }
                            // At most the first five recent searches are shown: seven entries give
                            // the first five, three give all three.
                            arrayObjectAdapter.addAllItems(if (recentSearchList.size >= 5) recentSearchList.subList(0, 5) else recentSearchList)
                            val headerItem = HeaderItem("Recently Searched")
                            val trayTitle =
                                TrayTitle(
                                    show = true,
                                    fontFamily = "inter_semi_bold",
                                    fontSize = 14,
                                    fontColor = color,
                                )
                            val jvListRow = JVListRow(headerItem, arrayObjectAdapter)
                            // The header title uses the same color as the card focus, so both
                            // follow the theme.
                            jvListRow.trayTitle = trayTitle

                            searchFragment.searchDataAdapter.searchAdapter.add(jvListRow)
                        }
                    }
                    // A non-empty trayList advances mLoadPage, so after Idle sets it to 1 and
                    // loadPage(true) succeeds it becomes 2; a null or empty list sets
                    // loadDataState to "ended" instead.
                    val tray = jvSearchState.searchBarState.listSearchView?.trayList
                    if (tray != null && tray.isNotEmpty()) {
                        searchFragment.loadDataState = "loaddata"
                        searchFragment.mLoadPage++
                        searchFragment.trendingList = tray
                        searchFragment.setSearchHomeLayout()
                        timber.log.Timber.tag(
                            searchFragment.TAG,
                        ).d(
                            "trendingList $tray",
                        )
                        // Each tray is passed to addSearchTray with its index in the trending
                        // list.
                        tray.forEachIndexed { index, trayModel ->
                            searchFragment.searchDataAdapter.addSearchTray(trayModel, index)
                        }
                    } else {
                        searchFragment.loadDataState = "ended"
                    }
                    // setupView runs whether or not trending trays arrived.
                    searchFragment.setupView()
                }
            }
            is SearchBarState.SearchSuggestions -> {
                timber.log.Timber.tag(
                    searchFragment.TAG,
                ).d(
                    "SuccessSuggestions ${jvSearchState.searchBarState.listSuggestions}",
                )
                // The suggestion list is passed to setSuggestions unchanged.
                searchFragment.setSuggestions(jvSearchState.searchBarState.listSuggestions)
            }
            is SearchBarState.DynamicSearchFail -> {
                // A failed dynamic search shows the error screen tagged DYNAMIC_SEARCH_API_FAIL.
                searchFragment.errorFor = JVSearchFragment.ErrorFor.DYNAMIC_SEARCH_API_FAIL
                searchFragment.showErrorScreen()
            }
        }
    }
}
