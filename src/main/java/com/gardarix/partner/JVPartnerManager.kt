/*
 * Chooses a startup path on a background IO coroutine. If JVPartnerUtils reports the TV build and
 * no user is logged in, it builds a JVJioWrapper from the injected dependencies and asks it for
 * the user identity; otherwise the injected callback launches the normal flow. The constructor
 * only stores dependencies, so nothing runs until intialisePartner is called. Each call starts new
 * coroutines with no handle kept, so they cannot be cancelled from here, and repeated calls run
 * independently.
 */
package com.gardarix.partner

import com.gardarix.partner.domain.JVExchangeTokenUseCase
import com.gardarix.partner.domain.JVUserEntitlementStatusUseCase
import com.gardarix.partner.jiostb.JVJioWrapper
import com.gardarix.partner.jiostb.JVPartnerConfigParams
import com.gardarix.partner.jiostb.domain.JVJioUserIdentityUseCase
import com.gardarix.partner.utils.JVPartnerUtils
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.remote.model.entitlement.JVEntitlementStatusType
import com.v18.voot.core.utils.JVSessionUtils
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Partner key for the TV build with a logged-out user; every other case gets the literal "other".
 */
private const val VOOT_TV_JIO = "voot-tv-jio"

/**
 * Class For Handling the Partner Code, All the Interactions
 */
class JVPartnerManager @Inject constructor(
    private val partnerPrefRepository: UserPrefRepository,
    private val partnerConfigParams: JVPartnerConfigParams,
    private val partnerCallback: IJVPartnerCallback,
    private val exchangeTokenUseCase: JVExchangeTokenUseCase,
    private val userEntitlementStatusUseCase: JVUserEntitlementStatusUseCase,
    private val jioUserIdentityUseCase: JVJioUserIdentityUseCase,
) {

    /**
     * Assigned only inside the coroutine that intialisePartner starts, so reading it before that
     * coroutine runs throws UninitializedPropertyAccessException.
     */
    private lateinit var currentPartner: String

    fun intialisePartner() {
        CoroutineScope(Dispatchers.IO).launch {
            val isUserLogin = JVSessionUtils.isUserLoggedIn(partnerPrefRepository)
            WeakReference(partnerConfigParams.context)

            // A logged-in user always takes the other branch, even on the TV build: isJioTV true
            // and logged in gives "other".
            currentPartner = if (JVPartnerUtils.INSTANCE.isJioTV() && !isUserLogin)
                VOOT_TV_JIO else "other"

            if (currentPartner == VOOT_TV_JIO) {
                JVJioWrapper(
                    partnerConfigParams,
                    partnerCallback,
                    partnerPrefRepository,
                    exchangeTokenUseCase,
                    userEntitlementStatusUseCase,
                    jioUserIdentityUseCase
                ).getJIOUserIdentity()
            } else {
                initOtherPartner()
            }
        }
    }

    private fun initOtherPartner() {
        Timber.tag("ConstantsPartner").d("init Other Partner")
        // Starts a second IO coroutine, so the callback runs after the caller's coroutine has
        // handed off, not inside it.
        CoroutineScope(Dispatchers.IO).launch {
            val callback = partnerCallback
            val isUserLoggedIn = JVSessionUtils.isUserLoggedIn(partnerPrefRepository)
            val isJioUserLoggedIn = partnerPrefRepository.isJioUserLoggedIn()
            val isEntitlementActive =
                JVEntitlementStatusType.ACTIVE.status == partnerPrefRepository.getUserEntitlementStatus()
            // The login state is read but the normal flow is always launched.
            callback.launchWithNormalFlow()
        }
    }
}
