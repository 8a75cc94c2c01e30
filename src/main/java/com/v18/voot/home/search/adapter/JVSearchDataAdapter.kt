/*
 * Builds the search results screen as a stack of rows, with one row for each tray. For each tray,
 * addSearchTray makes a paging adapter whose cards come from a presenter selector chosen by the
 * tray's layout and configs. It wraps that adapter in a JVListRow, appends the row to
 * searchAdapter and asks the view model to fetch the tray's content. It then feeds the tray's
 * asset flow into the paging adapter. Rows appear in the order addSearchTray is called, and
 * pagePosition is only stored on the row.
 */
package com.v18.voot.home.search.adapter

import android.text.TextUtils
import androidx.leanback.paging.PagingDataAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import com.v18.gardarix.data.concurrency.repository.ConcurrencyCarouselRepository
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.home.adapter.JVListRow
import com.v18.voot.home.presenter.JVCardPresenterSelector
import com.v18.voot.home.presenter.JVListRowPresenter
import com.v18.voot.home.search.ui.interactions.JVSearchMVI
import com.v18.voot.home.search.viewmodel.JVSearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class JVSearchDataAdapter(
    val searchViewModel: JVSearchViewModel,
    val lifecycleCoroutineScope: LifecycleCoroutineScope,
    val concurrencyCarouselRepository: ConcurrencyCarouselRepository
) {

    /**
     * Holds every tray row added so far, each drawn by JVListRowPresenter. Rows are only appended
     * here, never removed.
     */
    var searchAdapter: ArrayObjectAdapter = ArrayObjectAdapter(JVListRowPresenter())

    fun addSearchTray(trayItem: TrayModel, pagePosition: Int) {
        val listAdapter = PagingDataAdapter(
            JVCardPresenterSelector(
                trayItem.layout,
                trayItem.layoutConfig,
                trayItem.cardConfig,
                concurrencyCarouselRepository,
                lifecycleCoroutineScope
            ),
            object : DiffUtil.ItemCallback<JVAsset>() {

                // Item identity is the asset id. An asset whose id is unchanged but whose other
                // fields differ counts as the same item with new contents, because
                // areContentsTheSame compares with equals.
                override fun areItemsTheSame(oldItem: JVAsset, newItem: JVAsset): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: JVAsset, newItem: JVAsset): Boolean {
                    return oldItem == newItem
                }
            }
        )

        // TextUtils.isEmpty is true for both null and empty, so both give a row with no header. A
        // non-empty title gets a header unless the layout is FlexiLayoutRail and showTrayTitle is
        // explicitly false. A null showTrayTitle keeps the header.
        val listRow = if (!TextUtils.isEmpty(trayItem.title)) {
            val showTrayTitle = trayItem.layoutOptions?.platform?.tv?.showTrayTitle
            // Flexi rails may hide their title on TV
            if ("FlexiLayoutRail" == trayItem.layout && showTrayTitle == false) {
                JVListRow(listAdapter)
            } else {
                JVListRow(HeaderItem(trayItem.title), listAdapter)
            }
        } else {
            JVListRow(listAdapter)
        }

        listRow.apply {
            this.trayLayout = trayItem.layout
            trayTitle = trayItem.layoutConfig.trayTitle
            trayID = trayItem.trayId
            trayPosition = pagePosition
            trayID = trayItem.trayId
        }

        searchAdapter.add(listRow)
        searchViewModel.emitEvent(JVSearchMVI.SearchUIEvent.GetSearchContent(trayItem))

        // Runs in the lifecycle scope passed in, so collection ends when that scope ends.
        // collectLatest drops an unfinished submitData when a newer page arrives. A null flow
        // means nothing is collected.
        lifecycleCoroutineScope.launch(Dispatchers.Main) {
            trayItem.trayAssetFlow?.collectLatest {
                listAdapter.submitData(it)
            }
        }
    }
}
