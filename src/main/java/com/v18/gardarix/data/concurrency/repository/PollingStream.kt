/*
 * Polls a concurrency endpoint on a timer and exposes the latest outcome as one shared StateFlow.
 * New polling settings arrive through a MutableStateFlow, and transformLatest cancels the running
 * poll loop and starts a fresh one for each new value, so only one loop runs at a time. Each loop
 * first shows the last successful result, or Loading if there is none, then repeatedly fetches,
 * emits Success or Error, and waits for the interval.
 */
package com.v18.gardarix.data.concurrency.repository

import com.v18.gardarix.data.concurrency.datasource.ConcurrencyDataSource
import com.v18.gardarix.data.concurrency.datasource.response.ConcurrencyDto
import com.v18.gardarix.data.concurrency.repository.data.ConcurrencyResult
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.parseHttpErrorModel
import com.v18.gardarix.network.model.VCResponse
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

internal class PollingStream(
    initialPollingInfoWrapper: PollingInfoWrapper,
    private val url: String,
    private val scope: CoroutineScope,
    private val dataSource: ConcurrencyDataSource,
    private val userPrefRepository: UserPrefRepository
) {

    private val pollingInfoFlow = MutableStateFlow(initialPollingInfoWrapper)

    /**
     * stateIn with WhileSubscribed() runs the loop only while someone collects the stream and
     * stops it as soon as the last collector leaves. Loading is only the value seen before the
     * first emission.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val flow: StateFlow<ConcurrencyResult> = pollingInfoFlow.transformLatest { pollingInfoWrapper ->
        emitAll(
            flow<ConcurrencyResult> {
                // A zero or negative interval emits Disabled once and ends this loop, so no
                // request is made and delay never receives a non-positive duration.
                if (pollingInfoWrapper.pollIntervalSeconds <= 0) {
                    emit(ConcurrencyResult.Disabled)
                    return@flow
                }
                // A restarted loop, such as after a change from a 30 to a 60 second interval,
                // shows the cached data instead of falling back to Loading.
                val cache = lastSuccessCache
                if (cache == null) {
                    emit(ConcurrencyResult.Loading)
                } else {
                    emit(ConcurrencyResult.Success(cache))
                }
                while (true) {
                    when (val result = getConcurrency()) {
                        is Either.Success -> {
                            result.result.let {
                                lastSuccessCache = it
                                emit(ConcurrencyResult.Success(it))
                            }
                        }

                        is Either.Failure -> {
                            result.data.let {
                                emit(ConcurrencyResult.Error)
                            }
                        }
                    }
                    // The wait comes after each fetch, so the first request goes out as soon as a
                    // loop starts. The request time is not subtracted, so each cycle lasts the
                    // interval plus the request time.
                    delay(pollingInfoWrapper.pollIntervalSeconds.toDuration(DurationUnit.SECONDS))
                }
            }
        )
    }.stateIn(scope, SharingStarted.WhileSubscribed(), ConcurrencyResult.Loading)

    val stream: StateFlow<ConcurrencyResult>
        get() = flow

    /**
     * Shared across loop restarts, written only on success and never cleared on error.
     */
    var lastSuccessCache: ConcurrencyDto? = null

    /**
     * SUCCESS with data becomes Success. ERROR with an error body becomes its parsed error, or
     * defaultFatalError if parsing yields null. Any other status, or a missing payload, falls
     * through to defaultFatalError.
     */
    suspend fun getConcurrency(): Either<JVErrorDomainModel, ConcurrencyDto> {
        val vcResponse = dataSource.getConcurrency(
            url,
            userPrefRepository.getAccessToken(),
            userPrefRepository.getProfileId()
        )
        when (vcResponse.status) {
            VCResponse.Status.SUCCESS -> {
                vcResponse.data?.let { return Either.Success(it) }
            }

            VCResponse.Status.ERROR -> {
                vcResponse.error?.let {
                    val jvDomainError = it.parseHttpErrorModel()
                        ?: JVDomainError.defaultFatalError
                    return Either.Failure(jvDomainError)
                }
            }

            else -> {}
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    // Restarts polling only when the polling info actually changes.
    fun getOrUpdateStream(newPollingInfoWrapper: PollingInfoWrapper): StateFlow<ConcurrencyResult> {
        // Assigning an equal value would leave the loop running anyway. Either way, every caller
        // receives the same flow instance.
        if (pollingInfoFlow.value != newPollingInfoWrapper) {
            pollingInfoFlow.value = newPollingInfoWrapper
        }
        return flow
    }
}
