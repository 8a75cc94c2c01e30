/*
 * Stores a successful mask cohort response in user preferences and reports its value as analytics
 * user and super properties.
 */
package com.v18.voot.viewmodel

import com.v18.gardarix.data.auth.domain.jio.JVMaskCohortDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.getOrElse
import java.net.HttpURLConnection

internal class MaskCohortSaver(
    private val either: Either<JVErrorDomainModel, Any?>,
    private val viewModel: JVHomeViewModel
) {
    suspend fun run() {
        // Failures map to null and stop here, as does any response whose code is not HTTP 200.
        val result = either.getOrElse(null) as JVMaskCohortDomainModel?
        if (result == null || result.code != HttpURLConnection.HTTP_OK) return
        if (!result.cohortKey.isNullOrEmpty()) viewModel.userPrefRepository.setCohortKey(result.cohortKey ?: "")
        if (!result.value.isNullOrEmpty()) viewModel.userPrefRepository.setCohortValue(result.value ?: "")
        val value = result.value
        val map = HashMap<String, String>()
        // Both ad cohort keys get the same value, and the properties are sent whenever value is
        // non-null, even if it is empty.
        value?.also {
            map["adCohortC1"] = it
            map["adCohortC2"] = it
            viewModel.setUserAndSuperProperty(map)
        }
    }
}
