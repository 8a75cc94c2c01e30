package com.v18.voot.home.di

import com.v18.gardarix.data.algoliasearch.datasource.remote.IJVAlgoliaSearchRemoteDataSource
import com.v18.gardarix.data.algoliasearch.datasource.remote.impl.JVAlgoliaSearchRemoteDataSourceImpl
import com.v18.gardarix.data.algoliasearch.datasource.remote.model.JVAlgoliaSearchClientConfig
import com.v18.gardarix.data.algoliasearch.repository.IJVAlgoliaSearchRepository
import com.v18.gardarix.data.algoliasearch.repository.impl.JVAlgoliaSearchRepositoryImpl
import com.v18.gardarix.data.local.database.JVDatabase
import com.v18.gardarix.data.search.database.repo.SearchResultsRepository
import com.v18.gardarix.data.search.database.repo.SearchResultsRepositoryImpl
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.home.domain.JVAddSearchKeyWordUseCase
import com.v18.voot.home.domain.JVGetAutoSuggestionUseCase
import com.v18.voot.home.domain.JVGetSearchResultsUseCase
import com.v18.voot.home.domain.JVRecentSearchResultsUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SearchModule {

    /**
     * Gets recent search results use case instance
     * @param searchResultsRepository search results repository instance
     * @return returns search results use case
     */
    @Provides
    fun provideRecentSearchResultsUseCase(searchResultsRepository: SearchResultsRepository):
        JVRecentSearchResultsUseCase = JVRecentSearchResultsUseCase(searchResultsRepository)

    /**
     * Get search results use case instance
     * @param algoliaSearchRepository algolia search repository instance
     * @return returns search results use case
     */
    @Provides
    fun provideSearchResultsUseCase(algoliaSearchRepository: IJVAlgoliaSearchRepository):
        JVGetSearchResultsUseCase = JVGetSearchResultsUseCase(algoliaSearchRepository)

    /**
     * Get auto suggestion use case instance
     * @param algoliaSearchRepository algolia search repository instance
     * @return returns auto suggestion use case
     */
    @Provides
    fun provideGetAutoSuggestionUseCase(algoliaSearchRepository: IJVAlgoliaSearchRepository): JVGetAutoSuggestionUseCase =
        JVGetAutoSuggestionUseCase(algoliaSearchRepository)

    /**
     * Add search keyword use case instance
     * @param searchResultsRepository search results repository instance
     * @return returns add search keyword use case
     */
    @Provides
    fun provideAddSearchKeyWordUseCase(searchResultsRepository: SearchResultsRepository): JVAddSearchKeyWordUseCase =
        JVAddSearchKeyWordUseCase(searchResultsRepository)

    /**
     * One config is shared for the process. Each value is read from the feature configuration, and
     * when it is absent the config falls back to placeholder credentials and a fixed index name.
     */
    @Provides
    @Singleton
    fun provideAlgoliaSearchClientConfig(): JVAlgoliaSearchClientConfig {
                // The configuration lookup is called again for each field, so the values can come
                // from different results if the configuration changes between calls.
                val appID = JVFeatureRequestHelper.AlgoliaSearchConfiguration()?.appId ?: "YOUR_ALGOLIA_APP_ID"
                val apiKey =
                    JVFeatureRequestHelper.AlgoliaSearchConfiguration()?.searchApiKey ?: "YOUR_ALGOLIA_SEARCH_API_KEY"
                val index = JVFeatureRequestHelper.AlgoliaSearchConfiguration()?.index ?: "prod_voot_v4_elastic_jio"
                // Hosts have no fallback and may be null, in which case the client config receives
                // null.
                val hosts = JVFeatureRequestHelper.AlgoliaSearchConfiguration()?.hosts
                return JVAlgoliaSearchClientConfig(appID , apiKey ,index,hosts)
            }




    /**
     * The data source and repository are singletons, so all use cases share one client built from
     * the config above.
     */
    @Provides
    @Singleton
    fun provideSearchRemoteDataSource(
        algoliaSearchClientConfig: JVAlgoliaSearchClientConfig
    ): IJVAlgoliaSearchRemoteDataSource =
        JVAlgoliaSearchRemoteDataSourceImpl(algoliaSearchClientConfig)

    @Provides
    @Singleton
    fun provideSearchRepository(searchRemoteDataSource: IJVAlgoliaSearchRemoteDataSource): IJVAlgoliaSearchRepository =
        JVAlgoliaSearchRepositoryImpl(searchRemoteDataSource)

    /**
     * Not scoped, so a new repository is created for each injection. It wraps the recent-search
     * DAO from the shared database.
     */
    @Provides
    fun providesSearchResultsRepository(jvDatabase: JVDatabase): SearchResultsRepository =
        SearchResultsRepositoryImpl(jvDatabase.recentSearchItemsDao())

}
