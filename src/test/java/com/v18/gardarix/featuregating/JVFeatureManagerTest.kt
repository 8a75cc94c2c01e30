/*
 * Runs feature-gating startup against the shared test backend and checks that the platform config
 * it downloads is both applied and cached. The first test starts through
 * JVFeatureGatingInitializer and waits for JVFeatureManager to report completion. It then points
 * JVPlatformConfigProvider at a port with no listener and expects the earlier config to stay in
 * effect. The second test answers every request with 503 and expects repeated fetches to keep
 * reaching the server.
 */
package com.v18.gardarix.featuregating

import com.v18.gardarix.TestBackend
import com.v18.gardarix.TestBackend.await
import com.v18.gardarix.featuregating.providers.platform.JVPlatformConfigProvider
import com.v18.gardarix.featuregating.utils.JVDataStoreManager
import com.v18.voot.initialization.JVFeatureGatingInitializer
import java.net.ServerSocket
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

@RunWith(RobolectricTestRunner::class)
class JVFeatureManagerTest {

    @Test
    fun platformConfigIsFetchedCachedAndKeptWhenTheServerIsDown() {
        val backend = TestBackend.backend
        val context = RuntimeEnvironment.getApplication()

        JVFeatureGatingInitializer().create(context)
        await { JVFeatureManager.checkInitialization().isComplete }

        // The cms base URL comes from the backend's config, so it shows the fetched config is the
        // one in use; the cached JSON must carry the same URL.
        assertEquals(backend.baseUrl + "content/", JVFeatureRequestHelper.PathsConfiguration()?.cms?.baseUrl)
        assertTrue(runBlocking { JVDataStoreManager.getPlatformData(context) }.orEmpty().contains(backend.baseUrl + "content/"))

        // With the server unreachable the refetch fails and the cached config stays in use.
        val closedPort = ServerSocket(0).use { it.localPort }
        // The port from ServerSocket(0) was released when use closed the socket, so a connection
        // to it fails.
        JVPlatformConfigProvider.initialize(context, "http://127.0.0.1:$closedPort/", emptyMap())
        runBlocking { JVPlatformConfigProvider.fetchConfigData(context) }
        assertEquals(backend.baseUrl + "content/", JVFeatureRequestHelper.PathsConfiguration()?.cms?.baseUrl)
    }

    @Test
    fun aServerErrorDoesNotStopTheNextConfigFetch() {
        val context = RuntimeEnvironment.getApplication()
        MockWebServer().use { server ->
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
            }
            JVPlatformConfigProvider.initialize(context, server.url("/").toString(), emptyMap())
            // await runs the block again until it holds, so each round fetches once more; at least
            // two requests show the first 503 did not stop later fetches.
            await {
                runBlocking { JVPlatformConfigProvider.fetchConfigData(context) }
                server.requestCount >= 2
            }
        }
    }
}
