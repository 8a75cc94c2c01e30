/*
 * Represents the four states of a concurrency fetch: loading, disabled, failed, or succeeded with
 * the fetched ConcurrencyDto attached.
 */
package com.v18.gardarix.data.concurrency.repository.data

import com.v18.gardarix.data.concurrency.datasource.response.ConcurrencyDto

interface ConcurrencyResult {

    object Loading : ConcurrencyResult
    object Disabled : ConcurrencyResult
    object Error : ConcurrencyResult
    data class Success(val result: ConcurrencyDto) : ConcurrencyResult
}
