/*
 * A TV search screen that puts a search bar over a Leanback rows list and sends every user action
 * as a JVSearchMVI event to a fragment-scoped JVSearchViewModel. Results come back through
 * collectSearchState, started once from initObservers. The internal fields are shared with the
 * helper listener classes, which receive this fragment. currentScreen records which layout is
 * showing (0 home, 1 suggestions, 3 no results), and the back key uses it to decide what to undo.
 * Paging is gated by loadDataState and mLoadPage. onItemSelected asks for the next page as focus
 * nears the last rows, and onItemClicked either reruns a recent query or opens the chosen asset.
 */
package com.v18.voot.home.search.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.v18.gardarix.data.concurrency.repository.ConcurrencyCarouselRepository
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.voot.home.R
import com.v18.voot.common.adapter.JVSuggestionAdapter
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.common.databinding.LbSearchBarBinding
import com.v18.voot.common.databinding.LbSearchFragmentBinding
import com.v18.voot.common.viewmodel.JVCommonViewModel
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.navigation.JVAppNavigation
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVFontManager
import com.v18.voot.core.utils.JVTemplateData
import com.v18.voot.home.adapter.JVListRow
import com.v18.voot.home.search.adapter.JVSearchDataAdapter
import com.v18.voot.home.search.ui.interactions.JVSearchMVI
import com.v18.voot.home.search.viewmodel.JVSearchViewModel
import com.v18.voot.playback.viewmodel.JVPlaybackViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import timber.log.Timber

/**
 * Registered as both the click and the selection listener of the rows fragment and as the callback
 * of the suggestion list.
 */
@AndroidEntryPoint
class JVSearchFragment : Hilt_JVSearchFragment(), OnItemViewSelectedListener, OnItemViewClickedListener,
    JVSuggestionAdapter.Callback {
    internal val TAG = "JVSearchFragment"
    lateinit var searchViewModel: JVSearchViewModel
    /**
     * Both bindings wrap the same root view returned by the superclass. The non-null getters below
     * throw once onDestroy has cleared them.
     */
    internal var _bindingSearchFragment: LbSearchFragmentBinding? = null
    internal var _bindingSearchBar: LbSearchBarBinding? = null
    internal val binding get() = _bindingSearchFragment!!
    private val bindingSearchBar get() = _bindingSearchBar!!
    /**
     * Scoped to the activity, so the asset stored on click is still readable after navigating away
     * from this fragment.
     */
    val commonViewModel: JVCommonViewModel by activityViewModels()
    /**
     * Set by clicks and suggestion taps. handleKeyEvent puts an empty string here if nothing has
     * set it yet, because it reads the value for its events.
     */
    internal lateinit var searchQuery: String
    internal val debouncePeriod = 1000L
    internal var searchText: String? = null
    internal var searchJob: Job? = null
    /**
     * Bound to the fragment's lifecycle, not the view's, so it outlives a view that is destroyed
     * and recreated.
     */
    internal val coroutineScope = lifecycle.coroutineScope

    @Inject
    lateinit var concurrencyCarouselRepository: ConcurrencyCarouselRepository
    internal var searchTheme: ThemeTemplate? = null
    internal var trendingList: List<TrayModel>? = null
    /**
     * Index in searchAdapter of the last selected row, or -1 before any selection. onItemSelected
     * compares against it to notice a move to a different row.
     */
    private var mSelectedRowPosition = -1
    /**
     * Number of rows from the end of the list within which a row change triggers the next page
     * load.
     */
    private val PAGE_SIZE = 2
    /**
     * Page number sent with SearchHomeEvent. The screen-2 back path resets it to 1.
     */
    internal var mLoadPage = 1
    /**
     * loadPage emits a request only while this is "loaddata", then switches it to "loading".
     * Within this class only the screen-2 back path sets it back to "loaddata".
     */
    internal var loadDataState = "loaddata"
    /**
     * Nullable: the back handler substitutes 0 when it is null, while the click event passes it
     * unchanged.
     */
    internal var totalCountSearchResult: Int? = 0
    lateinit var rowSupportFragment: RowsSupportFragment
    internal var loadRecent: Boolean = true
    internal var currentScreen: Int = 0
    /**
     * True when onCreateView runs on an instance whose binding is still set. That happens because
     * the binding is cleared only in onDestroy. onViewCreated then skips registering the observer
     * a second time.
     */
    private var reloaded: Boolean = false
    private val playbackViewModel: JVPlaybackViewModel by activityViewModels()
    internal var isManualSearch: Boolean? = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The initial query comes from the "query" fragment argument and may be null.
        searchText = arguments?.getString("query")
        Timber.tag(TAG).d("Search Text = $searchText")
    }

    /**
     * Built lazily because it needs searchViewModel, which is assigned in onCreateView. First
     * touched in onViewCreated.
     */
    val searchDataAdapter: JVSearchDataAdapter by lazy {
        JVSearchDataAdapter(
            searchViewModel, lifecycleScope, concurrencyCarouselRepository
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A non-null binding here means the view is being recreated for the same fragment
        // instance.
        if (_bindingSearchFragment != null) { //Reloaded
            reloaded = true
        }
        // Assumes the superclass always inflates a view; a null result throws here.
        val v = super.onCreateView(inflater, container, savedInstanceState)!!

        _bindingSearchFragment = LbSearchFragmentBinding.bind(v)
        _bindingSearchBar = LbSearchBarBinding.bind(v)

        // Scoped to this fragment, unlike the activity-scoped common and playback view models.
        searchViewModel = ViewModelProvider(this)[JVSearchViewModel::class.java]
        return v
    }

    override fun onDestroy() {
        searchJob = null
        searchTheme = null
        trendingList = null
        isManualSearch = null
        // Touching the lazy adapter before searchViewModel is set would build it with an
        // uninitialized lateinit and throw, hence the check.
        if(::searchViewModel.isInitialized) {
            searchDataAdapter.searchAdapter.clear()
        }
        _bindingSearchFragment = null
        _bindingSearchBar = null
        totalCountSearchResult = null
        searchText = null
        super.onDestroy()
    }

    /**
     * Two outcomes. A recent-search card refills the editor and reruns that query. Any other asset
     * gets its tray context recorded, a click event emitted, and it is stored in the shared view
     * model before navigating.
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        val rowTemp = row
        // A null item does nothing. A non-null item that is not a JVAsset throws.
        val searchAsset = item as JVAsset?
        searchAsset?.let { asset ->
            Timber.tag(TAG).d("OnItemClicked isFromRecentSearch ${asset.isFromRecentSearch}")
            Timber.tag(TAG).d("OnItemClicked isFromRecentSearchCard ${asset.isFromRecentSearchCard}")
            searchQuery = asset.name ?: ""
            if (asset.isFromRecentSearchCard == true) {
                // Cleared before setText so anything reacting to the editor change sees it as a
                // programmatic fill.
                isManualSearch = false
                bindingSearchBar.lbSearchTextEditor.setText(searchQuery)
                searchViewModel.emitEvent(JVSearchMVI.SearchUIEvent.PerformSearch(searchQuery, asset.isFromRecentSearchCard))
            } else {
                Timber.tag(TAG).d("OnItemClicked000 isFromRecentSearch ${asset.isFromRecentSearch}")
                asset.trayname = rowTemp?.headerItem?.name
                // This branch requires a JVListRow and a ListRowPresenter.ViewHolder; other types
                // throw ClassCastException.
                asset.traynumber = (row as JVListRow).trayPosition
                asset.trayId = (row).trayID
                // Position of the focused card within its own row, not within the whole list.
                asset.positionInTray =
                    ((rowViewHolder as ListRowPresenter.ViewHolder).gridView.selectedPosition)
                // The same tray fields are copied into customParam, with fixed isCarousel false
                // and playMode "preview", only when the asset already carries that map.
                asset.customParam?.let { map ->
                    map["trayName"] = row.headerItem?.name
                    map["trayNumber"] = row.trayPosition
                    map["trayID"] = row.trayID
                    map["isCarousel"] = false
                    map["playMode"] = "preview"
                    map["positionInTray"] = rowViewHolder.gridView.selectedPosition
                }
                searchViewModel.emitEvent(
                    JVSearchMVI.SearchUIEvent.SearchResultClicked(
                        searchQuery,
                        "${asset.id}",
                        asset.isFromRecentSearch == true,
                        asset.isFromTrendingSearch == true,
                        totalCountSearchResult
                    )
                )


                commonViewModel.currentSelectedAsset = asset
                commonViewModel.currentSelectedAssetMP = asset

                // Records the origin screen so the playback side can tell the player was opened
                // from search.
                playbackViewModel.prevScreen = "searchPage"
                JVAppNavigation.handleItemClick(asset, findNavController())
            }
        }
    }

    /**
     * Paging trigger. If the list has one row, any selection asks for a page. Otherwise a move to
     * a different row asks only if the previously selected row was within PAGE_SIZE of the end.
     * With 5 rows, a move from row 3 to row 4 loads, because 3 >= 5-2. A move from 2 to 3 does
     * not. loadPage still drops the call while a load is in flight.
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        val vRow = row
        Timber.tag(TAG).d("OnItemSelected $item")
        // Shadows the parameter. indexOf returns -1 for a row not in the adapter.
        val row = searchDataAdapter.searchAdapter.indexOf(vRow)
        if (searchDataAdapter.searchAdapter.size() == 1) {
            loadPage(false)
        } else if (row != mSelectedRowPosition) {
            val isLast =
                if (searchDataAdapter.searchAdapter.size() >= PAGE_SIZE) mSelectedRowPosition >= searchDataAdapter.searchAdapter.size() - PAGE_SIZE else true
            if (isLast) {
                loadPage(false)
            }
        }

        mSelectedRowPosition = row
    }


    /**
     * Returning true consumes the back press. Screens 1 and 3 go back to the home layout. Screen 2
     * clears results and reloads page 1 with recent set. Any other screen logs an unload event and
     * returns false, so the back press is left to the caller.
     */
    override fun handleKeyEvent(keyCode: Int?, event: KeyEvent?): Boolean {
        var isEventHandled = false
        if (keyCode != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!::searchQuery.isInitialized) {
                searchQuery = ""
            }
            when (currentScreen) {
                1 -> {
                    isEventHandled = true
                    val count = totalCountSearchResult ?: 0
                    searchViewModel.emitEvent(
                        JVSearchMVI.SearchUIEvent.SearchQueryErased(
                            searchQuery, count
                        )
                    )
                    setSearchHomeLayout()
                }

                3 -> {
                    isEventHandled = true
                    val count = totalCountSearchResult ?: 0
                    searchViewModel.emitEvent(
                        JVSearchMVI.SearchUIEvent.SearchQueryErased(
                            searchQuery, count
                        )
                    )
                    setSearchHomeLayout()
                }

                2 -> {
                    isEventHandled = true
                    val count = totalCountSearchResult ?: 0
                    searchViewModel.emitEvent(
                        JVSearchMVI.SearchUIEvent.SearchQueryErased(
                            searchQuery, count
                        )
                    )
                    // Reset paging before loadPage, or the gate would still read "loading" and the
                    // reload would be dropped.
                    loadDataState = "loaddata"
                    searchDataAdapter.searchAdapter.clear()
                    mLoadPage = 1
                    bindingSearchBar.lbSearchTextEditor.setText("")
                    loadPage(true)
                }

                else -> {
                    playbackViewModel.prevScreen = "menuPage"
                    searchViewModel.emitEvent(JVSearchMVI.SearchUIEvent.SearchPageUnload(searchQuery))
                }
            }
        }
        return isEventHandled
    }


    /**
     * Depends on rowSupportFragment having been set in onViewCreated, which runs before onStart.
     */
    override fun onStart() {
        super.onStart()
        val mainFrame =
            rowSupportFragment.verticalGridView.layoutParams as ViewGroup.MarginLayoutParams
        mainFrame.leftMargin = (requireContext().resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_2))
        rowSupportFragment.verticalGridView.layoutParams = mainFrame
        // The window alignment offset sets where the focused row settles vertically while
        // scrolling.
        rowSupportFragment.verticalGridView?.windowAlignmentOffset = (requireContext().resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_40))
    }

    /**
     * let does not skip null here; a null suggestion becomes an empty query.
     */
    override fun onSuggestionClick(searchValue: String?) {
        searchValue.let {
            searchQuery = it ?: ""
            searchViewModel.emitEvent(JVSearchMVI.SearchUIEvent.PerformSearch(searchQuery, false))
            isManualSearch = false
            bindingSearchBar.lbSearchTextEditor.setText(searchQuery)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any search bar listener so typing and submit are handled only by the listeners
        // attached to the editor below.
        binding.lbSearchBar.setSearchBarListener(null)
        rowSupportFragment = rowsSupportFragment
        rowSupportFragment.adapter = searchDataAdapter.searchAdapter
        rowSupportFragment.onItemViewClickedListener = this
        rowSupportFragment.onItemViewSelectedListener = this
        // Color strings fall back to opaque white or black when the theme or a color is missing.
        searchTheme = JVTemplateData.getThemeByScaffoldId("default")

        // parseColor throws IllegalArgumentException on a malformed theme color. The catch keeps
        // the rest of the setup running, and the retry click listener is attached outside the try
        // so it is always set.
        try {
            binding.errorScreen.textOops.setTextColor(Color.parseColor(searchTheme?.baseColors?.onBackground ?: "#FFFFFFFF"))
            binding.errorScreen.textSomethingWrong.setTextColor(Color.parseColor(searchTheme?.baseColors?.onTertiaryContainer ?: "#FFFFFFFF"))
            binding.errorScreen.textRetry.setTextColor(Color.parseColor(searchTheme?.baseColors?.onBackground ?: "#FFFFFFFF"))
            binding.errorScreen.iconErrorRefresh.setImageResource(R.drawable.ic_refresh_focus)
            binding.errorScreen.iconErrorRefresh.onFocusChangeListener = JVSearchFragmentRefreshFocusListener(this)
        } catch (e: Throwable) {
            Timber.tag(TAG).d("Exception -: " + e.message)
        }
        binding.errorScreen.iconErrorRefresh.setOnClickListener(JVSearchFragmentRetryClickListener(this))

        // Clears any asset left from a previous screen so it is not treated as selected.
        commonViewModel.currentSelectedAsset = null
        commonViewModel.currentSelectedAssetMP = null
        if (!reloaded) {
            initObservers()
        }
        bindingSearchBar.lbSearchBarItems.setBackgroundResource(R.drawable.bg_searchbar)
        bindingSearchBar.lbSearchTextEditor.hint = getString(R.string.search_hint)
        bindingSearchBar.lbSearchTextEditor.setHintTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.v18.voot.core.R.color.color_white_alpha_40
            )
        )
        // Hides the soft keyboard whenever the editor loses focus, for example when D-pad
        // navigation moves into the results.
        bindingSearchBar.lbSearchTextEditor.setOnFocusChangeListener { editor, hasFocus ->
            if (!hasFocus) {
                JVAppUtils.hideKeyboard(editor, context)
            }
        }
        binding.lbSearchBar.onFocusChangeListener = JVSearchFragmentSearchBarFocusListener(this)
        binding.lbSearchFrame.onFocusSearchListener = JVSearchFragmentFocusSearchListener(this)
        bindingSearchBar.lbSearchTextEditor.setOnClickListener(JVSearchFragmentClickListener(this))
        bindingSearchBar.lbSearchTextEditor.addTextChangedListener(setSearchTextWatcher())
        bindingSearchBar.lbSearchTextEditor.setOnEditorActionListener(JVSearchFragmentEditorActionListener(this))
        setupView()
    }

    /**
     * launchWhenStarted pauses collection while the fragment is below STARTED. Because it is tied
     * to the fragment, not the view, calling it again on a view recreation would add a second
     * collector.
     */
    private fun initObservers() {
        lifecycleScope.launchWhenStarted {
            collectSearchState(this@JVSearchFragment)
        }
    }

    // Asks for suggestions, debounced, while the user is typing in the search box
    private fun setSearchTextWatcher(): TextWatcher = SearchTextWatcher(this)

    /**
     * The message depends on current connectivity. Focus moves to the refresh icon so a remote
     * user can retry at once.
     */
    internal fun showErrorScreen() {
        binding.searchProgressImg.visibility = View.GONE
        binding.errorScreen.root.visibility = View.VISIBLE
        if (!JVAppUtils.isNetworkAvailable()) {
            binding.errorScreen.iconOops.setImageResource(com.v18.voot.common.R.drawable.ic_wifi_off)
            binding.errorScreen.textOops.text = "No Internet Connection"
            binding.errorScreen.textSomethingWrong.text = "Please connect to the internet and try again."
        } else {
            binding.errorScreen.iconOops.setImageResource(com.v18.voot.common.R.drawable.ic_errors_emoji)
            binding.errorScreen.textOops.text = "Oops!"
            binding.errorScreen.textSomethingWrong.text = "Something went wrong, please try again."
        }
        binding.errorScreen.iconErrorRefresh.requestFocus()
    }

    /**
     * A single space is rejected explicitly. Otherwise the word passes only if every character is
     * an ASCII letter, a digit or a dot. "abc.1" passes, "a b" fails, and the empty string matches
     * the starred pattern.
     */
    fun isValidWord(word: String): Boolean {
        if (word != " ") {
            val regex = "[A-Za-z0-9.]*".toRegex()
            return word.matches(regex)
        }
        return false
    }


    /**
     * No-results layout (screen 3): the frame is pushed down by margin_167 and the message shows
     * the query in double quotes. Reads searchQuery, so it must run after a query has been set.
     */
    fun setFailedResult() {
        currentScreen = 3
        JVAppUtils.hideKeyboard(binding.lbSearchBar, context)
        binding.flBlur.visibility = View.GONE
        binding.searchProgressImg.visibility = View.GONE
        binding.lbResultsFrame.visibility = View.VISIBLE
        binding.llNoResult.visibility = View.VISIBLE
        val paddingTop =
            requireContext().resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_167)
        val mainParam =
            binding.lbResultsFrame.layoutParams as ViewGroup.MarginLayoutParams
        mainParam.setMargins(0, paddingTop, 0, 0)
        binding.lbResultsFrame.layoutParams = mainParam
        JVFontManager.setFont(binding.noResultTxt, "jio_type_regular")
        JVFontManager.setFont(binding.noTryAgain, "jio_type_regular")
        binding.noResultTxt.text = String.format(
            getString(com.v18.voot.account.R.string.search_no_result_txt),
            "\"$searchQuery\"",
        )
    }

    /**
     * Home layout (screen 0). setText("") also fires the text watcher added in onViewCreated.
     */
    fun setSearchHomeLayout() {
        currentScreen = 0
        bindingSearchBar.lbSearchTextEditor.setText("")
        binding.rvSuggestion.visibility = View.GONE
        binding.flBlur.visibility = View.GONE
        binding.lbResultsFrame.visibility = View.VISIBLE
        binding.searchProgressImg.visibility = View.GONE
        binding.llNoResult.visibility = View.GONE
        val paddingTop =
            requireContext().resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_105)
        val mainParam =
            binding.lbResultsFrame.layoutParams as ViewGroup.MarginLayoutParams
        mainParam.setMargins(0, paddingTop, 0, 0)
        binding.lbResultsFrame.layoutParams = mainParam
    }

    /**
     * Screen 1: shows the suggestion list over the blur layer and hides the results frame.
     */
    fun setSuggestionLayout() {
        currentScreen = 1
        binding.rvSuggestion.visibility = View.VISIBLE
        binding.lbResultsFrame.visibility = View.GONE
        binding.flBlur.visibility = View.VISIBLE
    }

    /**
     * Shows at most five suggestions. A list of 8 shows its first 5, and a list of 3 shows all 3.
     * A new layout manager and adapter are built on each call. A null or empty list hides the
     * panel without changing currentScreen.
     */
    fun setSuggestions(suggestions: List<String>?) {
        if (JVAppUtils.isListNotNullOrEmpty(suggestions)) {
            setSuggestionLayout()
            binding.searchProgressImg.visibility = View.GONE
            binding.rvSuggestion.layoutManager = LinearLayoutManager(context)
            val suggestionList =
                if (suggestions!!.size >= 5) suggestions.subList(0, 5) else suggestions
            val suggestionAdapter =
                JVSuggestionAdapter(suggestionList, this@JVSearchFragment)
            binding.rvSuggestion.adapter = suggestionAdapter
        } else {
            binding.rvSuggestion.visibility = View.GONE
        }
    }

    /**
     * Falls back to black when the theme has no background color; a malformed color is logged and
     * the background is left unchanged.
     */
    fun setupView() {
        try {
            binding.lbSearchFrame.setBackgroundColor(
                Color.parseColor(
                    searchTheme?.baseColors?.background ?: "#FF000000"
                )
            )
        } catch (e: IllegalArgumentException) {
            Timber.tag(TAG).d("Exception -: " + e.message)
        }
    }

    /**
     * loadRecent is recorded even when the request is dropped. Example: the first call emits page
     * mLoadPage and sets "loading", and a second call before the state is reset emits nothing.
     */
    fun loadPage(recent: Boolean) {
        loadRecent = recent
        if (loadDataState == "loaddata") {
            loadDataState = "loading"
            searchViewModel.emitEvent(JVSearchMVI.SearchUIEvent.SearchHomeEvent(mLoadPage, recent))
        }
    }

    enum class ErrorFor {
        VIEW_API_FAIL,
        DYNAMIC_SEARCH_API_FAIL
    }

    /**
     * Defaults to VIEW_API_FAIL.
     */
    internal var errorFor = ErrorFor.VIEW_API_FAIL

    companion object

}
