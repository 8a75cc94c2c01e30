package com.v18.gardarix.featuregating.domain.model.player.quality

import com.google.gson.annotations.SerializedName

data class PlaybackAssetQuality(
    @SerializedName("old_asset_quality")
    val oldAssetQualityList: List<OldAssetQuality>,
    @SerializedName("newAssetQuality")
    val newAssetQualityList: List<NewAssetQuality>,
) {
    /**
     * Merges by list position: for each index of this object's lists, the element merges with the
     * same index of highPriorityData. Elements past the end of its lists merge with null and stay
     * as they are; extra elements there are ignored.
     */
    fun mergeData(highPriorityData: PlaybackAssetQuality?): PlaybackAssetQuality {
        if (highPriorityData == null) {
            // A null override leaves this object unchanged.
            return this
        } else {
            val tempList = mutableListOf<OldAssetQuality>()
            oldAssetQualityList.forEachIndexed { index, _ ->
                tempList.add(
                    oldAssetQualityList[index]
                        .mergeData(highPriorityData.oldAssetQualityList.getOrNull(index)),
                )
            }
            val tempNewAssetList = mutableListOf<NewAssetQuality>()
            newAssetQualityList.forEachIndexed { index, newAssetQualityData ->
                tempNewAssetList.add(newAssetQualityData.mergeData(highPriorityData.newAssetQualityList.getOrNull(index)))
            }
            // Result lists keep this object's lengths and order.
            return copy(tempList, tempNewAssetList)
        }
    }
}
