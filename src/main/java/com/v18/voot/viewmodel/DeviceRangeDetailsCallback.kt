/*
 * Saves the device range and device category from a device-range lookup result into app
 * preferences, running on the IO dispatcher in the home view model's scope. If the lookup failed,
 * the result falls back to null, so nothing is written.
 */
package com.v18.voot.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.auth.domain.jio.JVDeviceRangeDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.getOrElse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceRangeDetailsCallback(
    private val viewModel: JVHomeViewModel
) : Function1<Either<JVErrorDomainModel, Any?>, Unit> {
    /**
     * Each field is saved only when it is present and non-empty, so a missing or empty value
     * leaves the stored one unchanged. The two writes are independent, so one can be saved without
     * the other.
     */
    override fun invoke(either: Either<JVErrorDomainModel, Any?>) {
        // The writes are tied to the view model's scope, so they are cancelled if that scope ends.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val deviceRangeResponse = either.getOrElse(null) as JVDeviceRangeDomainModel?
            val deviceRange = deviceRangeResponse?.deviceRange
            if (deviceRange != null && deviceRange.isNotEmpty()) {
                viewModel.appPreferenceRepository.setDeviceRange(deviceRange)
            }
            val deviceCategory = deviceRangeResponse?.deviceCategory
            if (deviceCategory != null && deviceCategory.isNotEmpty()) {
                viewModel.appPreferenceRepository.setDeviceCategory(deviceCategory)
            }
        }
    }
}
