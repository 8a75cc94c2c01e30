/*
 * Flow collector that stores each emitted String in the model's userAge, replacing the previous
 * value.
 */
package com.v18.voot.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class JVHomeRowsViewModelLoadParametersUserAge(
    private val model: JVHomeRowsViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model.userAge = value
    }
}
