/*
 * Applies each home rows UI state to the fragment. It shows or hides the progress and error views,
 * appends pages of trays to the rows adapter, loads a page once an asset arrives, shows one
 * watchlist toast, and removes a failed masthead ad row. mLoadPage counts non-empty tray pages,
 * and only the first of them sets initialCardTempID. loadDataState becomes "loaddata" for a page
 * with trays, and "ended" for an empty page, a view failure or an error. Every state is written
 * straight into fields of the fragment.
 */
package com.v18.voot.home.ui

import android.view.View
import com.v18.voot.common.data.model.ErrorScreenFor
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.utils.JVTemplateData
import com.v18.voot.core.widgets.JVToast
import com.v18.voot.home.adapter.JVListRow
import com.v18.voot.home.intent.JVHomeRowsMVI
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class HomeRowsStateCollector(private val fragment: JVHomeRowsFragment) : FlowCollector<JVHomeRowsMVI.HomeRowsViewState> {
    override suspend fun emit(value: JVHomeRowsMVI.HomeRowsViewState) {
        val state = value
        when {
            state is JVHomeRowsMVI.HomeRowsViewState.Loading -> {
            }
            state is JVHomeRowsMVI.HomeRowsViewState.ViewTraySuccess -> {
                // Needs the fragment's binding to be set; the AssetByIdSuccess and Error branches
                // rely on it the same way.
                fragment._binding!!.detailProgressImg.visibility = View.GONE
                fragment._binding!!.errorScreen.rootView.visibility = View.GONE
                fragment.isErrorScreenVisible = false
                fragment.rowsTheme = JVTemplateData.getThemeByScaffoldId(state.trayList.scaffoldId)
                (state.trayList.trayList ?: emptyList()).let { trayList ->
                    if (trayList.isNotEmpty()) {
                        fragment.loadDataState = "loaddata"
                        // Only the page seen while mLoadPage is 1 sets initialCardTempID from its
                        // first tray: an AdLayout tray gives "AdsLayout", any other tray gives its
                        // cardTemplateId as text.
                        if (fragment.mLoadPage == 1) {
                            try {
                                fragment.initialCardTempID =
                                    if ("AdLayout" == trayList[0].layout) "AdsLayout" else trayList[0].cardTemplateId.toString()
                            } catch (e: Throwable) {
                                Timber.tag(fragment.TAG).e(e)
                            }
                        }
                        // Only non-empty pages increment this, so an empty page leaves the count
                        // unchanged.
                        fragment.mLoadPage++
                        Timber.tag(fragment.TAG).d(" mLoadPageCount " + fragment.mLoadPage)
                        val updatedTrayList: MutableList<TrayModel> = ArrayList()
                        // Counts input trays, not output rows, so it does not move for an inserted
                        // episode rail; it is only used in the log line.
                        var seasonTrayPosition = 0
                        for (trayModel in trayList) {
                            when (trayModel.layout) {
                                "AdLayout" -> {
                                    // Rewrites the template ID on the incoming tray object itself,
                                    // not on a copy; the ContinueWatchRail branch does the same.
                                    trayModel.cardTemplateId = "AdsLayout"
                                    updatedTrayList.add(trayModel)
                                }
                                "ContinueWatchRail" -> {
                                    trayModel.cardTemplateId = "with_image_linearProgressBarBottom"
                                    updatedTrayList.add(trayModel)
                                }
                                "SeasonsLayoutMultiFilterRail" -> {
                                    Timber.tag(fragment.TAG).d("Season Tray =" + trayModel.trayTabs?.plus(seasonTrayPosition))
                                    // The added episode rail copies the API URL, layout options
                                    // and config, card config, image URLs, template ID, tabs, tray
                                    // type and total item count (0 when null). For example, three
                                    // input trays including one seasons rail yield four rows.
                                    updatedTrayList.add(trayModel)
                                    // A seasons rail is followed by an episode rail built from the same tray data
                                    updatedTrayList.add(
                                        TrayModel(
                                            null,
                                            null, "EpisodeLayoutRail",
                                            trayModel.apiUrl,
                                            "",
                                            null,
                                            null,
                                            null,
                                            trayModel.layoutOptions,
                                            null, null, null, trayModel.layoutConfig,
                                            trayModel.cardConfig,
                                            trayModel.imageBaseUrl,
                                            trayModel.imageBaseUrl16x9, trayModel.cardTemplateId,
                                            trayModel.trayTabs,
                                            false,
                                            trayModel.trayType,
                                            null, trayModel.totalItem ?: 0,
                                            null, null, null, null, null
                                        )
                                    )
                                }
                                else -> {
                                    updatedTrayList.add(trayModel)
                                }
                            }
                            seasonTrayPosition++
                        }
                        // The fragment's list accumulates the rows of every page, while
                        // handleWatchNow and the adapter receive only this page's rows.
                        fragment.updatedTrayList.addAll(updatedTrayList)
                        fragment.handleWatchNow(updatedTrayList)
                        // If rowsDataAdapter is null the rows are not shown, though they are still
                        // recorded in the fragment's updatedTrayList.
                        fragment.rowsDataAdapter?.addListRowItems(updatedTrayList, fragment.pageState)
                    } else {
                        // A null or empty tray list ends paging and leaves mLoadPage and
                        // initialCardTempID untouched.
                        fragment.loadDataState = "ended"
                    }
                }
                // Runs after every tray success, whether the page had trays or not.
                fragment.setupView()
            }
            state is JVHomeRowsMVI.HomeRowsViewState.ViewTrayFailure -> {
                // Unlike the generic Error branch, a view failure always shows the error screen
                // and leaves the progress image as it was.
                fragment.errorFor = ErrorScreenFor.VIEW_API_FAIL
                fragment.showErrorScreen()
                Timber.tag(fragment.TAG).d("View API Failure " + state.errorCode)
                fragment.loadDataState = "ended"
            }
            state is JVHomeRowsMVI.HomeRowsViewState.AssetByIdSuccess -> {
                fragment._binding!!.errorScreen.rootView.visibility = View.GONE
                // Only the first asset is used; a null or empty list changes neither asset nor the
                // loaded page.
                if (state.jvAssetList.assetList != null && state.jvAssetList.assetList?.isNotEmpty() == true) {
                    fragment.asset = state.jvAssetList.assetList?.get(0)
                    fragment.loadPage()
                }
            }
            state is JVHomeRowsMVI.HomeRowsViewState.Error -> {
                fragment._binding!!.detailProgressImg.visibility = View.GONE
                fragment.errorFor = state.errorFrom
                // Errors from other sources only hide the progress image and end paging; the error
                // screen appears only for a get-asset-by-id failure.
                if (fragment.errorFor == ErrorScreenFor.GET_ASSET_BY_ID_FAIL) {
                    fragment.showErrorScreen()
                }
                fragment.loadDataState = "ended"
            }
            state is JVHomeRowsMVI.HomeRowsViewState.AddedToWatchListResponse -> {
                // toastDone is shared by add and remove and is not reset in this collector, so
                // only the first confirmed change shows a toast; a null isAdded counts as not
                // added.
                if (state.isAdded == true && !fragment.toastDone) {
                    fragment.toastDone = true
                    JVToast(fragment.requireContext())
                        .showToast(
                            "Content has been added to Watchlist",
                            JVToast.ToastType.WATCHLIST
                        )
                }
            }
            state is JVHomeRowsMVI.HomeRowsViewState.RemoveFromWatchListResponse -> {
                if (state.isRemoved == true && !fragment.toastDone) {
                    fragment.toastDone = true
                    JVToast(fragment.requireContext())
                        .showToast(
                            "Content has been removed from Watchlist",
                            JVToast.ToastType.WATCHLIST
                        )
                }
            }
            state is JVHomeRowsMVI.HomeRowsViewState.MastHeadFailed -> {
                val rowsDataAdapter = fragment.rowsDataAdapter
                if (rowsDataAdapter != null) {
                    // adsTray maps a tray ID to its ad row. An unknown ID or a null adapter
                    // removes nothing, but the masthead is still marked unavailable below.
                    val adTray: JVListRow? = rowsDataAdapter.adsTray[state.trayId]
                    if (adTray != null) {
                        rowsDataAdapter.rowsAdapter.remove(adTray)
                    }
                }
                fragment.isMastHeadAvailable = false
                // Only a mastheadAd failure switches both the initial and the selected template to
                // "carousel".
                if (state.adType == "mastheadAd") {
                    Timber.tag(fragment.TAG).d("MastHeadAd Fail")
                    fragment.initialCardTempID = "carousel"
                    fragment.selectedCardTemplateId = "carousel"
                }
            }
        }
    }
}
