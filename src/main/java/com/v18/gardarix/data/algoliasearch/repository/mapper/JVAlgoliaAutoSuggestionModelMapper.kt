/*
 * Converts a whole auto-suggestion response into its domain form. It delegates each hit to the
 * item mapper and carries the paging fields over unchanged.
 */
package com.v18.gardarix.data.algoliasearch.repository.mapper

import com.v18.gardarix.data.algoliasearch.datasource.remote.model.JVAlgoliaAutoSuggestionResponse
import com.v18.gardarix.data.algoliasearch.domain.JVAlgoliaAutoSuggestionItemDomainModel
import com.v18.gardarix.data.algoliasearch.domain.JVAlgoliaAutoSuggestionResponseDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVAlgoliaAutoSuggestionModelMapper : IJVDataMapper<JVAlgoliaAutoSuggestionResponse, JVAlgoliaAutoSuggestionResponseDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVAlgoliaAutoSuggestionResponse): JVAlgoliaAutoSuggestionResponseDomainModel {
        val suggestionList = ArrayList<JVAlgoliaAutoSuggestionItemDomainModel>()
        // One item mapper is created per call and reused for every hit in the list.
        val itemsMapper= JVAlgoliaAutoSuggestionItemModelMapper()
        // A null list and null entries are both skipped. For example, hits [a, null, b] give a
        // two-item list, and a null list gives an empty one.
        entity.suggestionList?.forEach {result->
            result?.let {
                suggestionList.add(itemsMapper.mapNetworkToDomainModel(it))
            }
        }
        // The paging values are passed through by position without checks, so any nulls they hold
        // reach the domain model as they are.
        return JVAlgoliaAutoSuggestionResponseDomainModel(
            suggestionList,
            entity.totalCount,
            entity.page,
            entity.totalPages,
            entity.hitsPerPage,
            entity.params
        )
    }
}
