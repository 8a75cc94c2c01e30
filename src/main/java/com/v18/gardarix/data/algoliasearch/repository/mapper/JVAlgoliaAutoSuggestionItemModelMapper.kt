/*
 * Turns one raw auto-suggestion hit into its domain model by copying each field across and
 * rebuilding the nested highlight data as domain objects.
 */
package com.v18.gardarix.data.algoliasearch.repository.mapper

import com.v18.gardarix.data.algoliasearch.datasource.remote.model.JVAlgoliaAutoSuggestionResultItem
import com.v18.gardarix.data.algoliasearch.domain.FullTitleDomainModel
import com.v18.gardarix.data.algoliasearch.domain.HighlightResultDomainModel
import com.v18.gardarix.data.algoliasearch.domain.JVAlgoliaAutoSuggestionItemDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVAlgoliaAutoSuggestionItemModelMapper:
        IJVDataMapper<JVAlgoliaAutoSuggestionResultItem, JVAlgoliaAutoSuggestionItemDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVAlgoliaAutoSuggestionResultItem): JVAlgoliaAutoSuggestionItemDomainModel {
        // The nested highlight fields are read with plain member access, so the network types
        // declare them non-null and no fallback values are needed here.
        val highlightResult = HighlightResultDomainModel(
            fullTitle = FullTitleDomainModel(
                fullyHighlighted = entity._highlightResult.fullTitle.fullyHighlighted,
                matchLevel = entity._highlightResult.fullTitle.matchLevel,
                matchedWords = entity._highlightResult.fullTitle.matchedWords,
                value = entity._highlightResult.fullTitle.value
            )
        )
        // Arguments are passed by position, so their order must match the domain constructor:
        // sequence id, highlight, title, then object id.
        return JVAlgoliaAutoSuggestionItemDomainModel(
            entity._distinctSeqID,
            highlightResult,
            entity.fullTitle,
            entity.objectID
        )
    }
}
