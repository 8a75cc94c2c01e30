/*
 * Declares a suspending contract that turns a raw content string into the parsed more-menu content
 * model.
 */
package com.v18.gardarix.data.moremenucontent.datasource

import com.v18.gardarix.data.moremenucontent.datasource.response.MoreMenuContent

interface MoreMenuTextDataSourceRepo {
    suspend fun getStringsMap(content: String): MoreMenuContent
}
