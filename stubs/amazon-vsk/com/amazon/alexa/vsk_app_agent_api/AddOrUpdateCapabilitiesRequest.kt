// Stand-in for the Amazon VSK agent API (not served): the capabilities an app reports.
package com.amazon.alexa.vsk_app_agent_api

class AddOrUpdateCapabilitiesRequest(val capabilities: List<AlexaCapability>)
