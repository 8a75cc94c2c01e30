/*
 * Sends one capability, read from a raw resource, to the VSK agent through its client library,
 * then logs whether the agent accepted it. The VSKAgentClient is created once per reporter and
 * reused. Each report builds a fresh sync client and tears it down in finally, whatever the
 * outcome.
 */
package com.gardarix.partner.alexa

import android.content.Context
import android.util.Log
import com.amazon.alexa.router.common.SyncClient
import com.amazon.alexa.vsk_app_agent_api.AddOrUpdateCapabilitiesRequest
import com.amazon.alexa.vsk_app_agent_api.AlexaCapability
import com.amazon.alexa.vsk_app_agent_api.IVSKAgent
import com.amazon.alexa.vsk_app_agent_client_lib.VSKAgentClient
import com.gardarix.partner.R
import com.v18.voot.core.utils.JVAppUtils
import timber.log.Timber

class DynamicCapabilityReporter(private val context: Context) {
    companion object {
        private const val TAG = "DynamicCapabilityReporter"
    }
    private val client = VSKAgentClient(context)

    fun reportDynamicCapabilities() {
        val capabilities: MutableList<AlexaCapability> = ArrayList()
        capabilities.add(
            AlexaCapability(
                JVAppUtils.readFileFromRawDirectory(
                    context, R.raw.remote_video_player_capability
                )
            )
        )
        val request = AddOrUpdateCapabilitiesRequest(capabilities)
        Timber.tag(TAG).d("Reporting dynamic capabilities to the VSK agent...")
        // Stays false unless the agent returns true. A failed precondition check, a null service
        // and a thrown error all end in the failure log.
        var clientSuccess = false
        val client: VSKAgentClient = client
        var syncClient: SyncClient<IVSKAgent?>? = null
        try {
            // When preconditions fail, no sync client is created, so finally has nothing to tear
            // down.
            if (client.checkPreconditions()) {
                syncClient = client.createClient()
                val service: IVSKAgent? = syncClient.service
                if (service != null) {
                    clientSuccess = service.addOrUpdateCapabilities(request)
                }
            }
        } catch (e: Throwable) {
            Log.e("VSKAgentClient_VSKAgentClient", "Error calling addOrUpdateCapabilities.", e)
        } finally {
            if (syncClient != null) {
                syncClient.teardown()
            }
        }
        if (clientSuccess) {
            Timber.tag(TAG).d("Successfully reported dynamic capabilities to the VSK agent")
        } else {
            Timber.tag(TAG).d("Failed reporting dynamic capabilities to the VSK agent")
        }
    }
}
