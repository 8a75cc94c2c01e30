/*
 * Checks that an API call made with an expired guest token still succeeds after the token is
 * renewed. JVDataManager is set up with the test backend's token URLs. A guest token is then
 * fetched and stored as the current access token, after which the backend expires it. The content
 * request is expected to fail once, trigger a POST to the guest endpoint, and be sent again.
 * tearDown resets VCNetworkManager's authentication service so that the next test starts without
 * one.
 */
package com.v18.gardarix.network

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.v18.gardarix.TestBackend
import com.v18.gardarix.data.JVDataConfig
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.network.model.VCResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VCAuthInterceptorTest {

    @After
    fun tearDown() {
        VCNetworkManager.authenticationService = null
    }

    @Test
    fun expiredGuestTokenIsRenewedAndTheRequestRetried() = runBlocking {
        val backend = TestBackend.backend
        val tokens = backend.baseUrl + "tokens/"
        val content = backend.baseUrl + "content/"
        val type = object : TypeToken<JsonObject>() {}.type
        JVDataManager.init(RuntimeEnvironment.getApplication(), "voot-tv")
        JVDataManager.initConfig(
            JVDataConfig(
                authUrl = backend.baseUrl + "auth/", cmsUrl = content, recommendationUrl = null,
                subscriptionUrl = null, refreshTokenUrl = tokens + "refresh", guestTokenUrl = tokens + "guest"
            )
        )
        // The first guest token comes straight from the backend; its authToken field is what the
        // asset request below sends.
        val guestToken = VCNetworkManager.post(tokens).setPath("guest").getResponse<JsonObject>(type)
            .data!!.get("authToken").asString
        JVDataManager.isGuest = true
        JVDataManager.accessToken = guestToken
        backend.expireAccessTokens()

        val asset = VCNetworkManager.get(content).setPath("asset/m-101")
            .addHeader("accesstoken", guestToken).getResponse<JsonObject>(type)

        assertEquals(VCResponse.Status.SUCCESS, asset.status)
        assertNotEquals(guestToken, JVDataManager.accessToken)
        // The last three requests give the order: the rejected asset call, the renewed guest
        // token, then the same asset call again.
        assertEquals(
            listOf("GET /content/asset/m-101", "POST /tokens/guest", "GET /content/asset/m-101"),
            backend.requests().takeLast(3)
        )
    }
}
