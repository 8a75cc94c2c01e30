/*
 * On Fire TV only, reports dynamic capabilities on a newly created single-thread executor so the
 * calling thread is not blocked.
 */
package com.v18.voot.viewmodel

import com.gardarix.partner.alexa.DynamicCapabilityReporter
import com.v18.voot.core.utils.JVAppUtils
import java.util.concurrent.Executors

internal fun JVHomeViewModel.initAmazonIntegration(dynamicCapabilityReporter: DynamicCapabilityReporter) {
    if (JVAppUtils.isFireTV()) {
        Executors.newSingleThreadExecutor()
            .execute { dynamicCapabilityReporter.reportDynamicCapabilities() }
    }
}
