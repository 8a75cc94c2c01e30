/*
 * Robolectric tests cover the gardarix AnalyticsProvider. One checks that tracked events are
 * stored, batched and uploaded to TestBackend's click-stream collector. Another checks that events
 * wait until plugins are loaded with an identity and then go only to the provider ids named. A
 * third checks that the AppsFlyer plugin hands a supported event to its SDK once. The provider
 * tests first start feature gating, wait for it to complete, and then initialise VCNetworkManager.
 */
package com.v18.gardarix.analytics

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.v18.gardarix.TestBackend
import com.v18.gardarix.TestBackend.await
import com.v18.gardarix.analytics.plugins.appsflyer.AppsFlyerManagerPlugin
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.analytics.provider.model.ProviderInfo
import com.v18.gardarix.analytics.provider.model.SupportedEventInfo
import com.v18.gardarix.clickstream.data.db.ClickSteamDBProvider
import com.v18.gardarix.featuregating.JVFeatureManager
import com.v18.gardarix.network.VCNetworkManager
import com.v18.voot.initialization.JVFeatureGatingInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AnalyticsProviderTest {

    @Test
    fun eventReachesTheClickStreamCollectorInABatch() {
        val backend = TestBackend.backend
        val context = RuntimeEnvironment.getApplication()
        // Feature config must be complete before the network manager and provider are set up, so
        // it is awaited first.
        JVFeatureGatingInitializer().create(context)
        await { JVFeatureManager.checkInitialization().isComplete }
        VCNetworkManager.initialize(context, "voot-tv")
        // An online, validated network, so the batch worker's CONNECTED constraint is met.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        TestBackend.workManager(context)

        val analytics = AnalyticsProvider.Builder(context).setDebuggable(false).build()
        // appLaunch is declared supported by provider 1002, the one whose events reach the
        // click-stream database in the next test.
        analytics.loadPluginSupportedEvent(listOf(SupportedEventInfo(listOf("appLaunch"), 1002)))
        analytics.loadPluginWithIdentify("profile-1", "uid-1")
        // The served batch limit is 10 events.
        repeat(10) { analytics.trackEvent("appLaunch", mapOf("screen" to "home-$it")) }

        // Ten events are tracked, matching the batch limit noted above.
        await { backend.clickStreamEvents().size == 10 }
        val received = backend.clickStreamEvents()
        // The names are sorted because the order of arrival is not part of the rule being checked.
        assertEquals((0 until 10).map { "home-$it" }, received.map { it.properties.get("screen").asString }.sorted())
        // All events carry the same uniqueId, the one id the backend has seen from the click
        // stream.
        assertEquals(setOf(backend.clickStreamIds().single()), received.map { it.uniqueId }.toSet())
        // After upload, the local click-stream table is emptied.
        await { runBlocking(Dispatchers.IO) { ClickSteamDBProvider.clickStreamDb.clickStreamDAO.getEvents().isEmpty() } }
    }

    @Test
    fun eventsWaitForThePluginsAndGoOnlyToTheProvidersNamed() {
        TestBackend.backend
        val context = RuntimeEnvironment.getApplication()
        JVFeatureGatingInitializer().create(context)
        await { JVFeatureManager.checkInitialization().isComplete }
        VCNetworkManager.initialize(context, "voot-tv")
        val dao = ClickSteamDBProvider.getDataBase(context).clickStreamDAO
        // Only events named with the rule- prefix are counted, so rows left by other tests don't
        // affect the checks.
        fun stored() = runBlocking(Dispatchers.IO) { dao.getEvents().filter { it.eventName.startsWith("rule-") } }

        val analytics = AnalyticsProvider.Builder(context).build()
        analytics.loadPluginSupportedEvent(listOf(SupportedEventInfo(listOf("rule-early", "rule-elsewhere", "rule-late"), 1002)))
        // The event is tracked before loadPluginWithIdentify, and 300 ms later nothing has been
        // stored.
        analytics.trackEvent("rule-early", mapOf("n" to 1))
        Thread.sleep(300)
        assertEquals(emptyList<String>(), stored().map { it.eventName })

        analytics.loadPluginWithIdentify("profile-2", "uid-2")
        // Sent only to provider 1001, so it is never stored in the click-stream database, which is
        // fed through 1002.
        analytics.trackEvent("rule-elsewhere", mapOf("n" to 2), sendToSelectedProviders = true, providerList = listOf(1001))
        analytics.trackEvent("rule-late", mapOf("n" to 3), sendToSelectedProviders = true, providerList = listOf(1002))

        await { stored().size == 2 }
        // The early event was held and then stored once the plugins were identified, alongside the
        // one sent to 1002.
        assertEquals(listOf("rule-early", "rule-late"), stored().map { it.eventName }.sorted())
        // Deletes this test's rows so a later run starts without them.
        runBlocking(Dispatchers.IO) { dao.deleteAll(stored()) }
    }

    @Test
    fun appsFlyerLogsASupportedEventOnce() {
        // The plugin is built directly from its factory, with no provider around it.
        val plugin = AppsFlyerManagerPlugin.Factory.newInstance(null)
        plugin.setDebugging(true)
        plugin.onLoad(RuntimeEnvironment.getApplication(), ProviderInfo(true, "", 1005, "appsflyer", "", "dev-key", ""), CoroutineScope(Dispatchers.IO))
        plugin.updateSupportedEvents(setOf("appLaunch"))
        plugin.sendEvent("appLaunch", mapOf("screen" to "home"))

        // The SDK's debug log names each event it is given.
        fun logged() = ShadowLog.getLogs().count { it.msg == "******* sendTrackingWithEvent: appLaunch" }
        // Waits for the first log line, then 500 ms more, so a duplicate send would be counted.
        await { logged() > 0 }
        Thread.sleep(500)
        assertEquals(1, logged())
    }
}
