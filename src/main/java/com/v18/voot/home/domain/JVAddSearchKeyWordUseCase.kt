package com.v18.voot.home.domain

import com.v18.gardarix.data.search.database.entities.RecentSearchItem
import com.v18.gardarix.data.search.database.repo.SearchResultsRepository
import com.v18.voot.core.domain.JVNoResultUseCase
import javax.inject.Inject

class JVAddSearchKeyWordUseCase @Inject constructor(private val searchResultsRepository: SearchResultsRepository) :
    JVNoResultUseCase() {
    override suspend fun run(param: Any?) {
        // A param that is not Params makes the cast yield null, so nothing is inserted and no
        // error is raised.
        with(param as? Params){
            this?.let {
                // The timestamp is stored as a decimal string of epoch milliseconds, so it sorts
                // by time only while lengths match.
                searchResultsRepository.insertSearchItem(RecentSearchItem(it.userId, it.searchString, System.currentTimeMillis().toString()))
            }
        }
    }
    data class Params(val userId: String, val searchString: String)
}
