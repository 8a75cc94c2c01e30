// Stand-in for the Amazon VSK agent API (not served): one capability, as its JSON text.
package com.amazon.alexa.vsk_app_agent_api

class AlexaCapability(val capability: String?)
