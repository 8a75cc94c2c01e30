/*
 * Converts a search response into its domain form by mapping each non-null asset through the
 * shared asset mapper and copying the paging fields as they are.
 */
package com.v18.gardarix.data.algoliasearch.repository.mapper

import com.v18.gardarix.data.algoliasearch.datasource.remote.model.JVAlgoliaSearchResponse
import com.v18.gardarix.data.algoliasearch.domain.JVAlgoliaSearchDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.mapper.JVAssetItemMapper
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel

class JVAlgoliaSearchModelMapper : IJVDataMapper<JVAlgoliaSearchResponse, JVAlgoliaSearchDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVAlgoliaSearchResponse): JVAlgoliaSearchDomainModel {
        val assetList = ArrayList<JVAssetItemDomainModel>()
        // A null asset list gives an empty list, and null entries are dropped, so the result can
        // be shorter than the raw list.
        entity.assetList?.forEach {asset->
            asset?.let {
                // A new asset mapper is built for each non-null entry rather than once per call.
                assetList.add(JVAssetItemMapper().mapNetworkToDomainModel(it))
            }
        }
        return JVAlgoliaSearchDomainModel(
            assetList,
            entity.totalCount,
            entity.page,
            entity.totalPages,
            entity.hitsPerPage,
            entity.params
        )
    }
}
