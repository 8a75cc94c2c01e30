package com.v18.gardarix.analytics.core

/**
 * Maintains analytics module configuration for plugins
 * can be configured with only one configuration per plugin
 */
class AnalyticsPluginConfig: Iterable<Map.Entry<String, Any?>> {
    /**
     * Holds one entry per plugin name; setting a name again replaces the old value, and a null
     * value still counts as present.
     */
    private val configs = HashMap<String,Any?>()

    /**
     * Returns the configuration for the plugin
     * @param pluginName is the plugin key for which config needed
     */
    fun getPluginConfig(pluginName: String): Any? {
        // Returns null both for a missing plugin and for one stored with a null config; use
        // hasConfig to tell them apart.
        return configs[pluginName]
    }

    /**
     * Check if the config exists for the plugin
     * @param pluginName is the plugin name which is used as a KEY
     * @return true if config exists for the plugins else false
     */
    fun hasConfig(pluginName: String): Boolean {
        return configs.containsKey(pluginName)
    }

    /**
     * Adds the configuration for the plugin, the old configuration if any for the same
     * plugin is replaced with new one
     * @param pluginName the plugin name which is used as KEY
     * @param settings the settings object which will be used for the KEY
     */
    fun setPluginConfig(pluginName: String, settings: Any?) {
        configs[pluginName] = settings
    }

    /**
     * Iterates the backing HashMap directly, so the order is not defined and changing configs
     * while iterating can fail.
     */
    override fun iterator(): Iterator<Map.Entry<String, Any?>> {
        return configs.iterator()
    }
}
