/*
 * Shows a paged grid of assets for one tray that arrives in the fragment arguments. onCreate
 * rebuilds the TrayItem and copies its id, title, api URL and template ids into fields.
 * onViewCreated styles the screen from the theme and starts collecting the view model's uiState.
 * handleState turns Loading into a LoadViewAllData event, and turns ViewAllSuccess into a
 * configured adapter, a column count and a GetViewAllItems request whose paging flow feeds that
 * adapter. The apiForAssetCalled flag, set on first view creation and on retry, decides whether a
 * success state rebuilds the grid; the binding lives until onDestroy.
 */
package com.v18.voot.home.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import com.google.gson.Gson
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.gardarix.data.config.domain.model.TrayTitle
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.featuregating.domain.model.screens.ScreenData
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.common.data.model.AdapterType
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.common.data.model.TrayType
import com.v18.voot.common.data.model.getTrayType
import com.v18.voot.common.ui.MarginItemDecoration
import com.v18.voot.common.viewmodel.JVCommonViewModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.TrayItem
import com.v18.voot.core.navigation.JVAppNavigation
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVFontManager
import com.v18.voot.core.utils.JVTemplateData
import com.v18.voot.home.R
import com.v18.voot.home.databinding.FragmentViewAllBinding
import com.v18.voot.home.intent.JVHomeRowsMVI
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewState
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class JVViewAllFragment : Hilt_JVViewAllFragment(), JVRecyclerViewPagingDataAdapter.OnItemClickListener {
    private var _binding: FragmentViewAllBinding? = null
    private var viewAllAdapter: JVRecyclerViewPagingDataAdapter? = null
    /**
     * Starting column count; the first ViewAllSuccess handled with apiForAssetCalled set replaces
     * it with layoutConfig.numberOfCards.
     */
    private var noOfColumns = 4
    private var theme: ThemeTemplate? = null
    private var trayItem: TrayItem? = null
    private var trayId = ""
    private var title = ""
    private var apiUrl = ""
    private var layoutTemplateID: String = ""
    private var cardTemplateID: String = ""
    /**
     * Used only by the adapter built at the end of onViewCreated, which handleState replaces with
     * one built from the server's grid config.
     */
    private var layoutConfig = JVLayoutConfig(
        "",
        4.0f,
        10.0f,
        "16x9",
        "16x9",
        4,
        trayTitle = TrayTitle(alignment = "inter_semi_bold", fontSize = 14)
    )
    private var cardConfig: JVCardConfig? = JVCardConfig("default", "rectangle", null, null)
    /**
     * True means the next ViewAllSuccess must build the grid; handleState clears it so further
     * success emissions only refocus the grid.
     */
    private var apiForAssetCalled = false
    /**
     * Read once when the fragment instance is constructed; it is null when the configuration has
     * no "view_all_screen" entry, and then the theme lookup gets a null id.
     */
    private val viewAllScreenData: ScreenData? =
        JVFeatureRequestHelper.ScreensConfiguration()?.get("view_all_screen")

    private val homeRowsViewModel by viewModels<JVHomeRowsViewModel>()
    private val commonViewModel by activityViewModels<JVCommonViewModel>()

    /**
     * Set in onCreateView when the binding is reused, and in onViewCreated on the first pass, so
     * the one-time setup in onViewCreated runs once per binding.
     */
    var isLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parcelable is serialized to JSON, percent-decoded and parsed back. The regex escapes
        // any % not followed by two hex digits, so "50% off" becomes "50%25 off" and decodes back
        // to "50% off", while "%20" decodes to a space. On any failure the error is logged and
        // trayItem stays null.
        arguments?.getParcelable<TrayItem>("trayItem")?.let {
            runCatching {
                val data = Gson().toJson(it)
                trayItem = Gson().fromJson(
                    URLDecoder.decode(
                        data.replace(Regex("%(?![0-9A-Fa-f]{2})"), "%25"),
                    ),
                    TrayItem::class.java
                )
            }.onFailure { throwable ->
                Timber.e(throwable)
            }
        }
        // With a null trayItem these fall back to empty strings, and the template ids to "16x9"
        // and "default".
        trayId = trayItem?.id ?: ""
        title = trayItem?.title ?: ""
        apiUrl = trayItem?.apiUrl ?: ""
        layoutTemplateID = trayItem?.layoutTemplateId ?: "16x9"
        cardTemplateID = trayItem?.cardTemplateId ?: "default"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding survives view recreation, so a reused binding means the content is already loaded.
        return if (_binding == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            _binding = FragmentViewAllBinding.bind(
                layoutInflater.inflate(
                    R.layout.fragment_view_all,
                    container,
                    false
                )
            )
            _binding!!.root
        } else {
            isLoaded = true
            _binding!!.root
        }
    }

    /**
     * Hides the progress image and picks the network or generic message from the current
     * connectivity. It then moves focus to the retry icon so focus-based navigation lands on it.
     */
    private fun errorScreenVisibility(isShown: Boolean) {
        if (isShown) {
            _binding!!.viewAllProgressImg.visibility = View.GONE
            _binding!!.errorScreen.root.visibility = View.VISIBLE
            if (!JVAppUtils.isNetworkAvailable()) {
                _binding!!.errorScreen.iconOops.setImageResource(com.v18.voot.common.R.drawable.ic_wifi_off)
                _binding!!.errorScreen.textOops.text = "No Internet Connection"
                _binding!!.errorScreen.textSomethingWrong.text =
                    "Please connect to the internet and try again."
            } else {
                _binding!!.errorScreen.iconOops.setImageResource(com.v18.voot.common.R.drawable.ic_errors_emoji)
                _binding!!.errorScreen.textOops.text = "Oops!"
                _binding!!.errorScreen.textSomethingWrong.text =
                    "Something went wrong, please try again."
            }
            _binding!!.errorScreen.iconErrorRefresh.requestFocus()

        } else {
            _binding!!.errorScreen.root.visibility = View.GONE
        }
    }

    /**
     * Driven by every uiState emission and by the retry button; states other than Loading and
     * ViewAllSuccess are ignored.
     */
    private fun handleState(viewState: HomeRowsViewState) {
        when (viewState) {
            is HomeRowsViewState.Loading -> {
                _binding!!.viewAllProgressImg.visibility = View.VISIBLE
                // The request carries the template ids resolved in onCreate, including their
                // "16x9" and "default" fallbacks.
                homeRowsViewModel.emitEvent(
                    JVHomeRowsMVI.HomeRowsViewEvent.LoadViewAllData(
                        layoutTemplateID,
                        cardTemplateID
                    )
                )
            }

            is HomeRowsViewState.ViewAllSuccess -> {
                // Starts false so each rebuild first hides any error screen left from an earlier
                // attempt.
                var isErrorScreenToBeShown = false
                if (apiForAssetCalled) {
                    apiForAssetCalled = false
                    val gridConfigData = viewState.gridModelTrayItem

                    val viewAllModel = TrayModel(
                        imageBaseUrl16x9 = gridConfigData.imageBaseUrl16x9,
                        imageBaseUrl = gridConfigData.imageBaseUrl,
                        layoutConfig = gridConfigData.layoutConfig,
                        cardConfig = gridConfigData.cardConfig,
                        apiUrl = apiUrl,
                        title = title,
                        trayType = getTrayType(trayId, TrayType.UNKNOWN),
                        layoutOptions = null,
                        trayTabs = null,
                    )

                    viewAllAdapter =
                        JVRecyclerViewPagingDataAdapter(
                            layoutConfig = viewAllModel.layoutConfig,
                            cardConfig = viewAllModel.cardConfig,
                            onItemClickListener = this,
                            adapterFor = AdapterType.VIEW_ALL,
                        )

                    // The grid's column count comes from the server layout config, not from the
                    // default of 4.
                    noOfColumns = gridConfigData.layoutConfig.numberOfCards.toInt()

                    _binding!!.gridView.setNumColumns(noOfColumns)
                    _binding!!.gridView.adapter = viewAllAdapter

                    // trayAssetFlow is read from this same model below; if it is still null at
                    // that point, the safe call skips the collection and the grid stays empty.
                    homeRowsViewModel.emitEvent(
                        JVHomeRowsMVI.HomeRowsViewEvent.GetViewAllItems(
                            viewAllModel
                        )
                    )
                    errorScreenVisibility(isErrorScreenToBeShown)
                    // Runs in the fragment's scope, not the view's. It only ever turns the error
                    // screen on, for refresh errors, and nothing in this collector hides it again.
                    lifecycleScope.launch {
                        viewAllAdapter?.loadStateFlow?.collectLatest { loadStates ->
                            if (loadStates.refresh is LoadState.Error) {
                                isErrorScreenToBeShown = true
                                errorScreenVisibility(isErrorScreenToBeShown)
                            }
                        }
                    }
                    // collectLatest cancels an unfinished submitData when a newer PagingData
                    // arrives, so the adapter only follows the latest generation.
                    homeRowsViewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewAllModel.trayAssetFlow?.collectLatest {
                            viewAllAdapter?.submitData(it)
                        }
                    }
                }

                // Runs on every success, including those that skip the rebuild because the flag is
                // already false.
                _binding!!.gridView.requestFocus()
                _binding!!.viewAllProgressImg.visibility = View.GONE
            }

            else -> {}
        }
    }

    override fun onItemClick(
        currentSelectedAssetMP: JVAsset?,
        type: AdapterType,
    ) {
        if (currentSelectedAssetMP != null) {
            // The position stored under "viewall_position" is used only when it is an Int;
            // anything else gives 0.
            val position = currentSelectedAssetMP.customParam?.get("viewall_position") as? Int ?: 0
            currentSelectedAssetMP.customParam?.set("trayName", title)
            currentSelectedAssetMP.customParam?.set("trayNumber", 0)
            currentSelectedAssetMP.customParam?.set("positionInTray", position)
            currentSelectedAssetMP.customParam?.set("isCarousel", false)
        }
        // Both shared fields point to the same asset before navigation reads them.
        commonViewModel.currentSelectedAssetMP = currentSelectedAssetMP
        commonViewModel.currentSelectedAsset = currentSelectedAssetMP
        JVAppNavigation.handleItemClick(
            currentSelectedAssetMP,
            findNavController()
        )
    }

    override fun onItemFocus(asset: JVAsset?) {
    }

    override fun onItemLoaded(
        asset: JVAsset?,
        integer: Int?,
        type: AdapterType,
    ) {
        Timber.i("Asset loaded: $asset, position: $integer, adapter type: $type")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips all setup when the view comes back with a reused binding, so listeners,
        // decorations and collectors are not added twice.
        if (!isLoaded) {
            isLoaded = true
            apiForAssetCalled = true
            runCatching {
                // A failed lookup leaves theme null, so the fallback colors below apply.
                theme = JVTemplateData.getThemeById(viewAllScreenData?.themeId)
            }.onFailure { Timber.d("Error Message -: ${it.message}") }
            _binding!!.titleTv.visibility = View.VISIBLE
            JVFontManager.setFont(_binding!!.titleTv, "jio_type_bold")
            _binding!!.titleTv.text = title

            // Added once thanks to the isLoaded guard; adding it on every view creation would
            // stack margins.
            _binding!!.gridView.addItemDecoration(MarginItemDecoration(resources.getDimensionPixelSize(R.dimen.margin_6)))

            // Color.parseColor throws on a malformed theme string. The catch lets setup continue,
            // but a bad background color also skips the title color.
            try {
                _binding!!.parentView.setBackgroundColor(
                    Color.parseColor(
                        theme?.baseColors?.background ?: "#FF000000"
                    )
                )
                _binding!!.titleTv.setTextColor(
                    Color.parseColor(
                        theme?.baseColors?.onBackground ?: "#FFFFFFFF"
                    )
                )
            } catch (e: Throwable) {
                Timber.d("Error Message -: ${e.message}")
            }

            try {
                _binding!!.errorScreen.textOops.setTextColor(
                    Color.parseColor(
                        theme?.baseColors?.onBackground ?: "#FFFFFFFF"
                    )
                )
                _binding!!.errorScreen.textSomethingWrong.setTextColor(
                    Color.parseColor(
                        theme?.baseColors?.onTertiaryContainer ?: "#FFFFFFFF"
                    )
                )
                _binding!!.errorScreen.textRetry.setTextColor(
                    Color.parseColor(
                        theme?.baseColors?.onBackground ?: "#FFFFFFFF"
                    )
                )
                // The focused icon is shown first because the error screen moves focus to this
                // icon when it appears.
                _binding!!.errorScreen.iconErrorRefresh.setImageResource(R.drawable.ic_refresh_focus)
                _binding!!.errorScreen.iconErrorRefresh.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        _binding!!.errorScreen.iconErrorRefresh.setImageResource(R.drawable.ic_refresh_focus)
                    } else {
                        _binding!!.errorScreen.iconErrorRefresh.setImageResource(R.drawable.ic_refresh)
                    }
                }
            } catch (e: Throwable) {
                Timber.d("Exception -: ${e.message}")
            }

            // Retry re-runs handleState on the current state with the flag set. A ViewAllSuccess
            // rebuilds the grid, and a Loading state re-emits the load event.
            _binding!!.errorScreen.iconErrorRefresh.setOnClickListener {
                apiForAssetCalled = true
                handleState(homeRowsViewModel.uiState.value)
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Collects while the view's lifecycle is at least CREATED and stops once it falls below.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    homeRowsViewModel.uiState.collect { uiState ->
                        handleState(uiState)
                    }
                }
            }
            // This adapter is never attached to gridView here; handleState replaces it on the next
            // success it handles with the flag set.
            viewAllAdapter =
                JVRecyclerViewPagingDataAdapter(
                    cardConfig = cardConfig,
                    layoutConfig = layoutConfig,
                    onItemClickListener = this,
                    adapterFor = AdapterType.VIEW_ALL,
                )
        }
    }

    /**
     * The binding is released only here, not when the view is destroyed, which is what lets
     * onCreateView hand back the same root.
     */
    override fun onDestroy() {
        Timber.d("onDestroy called")
        trayItem = null
        cardConfig = null
        theme = null
        viewAllAdapter = null
        _binding = null
        super.onDestroy()
    }
}
