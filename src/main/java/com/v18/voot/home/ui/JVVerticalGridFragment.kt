/*
 * Shows assets in a vertical grid whose data comes from JVHomeRowsViewModel's uiState, inside a
 * fragment built on a generated Hilt base. onCreate and onViewCreated install a
 * JVVerticalGridPresenter and the adapter's list, then onViewCreated seeds the grid with a
 * placeholder tray and collects view states while the fragment is STARTED. A local watchlist
 * result refills the list and toggles a no-result card, while a tray result rebuilds the adapter
 * from the trays. Clicking a JVAsset navigates to its details. The view binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.v18.voot.home.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.v18.gardarix.data.concurrency.repository.ConcurrencyCarouselRepository
import com.v18.gardarix.data.config.domain.model.TrayTitle
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.common.data.model.TrayType
import com.v18.voot.common.data.model.getTrayType
import com.v18.voot.core.databinding.LbVerticalGridFragmentBinding
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.navigation.JVAppNavigation
import com.v18.voot.home.adapter.JVWatchListDataAdapter
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewState
import com.v18.voot.home.presenter.JVVerticalGridPresenter
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class JVVerticalGridFragment : Hilt_JVVerticalGridFragment(), OnItemViewSelectedListener,
    OnItemViewClickedListener {

    private var _binding: LbVerticalGridFragmentBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    @Inject
    lateinit var concurrencyCarouselRepository : ConcurrencyCarouselRepository
    private val homeRowsViewModel: JVHomeRowsViewModel by viewModels()

    /**
     * Lazy because its first use in onCreate comes after Hilt has injected
     * concurrencyCarouselRepository during onAttach.
     */
    val channelDataAdapter by lazy {
        JVWatchListDataAdapter(homeRowsViewModel, lifecycleScope, concurrencyCarouselRepository)
    }
    /**
     * Wins over COLUMNS: setUpAdapter builds the presenter with 7 columns, then resets
     * numberOfColumns to this value of 4.
     */
    val noOfColumns = 4

    // Default tray used to fill the grid before any tray data arrives
    var trayModel = TrayModel(
        null, null, null, null, null, null, null, null, null, null, null, null,
        layoutConfig = JVLayoutConfig(
            "", 0.0f, 0.0f, "", "", null, null,
            trayTitle = TrayTitle(show = false, fontFamily = "inter_semi_bold", fontSize = 14)
        ),
        null, "", "", null, null, false,
        trayType = getTrayType("unknown", TrayType.UNKNOWN),
        null, 0
    )

    companion object {
        private const val COLUMNS = 7
        private const val ZOOM_FACTOR = 12
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpAdapter()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is bound onto the view the base class inflates; the !! throws if the base
        // returns null.
        val view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState)!!
        _binding = LbVerticalGridFragmentBinding.bind(view)
        setOnItemViewSelectedListener(this)
        setOnItemViewClickedListener(this)
        return view
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Interface methods of OnItemViewSelectedListener
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?
    ) {
    }

    /**
     * Interface methods of OnItemViewClickedListener
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?
    ) {
        // Clicks on any other item type are ignored.
        if (item is JVAsset) {
            JVAppNavigation.loadDetailsFragment(item, findNavController())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // gridFrame is nullable in the binding, so no focus is requested when the layout lacks it.
        binding.gridFrame?.requestFocus()

        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts on
            // return, so the UI is only updated while visible.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeRowsViewModel.uiState.collect {

                    when (it) {
                        is HomeRowsViewState.Loading -> Unit

                        is HomeRowsViewState.LoadLocalWatchListItemsSuccess -> {
                            // Clearing first makes each emission replace the list rather than
                            // append to it; a null jvAssetList leaves the list empty, so the
                            // no-result card is shown.
                            channelDataAdapter.listAdapter?.clear()
                            if (it.jvAssetList != null) channelDataAdapter.listAdapter?.addAllItems(
                                it.jvAssetList
                            )


                            // If listAdapter is null, size() yields null, which is not 0, so the
                            // card is hidden.
                            if (channelDataAdapter.listAdapter?.size() == 0) {
                                binding.noResultCardWatchlist?.layoutNoResultWatchlist?.visibility =
                                    View.VISIBLE
                            } else {
                                binding.noResultCardWatchlist?.layoutNoResultWatchlist?.visibility =
                                    View.GONE
                            }

                        }

                        is HomeRowsViewState.ViewTraySuccess -> {
                            // A null trayList becomes an empty list, which intSuccess ignores.
                            intSuccess(
                                it.trayList.trayList ?: emptyList()
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }
        // Installs a fresh presenter and list first, then replaces the adapter with one built from
        // the single placeholder trayModel, so the grid has content before any state arrives.
        setUpAdapter()
        setAdapter(channelDataAdapter.addChannelItems(mutableListOf(trayModel)))
    }

    private fun intSuccess(homeRows: List<TrayModel>) {
        // TextUtils.isEmpty is true for null as well as "", so a missing first title also leaves
        // the current adapter untouched.
        if (homeRows.isEmpty() || TextUtils.isEmpty(homeRows[0].title)) return
        setUpAdapter()
        setAdapter(channelDataAdapter.addChannelItems(homeRows.toMutableList()))
    }

    fun setUpAdapter() {

        // A new presenter is built on every call, so each call replaces gridPresenter rather than
        // updating it.
        val presenter = JVVerticalGridPresenter(ZOOM_FACTOR, COLUMNS)

        val columns = noOfColumns
        if (columns < 0) {
            throw  IllegalArgumentException("Invalid number of columns")
        }

        if (presenter.numberOfColumns != columns) {
            presenter.numberOfColumns = columns
        }
        gridPresenter = presenter
        // Callers such as intSuccess immediately override this with the adapter returned by
        // addChannelItems.
        setAdapter(channelDataAdapter.listAdapter)
    }
}
