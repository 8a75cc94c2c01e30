/*
 * Saves a location lookup result into app preferences and reports the city as a user and super
 * property. Nothing is saved when no location is present or its status is not true. Each field is
 * written only if it passes its own check: strings must be non-null and non-empty, and coordinates
 * must be non-null and finite.
 */
package com.v18.voot.viewmodel

import com.v18.gardarix.data.auth.domain.jio.JVLocationDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.getOrElse
import kotlinx.coroutines.CoroutineScope

internal class JVHomeViewModelUserLocation(
    private val either: Either<JVErrorDomainModel, JVLocationDomainModel?>,
    private val model: JVHomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // A null location, whether it comes from the default or from the payload, ends the method
        // with nothing saved.
        val location = either.getOrElse(null) ?: return
        // status is nullable, and null is treated the same as false.
        if (location.status == true) {
            if (!location.countryCode.isNullOrEmpty()) {
                var countryCode = location.countryCode
                if (countryCode == null) {
                    countryCode = ""
                }
                model.appPreferenceRepository.setCountryCode(countryCode)
            }
            if (!location.country.isNullOrEmpty()) {
                model.appPreferenceRepository.setCountry(location.country!!)
            }
            if (!location.state.isNullOrEmpty()) {
                model.appPreferenceRepository.setState(location.state!!)
            }
            if (!location.stateCode.isNullOrEmpty()) {
                model.appPreferenceRepository.setStateCode(location.stateCode ?: "")
            }
            if (!location.city.isNullOrEmpty()) {
                model.appPreferenceRepository.setCity(location.city ?: "")
            }
            val lat = location.lat
            // isFinite rejects NaN and both infinities, so for example a NaN latitude leaves the
            // stored value untouched.
            if (lat != null && lat.isFinite()) {
                model.appPreferenceRepository.setLatitude(location.lat ?: 0.0)
            }
            val long = location.long
            if (long != null && long.isFinite()) {
                model.appPreferenceRepository.setLongitude(location.long ?: 0.0)
            }
            // The map is set only when city is non-null, so an empty city string is still reported
            // here even though the preference write above skipped it.
            val userAndSuperProperties = HashMap<String, Any>()
            val city = location.city
            if (city != null) {
                // The key is the literal string $city, because the dollar sign is escaped.
                userAndSuperProperties["\$city"] = city
                model.setUserAndSuperProperty(userAndSuperProperties)
            }
        }
    }
}
