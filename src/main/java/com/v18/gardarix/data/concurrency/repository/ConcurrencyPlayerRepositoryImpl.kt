/*
 * Player version of the shared polling logic. The URL, the enabled flag and the interval all come
 * from one concurrency info model.
 */
package com.v18.gardarix.data.concurrency.repository

import com.v18.gardarix.data.concurrency.datasource.ConcurrencyDataSource
import com.v18.gardarix.data.concurrency.repository.data.ConcurrencyResult
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.content.JVConcurrencyInfoDomainModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * A null model makes all three arguments null, so poll returns a Disabled flow.
 */
class ConcurrencyPlayerRepositoryImpl @Inject constructor(
    override val dataSource: ConcurrencyDataSource,
    override val userPrefRepository: UserPrefRepository
) : BaseConcurrencyRepository(),
    ConcurrencyPlayerRepository {

    /**
     * Returns [ConcurrencyResult] flow by listening to a polling api which is responsible for checking concurrency
     */
    override fun pollConcurrency(
        model: JVConcurrencyInfoDomainModel?
    ): Flow<ConcurrencyResult> = poll(
        url = model?.url,
        isConcurrencyEnabled = model?.enabled,
        pollIntervalSeconds = model?.pollInterval
    )

}
