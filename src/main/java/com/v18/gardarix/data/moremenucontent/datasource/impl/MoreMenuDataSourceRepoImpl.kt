/*
 * Parses a JSON string into the more-menu content model with Gson and stores the first successful
 * result on the instance, so every later call returns that object whatever string it passes.
 */
package com.v18.gardarix.data.moremenucontent.datasource.impl

import android.util.Log
import com.google.gson.Gson
import com.v18.gardarix.data.moremenucontent.datasource.MoreMenuTextDataSourceRepo
import com.v18.gardarix.data.moremenucontent.datasource.response.MoreMenuContent

class MoreMenuDataSourceRepoImpl() : MoreMenuTextDataSourceRepo {

    lateinit var moreMenuContentObject: MoreMenuContent

    override suspend fun getStringsMap(content: String): MoreMenuContent {
        // Parsed content is cached after the first successful parse
        if (this::moreMenuContentObject.isInitialized) {
            return moreMenuContentObject
        }
        return try {
            val moreMenuContent: MoreMenuContent = Gson().fromJson(content, MoreMenuContent::class.java)
            moreMenuContentObject = moreMenuContent
            moreMenuContentObject
        } catch (e: Exception) {
            Log.d("MoreMenuDataSource", "exception occurred $e")
            // On any exception it logs and returns content with all five sections null, and the
            // cache stays unset, so the next call parses again.
            MoreMenuContent(null, null, null, null, null)
        }
    }

}
