/*
 * Hands out concurrency result flows keyed by URL. When polling is enabled and both a non-blank
 * URL and an interval are present, a PollingStream built from the subclass's data source and
 * preferences is created on a shared IO scope and cached. Otherwise callers get a one-item
 * Disabled flow.
 */
package com.v18.gardarix.data.concurrency.repository

import com.v18.gardarix.data.concurrency.datasource.ConcurrencyDataSource
import com.v18.gardarix.data.concurrency.repository.data.ConcurrencyResult
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

abstract class BaseConcurrencyRepository {

    abstract val dataSource: ConcurrencyDataSource
    abstract val userPrefRepository: UserPrefRepository

    // One polling stream per URL, reused by later callers
    private val memoryCache: MutableMap<String, PollingStream> = mutableMapOf()
    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope that every cached
     * stream shares.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Locking on this makes the cache lookup and insert one step, so two concurrent callers with
     * the same URL end up with one stream.
     */
    fun poll(
        url: String?,
        isConcurrencyEnabled: Boolean?,
        pollIntervalSeconds: Int?
    ): Flow<ConcurrencyResult> = synchronized(this) {
        // A null enabled flag counts as off, so a blank URL or a null interval also yields
        // Disabled.
        if (isConcurrencyEnabled == true && !url.isNullOrBlank() && pollIntervalSeconds != null) {
            if (memoryCache.containsKey(url)) {
                // Reuses the existing stream and passes it the caller's interval, which may differ
                // from the interval it was built with.
                memoryCache[url]?.getOrUpdateStream(
                    PollingInfoWrapper(pollIntervalSeconds)
                )!!
            } else {
                PollingStream(
                    initialPollingInfoWrapper = PollingInfoWrapper(pollIntervalSeconds),
                    url = url,
                    dataSource = dataSource,
                    scope = scope,
                    userPrefRepository = userPrefRepository
                ).run {
                    // The stream is stored before it is returned, so the next call with this URL
                    // takes the reuse branch.
                    memoryCache[url] = this
                    stream
                }
            }
        } else {
            flowOf(ConcurrencyResult.Disabled)
        }
    }
}
