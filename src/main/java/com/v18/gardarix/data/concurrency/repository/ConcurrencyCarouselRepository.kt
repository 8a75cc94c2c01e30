/*
 * Contract for getting concurrency results for a carousel from its concurrency info and carousel
 * metadata.
 */
package com.v18.gardarix.data.concurrency.repository

import com.v18.gardarix.data.concurrency.repository.data.ConcurrencyResult
import com.v18.gardarix.data.model.content.JVCarouselMetaDomainModel
import com.v18.gardarix.data.model.content.JVConcurrencyInfoDomainModel
import kotlinx.coroutines.flow.Flow

interface ConcurrencyCarouselRepository {
    /**
     * Either argument may be null, and the result is a flow.
     */
    fun pollConcurrency(
        concurrencyInfo: JVConcurrencyInfoDomainModel?,
        carouselMeta: JVCarouselMetaDomainModel?
    ): Flow<ConcurrencyResult>
}
