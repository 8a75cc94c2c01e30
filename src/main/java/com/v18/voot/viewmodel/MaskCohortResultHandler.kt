/*
 * Receives the mask cohort use case result and moves its handling onto a new IO coroutine in the
 * view model's scope, because MaskCohortSaver.run suspends and this callback does not.
 */
package com.v18.voot.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.auth.domain.jio.JVMaskCohortDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MaskCohortResultHandler(
    private val viewModel: JVHomeViewModel
) : (Either<JVErrorDomainModel, Any?>) -> Unit {
    override fun invoke(either: Either<JVErrorDomainModel, Any?>) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            MaskCohortSaver(either, viewModel).run()
        }
    }
}
