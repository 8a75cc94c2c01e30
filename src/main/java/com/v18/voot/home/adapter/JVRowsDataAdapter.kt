/*
 * Turns a list of tray models into leanback list rows for a home screen, each row shown through a
 * paging adapter fed from the tray's asset flow. addListRowItems builds one row per tray and
 * appends it to rowsAdapter. It then sends the view model a load event, chosen by card template
 * and layout, and collects the tray's flow into that row's paging adapter. updateEpisodeTray
 * rebuilds a single row at a given index in the same rowsAdapter. Rows built by addListRowItems
 * remove themselves from rowsAdapter when their paging load reports an error.
 */
package com.v18.voot.home.adapter

import android.text.TextUtils
import androidx.leanback.paging.PagingDataAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import com.v18.gardarix.data.concurrency.repository.ConcurrencyCarouselRepository
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.model.AdsInfoModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewEvent
import com.v18.voot.home.listener.JVOnItemClickListener
import com.v18.voot.home.listener.JVOnItemFocusListener
import com.v18.voot.home.listener.JVWatchListListener
import com.v18.voot.home.presenter.JVCardPresenterSelector
import com.v18.voot.home.presenter.JVListRowPresenter
import com.v18.voot.home.ui.JVHomeRowsFragment
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * JVRowsDataAdapter
 * Builds the list rows for the home rows screen
 * @param homeRowsViewModel [JVHomeRowsViewModel] used for inflating rows
 * @property rowsAdapter [ArrayObjectAdapter] holding the list rows
 */

class JVRowsDataAdapter(
    val homeRowsViewModel: JVHomeRowsViewModel,
    var onItemFocusListener: JVOnItemFocusListener?,
    var onItemClickListener: JVOnItemClickListener?,
    var updateWatchListListener: JVWatchListListener?,
    val lifecycleCoroutineScope: LifecycleCoroutineScope,
    val concurrencyCarouselRepository: ConcurrencyCarouselRepository
) {
    val TAG = "JVRowsDataAdapter"
    var rowsAdapter = ArrayObjectAdapter(JVListRowPresenter())
    /**
     * Header id counter that is never reset. It grows only for rows that get a header, so ids run
     * 1, 2, 3 across calls and skip header-less trays.
     */
    var trayId = 0L
    /**
     * Ad rows keyed by tray id, or by the tray's index string when the id is null. Insertion order
     * is kept, and a later tray with the same key overwrites the earlier row.
     */
    var adsTray = LinkedHashMap<String, JVListRow>()


    /**
     * Always appends after any rows already present, so calling it twice stacks both tray lists in
     * rowsAdapter.
     */
    fun addListRowItems(
        trayList: List<TrayModel>,
        pageState: JVHomeRowsFragment.PageState
    ) {
        for (index in trayList.indices) {
            val trayItem = trayList[index]
            Timber.tag(TAG).d("Tray Layout =" + trayItem.layout)
            val cardPresenterSelector = JVCardPresenterSelector(
                trayItem.layout,
                trayItem.layoutConfig,
                trayItem.cardConfig,
                trayItem.cardTemplateId,
                onItemFocusListener,
                onItemClickListener,
                updateWatchListListener,
                homeRowsViewModel,
                pageState,
                adsInfo = AdsInfoModel(trayItem.adMeta, trayItem.id ?: index.toString()),
                concurrencyCarouselRepository,
                lifecycleCoroutineScope
            )

            // Diffing treats assets with equal ids as the same item, and redraws one only when the
            // whole asset differs by equality.
            val presenter =
                PagingDataAdapter(cardPresenterSelector, object : DiffUtil.ItemCallback<JVAsset>() {
                    override fun areItemsTheSame(oldItem: JVAsset, newItem: JVAsset): Boolean {
                        return oldItem.id == newItem.id
                    }

                    override fun areContentsTheSame(oldItem: JVAsset, newItem: JVAsset): Boolean {
                        return oldItem == newItem
                    }
                })

            // Carousel rows use this array adapter instead of the paging adapter, and no
            // trayAssetFlow is collected for them below.
            val listRowAdapter = JVArrayObjectAdapter(cardPresenterSelector)
            // A header appears only if the title show flag is not false (null counts as shown),
            // the title is non-empty, and the layout is none of the three excluded. For example,
            // title "Top" with layout "AdLayout" gets no header.
            val listRow = if (trayItem.cardTemplateId == "carousel") {
                JVListRow(listRowAdapter)
            } else if (
                (trayItem.layoutConfig.trayTitle?.show != false) &&
                !TextUtils.isEmpty(trayItem.title) &&
                "AssetMetaLayoutRail" != trayItem.layout &&
                "ChannelAssetMetaLayoutRail" != trayItem.layout &&
                "AdLayout" != trayItem.layout
            ) {
                // Incremented before use, so the first header id is 1.
                trayId++
                val headerItem = HeaderItem(trayId, trayItem.title)
                JVListRow(headerItem, presenter)
            } else {
                JVListRow(presenter)
            }
            listRow.cardTemplateId = trayItem.cardTemplateId
            listRow.cardConfig = trayItem.cardConfig
            listRow.trayLayout = trayItem.layout
            listRow.trayTitle = trayItem.layoutConfig.trayTitle
            listRow.trayID = trayItem.trayId
            // Position within this trayList, not within rowsAdapter. On a second call, index 0
            // lands after the earlier rows.
            listRow.trayPosition = index

            // The row is added before its load event is sent, so it is already in the adapter when
            // data arrives.
            rowsAdapter.add(listRow)
            if (trayItem.cardTemplateId == "carousel") {
                homeRowsViewModel.emitEvent(
                    HomeRowsViewEvent.LoadAssetByTray(
                        trayItem
                    )
                )
            } else {

                // For non-carousel trays the layout picks the event. Any layout not matched here
                // falls back to LoadTrayData.
                if ("SeasonsLayoutMultiFilterRail" == trayItem.layout) {
                    homeRowsViewModel.emitEvent(
                        HomeRowsViewEvent.LoadSeasonTabs(
                            trayItem
                        )
                    )
                } else if ("AdLayout" == trayItem.layout) {
                    adsTray[trayItem.id ?: index.toString()] = listRow
                    homeRowsViewModel.emitEvent(
                        HomeRowsViewEvent.LoadMastHeadAd(
                            trayItem
                        )
                    )
                } else if ("ContinueWatchRail" == trayItem.layout) {
                    homeRowsViewModel.emitEvent(
                        HomeRowsViewEvent.LoadContinueWatching(
                            trayItem
                        )
                    )
                } else {
                    homeRowsViewModel.emitEvent(
                        HomeRowsViewEvent.LoadTrayData(
                            trayItem
                        )
                    )
                }
                // collectLatest cancels a pending submitData when newer PagingData arrives. The
                // job runs in the view model's scope, not lifecycleCoroutineScope. A null flow
                // leaves the row empty.
                homeRowsViewModel.viewModelScope.launch(Dispatchers.Main) {
                    trayItem.trayAssetFlow?.collectLatest {
                        presenter.submitData(it)
                    }
                }
            }
            // Drop the row once its paging load ends in an error
            presenter.differ.addLoadStateListener { loadState ->
                if (loadState.refresh is LoadState.Loading) {
                } else {
                    // Only checked once refresh is not Loading. Prepend is tested before append,
                    // and append before refresh.
                    val error = when {
                        loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error

                        loadState.append is LoadState.Error -> loadState.append as LoadState.Error

                        loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error

                        else -> null
                    }
                    error?.let {
                        // Removal matches by equality, so later error reports for the same row
                        // find nothing left to remove.
                        rowsAdapter.remove(listRow)
                    }
                }
            }
        }
    }

    /**
     * Unlike addListRowItems, the rebuilt row has no header and no trayPosition. Its ads info
     * takes trayItem.id without an index fallback.
     */
    fun updateEpisodeTray(index: Int, trayItem: TrayModel, pageState: JVHomeRowsFragment.PageState) {
        val cardPresenterSelector = JVCardPresenterSelector(
            trayItem.layout,
            trayItem.layoutConfig,
            trayItem.cardConfig,
            trayItem.cardTemplateId,
            onItemFocusListener,
            onItemClickListener,
            updateWatchListListener,
            homeRowsViewModel,
            pageState,
            adsInfo = AdsInfoModel(trayItem.adMeta, trayItem.id),
            concurrencyCarouselRepository,
            lifecycleCoroutineScope
        )

        val presenter =
            PagingDataAdapter(cardPresenterSelector, object : DiffUtil.ItemCallback<JVAsset>() {
                override fun areItemsTheSame(oldItem: JVAsset, newItem: JVAsset): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: JVAsset, newItem: JVAsset): Boolean {
                    return oldItem == newItem
                }
            })

        val listRow = JVListRow(presenter)
        listRow.cardTemplateId = trayItem.cardTemplateId
        listRow.cardConfig = trayItem.cardConfig
        listRow.trayLayout = trayItem.layout
        listRow.trayTitle = trayItem.layoutConfig.trayTitle
        listRow.trayID = trayItem.trayId

        // Each item in rowsAdapter must be a JVListRow for this cast. With size 3 and index 1, a
        // row of the same layout is replaced and the size stays 3. A different layout inserts a
        // row, making the size 4. Index 5 appends at position 3.
        if (index < rowsAdapter.size()) {
            val existingRow = (rowsAdapter[index] as JVListRow)
            if(trayItem.layout == existingRow.trayLayout){
                rowsAdapter.replace(index, listRow)
            } else {
                rowsAdapter.add(index, listRow)
            }
        } else {
            rowsAdapter.add(listRow)
        }

        // Always LoadTrayData, whatever the layout. No load-state listener is attached here, so an
        // error does not remove this row.
        homeRowsViewModel.emitEvent(
            HomeRowsViewEvent.LoadTrayData(
                trayItem
            )
        )
        // Same collection as in addListRowItems, bound to the view model's lifetime.
        homeRowsViewModel.viewModelScope.launch(Dispatchers.Main) {
            trayItem.trayAssetFlow?.collectLatest {
                presenter.submitData(it)
            }
        }
    }

}
