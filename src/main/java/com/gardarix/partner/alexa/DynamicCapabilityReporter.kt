package com.gardarix.partner.alexa

import android.content.Context
import com.amazon.alexa.vsk_app_agent_client_lib.VSKAgentClient

class DynamicCapabilityReporter(private val context: Context) {
    companion object {
        private const val TAG = "DynamicCapabilityReporter"
    }
    /**
     * The client is built eagerly with the given context and lives as long as this reporter.
     */
    private val client = VSKAgentClient(context)
}
