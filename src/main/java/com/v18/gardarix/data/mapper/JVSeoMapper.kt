/*
 * Copies the page's SEO data, title, description, keywords, Open Graph fields and image title and
 * alt tags, from the network model into the SEO domain model without changes.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVSeoDomainModel
import com.v18.gardarix.data.remote.model.content.JVSeoModel

internal class JVSeoMapper : IJVDataMapper<JVSeoModel, JVSeoDomainModel> {

    override fun mapNetworkToDomainModel(entity: JVSeoModel): JVSeoDomainModel {
        // Named arguments keep each value bound to the matching domain field, so the og and img
        // fields cannot be mixed up by a change in parameter order.
        return JVSeoDomainModel(
            page = entity.page,
            title = entity.title,
            urlStructure = entity.urlStructure,
            description = entity.description,
            keywords = entity.keywords,
            ogTitle = entity.ogTitle,
            ogDescription = entity.ogDescription,
            ogImage = entity.ogImage,
            imgTitle = entity.imgTitle,
            imgAltTags = entity.imgAltTags
        )
    }
}
