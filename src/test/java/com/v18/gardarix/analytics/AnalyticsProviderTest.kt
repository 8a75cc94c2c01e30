package com.v18.gardarix.analytics

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.analytics.provider.model.SupportedEventInfo
import com.v18.gardarix.clickstream.data.db.ClickSteamDBProvider
import com.v18.gardarix.featuregating.JVFeatureManager
import com.v18.gardarix.network.VCNetworkManager
import com.v18.voot.initialization.JVFeatureGatingInitializer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AnalyticsProviderTest {

    @Test
    fun eventReachesTheClickStreamCollectorInABatch() {
        val batches = CopyOnWriteArrayList<String>()
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/psapi/voot-tv" -> MockResponse().setBody(
                    """{"id":"p","name":"p","description":"","country":{},"configuration":{"ad_config":{},
                       "analytics":{"providers":[{"enabled":true,"endpoint":"${server.url("/cs/")}","id":1002,"name":"clickstream",
                       "batch_config":{"backoffDelayInSecs":1,"batchLimit":2,"retryBackoffEnabled":true}}]}}}"""
                )
                "/cs/get-id" -> MockResponse().setBody("""{"id":"device-1"}""")
                "/cs/batch" -> { batches.add(request.body.readUtf8()); MockResponse().setBody("""{"status":true}""") }
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        val context = RuntimeEnvironment.getApplication()
        System.setProperty("jv.platform.config.url", server.url("/psapi/").toString())
        JVFeatureGatingInitializer().create(context)
        await { JVFeatureManager.checkInitialization().isComplete }
        VCNetworkManager.initialize(context, "voot-tv")
        // An online, validated network, so the batch worker's CONNECTED constraint is met.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        WorkManager.initialize(context, Configuration.Builder().build())

        val analytics = AnalyticsProvider.Builder(context).setDebuggable(false).build()
        analytics.loadPluginSupportedEvent(listOf(SupportedEventInfo(listOf("appLaunch"), 1002)))
        analytics.loadPluginWithIdentify("profile-1", "uid-1")
        analytics.trackEvent("appLaunch", mapOf("screen" to "home"))
        analytics.trackEvent("appLaunch", mapOf("screen" to "settings"))

        await { batches.isNotEmpty() }
        assertTrue(batches[0], batches[0].contains("\"screen\":\"home\"") && batches[0].contains("\"screen\":\"settings\""))
        assertTrue(batches[0].contains("device-1"))
        await { runBlocking(Dispatchers.IO) { ClickSteamDBProvider.clickStreamDb.clickStreamDAO.getEvents().isEmpty() } }
        assertEquals(1, batches.size)
        server.shutdown()
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
