/*
 * Carousel version of the shared polling logic. The enabled flag is taken from the carousel
 * metadata, while the URL and interval come from the concurrency info. The cache belongs to each
 * repository instance, so separate instances do not share streams.
 */
package com.v18.gardarix.data.concurrency.repository

import com.v18.gardarix.data.concurrency.datasource.ConcurrencyDataSource
import com.v18.gardarix.data.concurrency.repository.data.ConcurrencyResult
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.content.JVCarouselMetaDomainModel
import com.v18.gardarix.data.model.content.JVConcurrencyInfoDomainModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ConcurrencyCarouselRepositoryImpl @Inject constructor(
    override val dataSource: ConcurrencyDataSource,
    override val userPrefRepository: UserPrefRepository
) : BaseConcurrencyRepository(),
    ConcurrencyCarouselRepository {
    /**
     * A null carouselMeta or concurrencyData gives a null flag, so poll returns Disabled even when
     * a URL and interval are present.
     */
    override fun pollConcurrency(
        concurrencyInfo: JVConcurrencyInfoDomainModel?,
        carouselMeta: JVCarouselMetaDomainModel?
    ): Flow<ConcurrencyResult> = poll(
        url = concurrencyInfo?.url,
        isConcurrencyEnabled = carouselMeta?.concurrencyData?.isConcurrencyDataEnabled,
        pollIntervalSeconds = concurrencyInfo?.pollInterval
    )


}
