// Stand-in for the Amazon VSK agent client library (not served): the binder converter the
// client hands its SyncClient (the client's anonymous class, named as the router code names it).
package com.amazon.alexa.vsk_app_agent_client_lib

import com.amazon.alexa.router.common.BinderConverter
import com.amazon.alexa.vsk_app_agent_api.IVSKAgent

class `VSKAgentClient$1` : BinderConverter<IVSKAgent>
