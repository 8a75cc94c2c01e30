/*
 * Sends GET requests through VCNetworkManager to the test backend and checks both outcomes of
 * getResponse: a parsed JSON body on success, and on failure a VCError holding the HTTP status and
 * the server's raw body.
 */
package com.v18.gardarix.network

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.v18.gardarix.TestBackend
import com.v18.gardarix.network.model.VCResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VCNetworkManagerTest {

    @Test
    fun requestReturnsTheParsedBodyOrTheServersError() = runBlocking {
        VCNetworkManager.initialize(RuntimeEnvironment.getApplication(), "voot-tv")
        val content = TestBackend.backend.baseUrl + "content/"
        val type = object : TypeToken<JsonObject>() {}.type

        val asset = VCNetworkManager.get(content).setPath("asset/m-101").getResponse<JsonObject>(type)
        assertEquals(VCResponse.Status.SUCCESS, asset.status)
        assertTrue(asset.data.toString().contains("River of Lanterns"))

        // An unknown asset id makes the backend answer 404, and the server's own message is kept
        // in rawError.
        val missing = VCNetworkManager.get(content).setPath("asset/none").getResponse<JsonObject>(type)
        assertEquals(404, missing.error?.code)
        assertTrue(missing.error?.rawError.orEmpty().contains("no asset none"))
    }
}
