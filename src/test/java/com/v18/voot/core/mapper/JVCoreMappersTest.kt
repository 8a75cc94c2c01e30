/*
 * Checks three content mappers by feeding each one a domain model and reading the mapped result
 * field by field. The asset mapper copies an item under a few new names and keeps the item itself.
 * The list mapper carries the page of items and the total count. The language mapper swaps its two
 * id fields.
 */
package com.v18.voot.core.mapper

import com.v18.gardarix.data.model.content.JVAssetByLanguageDomainModel
import com.v18.gardarix.data.model.content.JVAssetDomainModel
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.gardarix.data.model.content.JVMultiCamAssetDomainModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class JVCoreMappersTest {

    @Test
    fun assetMapperCopiesTheDomainAssetWithItsFewRenames() {
        val item = JVAssetItemDomainModel(
            id = "a1", mediaType = "EPISODE", fullSynopsis = "Long text", genres = listOf("Drama"),
            isPremium = true, multiCamAssets = listOf(JVMultiCamAssetDomainModel(title = "Cam 2", playbackUrl = "u2"))
        )
        // The mapper writes the item's isPremium into premium and leaves the mapped isPremium at
        // false, as the asserts below show. It also maps fullSynopsis to description and genres to
        // genre.
        val asset = JVAssetMapper().mapNetworkToDomainModel(item)

        assertEquals("a1", asset.id)
        assertEquals(false, asset.isPremium)
        assertEquals(true, asset.premium)
        assertEquals("Long text", asset.description)
        assertEquals(listOf("Drama"), asset.genre)
        // This uses assertSame rather than assertEquals because the mapped asset keeps the very
        // item it came from as baseJioMediaInfo.
        assertSame(item, asset.baseJioMediaInfo)
        assertEquals("Cam 2", asset.multiCamAssets?.single()?.title)
        // An item with no multi-cam list maps to null, not to an empty list.
        assertNull(JVAssetMapper().mapNetworkToDomainModel(JVAssetItemDomainModel(id = "a2")).multiCamAssets)
    }

    @Test
    fun listAndLanguageMappersKeepPagingAndCrossTheIds() {
        val list = JVAssetsResponseMapper().mapNetworkToDomainModel(
            JVAssetDomainModel(asset = listOf(JVAssetItemDomainModel(id = "a1")), totalAsset = 7, page = 2)
        )
        assertEquals(listOf("a1"), list.assetList?.map { it.id })
        assertEquals(7, list.totalAsset)
        assertNull(JVAssetsResponseMapper().mapNetworkToDomainModel(JVAssetDomainModel()).assetList)

        val language = JVAssetByLanguageMapper().mapNetworkToDomainModel(
            JVAssetByLanguageDomainModel(assetId = "asset-hi", id = "track-1", label = "Hindi")
        )
        // The ids cross over: the source assetId becomes id, and the source id becomes assetId.
        assertEquals("asset-hi", language.id)
        assertEquals("track-1", language.assetId)
        assertEquals("Hindi", language.language)
    }
}
