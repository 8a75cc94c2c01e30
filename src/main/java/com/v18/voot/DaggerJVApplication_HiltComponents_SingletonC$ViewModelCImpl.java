/*
 * Builds the app's view models on demand, one for each of ten classes, each keyed in a map by its
 * fully qualified class name. Each map value is a SwitchingProvider holding a numeric id, and its
 * get method switches on that id to pick which view model constructor to call. Every dependency
 * comes from the shared singleton component: read from one of its providers, produced by one of
 * its helper methods, or wrapped in a use case built on the spot. The three static helpers here
 * build use cases that several view models share, reaching the singleton component through the
 * field stored on this object.
 */
package com.v18.voot;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.v18.voot.account.domain.usecases.JVGetLoginCodeUseCase;
import com.v18.voot.account.domain.usecases.JVGetUserProfileUseCase;
import com.v18.voot.account.domain.usecases.JVLoginUseCase;
import com.v18.voot.account.domain.usecases.JVLogoutUseCase;
import com.v18.voot.account.domain.usecases.JVOfferedPreferencesUseCase;
import com.v18.voot.account.domain.usecases.JVPreferencesUpdateUseCase;
import com.v18.voot.account.domain.usecases.JVVerifyLoginCodeUseCase;
import com.v18.voot.account.domain.usecases.JVVerifyOTPUseCase;
import com.v18.voot.account.domain.viewmodle.JVLoginOptionsViewModel;
import com.v18.voot.account.domain.viewmodle.JVLoginViewModel;
import com.v18.voot.account.domain.viewmodle.JVSettingViewModel;
import com.v18.voot.common.di.JVCommonModule;
import com.v18.voot.common.domain.DeviceRangeUseCase;
import com.v18.voot.common.domain.GetMaskCohortUseCase;
import com.v18.voot.common.domain.JVGuestTokenUseCase;
import com.v18.voot.common.domain.JVRecommendationUseCase;
import com.v18.voot.common.domain.JVUserLocationUseCase;
import com.v18.voot.common.viewmodel.JVCommonViewModel;
import com.v18.voot.common.viewmodel.JVUserPreferencesViewModel;
import com.v18.voot.core.AnalyticsViewModel;
import com.v18.voot.di.JVAppModule;
import com.v18.voot.domain.GetAnalyticsEventsMappingUseCase;
import com.v18.voot.domain.JVScaffoldsUseCase;
import com.v18.voot.domain.JVThemeUseCase;
import com.v18.voot.home.domain.JVMenuUseCase;
import com.v18.voot.home.domain.JVSeasonViewUseCase;
import com.v18.voot.home.domain.ViewAllUseCase;
import com.v18.voot.home.search.viewmodel.JVSearchViewModel;
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel;
import com.v18.voot.playback.domain.JVJioPlaybackDataUseCase;
import com.v18.voot.playback.domain.JVJioPreviewUrlsDataUseCase;
import com.v18.voot.playback.domain.JVUpNextAPIUseCase;
import com.v18.voot.playback.viewmodel.JVPlaybackViewModel;
import com.v18.voot.viewmodel.JVHomeViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Component at view model scope; it keeps only the singleton component and the ten providers, so
 * nothing a view model needs is fetched until a provider's get is called.
 */
public final class DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl extends JVApplication_HiltComponents$ViewModelC {
   /**
    * Read by the static helpers and by SwitchingProvider through viewModelCImpl.singletonCImpl,
    * which is why the constructor assigns it before anything else.
    */
   public final DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

   /**
    * Id 0. Each provider field pairs with one id from 0 to 9. That id must match the case in
    * SwitchingProvider.get that builds the class named by this field's key in getHiltViewModelMap.
    */
   public SwitchingProvider analyticsViewModelProvider;

   public SwitchingProvider jVCommonViewModelProvider;

   public SwitchingProvider jVHomeRowsViewModelProvider;

   public SwitchingProvider jVHomeViewModelProvider;

   public SwitchingProvider jVLoginOptionsViewModelProvider;

   public SwitchingProvider jVLoginViewModelProvider;

   public SwitchingProvider jVPlaybackViewModelProvider;

   public SwitchingProvider jVSearchViewModelProvider;

   public SwitchingProvider jVSettingViewModelProvider;

   public SwitchingProvider jVUserPreferencesViewModelProvider;

   /**
    * Builds a new use case on every call from the singleton's auth repository provider. It takes
    * the component as a parameter so code in the nested SwitchingProvider can call it. Cases 3, 4
    * and 5 use it.
    */
   public static GetMaskCohortUseCase _$$Nest$mgetMaskCohortUseCase(DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl) {
      return new GetMaskCohortUseCase(viewModelCImpl.singletonCImpl.provideJVAuthRepositoryImplProvider.get());
   }

   /**
    * Same pattern, passing both the auth repository and the user preferences repository in that
    * order. Used for the home view model (case 3) and the settings view model (case 8).
    */
   public static JVGetUserProfileUseCase _$$Nest$mjVGetUserProfileUseCase(DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl) {
      return new JVGetUserProfileUseCase(viewModelCImpl.singletonCImpl.provideJVAuthRepositoryImplProvider.get(), viewModelCImpl.singletonCImpl.provideUserPrefRepositoryProvider.get());
   }

   /**
    * Same pattern with the auth repository alone. Used by cases 3, 5, 6 and 8.
    */
   public static JVGuestTokenUseCase _$$Nest$mjVGuestTokenUseCase(DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl) {
      return new JVGuestTokenUseCase(viewModelCImpl.singletonCImpl.provideJVAuthRepositoryImplProvider.get());
   }

   /**
    * Creates the ten providers with ids 0 through 9, each bound to the singleton component and to
    * this object. No view model is built here, only later when a provider's get runs. The
    * activityRetainedCImpl argument is not stored.
    */
   public DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.analyticsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 0);
      this.jVCommonViewModelProvider = new SwitchingProvider(singletonCImpl, this, 1);
      this.jVHomeRowsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 2);
      this.jVHomeViewModelProvider = new SwitchingProvider(singletonCImpl, this, 3);
      this.jVLoginOptionsViewModelProvider = new SwitchingProvider(singletonCImpl, this, 4);
      this.jVLoginViewModelProvider = new SwitchingProvider(singletonCImpl, this, 5);
      this.jVPlaybackViewModelProvider = new SwitchingProvider(singletonCImpl, this, 6);
      this.jVSearchViewModelProvider = new SwitchingProvider(singletonCImpl, this, 7);
      this.jVSettingViewModelProvider = new SwitchingProvider(singletonCImpl, this, 8);
      this.jVUserPreferencesViewModelProvider = new SwitchingProvider(singletonCImpl, this, 9);
   }

   /**
    * Builds a new immutable map on each call, from class name to provider. For example, the key
    * "com.v18.voot.viewmodel.JVHomeViewModel" yields jVHomeViewModelProvider, whose id 3 makes get
    * construct a JVHomeViewModel. The keys are plain strings, so they do not follow a class that
    * is renamed or moved.
    */
   @Override
   public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The expected size of 10 is only a sizing hint. Guava's build throws
      // IllegalArgumentException if two puts share a key, so each class name may appear only once.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(10).put("com.v18.voot.core.AnalyticsViewModel", this.analyticsViewModelProvider).put("com.v18.voot.common.viewmodel.JVCommonViewModel", this.jVCommonViewModelProvider).put("com.v18.voot.home.viewmodel.JVHomeRowsViewModel", this.jVHomeRowsViewModelProvider).put("com.v18.voot.viewmodel.JVHomeViewModel", this.jVHomeViewModelProvider).put("com.v18.voot.account.domain.viewmodle.JVLoginOptionsViewModel", this.jVLoginOptionsViewModelProvider).put("com.v18.voot.account.domain.viewmodle.JVLoginViewModel", this.jVLoginViewModelProvider).put("com.v18.voot.playback.viewmodel.JVPlaybackViewModel", this.jVPlaybackViewModelProvider).put("com.v18.voot.home.search.viewmodel.JVSearchViewModel", this.jVSearchViewModelProvider).put("com.v18.voot.account.domain.viewmodle.JVSettingViewModel", this.jVSettingViewModelProvider).put("com.v18.voot.common.viewmodel.JVUserPreferencesViewModel", this.jVUserPreferencesViewModelProvider).build();
   }

   /**
    * Returns Guava's empty immutable map, which rejects any attempt to add to it.
    */
   @Override
   public final Map<String, Object> getHiltViewModelAssistedMap() {
      // No view model here is built with assisted injection.
      return ImmutableMap.<String, Object>of();
   }

   /**
    * Lazy provider that stores which view model to build instead of building it, so one class
    * serves all ten ids. Each get call runs a constructor again, so two calls on the same provider
    * return two distinct view model objects.
    */
   public static final class SwitchingProvider<T> implements Provider<T> {
      public final DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

      public final DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl;

      /**
       * Selects the branch in get. The outer constructor assigns only 0 to 9, one for each case.
       */
      public final int id;

      public SwitchingProvider(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl,
          int id) {
         this.singletonCImpl = singletonCImpl;
         this.viewModelCImpl = viewModelCImpl;
         this.id = id;
      }

      /**
       * The cast to T is unchecked because the outer fields hold raw SwitchingProvider types. A
       * caller expecting a different type than the case builds gets a ClassCastException where it
       * uses the value, not inside this method. Java evaluates arguments left to right, so in each
       * case the singleton providers are queried in the written order.
       */
      @SuppressWarnings("unchecked")
      @Override
      public final T get() {
        switch (id) {
          // Needs only the common app events use case, which the singleton helper produces on each
          // call.
          case 0: {
            // com.v18.voot.core.AnalyticsViewModel
            return (T) new AnalyticsViewModel(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVCommonAppEventsUsecase(singletonCImpl));
          }

          case 1: {
            // com.v18.voot.common.viewmodel.JVCommonViewModel
            return (T) new JVCommonViewModel(singletonCImpl.provideJVEffectSourceProvider.get());
          }

          // This is the longest argument list, and its order must follow the JVHomeRowsViewModel
          // constructor. The content repository is passed as-is and also wrapped in two new use
          // cases, while the config repository backs the menu and view-all use cases.
          // favouriteItemsRepository() is called once for each of the five watch list use cases.
          // Each Objects.requireNonNull turns a null from a JVCommonModule method into a
          // NullPointerException with the given message, so the view model is never built with
          // that argument null.
          case 2: {
            // com.v18.voot.home.viewmodel.JVHomeRowsViewModel
            return (T) new JVHomeRowsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideJVEffectSourceProvider.get(), new JVMenuUseCase(viewModelCImpl.singletonCImpl.provideJVConfigRepositoryProvider.get()), singletonCImpl.provideViewUSeCaseProvider.get(), singletonCImpl.provideContentUSeCaseProvider.get(), singletonCImpl.provideJVContentRepositoryProvider.get(), new JVRecommendationUseCase(viewModelCImpl.singletonCImpl.provideJVContentRepositoryProvider.get()), new JVSeasonViewUseCase(viewModelCImpl.singletonCImpl.provideJVContentRepositoryProvider.get()), new ViewAllUseCase(viewModelCImpl.singletonCImpl.provideJVConfigRepositoryProvider.get(), viewModelCImpl.singletonCImpl.provideContextProvider.get()), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVCommonAppEventsUsecase(singletonCImpl), Objects.requireNonNull(JVCommonModule.INSTANCE.providePlayBackEventsUseCase(singletonCImpl.provideAnalyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), singletonCImpl.provideUserPrefRepositoryProvider.get(), singletonCImpl.provideAppPrefRepositoryProvider.get(), Objects.requireNonNull(JVCommonModule.INSTANCE.provideJVWatchListFromRemoteNetworkUseCase(singletonCImpl.favouriteItemsRepository()), "Cannot return null from a non-@Nullable @Provides method"), Objects.requireNonNull(JVCommonModule.INSTANCE.provideAddToWatchListUseCase(singletonCImpl.favouriteItemsRepository()), "Cannot return null from a non-@Nullable @Provides method"), Objects.requireNonNull(JVCommonModule.INSTANCE.provideDeleteFromWatchListUseCase(singletonCImpl.favouriteItemsRepository()), "Cannot return null from a non-@Nullable @Provides method"), Objects.requireNonNull(JVCommonModule.INSTANCE.provideJVFetchWatchListAssetIdsUseCase(singletonCImpl.favouriteItemsRepository()), "Cannot return null from a non-@Nullable @Provides method"), Objects.requireNonNull(JVCommonModule.INSTANCE.provideJVLocalWatchListItemsUseCase(singletonCImpl.favouriteItemsRepository(), singletonCImpl.provideContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), singletonCImpl.provideJVAuthRepositoryImplProvider.get(), singletonCImpl.provideContinueWatchDbRepositoryProvider.get());
          }

          // Uses all three static helpers of this class. The token exchange use case comes from
          // JVAppModule rather than JVCommonModule and is null-checked the same way. Four use
          // cases built here share the auth repository, and three wrap the config repository.
          case 3: {
            // com.v18.voot.viewmodel.JVHomeViewModel
            return (T) new JVHomeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideJVEffectSourceProvider.get(), new JVThemeUseCase(viewModelCImpl.singletonCImpl.provideJVConfigRepositoryProvider.get()), new JVScaffoldsUseCase(viewModelCImpl.singletonCImpl.provideJVConfigRepositoryProvider.get()), singletonCImpl.provideUserPrefRepositoryProvider.get(), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVUpdateDataCommonHeadersUsecase(singletonCImpl), DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl._$$Nest$mjVGuestTokenUseCase(viewModelCImpl), singletonCImpl.provideAnalyticsProvider.get(), new GetAnalyticsEventsMappingUseCase(viewModelCImpl.singletonCImpl.provideContextProvider.get(), viewModelCImpl.singletonCImpl.provideJVConfigRepositoryProvider.get()), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVRegisterIdentityAndPeoplePropertyUseCase(singletonCImpl), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVRegisterSuperPropertyUseCase(singletonCImpl), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVCommonAppEventsUsecase(singletonCImpl), singletonCImpl.provideJVUserEntitlementStatusUseCaseProvider.get(), singletonCImpl.provideJVJioUserIdentityUseCaseProvider.get(), Objects.requireNonNull(JVAppModule.INSTANCE.provideJVExchangeTokenUseCase(singletonCImpl.provideJVExchangeTokenRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), new DeviceRangeUseCase(viewModelCImpl.singletonCImpl.provideJVAuthRepositoryImplProvider.get()), DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl._$$Nest$mgetMaskCohortUseCase(viewModelCImpl), new JVUserLocationUseCase(viewModelCImpl.singletonCImpl.provideJVAuthRepositoryImplProvider.get()), Objects.requireNonNull(JVCommonModule.INSTANCE.provideGetOrCreateProfileUseCase(singletonCImpl.provideJVAuthRepositoryImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl._$$Nest$mjVGetUserProfileUseCase(viewModelCImpl), singletonCImpl.provideAppPrefRepositoryProvider.get());
          }

          // Two-phase build: the constructor takes eight arguments, and the login-code use cases
          // are set on fields afterwards.
          case 4: {
            // com.v18.voot.account.domain.viewmodle.JVLoginOptionsViewModel
            JVLoginOptionsViewModel loginOptionsViewModel = new JVLoginOptionsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideJVEffectSourceProvider.get(), singletonCImpl.provideUserPrefRepositoryProvider.get(), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVUpdateDataCommonHeadersUsecase(singletonCImpl), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVRegisterIdentityAndPeoplePropertyUseCase(singletonCImpl), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVRegisterSuperPropertyUseCase(singletonCImpl), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVOnboardingEventsUseCase(singletonCImpl), DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl._$$Nest$mgetMaskCohortUseCase(viewModelCImpl));
            // remaining use cases are field-injected after construction
            JVGetLoginCodeUseCase getLoginCodeUseCase = new JVGetLoginCodeUseCase(viewModelCImpl.singletonCImpl.provideJVAuthRepositoryImplProvider.get());
            // The context is set on the use case before the use case is handed to the view model,
            // so the view model's field never holds a use case whose context is still unset.
            getLoginCodeUseCase.context = viewModelCImpl.singletonCImpl.provideContextProvider.get();
            loginOptionsViewModel.getLoginCodeUseCase = getLoginCodeUseCase;
            // Takes both the auth and the user preferences repositories, then gets its context in
            // the same way as the use case above.
            JVVerifyLoginCodeUseCase verifyLoginCodeUseCase = new JVVerifyLoginCodeUseCase(viewModelCImpl.singletonCImpl.provideJVAuthRepositoryImplProvider.get(), viewModelCImpl.singletonCImpl.provideUserPrefRepositoryProvider.get());
            verifyLoginCodeUseCase.context = viewModelCImpl.singletonCImpl.provideContextProvider.get();
            loginOptionsViewModel.verifyLoginCodeUseCase = verifyLoginCodeUseCase;
            // Returned only after both fields are filled. Code inside the JVLoginOptionsViewModel
            // constructor runs before these assignments, though, and would see the fields unset.
            return (T) loginOptionsViewModel;
          }

          // Follows the same two-phase pattern as case 4 and adds the phone number library
          // instance from the singleton. The login use case is assigned directly because it has no
          // context to set, while the OTP use case gets its context first.
          case 5: {
            // com.v18.voot.account.domain.viewmodle.JVLoginViewModel
            JVLoginViewModel loginViewModel = new JVLoginViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideJVEffectSourceProvider.get(), singletonCImpl.provideUserPrefRepositoryProvider.get(), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVUpdateDataCommonHeadersUsecase(singletonCImpl), singletonCImpl.providePhoneNumberLibInstanceProvider.get(), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVRegisterIdentityAndPeoplePropertyUseCase(singletonCImpl), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVRegisterSuperPropertyUseCase(singletonCImpl), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVOnboardingEventsUseCase(singletonCImpl), DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl._$$Nest$mgetMaskCohortUseCase(viewModelCImpl), DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl._$$Nest$mjVGuestTokenUseCase(viewModelCImpl), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVCommonAppEventsUsecase(singletonCImpl));
            // remaining use cases are field-injected after construction
            loginViewModel.loginUseCase = new JVLoginUseCase(viewModelCImpl.singletonCImpl.provideJVAuthRepositoryImplProvider.get(), viewModelCImpl.singletonCImpl.provideUserPrefRepositoryProvider.get());
            // Built from the same pair of repositories as the login use case above.
            JVVerifyOTPUseCase verifyOTPUseCase = new JVVerifyOTPUseCase(viewModelCImpl.singletonCImpl.provideJVAuthRepositoryImplProvider.get(), viewModelCImpl.singletonCImpl.provideUserPrefRepositoryProvider.get());
            verifyOTPUseCase.context = viewModelCImpl.singletonCImpl.provideContextProvider.get();
            loginViewModel.verifyOTPUseCase = verifyOTPUseCase;
            return (T) loginViewModel;
          }

          // Builds three use cases over the content repository, and the playback data one also
          // takes the context; the repository itself is passed as well. The player and playback
          // event use cases both come from JVCommonModule with the analytics provider and are each
          // null-checked.
          case 6: {
            // com.v18.voot.playback.viewmodel.JVPlaybackViewModel
            return (T) new JVPlaybackViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideJVEffectSourceProvider.get(), singletonCImpl.provideContentUSeCaseProvider.get(), new JVJioPlaybackDataUseCase(viewModelCImpl.singletonCImpl.provideContextProvider.get(), viewModelCImpl.singletonCImpl.provideJVContentRepositoryProvider.get()), new JVUpNextAPIUseCase(viewModelCImpl.singletonCImpl.provideJVContentRepositoryProvider.get()), new JVJioPreviewUrlsDataUseCase(viewModelCImpl.singletonCImpl.provideJVContentRepositoryProvider.get()), singletonCImpl.provideJVContentRepositoryProvider.get(), singletonCImpl.provideViewUSeCaseProvider.get(), Objects.requireNonNull(JVCommonModule.INSTANCE.providePlayerEventsUseCase(singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideUserPrefRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Objects.requireNonNull(JVCommonModule.INSTANCE.providePlayBackEventsUseCase(singletonCImpl.provideAnalyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl._$$Nest$mjVGuestTokenUseCase(viewModelCImpl), singletonCImpl.provideUserPrefRepositoryProvider.get(), singletonCImpl.provideAppPrefRepositoryProvider.get(), singletonCImpl.provideAdsAnalyticsEventUSeCaseProvider.get(), singletonCImpl.providesTaskAppSetIdInfoProvider.get(), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVCommonAppEventsUsecase(singletonCImpl), singletonCImpl.provideContinueWatchDbRepositoryProvider.get());
          }

          // The search use cases come from the singleton's searchModule instance, not from the
          // JVCommonModule object. providesSearchResultsRepository is called twice on the database
          // provider, once for recent searches and once for adding a keyword. Each result is
          // null-checked before the outer module method receives it, so a null repository fails
          // with the same message one level earlier.
          case 7: {
            // com.v18.voot.home.search.viewmodel.JVSearchViewModel
            return (T) new JVSearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideJVEffectSourceProvider.get(), singletonCImpl.provideViewUSeCaseProvider.get(), singletonCImpl.provideContentUSeCaseProvider.get(), singletonCImpl.provideJVContentRepositoryProvider.get(), Objects.requireNonNull(singletonCImpl.searchModule.provideSearchResultsUseCase(singletonCImpl.provideSearchRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Objects.requireNonNull(singletonCImpl.searchModule.provideRecentSearchResultsUseCase(Objects.requireNonNull(singletonCImpl.searchModule.providesSearchResultsRepository(singletonCImpl.provideDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"), Objects.requireNonNull(singletonCImpl.searchModule.provideAddSearchKeyWordUseCase(Objects.requireNonNull(singletonCImpl.searchModule.providesSearchResultsRepository(singletonCImpl.provideDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"), singletonCImpl.provideUserPrefRepositoryProvider.get(), Objects.requireNonNull(singletonCImpl.searchModule.provideGetAutoSuggestionUseCase(singletonCImpl.provideSearchRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Objects.requireNonNull(JVCommonModule.INSTANCE.provideSearchEventsUseCase(singletonCImpl.provideAnalyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
          }

          // Builds the preferences update, offered preferences and logout use cases fresh from
          // their own singleton repositories. Unlike most cases, the effect source is the last
          // argument, following this constructor's parameter order.
          case 8: {
            // com.v18.voot.account.domain.viewmodle.JVSettingViewModel
            return (T) new JVSettingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideUserPrefRepositoryProvider.get(), DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl._$$Nest$mjVGetUserProfileUseCase(viewModelCImpl), new JVPreferencesUpdateUseCase(viewModelCImpl.singletonCImpl.providePreferencesRepositoryProvider.get()), new JVOfferedPreferencesUseCase(viewModelCImpl.singletonCImpl.provideOfferedPreferencesRepositoryProvider.get()), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVOnboardingEventsUseCase(singletonCImpl), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVUpdateDataCommonHeadersUsecase(singletonCImpl), DaggerJVApplication_HiltComponents_SingletonC$ViewModelCImpl._$$Nest$mjVGuestTokenUseCase(viewModelCImpl), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVRegisterSuperPropertyUseCase(singletonCImpl), new JVLogoutUseCase(viewModelCImpl.singletonCImpl.provideJVAuthRepositoryImplProvider.get()), DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mjVCommonAppEventsUsecase(singletonCImpl), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideAppPrefRepositoryProvider.get(), singletonCImpl.provideJVEffectSourceProvider.get());
          }

          // Needs no application object, only the user preferences repository and the effect
          // source.
          case 9: {
            // com.v18.voot.common.viewmodel.JVUserPreferencesViewModel
            return (T) new JVUserPreferencesViewModel(singletonCImpl.provideUserPrefRepositoryProvider.get(), singletonCImpl.provideJVEffectSourceProvider.get());
          }

          // Reached only for an id outside 0 to 9, which the outer constructor never passes. The
          // id becomes the error's message.
          default: {
            throw new AssertionError(id);
          }
        }
      }
    }
}
