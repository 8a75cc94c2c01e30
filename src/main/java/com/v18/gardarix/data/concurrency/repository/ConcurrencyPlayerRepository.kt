/*
 * Contract for getting concurrency results for the player from a single concurrency info model.
 */
package com.v18.gardarix.data.concurrency.repository

import com.v18.gardarix.data.concurrency.repository.data.ConcurrencyResult
import com.v18.gardarix.data.model.content.JVConcurrencyInfoDomainModel
import kotlinx.coroutines.flow.Flow

interface ConcurrencyPlayerRepository {
    fun pollConcurrency(
        model: JVConcurrencyInfoDomainModel?
    ): Flow<ConcurrencyResult>
}
