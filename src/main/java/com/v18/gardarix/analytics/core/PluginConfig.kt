package com.v18.gardarix.analytics.core

/***
 * Base class for the provider config
 * which needs to be overridden by the provider
 */
abstract class PluginConfig(var name: String = "")
