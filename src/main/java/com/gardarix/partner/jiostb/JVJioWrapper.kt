/*
 * Signs a set-top-box user in through a partner identity service and then exchanges that identity
 * for an app session. getJIOUserIdentity builds device and key headers and calls the identity use
 * case. A usable result stores the SSO token and unique id in UserPrefRepository and then calls
 * the token-exchange use case. Most outcomes end by asking IJVPartnerCallback to launch the normal
 * flow, after reporting a logout error when the stored login flags call for it. Each step starts
 * its own CoroutineScope on Dispatchers.IO, so callers get no job to wait on or cancel.
 */
package com.gardarix.partner.jiostb

import android.os.Build
import android.text.TextUtils
import com.gardarix.partner.IJVPartnerCallback
import com.gardarix.partner.domain.JVExchangeTokenUseCase
import com.gardarix.partner.domain.JVUserEntitlementStatusUseCase
import com.gardarix.partner.jiostb.domain.JVJioUserIdentityUseCase
import com.v18.gardarix.data.auth.domain.jio.VerifyOtpDomainModel
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.partner.JVJioUserIdentityDomainModel
import com.v18.gardarix.data.remote.model.entitlement.JVEntitlementStatusType
import com.v18.gardarix.data.remote.model.partner.JVExchangeTokenRequest
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVSessionUtils
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * params may be null, which leaves context null and turns off every header block that needs a
 * context.
 */
class JVJioWrapper @Inject constructor(
    params: JVPartnerConfigParams?,
    private val partnerCallback: IJVPartnerCallback,
    private val partnerPrefRepository: UserPrefRepository,
    private val exchangeTokenInUseCase: JVExchangeTokenUseCase,
    userEntitlementStatusUseCase: JVUserEntitlementStatusUseCase,
    private val jioUserIdentityUseCase: JVJioUserIdentityUseCase,
) {

    /**
     * Read by both request builders, so a null value sends the identity request with only its
     * query map and the exchange request with no headers.
     */
    private val context = params?.context

    /**
     * Launch the app with normal log in flow
     */
    private fun launchWithNormalFlow() {
        // Starts a detached coroutine, so the preference reads below are not ordered against
        // writes that callers make after calling this.
        CoroutineScope(Dispatchers.IO).launch {
            Timber.tag("ConstantsPartner")
                .d("IS_USER_LOGGED_IN: ${JVSessionUtils.isUserLoggedIn(partnerPrefRepository)} :: IS_JIO_USER : ${partnerPrefRepository.isJioUserLoggedIn()}")
            val isUserLoggedIn = JVSessionUtils.isUserLoggedIn(partnerPrefRepository)
            val isJioUser = partnerPrefRepository.isJioUserLoggedIn()
            // Premium means the stored entitlement status string equals the status of
            // JVEntitlementStatusType.ACTIVE.
            val isPremiumSubscriber =
                JVEntitlementStatusType.ACTIVE.status == partnerPrefRepository.getUserEntitlementStatus()
            if (isUserLoggedIn && isJioUser && isPremiumSubscriber) {
                partnerCallback.launchWithNormalFlow()
            } else {
                partnerCallback.launchWithNormalFlow()
            }
        }
    }

    private fun getConsumptionDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids repeating the maker, with no separator added: manufacturer "M", model "M-10"
        // gives "M-10", while model "X1" gives "MX1".
        return if (model.startsWith(manufacturer)) model else "$manufacturer$model"
    }

    /**
     * Partner config is read once per value: a missing URL stays null and is passed on as null,
     * while the name and keys fall back to "".
     */
    fun getJIOUserIdentity() {
        CoroutineScope(Dispatchers.IO).launch {
            val userIdentityUrl =
                JVFeatureRequestHelper.PartnerConfiguration()?.jioStbConfig?.userIdentityUrl
            val clientApiKey =
                JVFeatureRequestHelper.PartnerConfiguration()?.jioStbConfig?.clientApiKey ?: ""
            val appName = JVFeatureRequestHelper.PartnerConfiguration()?.jioStbConfig?.appName ?: ""
            val appKey = JVFeatureRequestHelper.PartnerConfiguration()?.jioStbConfig?.appKey ?: ""

            val headerMap: HashMap<String, String> = HashMap()
            context?.let { safeContext ->
                val jsonObject = JSONObject()
                // Builds x-request-data as
                // {"rememberUser":"T","upgradeAuth":"Y","deviceInfo":{"consumptionDeviceName":…,"info":{"type":"android","androidId":…}}},
                // sent as a JSON string in a header.
                jsonObject.put("rememberUser", "T")
                jsonObject.put("upgradeAuth", "Y")
                val deviceInfoObj = JSONObject()
                deviceInfoObj.put(
                    "consumptionDeviceName",
                    getConsumptionDeviceName()
                )
                val deviceObj = JSONObject()
                deviceObj.put("type", "android")
                deviceObj.put(
                    "androidId",
                    JVAppUtils.getAndroidDeviceId(safeContext)
                )
                deviceInfoObj.put("info", deviceObj)
                jsonObject.put("deviceInfo", deviceInfoObj)
                val reqDataString = jsonObject.toString()
                headerMap["x-request-data"] = reqDataString
                headerMap["app-name"] = appName
                headerMap["x-api-key"] = clientApiKey
                headerMap["appKey"] = appKey
                // First non-loopback IPv6 address, without its scope suffix
                var ip = "N/A"
                try {
                    // The labelled break leaves both loops at the first match, so interface order
                    // decides which address is sent.
                    val en: Enumeration<*> = NetworkInterface.getNetworkInterfaces()
                    outer@ while (en.hasMoreElements()) {
                        val intf = en.nextElement() as NetworkInterface
                        val enumIpAddr = intf.inetAddresses
                        while (enumIpAddr.hasMoreElements()) {
                            val inetAddress = enumIpAddr.nextElement() as InetAddress
                            if (!inetAddress.isLoopbackAddress && inetAddress is Inet6Address) {
                                ip = inetAddress.hostAddress!!
                                break@outer
                            }
                        }
                    }
                    // Example: "fe80::1%wlan0" becomes "fe80::1"; "N/A" has no "%" and stays as it
                    // is.
                    ip = ip.split("%")[0]
                } catch (ex: SocketException) {
                    // If listing the interfaces throws, nothing has been assigned yet, so x-eui-ip
                    // is sent as "N/A".
                    ex.printStackTrace()
                }
                headerMap["x-eui-ip"] = ip
            }
            // This query value is left out when partner config is absent, unlike the header copy,
            // which falls back to "".
            val queryParamsHeaderMap: HashMap<String, String> = HashMap()
            JVFeatureRequestHelper.PartnerConfiguration()?.jioStbConfig?.appName?.let { queryParamsHeaderMap["app-name"] = it }
            // The result arrives as an Either: the left side goes to the error handler and the
            // right side to the success handler.
            jioUserIdentityUseCase(
                JVJioUserIdentityUseCase.RequestParams(
                    userIdentityUrl,
                    headerMap,
                    queryParamsHeaderMap
                ), this@launch, Dispatchers.IO
            ) { either ->
                either.fold(
                    {
                        onUserIdentityError(it)
                    },
                    {
                        onUserIdentitySuccess(it)
                    }
                )
            }
        }
    }

    private fun onUserIdentityError(error: JVErrorDomainModel) {
        Timber.d("onUserIdentityError : $error")
        CoroutineScope(Dispatchers.IO).launch {
            // Only a user already marked as logged in through Jio gets the logout error. The
            // normal launch follows in every case.
            if (partnerPrefRepository.isJioUserLoggedIn()) {
                partnerCallback.logoutUserError(error)
            }
            launchWithNormalFlow()
        }
    }

    private fun onUserIdentitySuccess(jioUserIdentity: JVJioUserIdentityDomainModel?) {
        // A null identity or missing sessionAttributes returns without launching anything, so no
        // callback fires on this path.
        if (jioUserIdentity?.sessionAttributes == null) {
            return
        }
        val subscriberId = jioUserIdentity.sessionAttributes?.user?.subscriberId ?: ""
        val uniqueId = jioUserIdentity.sessionAttributes?.user?.unique ?: ""
        val commonName = jioUserIdentity.sessionAttributes?.user?.commonName ?: ""
        val ssoToken = jioUserIdentity.ssoToken ?: ""
        val mobileNo = jioUserIdentity.mobileNumber ?: ""
        // Trimmed so that the empty and "NA" checks below see a number without surrounding spaces.
        val mobileNumber = mobileNo.trim()

        CoroutineScope(Dispatchers.IO).launch {
            // Without both a subscriber id and an SSO token, the exchange is skipped and the Jio
            // preferences are cleared. launchWithNormalFlow only starts a coroutine, so its reads
            // can run before or after the clear.
            if (TextUtils.isEmpty(subscriberId) || TextUtils.isEmpty(ssoToken)) {
                launchWithNormalFlow()
                partnerPrefRepository.clearJioPref()
            } else {
                // Stored before the exchange call, so these values remain even if the exchange
                // later fails.
                partnerPrefRepository.setJioSsoToken(ssoToken)
                partnerPrefRepository.setJioUniqueId(uniqueId)
                CoroutineScope(Dispatchers.IO).launch {
                    val authServiceUrl =
                        "${JVFeatureRequestHelper.PathsConfiguration()?.authServices?.baseUrl}${JVFeatureRequestHelper.PathsConfiguration()?.authServices?.exchangeToken}"
                    Timber.tag("ConstantsPartner")
                        .d("exchtkn authserviceUrl $authServiceUrl")
                    val dialCode: String =
                        JVFeatureRequestHelper.CountryConfiguration()?.dialCode
                            ?: "+91"
                    var base64MobileNo = ""
                    // Example: "12345 67890" does not contain "+91", so it becomes "+9112345
                    // 67890", then "+911234567890", then Base64. An empty or "NA" number sends "".
                    if (mobileNumber.isNotEmpty() && !mobileNumber.equals("NA", ignoreCase = true)) {
                        var phoneNumber = mobileNumber
                        // This is a contains check, not a prefix check, so a number with the dial
                        // code anywhere in it is left without a prefix.
                        if (!phoneNumber.trim().contains(dialCode)) {
                            phoneNumber = "$dialCode$phoneNumber"
                        }
                        phoneNumber = phoneNumber.replace(" ", "")
                        base64MobileNo =
                            JVAppUtils.encodeBase64(phoneNumber) ?: ""
                    }
                    val exchangeTokenRequest = JVExchangeTokenRequest(base64MobileNo, commonName)
                    val headers: HashMap<String, String> = HashMap<String, String>()
                    // The partner headers (SSO token, subscriber id, device id, partner type) are
                    // only added when a context exists.
                    context?.let { safeContext ->
                        headers["ssotoken"] = ssoToken
                        headers["appname"] = "RJIL_JioCinema"
                        headers["deviceid"] =
                            JVAppUtils.getAndroidDeviceId(safeContext)
                        headers["devicetype"] = "tv"
                        headers["os"] =
                            JVAppUtils.osType()
                        headers["subscriberid"] = subscriberId
                        headers["x-partnertype"] = "JIO_STB"
                    }
                    // Runs in the inner coroutine's scope. Its Either result goes to the error or
                    // success handler, as with the identity call.
                    exchangeTokenInUseCase(
                        JVExchangeTokenUseCase.RequestParams(
                            exchangeTokenRequest,
                            authServiceUrl,
                            headers
                        ), this@launch, Dispatchers.IO
                    ) { either ->
                        either.fold(
                            {
                                onExchangeTokenError(it)
                            },
                            {
                                onExchangeTokenSuccess(it)
                            }
                        )
                    }
                }
            }
        }
    }

    private fun onExchangeTokenError(error: JVErrorDomainModel) {
        CoroutineScope(Dispatchers.IO).launch {
            // Mirrors the identity error path: a logout error only for an existing Jio login, then
            // the normal launch.
            if (partnerPrefRepository.isJioUserLoggedIn()) {
                partnerCallback.logoutUserError(error)
            }
            launchWithNormalFlow()
        }
    }

    private fun onExchangeTokenSuccess(response: VerifyOtpDomainModel?) {
        // A null response does nothing, so neither a launch nor an error reaches the callback.
        response?.let {
            Timber.tag("ConstantsPartner").d("exchangeToken res received")
            CoroutineScope(Dispatchers.IO).launch {
                // Without a session the normal flow starts at once. With a session that is not
                // marked as a Jio login, a code 0 "JIO_SWITCH_TO_JIO_USER" error is reported
                // first, and then the normal flow starts in either case.
                if (!JVSessionUtils.isUserLoggedIn(partnerPrefRepository)) {
                    launchWithNormalFlow()
                } else {
                    if (!partnerPrefRepository.isJioUserLoggedIn()) {
                        partnerCallback.logoutUserError(
                            JVErrorDomainModel(
                                0,
                                "",
                                "JIO_SWITCH_TO_JIO_USER"
                            )
                        )
                    }
                    launchWithNormalFlow()
                }
            }
        }
    }
}
