/*
 * Receives the user-location lookup result and hands it to JVHomeViewModelUserLocation on a
 * coroutine in the view model's scope.
 */
package com.v18.voot.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.auth.domain.jio.JVLocationDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class JVHomeViewModelGetUserLocation(
    private val model: JVHomeViewModel,
) : Function1<Either<JVErrorDomainModel, JVLocationDomainModel?>, Unit> {
    override fun invoke(either: Either<JVErrorDomainModel, JVLocationDomainModel?>) {
        // The IO dispatcher keeps the preference writes off the caller's thread, and
        // viewModelScope cancels the job when the view model is cleared.
        model.viewModelScope.launch(Dispatchers.IO) {
            JVHomeViewModelUserLocation(either, model).invoke(this)
        }
    }
}
