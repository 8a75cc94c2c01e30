// Stand-in for the Amazon VSK agent API (not served): the voice agent's service interface. The
// proxy reaches no agent, so every request is refused.
package com.amazon.alexa.vsk_app_agent_api

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

interface IVSKAgent : IInterface {

    fun addOrUpdateCapabilities(request: AddOrUpdateCapabilitiesRequest?): Boolean

    abstract class Stub : Binder(), IVSKAgent {
        class Proxy(private val remote: IBinder) : IVSKAgent {
            override fun asBinder(): IBinder = remote

            /**
             * Ignores both the request and the binder and returns false, where an AIDL proxy would
             * send the call through remote.transact.
             */
            override fun addOrUpdateCapabilities(request: AddOrUpdateCapabilitiesRequest?): Boolean = false
        }
    }

    companion object {
        const val DESCRIPTOR = "com.amazon.alexa.vsk_app_agent_api.IVSKAgent"
    }
}
