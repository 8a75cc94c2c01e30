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
     * same index of highPriorityData. If its lists are shorter this throws
     * IndexOutOfBoundsException; extra elements there are ignored.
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
                        .mergeData(highPriorityData.oldAssetQualityList[index]),
                )
            }
            val tempNewAssetList = mutableListOf<NewAssetQuality>()
            newAssetQualityList.forEachIndexed { index, newAssetQualityData ->
                tempNewAssetList.add(newAssetQualityData.mergeData(highPriorityData.newAssetQualityList[index]))
            }
            // Result lists keep this object's lengths and order.
            return copy(tempList, tempNewAssetList)
        }
    }
}
