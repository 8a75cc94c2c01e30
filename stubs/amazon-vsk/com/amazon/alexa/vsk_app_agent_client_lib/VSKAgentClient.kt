// Stand-in for the Amazon VSK agent client library (not served): the client a video app builds
// to talk to the device host's voice agent. No agent runs on this host, so the preconditions
// never hold and no client is bound.
package com.amazon.alexa.vsk_app_agent_client_lib

import android.content.Context
import android.content.Intent
import com.amazon.alexa.router.common.SyncClient
import com.amazon.alexa.vsk_app_agent_api.IVSKAgent

class VSKAgentClient(val context: Context) {

    fun checkPreconditions(): Boolean = false

    fun createClient(): SyncClient<IVSKAgent?> =
        SyncClient(context, Intent(IVSKAgent.DESCRIPTOR), `VSKAgentClient$1`())
}
