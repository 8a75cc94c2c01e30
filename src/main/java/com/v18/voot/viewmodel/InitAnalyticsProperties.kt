/*
 * Registers analytics super properties and then identity and people properties through two use
 * cases, both keyed on the app version and run in the scope the caller supplies.
 */
package com.v18.voot.viewmodel

import com.v18.voot.common.domain.analytics.JVRegisterIdentityAndPeoplePropertyUseCase
import com.v18.voot.common.domain.analytics.JVRegisterSuperPropertyUseCase
import com.v18.voot.core.utils.JVAppUtils
import kotlinx.coroutines.CoroutineScope

internal fun JVHomeViewModel.initAnalyticsProperties(coroutineScope: CoroutineScope) {
    // Both registrations read the same JVAppUtils.appVersion value.
    registerSuperPropertyUseCase.invoke(
        JVRegisterSuperPropertyUseCase.CommonEventParams(
            JVAppUtils.appVersion
        ),
        coroutineScope
    )

    registerIdentityAndPeoplePropertyUseCase.invoke(
        JVRegisterIdentityAndPeoplePropertyUseCase.IdentityAndPeoplePropertyParams(
            JVAppUtils.appVersion
        ),
        coroutineScope
    )
}
