/*
 * Builds the app's shared use cases, repositories and SDK handles for a Dagger graph, with each
 * provider creating its object from dependencies Dagger supplies. The watch-list chain runs from
 * the DAOs of JVDatabase into the favourite-items database repository. A data source then adds a
 * network base URL, and the repository built on it is what every watch-list use case takes.
 * Providers marked @Singleton are built once per component that installs the module, while the
 * rest build a new instance on each injection. Crashlytics and the analytics provider come from
 * AndroidX Startup initializers rather than from direct construction.
 */
package com.v18.voot.common.di

import android.content.Context
import androidx.startup.AppInitializer
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.config.domain.repository.ConfigRepository
import com.v18.gardarix.data.continuewatch.repository.ContinueWatchDatabaseRepository
import com.v18.gardarix.data.continuewatch.repository.ContinueWatchDatabaseRepositoryImpl
import com.v18.gardarix.data.favourites.database.repo.FavouriteItemsDatabaseRepository
import com.v18.gardarix.data.favourites.database.repo.FavouriteItemsDatabaseRepositoryImpl
import com.v18.gardarix.data.favourites.datasource.FavoriteItemsDataSource
import com.v18.gardarix.data.favourites.datasource.FavouriteItemsDataSourceImpl
import com.v18.gardarix.data.favourites.repository.FavouriteItemsRepository
import com.v18.gardarix.data.favourites.repository.FavouriteItemsRepositoryImpl
import com.v18.gardarix.data.local.database.JVDatabase
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.domain.CommonContentUseCase
import com.v18.voot.common.domain.CommonViewUseCase
import com.v18.voot.common.domain.GetOrCreateProfileUseCase
import com.v18.voot.common.domain.JVAddToWatchListUseCase
import com.v18.voot.common.domain.JVDeleteFromWatchListUseCase
import com.v18.voot.common.domain.JVFetchWatchListAssetIdsUseCase
import com.v18.voot.common.domain.JVLocalWatchListItemsUseCase
import com.v18.voot.common.domain.JVUpdateDataCommonHeadersUsecase
import com.v18.voot.common.domain.JVWatchListFromRemoteNetworkUseCase
import com.v18.voot.common.domain.analytics.JVAdsAnalyticsEventUseCase
import com.v18.voot.common.domain.analytics.JVCommonAppEventsUsecaseImpl
import com.v18.voot.common.domain.analytics.JVOnboardingEventsUseCase
import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.common.domain.analytics.JVPlayerEventsUseCase
import com.v18.voot.common.domain.analytics.JVRegisterIdentityAndPeoplePropertyUseCase
import com.v18.voot.common.domain.analytics.JVRegisterSuperPropertyUseCase
import com.v18.voot.common.domain.analytics.JVSearchEventsUseCase
import com.v18.voot.common.initialization.JVAnalyticsSdkInitializer
import com.v18.voot.common.initialization.JVFirebaseCrashlyticsInitializer
import com.v18.voot.core.domain.JVCommonAppEventsUsecase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object JVCommonModule {

    @Provides
    @Singleton
    fun provideContentUSeCase(repository: JVContentRepository) = CommonContentUseCase(
        repository = repository
    )

    @Provides
    @Singleton
    fun provideViewUSeCase(
        repository: JVContentRepository,
        configRepository: ConfigRepository,
        context: Context
    ) = CommonViewUseCase(
        jvContentRepository = repository,
        configRepository = configRepository,
        context
    )

    @Provides
    @Singleton
    fun provideFirebaseCrashlytics(context: Context): FirebaseCrashlytics = AppInitializer.getInstance(context)
        .initializeComponent(JVFirebaseCrashlyticsInitializer::class.java)

    /**
     * Uses the same pattern as Crashlytics: the analytics provider that each analytics use case
     * below receives is the result of JVAnalyticsSdkInitializer.
     */
    @Provides
    @Singleton
    fun provideAnalyticsProvider(context: Context): AnalyticsProvider = AppInitializer.getInstance(context)
        .initializeComponent(JVAnalyticsSdkInitializer::class.java)

    /**
     * The base URL is read from the paths configuration once, when the singleton is first built.
     * If the configuration or its userServices entry is null at that point, the hard-coded
     * fallback is kept, and a later configuration does not replace it.
     */
    @Provides
    @Singleton
    fun provideFavouriteItemsDataSource(favouriteItemsDatabaseRepository: FavouriteItemsDatabaseRepository): FavoriteItemsDataSource {
        return FavouriteItemsDataSourceImpl(
            baseUrl = JVFeatureRequestHelper.PathsConfiguration()?.userServices?.baseUrl
                ?: "https://api-service.example/users/",
            favoriteItemsDatabaseRepository = favouriteItemsDatabaseRepository
        )
    }

    /**
     * This provider is unscoped, so each injection gets a new repository. Every such instance
     * wraps the same singleton data source and database repository.
     */
    @Provides
    fun provideFavouriteItemsRepo(dataSource: FavoriteItemsDataSource,favoriteItemsDatabaseRepository: FavouriteItemsDatabaseRepository): FavouriteItemsRepository =
        FavouriteItemsRepositoryImpl(
            favoriteItemsDataSource = dataSource,
            favouriteItemsDatabaseRepository = favoriteItemsDatabaseRepository
        )

    /**
     * As a singleton, it lets the data source above and every repository instance share one
     * database repository over the favourites DAO.
     */
    @Provides
    @Singleton
    fun provideFavouriteItemsDbRepository(database: JVDatabase): FavouriteItemsDatabaseRepository =
        FavouriteItemsDatabaseRepositoryImpl(
            favouriteItemsDao = database.favouriteItemsDao()
        )

    /**
     * Builds the continue-watch counterpart from the same JVDatabase instance, backed by its
     * continueWatchDao.
     */
    @Provides
    @Singleton
    fun provideContinueWatchDbRepository(database: JVDatabase): ContinueWatchDatabaseRepository =
        ContinueWatchDatabaseRepositoryImpl(
            continueWatchDao = database.continueWatchDao()
        )

    /**
     * This is unscoped, so each consumer gets its own playback events use case, unlike the ads use
     * case below, which is shared.
     */
    @Provides
    fun providePlayBackEventsUseCase(analyticsProvider: AnalyticsProvider) =
        JVPlayBackEventsUseCase(analyticsProvider)

    @Provides
    @Singleton
    fun provideAdsAnalyticsEventUSeCase(analyticsProvider: AnalyticsProvider) =
        JVAdsAnalyticsEventUseCase(analyticsProvider)

    @Provides
    fun provideOnboardingEventsUseCase(
        analyticsProvider: AnalyticsProvider,
        userPrefRepository: UserPrefRepository
    ) =
        JVOnboardingEventsUseCase(analyticsProvider, userPrefRepository)

    @Provides
    fun providePlayerEventsUseCase(
        analyticsProvider: AnalyticsProvider,
        userPref: UserPrefRepository
    ) = JVPlayerEventsUseCase(analyticsProvider, userPref)

    @Provides
    fun provideRegisterSuperPropertyUseCase(
        analyticsProvider: AnalyticsProvider,
        userPref: UserPrefRepository,
        context: Context
    ) = JVRegisterSuperPropertyUseCase(analyticsProvider, userPref, context)

    /**
     * The declared return type binds requests for the JVCommonAppEventsUsecase interface to this
     * implementation. Without it, Dagger would only know the Impl type.
     */
    @Provides
    fun provideCommonAppEventsUsecase(
        analyticsProvider: AnalyticsProvider,
        userPref: UserPrefRepository,
        context: Context
    ): JVCommonAppEventsUsecase =
        JVCommonAppEventsUsecaseImpl(analyticsProvider, userPref, context)

    @Provides
    fun provideUpdateDataCommonHeadersUsecase(userPref: UserPrefRepository) =
        JVUpdateDataCommonHeadersUsecase(userPref)

    @Provides
    fun provideRegisterPeoplePropertyUseCase(
        analyticsProvider: AnalyticsProvider,
        userPref: UserPrefRepository,
        context: Context
    ) = JVRegisterIdentityAndPeoplePropertyUseCase(analyticsProvider, userPref, context)

    @Provides
    fun provideSearchEventsUseCase(analyticsProvider: AnalyticsProvider) = JVSearchEventsUseCase(analyticsProvider)

    /**
     * This use case and the watch-list use cases below all take FavouriteItemsRepository, so each
     * one receives its own repository instance over the shared singleton data source.
     */
    @Provides
    fun provideJVWatchListFromRemoteNetworkUseCase(
        favouriteItemsRepository: FavouriteItemsRepository
    ) = JVWatchListFromRemoteNetworkUseCase(favouriteItemsRepository)

    @Provides
    fun provideJVFetchWatchListAssetIdsUseCase(
        favouriteItemsRepository: FavouriteItemsRepository
    ) = JVFetchWatchListAssetIdsUseCase(favouriteItemsRepository)

    @Provides
    fun provideJVLocalWatchListItemsUseCase(
        favouriteItemsRepository: FavouriteItemsRepository,
        context: Context
    ) = JVLocalWatchListItemsUseCase(favouriteItemsRepository, context)

    @Provides
    fun provideDeleteFromWatchListUseCase(favouriteItemsRepository: FavouriteItemsRepository) =
        JVDeleteFromWatchListUseCase(favouriteItemsRepository = favouriteItemsRepository)

    @Provides
    fun provideAddToWatchListUseCase(favouriteItemsRepository: FavouriteItemsRepository) =
        JVAddToWatchListUseCase(favouriteItemsRepository)

    /**
     * Because the Task is scoped, the appSetIdInfo request is made once, and every injection
     * receives that same Task. Its completed result is shared by all listeners rather than
     * requested again.
     */
    @Provides
    @Singleton
    fun providesTaskAppSetIdInfo(appSetIdClient: AppSetIdClient): Task<AppSetIdInfo> {
        return appSetIdClient.appSetIdInfo
    }

    /**
     * AppSet.getClient receives the injected Context, and this singleton client is the only source
     * of the Task above.
     */
    @Provides
    @Singleton
    fun provideAppSetIdClient(context: Context): AppSetIdClient {
        return AppSet.getClient(context)
    }

    /**
     * This is unscoped, so each injection builds a fresh profile use case around the injected auth
     * repository.
     */
    @Provides
    fun provideGetOrCreateProfileUseCase(authRepository: IJVAuthRepository) =
        GetOrCreateProfileUseCase(authRepository = authRepository)
}
