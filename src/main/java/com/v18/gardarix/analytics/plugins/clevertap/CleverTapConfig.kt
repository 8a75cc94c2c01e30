/*
 * Plugin configuration carrying CleverTap account name, id, token and region.
 */
package com.v18.gardarix.analytics.plugins.clevertap

import com.v18.gardarix.analytics.core.PluginConfig

class CleverTapConfig(name: String, accountId: String, accountToken: String, accountRegion: String) : PluginConfig(name)
