/*
 * Contract for one-way conversion of a network model into its domain model.
 */
package com.v18.gardarix.data.mapper

/**
 * Maps a network (remote) model [E] into its domain model [D].
 */
interface IJVDataMapper<in E, out D> {
    fun mapNetworkToDomainModel(entity: E): D
}
