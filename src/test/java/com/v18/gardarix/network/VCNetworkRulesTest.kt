/*
 * Checks VCNetworkManager's token-refresh retry and its mapping of failures to local error codes
 * against a MockWebServer. Responses are queued in the order the requests will be made, so each
 * enqueue stands for one expected call. TokenService keeps its token in a field, refreshes it from
 * the server's /refresh answer and judges expiry through JVAPIUtils. setUp starts the server and
 * initialises the manager; tearDown removes the service and shuts the server down.
 */
package com.v18.gardarix.network

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.reflect.TypeToken
import com.v18.gardarix.data.util.JVAPIUtils
import com.v18.gardarix.network.exception.NoConnectivityException
import com.v18.gardarix.network.model.VCError
import com.v18.gardarix.network.model.VCResponse
import com.v18.gardarix.network.service.VCAuthenticationService
import com.v18.gardarix.network.utils.VCUtility
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VCNetworkRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and no queued
     * response carries over.
     */
    private val server = MockWebServer()
    /**
     * The type handed to getResponse for parsing a body into a map of strings.
     */
    private val type = object : TypeToken<Map<String, String>>() {}.type

    @Before
    fun setUp() {
        server.start()
        VCNetworkManager.initialize(RuntimeEnvironment.getApplication(), "voot-tv")
    }

    @After
    fun tearDown() {
        VCNetworkManager.authenticationService = null
        server.shutdown()
    }

    @Test
    fun aRequestStillExpiredAfterTheRefreshIsNotRetriedAgain() = runBlocking {
        VCNetworkManager.authenticationService = TokenService("old")
        // Three answers for three requests: the first call's 419, the body "new" for the refresh,
        // and another 419 for the retried call.
        server.enqueue(MockResponse().setResponseCode(419))
        server.enqueue(MockResponse().setBody("new"))
        server.enqueue(MockResponse().setResponseCode(419).setBody("expired"))

        val failed = get<Map<String, String>>("old")

        // The retried call is still expired, but no fourth request is made; the error returned is
        // the retry's own, with its body.
        assertEquals(VCError(419, "expired"), failed.error)
        assertEquals(3, server.requestCount)
        // Skips the original call and the refresh, so the third recorded request is the retry,
        // which must carry the refreshed token.
        repeat(2) { server.takeRequest() }
        assertEquals("new", server.takeRequest().getHeader("accesstoken"))
    }

    @Test
    fun failuresMapToTheLocalErrorCodes() = runBlocking {
        // Traced codes: an empty URL yields 124 and a bare PATCH to the server yields 126.
        assertEquals(124, VCNetworkManager.get("").getResponse<Any>(type).error?.code)
        assertEquals(126, VCNetworkManager.patch(server.url("/").toString()).getResponse<Any>(type).error?.code)

        server.enqueue(MockResponse().setResponseCode(404).setBody("missing"))
        val notFound = VCNetworkManager.get(server.url("/").toString()).setPath("x").getResponse<Any>(type)
        assertEquals(VCResponse.Status.ERROR, notFound.status)
        assertEquals(VCError(404, "missing"), notFound.error)
        assertNull(notFound.data)

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network reported by the shadow ConnectivityManager, the call is expected
        // to fail with 120.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(120, VCNetworkManager.get(server.url("/").toString()).getResponse<Any>(type).error?.code)

        // getErrorResponse picks the code from the throwable's type: 120 for
        // NoConnectivityException, 121 for IOException, 122 for IllegalStateException, and 123 for
        // a RuntimeException of no other listed type.
        assertEquals(120, VCUtility.getErrorResponse(null, throwable = NoConnectivityException()).code)
        assertEquals(121, VCUtility.getErrorResponse(null, throwable = IOException("refused")).code)
        assertEquals(122, VCUtility.getErrorResponse(null, throwable = IllegalStateException()).code)
        assertEquals(123, VCUtility.getErrorResponse(null, throwable = RuntimeException()).code)
    }

    /**
     * One GET to /content with the given token and with common headers turned off, so the
     * accesstoken header set here is the one the server records.
     */
    private suspend fun <T> get(token: String): VCResponse<T> =
        VCNetworkManager.get(server.url("/").toString()).setPath("content")
            .addHeader("accesstoken", token).useCommonHeaders(false).getResponse(type)

    /** Issues tokens from the mock server's refresh answer (its body is the new token). */
    private inner class TokenService(private var token: String) : VCAuthenticationService {
        override fun getCurrentAccessToken(): String = token
        // The refresh goes to the same mock server, so it takes the next queued response.
        override fun getRefreshTokenRequest(): Request =
            Request.Builder().url(server.url("/refresh")).post("{}".toRequestBody()).build()
        // The refresh body itself is the new token; keeping it in the field makes
        // getCurrentAccessToken return it for the retry.
        override fun saveRefreshTokenResponse(responseBody: ResponseBody?): String? =
            responseBody?.string()?.also { token = it }
        override fun isAccessTokenExpired(requestUrl: String, responseCode: Int, errorBody: String?) =
            JVAPIUtils.isTokenExpired(responseCode, errorBody.orEmpty())
        override fun isRefreshTokenNotValid(errorCode: Int, errorBody: String?) = JVAPIUtils.isRefreshTokenNotValid(errorCode)
        // An empty token counts as an invalid local refresh token.
        override fun isLocalRefreshTokenNotValid() = token.isEmpty()
        override fun doLogoutOnTokenExpiry(isCallLogoff: Boolean, partnerAuth: String?) {}
        override fun getJioUrl(): List<String> = emptyList()
        override fun getPartnerPlaybackUrl(): List<String> = emptyList()
        override fun getSubscriptionUrl(): String? = null
        override fun getPsApiUrl(): String? = null
        override fun getRecommendationUrl(): String? = null
        override fun getRefreshTokenUrl(): String? = null
        override fun getRefreshTokenHeaderParams(): Map<String, String?> = emptyMap()
        override fun getAuthUrl(): String? = null
        override fun onFatalErrorEvent(error: VCError?, url: String?, exception: String?) {}
    }
}
