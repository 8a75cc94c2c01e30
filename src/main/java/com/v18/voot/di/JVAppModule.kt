/*
 * Wires three partner-facing chains into the Dagger graph, each built as remote data source, then
 * repository, then use case, plus a recommendation use case over the content repository. Data
 * sources and repositories are singletons, so every use case in a chain shares one repository
 * instance within the component. Dagger resolves providers by type, not by declaration order,
 * which is why the identity repository can be declared above its data source. UserPrefRepository
 * and JVContentRepository are not created here and must be bindable in the same component.
 */
package com.v18.voot.di

import com.gardarix.partner.domain.JVExchangeTokenUseCase
import com.gardarix.partner.domain.JVUserEntitlementStatusUseCase
import com.gardarix.partner.jiostb.domain.JVJioUserIdentityUseCase
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.remote.datasource.impl.JVUserEntitlementStatusRemoteDataSource
import com.v18.gardarix.data.remote.datasource.partner.impl.JVExchangeTokenRemoteDataSource
import com.v18.gardarix.data.remote.datasource.partner.impl.JVJioUserIdentityRemoteDataSource
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.gardarix.data.repository.impl.JVUserEntitlementStatusRepository
import com.v18.gardarix.data.repository.partner.impl.JVExchangeTokenRepository
import com.v18.gardarix.data.repository.partner.impl.JVJioUserIdentityRepository
import com.v18.voot.domain.JVRecommendationUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object JVAppModule {


    /**
     * Built with no arguments; the singleton scope means the exchange token repository always
     * receives this same instance.
     */
    @Provides
    @Singleton
    fun provideJVExchangeTokenRemoteDataSource(): JVExchangeTokenRemoteDataSource =
        JVExchangeTokenRemoteDataSource()

    @Provides
    @Singleton
    fun provideJVExchangeTokenRepository(
        exchangeTokenRemoteDataSource: JVExchangeTokenRemoteDataSource,
        userPrefRepository: UserPrefRepository
    ): JVExchangeTokenRepository {
        // This repository also takes the user preferences store, unlike the other two repositories
        // here, which take only a remote data source.
        return JVExchangeTokenRepository(exchangeTokenRemoteDataSource, userPrefRepository)
    }

    /**
     * Not scoped, so each injection point gets a fresh use case, though all of them wrap the one
     * singleton repository.
     */
    @Provides
    fun provideJVExchangeTokenUseCase(exchangeTokenRepository: JVExchangeTokenRepository): JVExchangeTokenUseCase {
        return JVExchangeTokenUseCase(exchangeTokenRepository)
    }


    @Provides
    @Singleton
    fun provideJVJIOUserIdentityRepository(jioUserIdentityRemoteDataSource: JVJioUserIdentityRemoteDataSource): JVJioUserIdentityRepository {
        return JVJioUserIdentityRepository(jioUserIdentityRemoteDataSource)
    }


    @Provides
    @Singleton
    fun provideJVJioUserIdentityRemoteDataSource(): JVJioUserIdentityRemoteDataSource =
        JVJioUserIdentityRemoteDataSource()

    @Provides
    @Singleton
    fun provideJVJioUserIdentityUseCase(
        jioUserIdentityRepository: JVJioUserIdentityRepository
    ): JVJioUserIdentityUseCase {
        return JVJioUserIdentityUseCase(jioUserIdentityRepository)
    }


    @Provides
    @Singleton
    fun provideJVUserEntitlementStatusRemoteDataSource(): JVUserEntitlementStatusRemoteDataSource =
        JVUserEntitlementStatusRemoteDataSource()

    @Provides
    @Singleton
    fun provideJVUserEntitlementStatusRepository(
        userEntitlementStatusRemoteDataSource: JVUserEntitlementStatusRemoteDataSource
    ): JVUserEntitlementStatusRepository {
        return JVUserEntitlementStatusRepository(userEntitlementStatusRemoteDataSource)
    }

    @Provides
    @Singleton
    fun provideJVUserEntitlementStatusUseCase(
        userEntitlementStatusRepository: JVUserEntitlementStatusRepository
    ): JVUserEntitlementStatusUseCase {
        return JVUserEntitlementStatusUseCase(userEntitlementStatusRepository)
    }

    /**
     * Also unscoped: a new instance per request, delegating to whatever JVContentRepository the
     * component provides.
     */
    @Provides
    fun provideRecommendationUseCase(repository: JVContentRepository): JVRecommendationUseCase {
        return JVRecommendationUseCase(repository)
    }
}
