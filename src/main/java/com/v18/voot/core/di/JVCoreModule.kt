/*
 * Builds the app-wide singletons for dependency injection: remote data sources, the repositories
 * layered over them, local storage and crypto helpers. Each remote data source takes its base URL
 * from the feature-gating path configuration when it is created, and falls back to a built-in
 * address when that configuration or its entry is null. Repositories receive those data sources
 * together with the user preference repository. That repository sits on a preferences DataStore
 * and an AES cipher provider, which is built from the crypto and Base64 singletons. Dagger builds
 * each singleton the first time something needs it and reuses it after that.
 */
package com.v18.voot.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.v18.gardarix.data.auth.datasource.IJVAuthRemoteDataSource
import com.v18.gardarix.data.auth.datasource.impl.jio.JVAuthRemoteDataSourceImpl
import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.auth.repository.impl.jio.JVAuthRepositoryImpl
import com.v18.gardarix.data.concurrency.datasource.ConcurrencyDataSource
import com.v18.gardarix.data.concurrency.datasource.ConcurrencyDataSourceImpl
import com.v18.gardarix.data.concurrency.repository.ConcurrencyCarouselRepository
import com.v18.gardarix.data.concurrency.repository.ConcurrencyCarouselRepositoryImpl
import com.v18.gardarix.data.concurrency.repository.ConcurrencyPlayerRepository
import com.v18.gardarix.data.concurrency.repository.ConcurrencyPlayerRepositoryImpl
import com.v18.gardarix.data.config.data.repository.ConfigRepositoryImpl
import com.v18.gardarix.data.config.domain.repository.ConfigRepository
import com.v18.gardarix.data.local.database.DatabaseProvider
import com.v18.gardarix.data.local.database.JVDatabase
import com.v18.gardarix.data.local.database.dao.JVUserDao
import com.v18.gardarix.data.local.datastore.security.AesCipherProvider
import com.v18.gardarix.data.local.datastore.security.CipherProvider
import com.v18.gardarix.data.local.datastore.security.toolbox.Base64Encoder
import com.v18.gardarix.data.local.datastore.security.toolbox.CryptoFactory
import com.v18.gardarix.data.local.datastore.security.toolbox.ICrypto
import com.v18.gardarix.data.local.file.JVLocalFileRepo
import com.v18.gardarix.data.local.preferences.AppPreferenceRepository
import com.v18.gardarix.data.local.preferences.AppPreferenceRepositoryImpl
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.local.preferences.UserPreferenceImpl
import com.v18.gardarix.data.more.preferences.datasource.OfferedPreferencesDataSource
import com.v18.gardarix.data.more.preferences.datasource.PreferencesDataSource
import com.v18.gardarix.data.more.preferences.datasource.impl.OfferedPreferencesDataSourceImpl
import com.v18.gardarix.data.more.preferences.datasource.impl.PreferencesDataSourceImpl
import com.v18.gardarix.data.more.preferences.repository.OfferedPreferencesRepository
import com.v18.gardarix.data.more.preferences.repository.PreferencesRepository
import com.v18.gardarix.data.more.preferences.repository.impl.OfferedPreferencesRepoImpl
import com.v18.gardarix.data.more.preferences.repository.impl.PreferencesRepositoryImpl
import com.v18.gardarix.data.remote.datasource.IJVConfigRemoteDataSource
import com.v18.gardarix.data.remote.datasource.impl.JVConfigRemoteDataSource
import com.v18.gardarix.data.remote.datasource.impl.JVContentRemoteDataSource
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.gardarix.data.repository.impl.JVContentRepositoryImpl
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.featuregating.domain.model.path.Paths
import com.v18.voot.core.interaction.JVEffectSource
import com.v18.voot.core.utils.JVConstants
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber

@Module
object JVCoreModule {
    /**
     * Log tag for the base URL debug lines written while building the auth data source.
     */
    const val TAG: String = "JVCoreModule"

    /**
     * Binds the application context as a plain Context. The providers below that take an
     * unqualified Context, such as crypto and the database, therefore get the application context
     * and never an activity's.
     */
    @Singleton
    @Provides
    fun provideContext(@ApplicationContext context: Context) = context

    @Singleton
    @Provides
    fun provideAuthUserDataSource(): IJVAuthRemoteDataSource {
        // Each of the three URLs is looked up on its own, so a null configuration or a missing
        // entry affects only that URL. A mix of configured and fallback URLs is possible. Because
        // the result is a singleton, the URLs are read once, and configuration loaded after this
        // point never reaches this instance.
        val baseAuth: String = JVFeatureRequestHelper.PathsConfiguration()?.authServices?.baseUrl
            ?: "https://auth.streaming.example/userservice/apis/"
        Timber.tag(TAG).d("baseAuth $baseAuth")

        val baseToken: String = JVFeatureRequestHelper.PathsConfiguration()?.tokenServices?.baseUrl
            ?: "https://auth.streaming.example/tokenservice/apis/"
        Timber.tag(TAG).d("baseToken $baseToken")

        val profileServiceUrl: String = JVFeatureRequestHelper.PathsConfiguration()?.userServices?.baseUrl
            ?: "https://apis.streaming.example/user/"
        Timber.tag(TAG).d("profileServiceUrl $profileServiceUrl")

        // The arguments go in the order auth, token, profile, matching the three lookups above.
        return JVAuthRemoteDataSourceImpl(baseAuth, baseToken, profileServiceUrl)
    }

    @Singleton
    @Provides
    fun provideCyrpto(context: Context): ICrypto {
        // This crypto instance is shared with the cipher provider below, so every encrypted
        // preference goes through the same object.
        return CryptoFactory.create(context, 1)
    }

    @Singleton
    @Provides
    fun provideBase64Encoder(): Base64Encoder {
        return Base64Encoder()
    }

    @Singleton
    @Provides
    fun provideCipherProvider(crypto: ICrypto, base64Encoder: Base64Encoder): CipherProvider {
        // Combines the crypto singleton with the Base64 encoder. The resulting cipher provider is
        // handed to both the app and the user preference repositories.
        return AesCipherProvider(crypto, base64Encoder)
    }

    @Singleton
    @Provides
    fun provideJVConfigRepository(configRemoteDS: IJVConfigRemoteDataSource): ConfigRepository {
        return ConfigRepositoryImpl(configRemoteDS)
    }

    @Singleton
    @Provides
    fun provideJVConfigRemoteDataSource(): IJVConfigRemoteDataSource {
        // The config data source reads the bff entry, while the content data source below reads
        // cms. When configuration is missing, both fall back to the same address.
        val baseContent: String = JVFeatureRequestHelper.PathsConfiguration()?.bff?.baseUrl ?: "https://content.streaming.example/psapi/v1/"
        return JVConfigRemoteDataSource(baseContent)
    }

    @Singleton
    @Provides
    fun provideJVContentRemoteDataSource(): JVContentRemoteDataSource {
        val baseContent: String = JVFeatureRequestHelper.PathsConfiguration()?.cms?.baseUrl ?: "https://content.streaming.example/psapi/v1/"
        return JVContentRemoteDataSource(baseContent)
    }

    @Singleton
    @Provides
    fun provideJVContentRepository(contentRemoteDS: JVContentRemoteDataSource, userPrefRepository: UserPrefRepository): JVContentRepository {
        // Content requests can draw on user preferences because the repository receives the shared
        // user preference repository.
        return JVContentRepositoryImpl(contentRemoteDS, userPrefRepository)
    }

    @Singleton
    @Provides
    fun provideJVAuthRepositoryImpl(
        authRemoteDataSourceImpl: IJVAuthRemoteDataSource,
        userPrefRepository: UserPrefRepository
    ): IJVAuthRepository {
        return JVAuthRepositoryImpl(authRemoteDataSourceImpl, userPrefRepository)
    }

    @Singleton
    @Provides
    fun provideDatabase(context: Context): JVDatabase {
        // Built from the application context bound by provideContext. The DAO provider below draws
        // from this single database instance.
        return DatabaseProvider.getJvDataBase(context)
    }

    @Singleton
    @Provides
    fun provideJVFileUtils(@ApplicationContext context: Context): JVLocalFileRepo {
        return JVLocalFileRepo(context)
    }

    @Singleton
    @Provides
    fun provideJVUserDao(db: JVDatabase): JVUserDao {
        // The DAO comes from the singleton database, so every injected DAO works against the same
        // database.
        return db.userDao()
    }


    @Singleton
    @Provides
    fun providePreferencesDataSource(): PreferencesDataSource {
        // Saved preferences use the userPreferences entry, while the offered-preferences source
        // below uses cms.
        val baseContent: String =
            JVFeatureRequestHelper.PathsConfiguration()?.userPreferences?.baseUrl ?: "https://content.streaming.example/psapi/v1/"
        return PreferencesDataSourceImpl(baseContent)
    }

    @Singleton
    @Provides
    fun providePreferencesRepository(datasource: PreferencesDataSource): PreferencesRepository {
        return PreferencesRepositoryImpl(datasource)
    }

    @Singleton
    @Provides
    fun provideOfferedPrefDataSource(): OfferedPreferencesDataSource {
        val baseContent: String =
            JVFeatureRequestHelper.PathsConfiguration()?.cms?.baseUrl ?: "https://content.streaming.example/psapi/v1/"
        return OfferedPreferencesDataSourceImpl(baseContent)
    }

    @Singleton
    @Provides
    fun provideOfferedPreferencesRepository(datasource: OfferedPreferencesDataSource): OfferedPreferencesRepository {
        return OfferedPreferencesRepoImpl(datasource)
    }

    /**
     * This is the only DataStore<Preferences> binding, so the app and user preference repositories
     * both receive this one store and file. That matters because DataStore allows only one active
     * instance per file. On a corrupted file, the handler replaces its contents with empty
     * preferences, so stored values are lost rather than the read failing. The scope runs on the
     * IO dispatcher, and with a SupervisorJob one failing child does not cancel the others.
     */
    @Singleton
    @Provides
    fun providePreferencesDataStore(@ApplicationContext appContext: Context): DataStore<Preferences> {
        // The preference data store
        return PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(
                produceNewData = { emptyPreferences() }
            ),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { appContext.preferencesDataStoreFile(JVConstants.DataStorage.USERPREFFILE) }
        )
    }

    @Singleton
    @Provides
    fun provideAppPrefRepository(
        appdataStore: DataStore<Preferences>,
        cipherProvider: CipherProvider
    ): AppPreferenceRepository {
        // Shares the same DataStore and cipher provider as the user preference repository, so the
        // two read and write the same encrypted file.
        return AppPreferenceRepositoryImpl(appdataStore, cipherProvider)
    }

    @Singleton
    @Provides
    fun provideUserPrefRepository(
        userdataStore: DataStore<Preferences>,
        cipherProvider: CipherProvider
    ): UserPrefRepository {
        return UserPreferenceImpl(userdataStore, cipherProvider)
    }

    @Singleton
    @Provides
    fun providesConcurrencyCarouselRepository(
        dataSource: ConcurrencyDataSource,
        userPrefRepository: UserPrefRepository
    ): ConcurrencyCarouselRepository {
        // Both concurrency repositories receive the single data source provided below along with
        // the shared user preference repository.
        return ConcurrencyCarouselRepositoryImpl(dataSource, userPrefRepository)
    }

    @Singleton
    @Provides
    fun providesConcurrencyPlayerRepository(
        dataSource: ConcurrencyDataSource,
        userPrefRepository: UserPrefRepository
    ): ConcurrencyPlayerRepository {
        return ConcurrencyPlayerRepositoryImpl(dataSource, userPrefRepository)
    }

    @Singleton
    @Provides
    fun providesConcurrencyDataSource(): ConcurrencyDataSource {
        // Unlike the other remote sources, this one takes no base URL from the path configuration.
        return ConcurrencyDataSourceImpl()
    }

    @Singleton
    @Provides
    fun providePhoneNumberLibInstance(@ApplicationContext context: Context): PhoneNumberUtil {
        // Kept as a singleton so the library instance is created once from the application context
        // and reused by every caller.
        return PhoneNumberUtil
            .createInstance(context)
    }

    @Singleton
    @Provides
    fun provideJVEffectSource(): JVEffectSource {
        // One instance is shared by everything that injects it, so whatever it carries is
        // app-wide.
        return JVEffectSource()
    }
}
