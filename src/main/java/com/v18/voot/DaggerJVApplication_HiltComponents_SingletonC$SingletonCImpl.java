/*
 * Builds and holds the app-wide object graph: each singleton dependency (repositories, data
 * sources, use cases, analytics, database, search, crypto and the two worker factories) is reached
 * through a Provider field. The constructor stores the two modules and calls initialize, which
 * wraps a SwitchingProvider for each id in a caching DoubleCheck or SingleCheck.
 * SwitchingProvider.get turns an id into a module call and pulls its inputs from the other
 * Provider fields of the same component, so building one object lazily builds its whole dependency
 * chain on first use. Every module result passes through requireNonNull, so a null from a module
 * fails at once rather than later. injectJVApplication hands the application its worker factories,
 * and retainedComponentBuilder opens child components that share this graph.
 */
package com.v18.voot;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.gardarix.partner.domain.JVUserEntitlementStatusUseCase;
import com.gardarix.partner.jiostb.domain.JVJioUserIdentityUseCase;
import com.v18.gardarix.analytics.provider.AnalyticsProvider;
import com.v18.gardarix.data.algoliasearch.datasource.remote.IJVAlgoliaSearchRemoteDataSource;
import com.v18.gardarix.data.algoliasearch.datasource.remote.model.JVAlgoliaSearchClientConfig;
import com.v18.gardarix.data.algoliasearch.repository.IJVAlgoliaSearchRepository;
import com.v18.gardarix.data.auth.datasource.IJVAuthRemoteDataSource;
import com.v18.gardarix.data.auth.repository.IJVAuthRepository;
import com.v18.gardarix.data.concurrency.datasource.ConcurrencyDataSource;
import com.v18.gardarix.data.concurrency.repository.ConcurrencyCarouselRepository;
import com.v18.gardarix.data.concurrency.repository.ConcurrencyPlayerRepository;
import com.v18.gardarix.data.config.domain.repository.ConfigRepository;
import com.v18.gardarix.data.continuewatch.repository.ContinueWatchDatabaseRepository;
import com.v18.gardarix.data.favourites.database.repo.FavouriteItemsDatabaseRepository;
import com.v18.gardarix.data.favourites.datasource.FavoriteItemsDataSource;
import com.v18.gardarix.data.favourites.repository.FavouriteItemsRepository;
import com.v18.gardarix.data.local.database.JVDatabase;
import com.v18.gardarix.data.local.datastore.security.CipherProvider;
import com.v18.gardarix.data.local.datastore.security.toolbox.Base64Encoder;
import com.v18.gardarix.data.local.datastore.security.toolbox.ICrypto;
import com.v18.gardarix.data.local.preferences.AppPreferenceRepository;
import com.v18.gardarix.data.local.preferences.UserPrefRepository;
import com.v18.gardarix.data.more.preferences.datasource.OfferedPreferencesDataSource;
import com.v18.gardarix.data.more.preferences.datasource.PreferencesDataSource;
import com.v18.gardarix.data.more.preferences.repository.OfferedPreferencesRepository;
import com.v18.gardarix.data.more.preferences.repository.PreferencesRepository;
import com.v18.gardarix.data.remote.datasource.IJVConfigRemoteDataSource;
import com.v18.gardarix.data.remote.datasource.impl.JVContentRemoteDataSource;
import com.v18.gardarix.data.remote.datasource.impl.JVUserEntitlementStatusRemoteDataSource;
import com.v18.gardarix.data.remote.datasource.partner.impl.JVExchangeTokenRemoteDataSource;
import com.v18.gardarix.data.remote.datasource.partner.impl.JVJioUserIdentityRemoteDataSource;
import com.v18.gardarix.data.repository.JVContentRepository;
import com.v18.gardarix.data.repository.impl.JVUserEntitlementStatusRepository;
import com.v18.gardarix.data.repository.partner.impl.JVExchangeTokenRepository;
import com.v18.gardarix.data.repository.partner.impl.JVJioUserIdentityRepository;
import com.v18.voot.common.di.JVCommonModule;
import com.v18.voot.common.domain.CommonContentUseCase;
import com.v18.voot.common.domain.CommonViewUseCase;
import com.v18.voot.common.domain.JVUpdateDataCommonHeadersUsecase;
import com.v18.voot.common.domain.analytics.JVAdsAnalyticsEventUseCase;
import com.v18.voot.common.domain.analytics.JVOnboardingEventsUseCase;
import com.v18.voot.common.domain.analytics.JVRegisterIdentityAndPeoplePropertyUseCase;
import com.v18.voot.common.domain.analytics.JVRegisterSuperPropertyUseCase;
import com.v18.voot.core.di.JVCoreModule;
import com.v18.voot.core.domain.JVCommonAppEventsUsecase;
import com.v18.voot.core.interaction.JVEffectSource;
import com.v18.voot.di.JVAppModule;
import com.v18.voot.home.di.SearchModule;
import com.v18.voot.recommendation.JVRecommendationWorkerFactory;
import com.v18.voot.recommendation.JVUpdateRecommendationsWorker;
import com.v18.voot.watchlist.JVWatchListItemsWorker;
import com.v18.voot.watchlist.JVWatchListItemsWorker_AssistedFactory;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

public final class DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl extends JVApplication_HiltComponents$SingletonC {
  /**
   * Message for the NullPointerException that Objects.requireNonNull throws when a module method
   * returns null; each provision in this class passes it, so one null result stops that whole
   * chain at the point where it was built.
   */
  private static final String NULL_FROM_PROVIDES = "Cannot return null from a non-@Nullable @Provides method";

  /**
   * Source of the raw application Context. Cases 4, 6, 13 and 21 read it directly through
   * ApplicationContextModule_ProvideContextFactory instead of going through
   * provideContextProvider.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Set during field initialisation, before the constructor body runs, so the SwitchingProviders
   * made in initialize already hold a non-null component to read the other providers from.
   */
  public final DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;

  /**
   * Every Provider field from here down is assigned once, in initialize, and read again only
   * inside SwitchingProvider.get, so none of them may be used before the constructor returns.
   */
  public Provider<JVContentRemoteDataSource> provideJVContentRemoteDataSourceProvider;

  public Provider<DataStore<Preferences>> providePreferencesDataStoreProvider;

  public Provider<ICrypto> provideCyrptoProvider;

  public Provider<Base64Encoder> provideBase64EncoderProvider;

  public Provider<CipherProvider> provideCipherProvider;

  public Provider<UserPrefRepository> provideUserPrefRepositoryProvider;

  public Provider<JVContentRepository> provideJVContentRepositoryProvider;

  /**
   * Cached by SingleCheck rather than DoubleCheck. Every call after the first returns the same
   * factory, but only the factory is cached: each create call builds a new worker.
   */
  public Provider<JVUpdateRecommendationsWorker.Factory> factoryProvider;

  public Provider<JVEffectSource> provideJVEffectSourceProvider;

  public Provider<ConcurrencyDataSource> providesConcurrencyDataSourceProvider;

  public Provider<ConcurrencyCarouselRepository> providesConcurrencyCarouselRepositoryProvider;

  public Provider<ConcurrencyPlayerRepository> providesConcurrencyPlayerRepositoryProvider;

  /**
   * A Context passed through JVCoreModule.provideContext (case 13). AnalyticsProvider, config use
   * cases, PhoneNumberUtil and AppSetIdClient take it from here, while DataStore, crypto and the
   * database take the module's context directly.
   */
  public Provider<Context> provideContextProvider;

  public Provider<AnalyticsProvider> provideAnalyticsProvider;

  public Provider<IJVConfigRemoteDataSource> provideJVConfigRemoteDataSourceProvider;

  public Provider<ConfigRepository> provideJVConfigRepositoryProvider;

  public Provider<CommonViewUseCase> provideViewUSeCaseProvider;

  public Provider<CommonContentUseCase> provideContentUSeCaseProvider;

  public Provider<AppPreferenceRepository> provideAppPrefRepositoryProvider;

  /**
   * One database instance, cached by DoubleCheck, backs both the favourites database repository
   * (case 20) and the continue-watch repository (case 24).
   */
  public Provider<JVDatabase> provideDatabaseProvider;

  public Provider<FavouriteItemsDatabaseRepository> provideFavouriteItemsDbRepositoryProvider;

  public Provider<FavoriteItemsDataSource> provideFavouriteItemsDataSourceProvider;

  public Provider<IJVAuthRemoteDataSource> provideAuthUserDataSourceProvider;

  public Provider<IJVAuthRepository> provideJVAuthRepositoryImplProvider;

  public Provider<ContinueWatchDatabaseRepository> provideContinueWatchDbRepositoryProvider;

  public Provider<JVUserEntitlementStatusRemoteDataSource> provideJVUserEntitlementStatusRemoteDataSourceProvider;

  public Provider<JVUserEntitlementStatusRepository> provideJVUserEntitlementStatusRepositoryProvider;

  public Provider<JVUserEntitlementStatusUseCase> provideJVUserEntitlementStatusUseCaseProvider;

  public Provider<JVJioUserIdentityRemoteDataSource> provideJVJioUserIdentityRemoteDataSourceProvider;

  public Provider<JVJioUserIdentityRepository> provideJVJIOUserIdentityRepositoryProvider;

  public Provider<JVJioUserIdentityUseCase> provideJVJioUserIdentityUseCaseProvider;

  public Provider<JVExchangeTokenRemoteDataSource> provideJVExchangeTokenRemoteDataSourceProvider;

  public Provider<JVExchangeTokenRepository> provideJVExchangeTokenRepositoryProvider;

  public Provider<PhoneNumberUtil> providePhoneNumberLibInstanceProvider;

  public Provider<JVAdsAnalyticsEventUseCase> provideAdsAnalyticsEventUSeCaseProvider;

  public Provider<AppSetIdClient> provideAppSetIdClientProvider;

  /**
   * Because this is cached, every consumer gets the same Task object and so sees one shared
   * result, not a fresh request per injection.
   */
  public Provider<Task<AppSetIdInfo>> providesTaskAppSetIdInfoProvider;

  /**
   * Kept as an instance rather than a static object because cases 37 to 39 call methods on this
   * module object directly; it must be non-null by the time those cases run.
   */
  public final SearchModule searchModule;

  public Provider<JVAlgoliaSearchClientConfig> provideAlgoliaSearchClientConfigProvider;

  public Provider<IJVAlgoliaSearchRemoteDataSource> provideSearchRemoteDataSourceProvider;

  public Provider<IJVAlgoliaSearchRepository> provideSearchRepositoryProvider;

  public Provider<PreferencesDataSource> providePreferencesDataSourceProvider;

  public Provider<PreferencesRepository> providePreferencesRepositoryProvider;

  public Provider<OfferedPreferencesDataSource> provideOfferedPrefDataSourceProvider;

  public Provider<OfferedPreferencesRepository> provideOfferedPreferencesRepositoryProvider;

  /**
   * Read through mapOfStringAndProviderOfWorkerAssistedFactoryOf; cached like factoryProvider,
   * with each create call building a new watch-list worker.
   */
  public Provider<JVWatchListItemsWorker_AssistedFactory> jVWatchListItemsWorker_AssistedFactoryProvider;

  // Unscoped use cases: a new instance is built on every call.
  public static JVCommonAppEventsUsecase _$$Nest$mjVCommonAppEventsUsecase(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    // Static with the component passed in, so callers outside this class can build the use case.
    // Its analytics provider, user preferences and context are the shared cached instances; only
    // the use case object itself is new.
    return Objects.requireNonNull(JVCommonModule.INSTANCE.provideCommonAppEventsUsecase(impl.provideAnalyticsProvider.get(), impl.provideUserPrefRepositoryProvider.get(), impl.provideContextProvider.get()), NULL_FROM_PROVIDES);
  }

  public static JVOnboardingEventsUseCase _$$Nest$mjVOnboardingEventsUseCase(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    // Same pattern as above but without a Context: only the cached analytics provider and user
    // preferences are passed in.
    return Objects.requireNonNull(JVCommonModule.INSTANCE.provideOnboardingEventsUseCase(impl.provideAnalyticsProvider.get(), impl.provideUserPrefRepositoryProvider.get()), NULL_FROM_PROVIDES);
  }

  public static JVRegisterIdentityAndPeoplePropertyUseCase _$$Nest$mjVRegisterIdentityAndPeoplePropertyUseCase(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    // Takes the same three cached inputs as the app-events use case above; each call still returns
    // a separate use case instance.
    return Objects.requireNonNull(JVCommonModule.INSTANCE.provideRegisterPeoplePropertyUseCase(impl.provideAnalyticsProvider.get(), impl.provideUserPrefRepositoryProvider.get(), impl.provideContextProvider.get()), NULL_FROM_PROVIDES);
  }

  public static JVRegisterSuperPropertyUseCase _$$Nest$mjVRegisterSuperPropertyUseCase(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    // Each call returns a separate instance built from the three shared cached inputs; nothing
    // here holds it between calls.
    return Objects.requireNonNull(JVCommonModule.INSTANCE.provideRegisterSuperPropertyUseCase(impl.provideAnalyticsProvider.get(), impl.provideUserPrefRepositoryProvider.get(), impl.provideContextProvider.get()), NULL_FROM_PROVIDES);
  }

  public static JVUpdateDataCommonHeadersUsecase _$$Nest$mjVUpdateDataCommonHeadersUsecase(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    // Depends only on the cached user-preferences repository, so building one triggers only that
    // repository's chain (ids 3 to 7) on first use.
    return Objects.requireNonNull(JVCommonModule.INSTANCE.provideUpdateDataCommonHeadersUsecase(impl.provideUserPrefRepositoryProvider.get()), NULL_FROM_PROVIDES);
  }

  public DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl(
      ApplicationContextModule applicationContextModuleParam, SearchModule searchModuleParam) {

    // Both modules are stored before initialize runs; the SwitchingProviders read them lazily
    // inside get, not here.
    this.applicationContextModule = applicationContextModuleParam;
    this.searchModule = searchModuleParam;
    // initialize only creates provider wrappers and calls no get, so constructing the component
    // builds no dependency until something asks for one.
    initialize(applicationContextModuleParam, searchModuleParam);

  }

  /**
   * Unscoped: each call asks JVCommonModule for a new repository, but both inputs are the cached
   * data source (case 19) and database repository (case 20), and case 19 is itself built over that
   * same database repository instance.
   */
  public final FavouriteItemsRepository favouriteItemsRepository() {
    return Objects.requireNonNull(JVCommonModule.INSTANCE.provideFavouriteItemsRepo(provideFavouriteItemsDataSourceProvider.get(), provideFavouriteItemsDbRepositoryProvider.get()), NULL_FROM_PROVIDES);
  }

  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final SearchModule searchModuleParam) {
    // Assignments follow dependency order, with inputs before the objects that use them (for
    // example ids 2, 4, 6, 7 and 5 before 3, then 1, then 0). Since get runs lazily, all that
    // matters is that every field is set before initialize returns.
    this.provideJVContentRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
    this.providePreferencesDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
    this.provideCyrptoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
    this.provideBase64EncoderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
    this.provideCipherProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
    // Example of the lazy chain: the first provideUserPrefRepositoryProvider.get() runs id 3,
    // which asks for id 4 (DataStore) and id 5 (CipherProvider); id 5 in turn builds id 6
    // (ICrypto) and id 7 (Base64Encoder). Later calls return the same cached repository without
    // touching any of them.
    this.provideUserPrefRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
    this.provideJVContentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
    // SingleCheck caches the first result without locking, so under a race two factories could be
    // made before one sticks. That is harmless here because the factory itself holds no state of
    // its own.
    this.factoryProvider = SingleCheck.provider(new SwitchingProvider<JVUpdateRecommendationsWorker.Factory>(singletonCImpl, 0));
    this.provideJVEffectSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
    this.providesConcurrencyDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
    this.providesConcurrencyCarouselRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
    this.providesConcurrencyPlayerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
    // Context (13) must be usable before AnalyticsProvider (12) is built, because case 12 calls
    // provideContextProvider.get(); both are lazy, so the assignment order only has to finish
    // before the first get.
    this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
    this.provideAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
    this.provideJVConfigRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
    this.provideJVConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
    this.provideViewUSeCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
    this.provideContentUSeCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
    this.provideAppPrefRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
    this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
    this.provideFavouriteItemsDbRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
    this.provideFavouriteItemsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
    this.provideAuthUserDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 23));
    this.provideJVAuthRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 22));
    this.provideContinueWatchDbRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
    this.provideJVUserEntitlementStatusRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 27));
    this.provideJVUserEntitlementStatusRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 26));
    this.provideJVUserEntitlementStatusUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 25));
    this.provideJVJioUserIdentityRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 30));
    this.provideJVJIOUserIdentityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 29));
    this.provideJVJioUserIdentityUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 28));
    this.provideJVExchangeTokenRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 32));
    this.provideJVExchangeTokenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 31));
    this.providePhoneNumberLibInstanceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 33));
    this.provideAdsAnalyticsEventUSeCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 34));
    this.provideAppSetIdClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 36));
    // The Task depends on the AppSetIdClient from id 36; asking for the Task first builds and
    // caches the client as well.
    this.providesTaskAppSetIdInfoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 35));
    this.provideAlgoliaSearchClientConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 39));
    this.provideSearchRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 38));
    // Search chain: repository 37 needs remote data source 38, which needs client config 39, all
    // created through searchModule.
    this.provideSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 37));
    this.providePreferencesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 41));
    this.providePreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 40));
    this.provideOfferedPrefDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 43));
    this.provideOfferedPreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 42));
    // The last provider, id 44. SwitchingProvider.get covers ids 0 to 44, and any other id reaches
    // its default branch.
    this.jVWatchListItemsWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<JVWatchListItemsWorker_AssistedFactory>(singletonCImpl, 44));
  }

  /**
   * The workers' assisted factories that the Hilt worker modules bind into the map, keyed by the
   * worker's class name (JVWatchListItemsWorker_HiltModule).
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
    // Keys must equal the worker's fully qualified class name, since HiltWorkerFactory looks up
    // the factory by that string. The raw Provider cast is needed because a Provider of the
    // concrete factory type is not a subtype of the wildcard type in Java generics. The map holds
    // one entry; no factory is registered here for any other worker class.
    return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.v18.voot.watchlist.JVWatchListItemsWorker", (Provider) jVWatchListItemsWorker_AssistedFactoryProvider);
  }

  public final HiltWorkerFactory hiltWorkerFactory() {
    // A new HiltWorkerFactory is made on each call, but it wraps a map that points at the same
    // cached assisted-factory provider.
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  @Override
  public final void injectJVApplication(JVApplication jVApplication) {
    // Wraps the cached recommendation factory (id 0), so the first injection builds that factory
    // but not the content repository behind it; the repository is built only when a worker is
    // created.
    jVApplication.recommendationWorkerFactory = new JVRecommendationWorkerFactory(factoryProvider.get());
    // Assigned after the recommendation factory; the two fields are independent, so their order
    // does not change the result.
    jVApplication.workerFactory = hiltWorkerFactory();
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    // Nothing contributes to this set, so an empty immutable set is returned on every call.
    return ImmutableSet.<Boolean>of();
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A fresh builder on every call; passing this component lets each child component reach the
    // singleton providers above rather than building its own copies.
    return new DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(singletonCImpl);
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Component whose Provider fields each case reads; these reads happen at get time, which is
     * why the component must be fully initialised first.
     */
    public final DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * Selects the case in get; fixed at construction, so one SwitchingProvider always builds the
     * same type.
     */
    public final int id;

    public SwitchingProvider(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
        int id) {
      this.singletonCImpl = singletonCImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // The caching wrapper around each SwitchingProvider decides how often this runs; for
      // DoubleCheck-wrapped ids it runs once per component, and the unchecked cast to T is correct
      // only because each id is paired with its matching field type in initialize.
      switch (id) {
        case 0: // com.v18.voot.recommendation.JVUpdateRecommendationsWorker.Factory 
        // Returned object is the factory, not a worker; id 0 is cached by SingleCheck, so this
        // anonymous class is normally created once.
        return (T) new JVUpdateRecommendationsWorker.Factory() {
          @Override
          public final JVUpdateRecommendationsWorker create(Context appContext, WorkerParameters params) {
            JVUpdateRecommendationsWorker worker = new JVUpdateRecommendationsWorker(appContext, params);
            // Field injection after construction: the recommendation use case is built anew for
            // each worker, but over the shared cached content repository (id 1), and a null use
            // case throws before the worker is returned.
            worker.recommendationUseCase = Objects.requireNonNull(JVAppModule.INSTANCE.provideRecommendationUseCase(singletonCImpl.provideJVContentRepositoryProvider.get()), NULL_FROM_PROVIDES);
            // Set after the use case; both fields are filled before the worker reaches the caller,
            // so the worker never receives them half-set.
            worker.userPrefRepository = singletonCImpl.provideUserPrefRepositoryProvider.get();
            return worker;
          }
        };

        case 1: // com.v18.gardarix.data.repository.JVContentRepository 
        // Example: the first get builds the remote data source (id 2) and reuses the user
        // preferences (id 3), building that chain first if it is not cached yet.
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideJVContentRepository(singletonCImpl.provideJVContentRemoteDataSourceProvider.get(), singletonCImpl.provideUserPrefRepositoryProvider.get()), NULL_FROM_PROVIDES);

        case 2: // com.v18.gardarix.data.remote.datasource.impl.JVContentRemoteDataSource 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideJVContentRemoteDataSource(), NULL_FROM_PROVIDES);

        case 3: // com.v18.gardarix.data.local.preferences.UserPrefRepository 
        // The repository stores data through the shared DataStore and encrypts it with the shared
        // CipherProvider; AppPreferenceRepository (case 18) receives the same two instances.
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideUserPrefRepository(singletonCImpl.providePreferencesDataStoreProvider.get(), singletonCImpl.provideCipherProvider.get()), NULL_FROM_PROVIDES);

        case 4: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
        // Uses the module's application context directly; because this id is DoubleCheck-cached,
        // there is one DataStore for the component, shared by cases 3 and 18.
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.providePreferencesDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), NULL_FROM_PROVIDES);

        case 5: // com.v18.gardarix.data.local.datastore.security.CipherProvider 
        // Both parts are cached singletons, so every repository that takes the CipherProvider
        // works with the same ICrypto and encoder.
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideCipherProvider(singletonCImpl.provideCyrptoProvider.get(), singletonCImpl.provideBase64EncoderProvider.get()), NULL_FROM_PROVIDES);

        case 6: // com.v18.gardarix.data.local.datastore.security.toolbox.ICrypto 
        // Built from the raw application context, not from provideContextProvider.
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideCyrpto(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), NULL_FROM_PROVIDES);

        case 7: // com.v18.gardarix.data.local.datastore.security.toolbox.Base64Encoder 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideBase64Encoder(), NULL_FROM_PROVIDES);

        case 8: // com.v18.voot.core.interaction.JVEffectSource 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideJVEffectSource(), NULL_FROM_PROVIDES);

        case 9: // com.v18.gardarix.data.concurrency.repository.ConcurrencyCarouselRepository 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.providesConcurrencyCarouselRepository(singletonCImpl.providesConcurrencyDataSourceProvider.get(), singletonCImpl.provideUserPrefRepositoryProvider.get()), NULL_FROM_PROVIDES);

        case 10: // com.v18.gardarix.data.concurrency.datasource.ConcurrencyDataSource 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.providesConcurrencyDataSource(), NULL_FROM_PROVIDES);

        case 11: // com.v18.gardarix.data.concurrency.repository.ConcurrencyPlayerRepository 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.providesConcurrencyPlayerRepository(singletonCImpl.providesConcurrencyDataSourceProvider.get(), singletonCImpl.provideUserPrefRepositoryProvider.get()), NULL_FROM_PROVIDES);

        case 12: // com.v18.gardarix.analytics.provider.AnalyticsProvider 
        // Reads the Context from id 13, so the first AnalyticsProvider request also builds and
        // caches that Context.
        return (T) Objects.requireNonNull(JVCommonModule.INSTANCE.provideAnalyticsProvider(singletonCImpl.provideContextProvider.get()), NULL_FROM_PROVIDES);

        case 13: // android.content.Context 
        // The application context from ApplicationContextModule passes through
        // JVCoreModule.provideContext before being cached here.
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideContext(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), NULL_FROM_PROVIDES);

        case 14: // com.v18.gardarix.data.config.domain.repository.ConfigRepository 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideJVConfigRepository(singletonCImpl.provideJVConfigRemoteDataSourceProvider.get()), NULL_FROM_PROVIDES);

        case 15: // com.v18.gardarix.data.remote.datasource.IJVConfigRemoteDataSource 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideJVConfigRemoteDataSource(), NULL_FROM_PROVIDES);

        case 16: // com.v18.voot.common.domain.CommonViewUseCase 
        // Takes three cached dependencies, content repository (1), config repository (14) and
        // Context (13), so its first call can build all three chains.
        return (T) Objects.requireNonNull(JVCommonModule.INSTANCE.provideViewUSeCase(singletonCImpl.provideJVContentRepositoryProvider.get(), singletonCImpl.provideJVConfigRepositoryProvider.get(), singletonCImpl.provideContextProvider.get()), NULL_FROM_PROVIDES);

        case 17: // com.v18.voot.common.domain.CommonContentUseCase 
        return (T) Objects.requireNonNull(JVCommonModule.INSTANCE.provideContentUSeCase(singletonCImpl.provideJVContentRepositoryProvider.get()), NULL_FROM_PROVIDES);

        case 18: // com.v18.gardarix.data.local.preferences.AppPreferenceRepository 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideAppPrefRepository(singletonCImpl.providePreferencesDataStoreProvider.get(), singletonCImpl.provideCipherProvider.get()), NULL_FROM_PROVIDES);

        case 19: // com.v18.gardarix.data.favourites.datasource.FavoriteItemsDataSource 
        return (T) Objects.requireNonNull(JVCommonModule.INSTANCE.provideFavouriteItemsDataSource(singletonCImpl.provideFavouriteItemsDbRepositoryProvider.get()), NULL_FROM_PROVIDES);

        case 20: // com.v18.gardarix.data.favourites.database.repo.FavouriteItemsDatabaseRepository 
        // The database comes from id 21; this repository is passed into the data source in case 19
        // and into favouriteItemsRepository, so both see the same instance.
        return (T) Objects.requireNonNull(JVCommonModule.INSTANCE.provideFavouriteItemsDbRepository(singletonCImpl.provideDatabaseProvider.get()), NULL_FROM_PROVIDES);

        case 21: // com.v18.gardarix.data.local.database.JVDatabase 
        // Built from the raw application context; DoubleCheck keeps one database per component,
        // shared by the favourites and continue-watch repositories.
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), NULL_FROM_PROVIDES);

        case 22: // com.v18.gardarix.data.auth.repository.IJVAuthRepository 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideJVAuthRepositoryImpl(singletonCImpl.provideAuthUserDataSourceProvider.get(), singletonCImpl.provideUserPrefRepositoryProvider.get()), NULL_FROM_PROVIDES);

        case 23: // com.v18.gardarix.data.auth.datasource.IJVAuthRemoteDataSource 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideAuthUserDataSource(), NULL_FROM_PROVIDES);

        case 24: // com.v18.gardarix.data.continuewatch.repository.ContinueWatchDatabaseRepository 
        // Shares the database from id 21 with the favourites repository.
        return (T) Objects.requireNonNull(JVCommonModule.INSTANCE.provideContinueWatchDbRepository(singletonCImpl.provideDatabaseProvider.get()), NULL_FROM_PROVIDES);

        case 25: // com.gardarix.partner.domain.JVUserEntitlementStatusUseCase 
        // Entitlement chain: use case 25 takes repository 26, which takes remote data source 27;
        // each link is built on first demand and cached.
        return (T) Objects.requireNonNull(JVAppModule.INSTANCE.provideJVUserEntitlementStatusUseCase(singletonCImpl.provideJVUserEntitlementStatusRepositoryProvider.get()), NULL_FROM_PROVIDES);

        case 26: // com.v18.gardarix.data.repository.impl.JVUserEntitlementStatusRepository 
        return (T) Objects.requireNonNull(JVAppModule.INSTANCE.provideJVUserEntitlementStatusRepository(singletonCImpl.provideJVUserEntitlementStatusRemoteDataSourceProvider.get()), NULL_FROM_PROVIDES);

        case 27: // com.v18.gardarix.data.remote.datasource.impl.JVUserEntitlementStatusRemoteDataSource 
        return (T) Objects.requireNonNull(JVAppModule.INSTANCE.provideJVUserEntitlementStatusRemoteDataSource(), NULL_FROM_PROVIDES);

        case 28: // com.gardarix.partner.jiostb.domain.JVJioUserIdentityUseCase 
        // Identity chain follows the same shape as the entitlement one: use case 28, repository
        // 29, remote data source 30.
        return (T) Objects.requireNonNull(JVAppModule.INSTANCE.provideJVJioUserIdentityUseCase(singletonCImpl.provideJVJIOUserIdentityRepositoryProvider.get()), NULL_FROM_PROVIDES);

        case 29: // com.v18.gardarix.data.repository.partner.impl.JVJioUserIdentityRepository 
        return (T) Objects.requireNonNull(JVAppModule.INSTANCE.provideJVJIOUserIdentityRepository(singletonCImpl.provideJVJioUserIdentityRemoteDataSourceProvider.get()), NULL_FROM_PROVIDES);

        case 30: // com.v18.gardarix.data.remote.datasource.partner.impl.JVJioUserIdentityRemoteDataSource 
        return (T) Objects.requireNonNull(JVAppModule.INSTANCE.provideJVJioUserIdentityRemoteDataSource(), NULL_FROM_PROVIDES);

        case 31: // com.v18.gardarix.data.repository.partner.impl.JVExchangeTokenRepository 
        // The token repository takes the remote data source from id 32 plus the shared user
        // preferences, the same instance the auth, content and concurrency repositories use.
        return (T) Objects.requireNonNull(JVAppModule.INSTANCE.provideJVExchangeTokenRepository(singletonCImpl.provideJVExchangeTokenRemoteDataSourceProvider.get(), singletonCImpl.provideUserPrefRepositoryProvider.get()), NULL_FROM_PROVIDES);

        case 32: // com.v18.gardarix.data.remote.datasource.partner.impl.JVExchangeTokenRemoteDataSource 
        return (T) Objects.requireNonNull(JVAppModule.INSTANCE.provideJVExchangeTokenRemoteDataSource(), NULL_FROM_PROVIDES);

        case 33: // io.michaelrocks.libphonenumber.android.PhoneNumberUtil 
        // Needs the cached Context from id 13; the built instance is then cached too.
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.providePhoneNumberLibInstance(singletonCImpl.provideContextProvider.get()), NULL_FROM_PROVIDES);

        case 34: // com.v18.voot.common.domain.analytics.JVAdsAnalyticsEventUseCase 
        return (T) Objects.requireNonNull(JVCommonModule.INSTANCE.provideAdsAnalyticsEventUSeCase(singletonCImpl.provideAnalyticsProvider.get()), NULL_FROM_PROVIDES);

        case 35: // com.google.android.gms.tasks.Task<com.google.android.gms.appset.AppSetIdInfo> 
        // The Task is created from the cached client in id 36 and then cached itself, so the
        // module's providesTaskAppSetIdInfo runs at most once per component.
        return (T) Objects.requireNonNull(JVCommonModule.INSTANCE.providesTaskAppSetIdInfo(singletonCImpl.provideAppSetIdClientProvider.get()), NULL_FROM_PROVIDES);

        case 36: // com.google.android.gms.appset.AppSetIdClient 
        return (T) Objects.requireNonNull(JVCommonModule.INSTANCE.provideAppSetIdClient(singletonCImpl.provideContextProvider.get()), NULL_FROM_PROVIDES);

        case 37: // com.v18.gardarix.data.algoliasearch.repository.IJVAlgoliaSearchRepository 
        // Called on the stored searchModule instance rather than on a static INSTANCE like the
        // other modules.
        return (T) Objects.requireNonNull(singletonCImpl.searchModule.provideSearchRepository(singletonCImpl.provideSearchRemoteDataSourceProvider.get()), NULL_FROM_PROVIDES);

        case 38: // com.v18.gardarix.data.algoliasearch.datasource.remote.IJVAlgoliaSearchRemoteDataSource 
        // The config from id 39 is built first on demand, and that one cached config is what every
        // data-source request receives.
        return (T) Objects.requireNonNull(singletonCImpl.searchModule.provideSearchRemoteDataSource(singletonCImpl.provideAlgoliaSearchClientConfigProvider.get()), NULL_FROM_PROVIDES);

        case 39: // com.v18.gardarix.data.algoliasearch.datasource.remote.model.JVAlgoliaSearchClientConfig 
        return (T) Objects.requireNonNull(singletonCImpl.searchModule.provideAlgoliaSearchClientConfig(), NULL_FROM_PROVIDES);

        case 40: // com.v18.gardarix.data.more.preferences.repository.PreferencesRepository 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.providePreferencesRepository(singletonCImpl.providePreferencesDataSourceProvider.get()), NULL_FROM_PROVIDES);

        case 41: // com.v18.gardarix.data.more.preferences.datasource.PreferencesDataSource 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.providePreferencesDataSource(), NULL_FROM_PROVIDES);

        case 42: // com.v18.gardarix.data.more.preferences.repository.OfferedPreferencesRepository 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideOfferedPreferencesRepository(singletonCImpl.provideOfferedPrefDataSourceProvider.get()), NULL_FROM_PROVIDES);

        case 43: // com.v18.gardarix.data.more.preferences.datasource.OfferedPreferencesDataSource 
        return (T) Objects.requireNonNull(JVCoreModule.INSTANCE.provideOfferedPrefDataSource(), NULL_FROM_PROVIDES);

        case 44: // com.v18.voot.watchlist.JVWatchListItemsWorker_AssistedFactory 
        // The repositories are asked for each time a worker is created; the favourites repository
        // is unscoped, so each worker gets its own over the shared database and data source.
        return (T) new JVWatchListItemsWorker_AssistedFactory() {
          @Override
          public final JVWatchListItemsWorker create(Context appContext, WorkerParameters workerParameters) {
            // The user preferences are the shared cached instance, while
            // favouriteItemsRepository() returns a new repository on each call, so each worker
            // gets its own.
            return new JVWatchListItemsWorker(appContext, workerParameters, singletonCImpl.provideUserPrefRepositoryProvider.get(), singletonCImpl.favouriteItemsRepository());
          }
        };

        // Reached only for an id that initialize never assigns; valid ids run from 0 to 44.
        default: throw new AssertionError(id);
      }
    }
  }
}
