/*
 * Runs the search screen: handleEvents takes each UI event and turns it into a new search-bar
 * state on the reducer, a paging flow on a tray, or an analytics call. A search runs in two steps.
 * First it fetches the "search-results" CMS view to get the trays and builds one Algolia filter
 * per tray. Then it queries for results and writes counts, titles and up to ten assets back into
 * those same tray objects by index, before publishing Success or Failed. The search home view
 * loads through getSearchViewApi, sometimes after the user's recent searches are read, and
 * mIsLoadMore stops these requests from overlapping. Fields carry state between steps
 * (queryEntered, recentSerachlist, isFromRecentSearchCard, dynamicTraysAlgolia), so each result
 * handler reads whatever the latest request stored there.
 */
package com.v18.voot.home.search.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.v18.gardarix.data.algoliasearch.domain.JVAlgoliaAutoSuggestionResponseDomainModel
import com.v18.gardarix.data.algoliasearch.domain.JVAlgoliaSearchDomainModel
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.gardarix.data.search.database.entities.RecentSearchItem
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.data.model.JVTrayModelList
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.common.domain.CommonContentUseCase
import com.v18.voot.common.domain.CommonViewUseCase
import com.v18.voot.common.domain.analytics.JVSearchEventsUseCase
import com.v18.voot.core.JVBaseAndroidViewModel
import com.v18.voot.core.JVStateReducer
import com.v18.voot.core.interaction.JVEffectSource
import com.v18.voot.core.mapper.JVAssetMapper
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVImageUtils
import com.v18.voot.home.data.JVPagingDataSource
import com.v18.voot.home.domain.JVAddSearchKeyWordUseCase
import com.v18.voot.home.domain.JVGetAutoSuggestionUseCase
import com.v18.voot.home.domain.JVGetSearchResultsUseCase
import com.v18.voot.home.domain.JVRecentSearchResultsUseCase
import com.v18.voot.home.search.ui.interactions.JVSearchMVI
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.v18.voot.core.interaction.ViewSideEffect
import timber.log.Timber

/**
 * Injected view model. Its constructor parameters are the use cases and repositories that the
 * event branches call. The base class is given the state, event and side-effect types.
 */
class JVSearchViewModel @Inject constructor(
    application: Application,
    effectSource: JVEffectSource,
    val commonViewUseCase: CommonViewUseCase,
    val contentUseCase: CommonContentUseCase,
    val contentRepository: JVContentRepository,
    val searchResultsUseCase: JVGetSearchResultsUseCase,
    val recentSearchResultsUseCase: JVRecentSearchResultsUseCase,
    val addSearchKeyWordUseCase: JVAddSearchKeyWordUseCase,
    val userPrefRepository: UserPrefRepository,
    val autoSuggestionUseCase: JVGetAutoSuggestionUseCase,
    val eventsUseCase: JVSearchEventsUseCase
) : JVBaseAndroidViewModel<JVSearchMVI.JVSearchState, JVSearchMVI.SearchUIEvent, ViewSideEffect>(
    application,
    effectSource
) {
    val TAG = JVSearchViewModel::class.java.simpleName
    /**
     * Attribute name sent as the only filter on auto-suggestion requests. Each returned suggestion
     * is then read back through its fullTitle.
     */
    val FULLTITLE = "fullTitle"
    /**
     * CMS view path that getDynamicSearchViewApi requests to get the trays that search results
     * fill.
     */
    val PATH_DYNAMIC_SEARCH = "search-results"
    /**
     * Set by getSearchResults before its request goes out, and read when results arrive. It fills
     * each tray's searchQuery, replaces the title placeholder and is saved as the recent keyword.
     */
    var queryEntered = ""
    /**
     * True while a getSearchViewApi request is pending. Calls made meanwhile return at once, and
     * both callback branches set it back to false.
     */
    var mIsLoadMore = false
    /**
     * Assigned only when recent searches load non-empty, and kept across calls. It is passed into
     * every SuccessSearchView, even when the recent flag given with it is false.
     */
    var recentSerachlist: MutableList<String>? = null
    /**
     * Written only by PerformSearch events, so RetryPerformSearch keeps the previous value. Asset
     * mapping reads it, and null counts as false there.
     */
    var isFromRecentSearchCard: Boolean? = false

    /**
     * Holds the screen state. Every branch publishes by handing it a whole new JVSearchState
     * wrapping one SearchBarState.
     */
    val reducer =
        SearchReducer(
            JVSearchMVI.JVSearchState(
                JVSearchMVI.SearchBarState.Idle
            )
        )

    /**
     * Concrete reducer type with no members of its own. It exists so the generic base can be
     * created with this screen's state and event types.
     */
    class SearchReducer(state: JVSearchMVI.JVSearchState) :
        JVStateReducer<JVSearchMVI.JVSearchState, JVSearchMVI.SearchUIEvent>(state)

    /**
     * Starts at Idle, matching the state the reducer field is seeded with.
     */
    override fun setInitialState(): JVSearchMVI.JVSearchState {
        return JVSearchMVI.JVSearchState(JVSearchMVI.SearchBarState.Idle)
    }

    /**
     * Checks the event against each type in turn. A null event, or one matching no branch, does
     * nothing.
     */
    override fun handleEvents(event: JVSearchMVI.SearchUIEvent?) {
        if (event is JVSearchMVI.SearchUIEvent.PerformSearch) {
            // PerformSearch shows Loading and records whether the search came from a recent-search
            // card. It then runs the two-step dynamic search.
            reducer.setState(JVSearchMVI.JVSearchState(JVSearchMVI.SearchBarState.Loading)).also {
                isFromRecentSearchCard = event.isFromRecentSearchCard
            }
            getDynamicSearchViewApi(event.query)
        } else if (event is JVSearchMVI.SearchUIEvent.RetryPerformSearch) {
            // Retry shows Loading and reruns the same path, but leaves isFromRecentSearchCard as
            // it was.
            reducer.setState(JVSearchMVI.JVSearchState(JVSearchMVI.SearchBarState.Loading))
            getDynamicSearchViewApi(event.query)
        } else if (event is JVSearchMVI.SearchUIEvent.SearchSuggestionsEvent) {
            reducer.setState(JVSearchMVI.JVSearchState(JVSearchMVI.SearchBarState.Loading))
            val query = event.query
            viewModelScope.launch {
                // Falls back to 10 when the Algolia configuration or its page size is null.
                val autoSuggestionPageSize =
                    JVFeatureRequestHelper.AlgoliaSearchConfiguration()?.autoSuggestionPagesize
                        ?: 10
                val filters = listOf(FULLTITLE)
                val params = JVGetAutoSuggestionUseCase.Params(
                    query,
                    filters,
                    autoSuggestionPageSize
                )
                autoSuggestionUseCase.invoke(
                    params,
                    viewModelScope
                ) { result ->
                    when (result) {
                        is Either.Failure -> {
                            Timber.tag(TAG)
                                .d("suggestionList failure ${result.data}")
                            reducer.setState(
                                JVSearchMVI.JVSearchState(JVSearchMVI.SearchBarState.FailedSuggestions)
                            )
                        }

                        is Either.Success -> {
                            val domainAutoSuggestions =
                                result.result as JVAlgoliaAutoSuggestionResponseDomainModel
                            // Null suggestions become empty strings, so the list keeps one entry
                            // per returned item. The list is null when suggestionList is null.
                            val autoSuggesionList =
                                domainAutoSuggestions.suggestionList?.map { it?.fullTitle.orEmpty() }
                            Timber.tag(TAG)
                                .d("suggestionList success $domainAutoSuggestions")
                            // The branch is chosen by totalCount, not by list size, and a count of
                            // zero publishes the same FailedSuggestions as a failed request.
                            // Example: totalCount 3 with titles "a", "b", "c" gives
                            // SearchSuggestions(["a", "b", "c"]).
                            if (domainAutoSuggestions.totalCount > 0) {
                                reducer.setState(
                                    JVSearchMVI.JVSearchState(
                                        JVSearchMVI.SearchBarState.SearchSuggestions(
                                            autoSuggesionList
                                        )
                                    )
                                )
                            } else {
                                reducer.setState(
                                    JVSearchMVI.JVSearchState(JVSearchMVI.SearchBarState.FailedSuggestions)
                                )
                            }
                        }
                    }
                }
            }
        } else if (event is JVSearchMVI.SearchUIEvent.GetSearchContent) {
            // Publishes no state. It replaces the tray's trayAssetFlow, which the UI then collects
            // from the same tray object.
            val trayModel = event.trayModel
            viewModelScope.launch(Dispatchers.IO) {
                // Page size 1 with placeholders off. The factory builds a fresh JVPagingDataSource
                // each time it is called. A null apiUrl becomes an empty string, a null layout
                // becomes "FlexiLayoutRail", the start argument is 1, and an app-version header is
                // attached.
                trayModel.trayAssetFlow = Pager(
                    config = PagingConfig(pageSize = 1, enablePlaceholders = false),
                    pagingSourceFactory = {
                        JVPagingDataSource(
                            contentUseCase,
                            viewModelScope,
                            contentRepository,
                            trayModel.title,
                            trayModel.apiUrl ?: "",
                            1,
                            trayModel.imageBaseUrl,
                            trayModel.imageBaseUrl16x9,
                            trayModel.layoutConfig.imageAspectRatio,
                            trayModel.cardConfig,
                            trayModel.layoutConfig,
                            trayModel.isSeasonTray,
                            trayModel.layout ?: "FlexiLayoutRail",
                            trayModel.trayType,
                            hashMapOf(Pair("app-version", JVAppUtils.appVersion))
                        )
                    }).flow
            }
        } else if (event is JVSearchMVI.SearchUIEvent.SearchHomeEvent) {
            val mLoadPage = event.mLoadPage
            val mLoadRecent = event.mLoadRecent
            // When recent searches are requested, the home view waits for that lookup. Its recent
            // flag is true only if the lookup returns at least one string.
            if (mLoadRecent) {
                viewModelScope.launch {
                    val uid = userPrefRepository.getUID()
                    recentSearchResultsUseCase.invoke(
                        JVRecentSearchResultsUseCase.Params(uid),
                        viewModelScope
                    ) {
                        when (it) {
                            is Either.Failure -> {
                                // A failed lookup still loads the home view, just with the recent
                                // flag false.
                                getSearchViewApi(mLoadPage, false)
                            }

                            is Either.Success -> {
                                // The success result is cast to a list of RecentSearchItem, and
                                // only each item's searchString is kept.
                                val list =
                                    (it.result as List<RecentSearchItem>).map { searchItem -> searchItem.searchString }
                                if (list.isNotEmpty()) {
                                    recentSerachlist = list.toMutableList()
                                    getSearchViewApi(mLoadPage, true)
                                } else {
                                    // An empty list leaves recentSerachlist holding whatever an
                                    // earlier lookup stored.
                                    getSearchViewApi(mLoadPage, false)
                                }
                            }
                        }
                    }
                }
            } else {
                // Here mLoadRecent is false, so the view loads with the recent flag off.
                getSearchViewApi(mLoadPage, mLoadRecent)
            }

        } else if (event is JVSearchMVI.SearchUIEvent.SearchResultClicked) {
            // Each analytics branch copies the event's fields into the matching Params and sends
            // them through eventsUseCase on the IO dispatcher. Screen state does not change.
            val searchText = event.query
            val assetId = event.assetId
            val recentSearch = event.recentSearch
            val trendingSearch = event.trendingSearch
            val voiceSearch = event.voiceSearch
            val numberOfSearchResults = event.numberOfSearchResults
            viewModelScope.launch(Dispatchers.IO) {
                Timber.tag(TAG).d("sendSearchResultClickedEvent")
                eventsUseCase.invoke(
                    JVSearchEventsUseCase.Params.SearchResultClicked(
                        searchText, assetId, recentSearch, trendingSearch, voiceSearch,
                        numberOfSearchResults
                    ), viewModelScope
                )
            }
        } else if (event is JVSearchMVI.SearchUIEvent.SearchPageUnload) {
            // The unload source and voice flag go with the query so the page-exit event records
            // how the screen was left.
            val searchText = event.query
            val sourceOfUnload = event.pageUnloadMethod
            val voiceSearch = event.voiceSearch
            viewModelScope.launch(Dispatchers.IO) {
                Timber.tag(TAG).d("sendSearchPageUnloadEvent")
                eventsUseCase.invoke(
                    JVSearchEventsUseCase.Params.SearchPageUnload(
                        searchText, voiceSearch, sourceOfUnload
                    ), viewModelScope
                )
            }
        } else if (event is JVSearchMVI.SearchUIEvent.SearchQueryErased) {
            // Sent when the user clears the query, along with the result count shown at that
            // moment.
            val searchText = event.query
            val numberOfSearchResults = event.numberOfSearchResults
            val voiceSearch = event.voiceSearch
            viewModelScope.launch(Dispatchers.IO) {
                Timber.tag(TAG).d("sendSearchQueryErasedEvent")
                eventsUseCase.invoke(
                    JVSearchEventsUseCase.Params.SearchQueryErased(
                        searchText, numberOfSearchResults, voiceSearch
                    ), viewModelScope
                )
            }
        } else if (event is JVSearchMVI.SearchUIEvent.SearchFailure) {
            val errorCode = event.errorCode
            val errorDescription = event.errorDescription
            val searchQuery = event.searchQuery
            val voiceSearch = event.voiceSearch
            val numberOfSearchResults = event.numberOfSearchResults
            // Unlike the other analytics branches, SearchFailure calls eventsUseCase directly,
            // without launching a coroutine of its own.
            Timber.tag(TAG)
                .d("search Failure Event - > $searchQuery $errorCode $errorDescription $numberOfSearchResults $voiceSearch")
            eventsUseCase.invoke(
                JVSearchEventsUseCase.Params.SearchFailure(
                    errorDescription,
                    errorCode,
                    searchQuery,
                    voiceSearch,
                    numberOfSearchResults
                ), viewModelScope
            )
        }
    }

    /**
     * Loads the search home CMS view for page loadPageMore and publishes SuccessSearchView on both
     * outcomes. On failure the tray list is null, but recent searches and the flag are still
     * passed along. Example: loadPageMore 2 sends page="2".
     */
    fun getSearchViewApi(loadPageMore: Int, recentSearchFlag: Boolean) {
        // A call made while one is pending is dropped, not queued, so its page and flag are not
        // used.
        if (!mIsLoadMore) {
            mIsLoadMore = true
            val mView =
                JVFeatureRequestHelper.PathsConfiguration()?.cms?.view?.search
            val pageParams = HashMap<String, String>()
            pageParams["page"] = loadPageMore.toString()
            viewModelScope.launch {
                val platformParams = CommonViewUseCase.PlatformParams(
                    JVFeatureRequestHelper.PathsConfiguration()?.cms?.view?.view,
                    mView,
                    pageParams,
                    hashMapOf(Pair("app-version", JVAppUtils.appVersion))
                )
                commonViewUseCase.invoke(platformParams, viewModelScope) { result ->
                    when (result) {

                        is Either.Failure -> {
                            Timber.tag(TAG).d("def fail ${result.data}")
                            // Cleared before publishing so the next call is accepted.
                            mIsLoadMore = false
                            reducer.setState(
                                JVSearchMVI.JVSearchState(
                                    JVSearchMVI.SearchBarState.SuccessSearchView(
                                        null,
                                        recentSerachlist, recentSearchFlag
                                    )
                                )
                            )
                        }

                        is Either.Success -> {
                            val response = result.result as JVTrayModelList
                            Timber.tag(TAG).d("def success $response")
                            mIsLoadMore = false
                            reducer.setState(
                                JVSearchMVI.JVSearchState(
                                    JVSearchMVI.SearchBarState.SuccessSearchView(
                                        response, recentSerachlist, recentSearchFlag
                                    )
                                )
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Trays from the latest search-results view. getDynamicSearchViewApi assigns this before
     * calling getSearchResults, and handleSearchSuccess changes the trays in place by index.
     */
    lateinit var dynamicTraysAlgolia: List<TrayModel>
    /**
     * The escaped dollar makes this the literal text ${searchString}, not a template. Tray titles
     * containing it get the query put in its place.
     */
    val ALGOLIA_SEARCH_QUERY_PLACEHOLDER = "\${searchString}"
    /**
     * First step of a search: fetch the tray layout on IO, then call getSearchResults with one
     * filter per tray. A failure publishes DynamicSearchFail and no query is sent.
     */
    fun getDynamicSearchViewApi(performSearching: String) {
        val mView = PATH_DYNAMIC_SEARCH
        viewModelScope.launch {
            val platformParams = CommonViewUseCase.PlatformParams(
                JVFeatureRequestHelper.PathsConfiguration()?.cms?.view?.view,
                mView,
                hashMapOf(),
                hashMapOf(Pair("app-version", JVAppUtils.appVersion))
            )
            commonViewUseCase.invoke(platformParams, viewModelScope, Dispatchers.IO) { result ->
                when (result) {

                    is Either.Failure -> {
                        Log.d(TAG, "getDynamicSearchViewAPI failure: ${result.data}")
                        reducer.setState(
                            JVSearchMVI.JVSearchState(JVSearchMVI.SearchBarState.DynamicSearchFail)
                        )
                    }

                    is Either.Success -> {
                        val response = result.result as JVTrayModelList
                        Log.d(TAG, "getDynamicSearchViewAPI Success: $response")
                        // A null tray list becomes empty. Then no filters are built and no tray
                        // can receive results.
                        dynamicTraysAlgolia = response.trayList ?: listOf()
                        Timber.tag(TAG).d("Inside Perform Search Method : $performSearching")
                        val searchFilterQueries = ArrayList<String>()
                        // Adds exactly one filter per tray, in tray order, so result i maps back
                        // to tray i. Example: tray A with filter "x" and tray B with none give
                        // ["x", ""].
                        dynamicTraysAlgolia.forEach {
                            if (!it.algoliaQueryFilter.isNullOrEmpty()) {
                                it.algoliaQueryFilter?.let { filter -> searchFilterQueries.add(filter) }
                            } else {
                                //Setting filter query empty string in case of null for handling indices
                                searchFilterQueries.add("")
                            }
                        }
                        Log.d(
                            TAG,
                            "handleEvents: SearchQueryEvent filters $searchFilterQueries"
                        )
                        // Result page size, with 10 used when the configuration is null.
                        val pageSize =
                            JVFeatureRequestHelper.AlgoliaSearchConfiguration()?.searchResultPagesize
                                ?: 10
                        getSearchResults(
                            performSearching,
                            searchFilterQueries,
                            pageSize
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs the Algolia query on IO. fold sends errors to handleSearchFailure and sends successes
     * to handleSearchSuccess, with a null list treated as empty.
     */
    private fun getSearchResults(
        performSearching: String,
        searchFilterQueries: ArrayList<String>,
        searchResultPageSize: Int
    ) {
        Log.d(TAG, "getSearchResults: search query = $performSearching")
        Log.d(TAG, "getSearchResults: search filter = $searchFilterQueries")
        viewModelScope.launch {
            // Assigned before the request so that handleSearchSuccess replaces placeholders and
            // saves the keyword with this query.
            queryEntered = performSearching
            searchResultsUseCase.invoke(
                JVGetSearchResultsUseCase.Params(
                    performSearching,
                    searchFilterQueries,
                    searchResultPageSize
                ),
                viewModelScope, Dispatchers.IO, {
                    it.fold(
                        ::handleSearchFailure
                    ) { handleSearchSuccess(it.orEmpty()) }
                }
            )
        }
    }

    /**
     * Matches each result set to the tray at the same index. It fills that tray's counts, title
     * and assets, then publishes Success with all trays, or Failed if no set had hits.
     */
    private fun handleSearchSuccess(
        mapJVAlgoliaSearchResultsTray: List<JVAlgoliaSearchDomainModel>
    ) {
        // Stays true unless at least one result set has totalCount above zero. So results that all
        // have zero hits publish Failed.
        var isSearchFailed = true
        mapJVAlgoliaSearchResultsTray.forEachIndexed { index, algoliaSearch ->
            if (algoliaSearch.totalCount > 0) {
                isSearchFailed = false
                // getOrNull means result sets with no tray at that index are skipped without
                // error.
                dynamicTraysAlgolia.getOrNull(index)?.totalItem = algoliaSearch.totalCount
                dynamicTraysAlgolia.getOrNull(index)?.searchQuery = queryEntered
                dynamicTraysAlgolia.getOrNull(index)?.pageSize = algoliaSearch.hitsPerPage
                dynamicTraysAlgolia.getOrNull(index)?.totalPages = algoliaSearch.totalPages
                val originalTitle = dynamicTraysAlgolia.getOrNull(index)?.originalTitle
                // The check ignores case, but the replace matches case exactly. Example: "Results
                // for ${searchString}" with query "cricket" becomes "Results for cricket".
                if (originalTitle?.contains(ALGOLIA_SEARCH_QUERY_PLACEHOLDER, true) == true) {
                    val finalTitle = originalTitle.replace(
                        ALGOLIA_SEARCH_QUERY_PLACEHOLDER,
                        queryEntered,
                        false
                    )
                    dynamicTraysAlgolia.getOrNull(index)?.title = finalTitle
                }
                // Stays empty when the result set has no asset list.
                var listJvAsset: List<JVAsset?> = emptyList()
                if (JVAppUtils.isListNotNullOrEmpty(algoliaSearch.assetList)) {
                    val imageRatio =
                        dynamicTraysAlgolia.getOrNull(index)?.layoutConfig?.imageAspectRatio
                    listJvAsset = algoliaSearch.assetList?.map {
                        val jvAsset = it?.let { it1 ->
                            JVAssetMapper().mapNetworkToDomainModel(it1)
                        }?.apply {
                            // imageUri joins two parts. The first is a base URL built from the
                            // tray's aspect ratio, the configured image base (or the empty base)
                            // and a density scale key. The second is the image path chosen for
                            // that ratio from the asset's variants. The ratio defaults to 16x9.
                            this.imageUri = StringBuilder().apply {
                                append(
                                    JVImageUtils.getBaseImageUrl(
                                        imageRatio
                                            ?: "16x9",
                                        JVFeatureRequestHelper.PathsConfiguration()?.imageBase
                                            ?: JVImageUtils.getEmptyImageBase(),
                                        JVImageUtils.getImageScaleKey(
                                            JVAppUtils.getDeviceDensity(getApplication())
                                        )
                                    )
                                )
                                append(
                                    JVImageUtils.getImageURL(
                                        imageRatio ?: "16x9",
                                        it?.image16x9,
                                        it?.image1x1,
                                        it?.image4x3,
                                        it?.image17x15,
                                        it?.image9X16,
                                        it?.image2x3,
                                        it?.image3x4
                                    )
                                )
                            }.toString()
                            // Search-result assets are never marked as trending. The recent flag
                            // comes from the last PerformSearch event.
                            this.isFromTrendingSearch = false
                            this.isFromRecentSearch = this@JVSearchViewModel.isFromRecentSearchCard == true
                        }
                        return@map jvAsset
                    } ?: listOf()
                }
                // Keeps at most ten assets per tray. Example: 25 mapped assets keep the first 10,
                // and 7 keep all 7.
                listJvAsset =
                    if (listJvAsset.size >= 10) listJvAsset.subList(0, 10) else listJvAsset
                dynamicTraysAlgolia.getOrNull(index)?.listJVAsset = listJvAsset as List<JVAsset>
            }
        }
        // The keyword is saved only when some tray had hits. Saving runs in its own coroutine, so
        // Success is published without waiting for it.
        if (!isSearchFailed) {
            viewModelScope.launch {
                val uid = userPrefRepository.getUID()
                addSearchKeyWordUseCase.invoke(
                    JVAddSearchKeyWordUseCase.Params(uid, queryEntered),
                    viewModelScope
                )
            }
            reducer.setState(
                JVSearchMVI.JVSearchState(JVSearchMVI.SearchBarState.Success(dynamicTraysAlgolia))
            )
        } else {
            reducer.setState(JVSearchMVI.JVSearchState(JVSearchMVI.SearchBarState.Failed))
        }
    }

    /**
     * A failed request publishes the same Failed state as a search where every tray had no hits.
     */
    private fun handleSearchFailure(err: JVErrorDomainModel) {
        Timber.tag(TAG)
            .d("algo fail ${err}")
        reducer.setState(JVSearchMVI.JVSearchState(JVSearchMVI.SearchBarState.Failed))
    }
}
