/*
 * Converts tray metadata into its domain form, copying the tray type, user-tray flag and total,
 * and keeping only the filters from a JSON query string.
 */
package com.v18.gardarix.data.mapper

import com.google.gson.Gson
import com.v18.gardarix.data.model.view.AlgoliaRequestBody
import com.v18.gardarix.data.model.view.JVMetaDomain
import com.v18.gardarix.data.remote.model.content.JVMeta

class TrayMetaMapper : IJVDataMapper<JVMeta, JVMetaDomain> {

    override fun mapNetworkToDomainModel(entity: JVMeta): JVMetaDomain {
        // The query is parsed with Gson into AlgoliaRequestBody and only params.filters is kept; a
        // null query or null params gives null filters, and malformed JSON makes Gson throw out of
        // this call.
        return JVMetaDomain(
            entity.trayType,
            entity.userTray,
            entity.total,
            entity.query?.let { Gson().fromJson(entity.query, AlgoliaRequestBody::class.java) }?.params?.filters
        )
    }
}
