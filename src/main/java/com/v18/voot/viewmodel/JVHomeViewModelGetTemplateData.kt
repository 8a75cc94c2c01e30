/*
 * Logs the template-data request, then runs the template body inside a supervisor scope.
 */
package com.v18.voot.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

internal class JVHomeViewModelGetTemplateData(
    private val model: JVHomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        Timber.tag(model.TAG).d("getTemplateData")
        // supervisorScope stops a failed scaffolds or theme child from cancelling the other one,
        // so the body can fall back for each fetch separately.
        supervisorScope { JVHomeViewModelTemplateDataBody(model).invoke(this) }
    }
}
