/*
 * Room type converters that write a JVAssetItemDomainModel as Gson JSON text and parse it back, so
 * a whole asset fits in one column. A null value stays null in both directions.
 */
package com.v18.gardarix.data.favourites.database.typeConverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel

/**
 * Stores an asset's metadata as one JSON text column and reads it back.
 */
class WatchListTypeConverters {
    /**
     * One Gson instance serves both directions; Gson can be shared across threads.
     */
    private val gson = Gson()

    @TypeConverter
    fun assetDomainModelToString(assetItemDomainModel: JVAssetItemDomainModel?): String? =
        assetItemDomainModel?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToAssetDomainModel(value: String?): JVAssetItemDomainModel? =
        value?.let { gson.fromJson(it, JVAssetItemDomainModel::class.java) }
}
