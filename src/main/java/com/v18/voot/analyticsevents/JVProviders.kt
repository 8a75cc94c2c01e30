package com.v18.voot.analyticsevents

/**
 * Destinations an event's property map can be built for.
 */
enum class JVProviders {
    Generic,
    ClickStream,
    MixPanel
}

/**
 * A fresh mutable map holding the provider's name under [key]; the event's own keys go in after it.
 */
fun createProviderMap(provider: JVProviders, key: String): HashMap<String, Any> = hashMapOf(key to provider.name)

/**
 * The provider entries an event map starts from: the provider's name under "provider".
 */
fun JVProviders.getProvidersMap(): Map<String, Any> = createProviderMap(this, "provider")
