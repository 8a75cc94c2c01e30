// Stand-in for the Amazon VSK agent client library (not served): the client a video app builds
// to talk to the device host's voice agent. This one reaches no agent; it only holds the context.
package com.amazon.alexa.vsk_app_agent_client_lib

import android.content.Context

class VSKAgentClient(val context: Context)
