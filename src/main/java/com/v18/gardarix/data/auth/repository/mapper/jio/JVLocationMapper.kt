/*
 * Copies a location lookup response into its domain model field by field. This covers status and
 * message, country, state and city names with their codes, coordinates, pin, asn details and ads
 * provider.
 */
package com.v18.gardarix.data.auth.repository.mapper.jio

import com.v18.gardarix.data.auth.datasource.response.jio.JVLocationResponseModel
import com.v18.gardarix.data.auth.domain.jio.JVLocationDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVLocationMapper : IJVDataMapper<JVLocationResponseModel, JVLocationDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVLocationResponseModel): JVLocationDomainModel {
        // Each value is passed straight through by name, so lat and long keep whatever type and
        // format the response gives them. Nothing is parsed or range-checked here.
        return JVLocationDomainModel(
            status = entity.status,
            message = entity.message,
            countryCode = entity.countryCode,
            country = entity.country,
            state = entity.state,
            stateCode = entity.stateCode,
            city = entity.city,
            lat = entity.lat,
            long = entity.long,
            pin = entity.pin,
            asn = entity.asn,
            asnName = entity.asnName,
            adsProvider = entity.adsProvider,
        )
    }
}
