/*
 * Flow collector that stores each emitted String in the model's userStatus, replacing the previous
 * value.
 */
package com.v18.voot.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class JVHomeRowsViewModelLoadParametersUserStatus(
    private val model: JVHomeRowsViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model.userStatus = value
    }
}
