/*
 * Saves a user's search text as a recent-search entry through the injected search results
 * repository, as a use case that returns no result. Params carries the user id and the search
 * text.
 */
package com.v18.voot.home.domain

import com.v18.gardarix.data.search.database.entities.RecentSearchItem
import com.v18.gardarix.data.search.database.repo.SearchResultsRepository
import com.v18.voot.core.domain.JVNoResultUseCase
import javax.inject.Inject

class JVAddSearchKeyWordUseCase @Inject constructor(private val searchResultsRepository: SearchResultsRepository) :
    JVNoResultUseCase<JVAddSearchKeyWordUseCase.Params>() {
    override suspend fun run(params: Params?) {
        // A null params inserts nothing and raises no
        // error.
        with(params){
            this?.let {
                // The timestamp is the current epoch time in milliseconds, stored as its decimal
                // string.
                searchResultsRepository.insertSearchItem(RecentSearchItem(it.userId, it.searchString, System.currentTimeMillis().toString()))
            }
        }
    }
    data class Params(val userId: String, val searchString: String)
}
