/*
 * Hosts the home screen: it sets up the navigation host, shows a splash while the view model
 * loads, starts player and analytics set-up, and asks the view model for configuration, analytics
 * mappings and capability reporting. A link URI from the launching intent, or from a later intent
 * that arrives early, waits in deepLinkData until the view model reports NavigationSuccess. The
 * observer then builds the graph and calls handleDeeplink, which sends the link to playback, to a
 * menu tab or to a plain graph navigation. Key presses go to the top fragment before the activity,
 * and a background flag turns the next start into an app-start event.
 */
package com.v18.voot.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent

import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.fragment.NavHostFragment

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.galsavik.media.stb.ondimand.R
import com.gardarix.partner.alexa.DynamicCapabilityReporter
import com.gardarix.partner.firetv.JVFireTvLauncherManager
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.voot.common.base.JVBaseRowsFragment
import com.v18.voot.common.base.JVBaseSearchFragment
import com.v18.voot.core.JVBaseFragment
import com.v18.voot.core.base.JVBaseHeaderFragment
import com.v18.voot.core.interaction.ViewSideEffect
import com.v18.voot.core.navigation.JVAppNavigation
import com.v18.voot.core.navigation.JVScreen
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.interaction.JVHomeMVI.HomeViewEffect
import com.v18.voot.interaction.JVHomeMVI.HomeViewState
import com.v18.voot.interaction.JVHomeMVI.JVHomeViewEvent
import com.v18.voot.playback.LiveTVLibManager
import com.v18.voot.playback.ui.JVPlaybackFragment
import com.v18.voot.viewmodel.JVHomeViewModel

import javax.inject.Inject

import np.dcc.protect.EntryPoint

import timber.log.Timber

class JVHomeActivity : Hilt_JVHomeActivity() {
    /**
     * Log tag shared with the extension functions in this package, which read it through the
     * activity receiver.
     */
    val TAG = "JVHomeActivity"
    @Inject
    lateinit var userPrefRepository: UserPrefRepository
    /**
     * Activity-scoped view model; onCreate sends it events, the observers read its uiState, and
     * the splash condition reads its isLoading.
     */
    val homeViewModel: JVHomeViewModel by viewModels<JVHomeViewModel>()
    lateinit var dynamicCapabilityReporter: DynamicCapabilityReporter
    /**
     * Set in onStop and cleared in onStart, so an app-start event is sent only for a start that
     * follows a stop, never for the first start after creation.
     */
    var isAppBackground = false
    /**
     * Created in onCreate only when the JVAppUtils check passes, otherwise it stays null; it is
     * cleared in onDestroy.
     */
    var liveTVLibManager: LiveTVLibManager? = null
    /**
     * Pending link URI, written from the launching or a new intent while navigation is not ready;
     * handleDeeplink sets it back to null once it takes the link, so each link is handled once.
     */
    var deepLinkData: Uri? = null
    /**
     * The lifecycle and input handlers below were native code; they are written here in Kotlin.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash stays on screen until start-up hands the navigation model on.
        installSplashScreen().setKeepOnScreenCondition(JVHomeActivityKeepOnScreenCondition(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        // handleDeeplink and the graph builder both use this controller, so it is assigned before
        // the observers start.
        navController = navHostFragment.navController
        // Kept until the graph is built; initObservers routes it then.
        deepLinkData = intent?.data
        initObservers()
        initPlayerAndAnalytics()
        // Built before the InitAmazonIntegration event below, which carries it.
        dynamicCapabilityReporter = DynamicCapabilityReporter(applicationContext)
        if (JVAppUtils.isJioTV()) {
            liveTVLibManager = LiveTVLibManager(this)
        }
        homeViewModel.emitEvent(JVHomeViewEvent.LoadConfigData)
        homeViewModel.emitEvent(JVHomeViewEvent.LoadAnalyticsEventsMapping())
        homeViewModel.emitEvent(JVHomeViewEvent.InitAmazonIntegration(dynamicCapabilityReporter))
        JVFireTvLauncherManager(userPrefRepository).broadcastCapabilities(applicationContext)
        // The listener unregisters itself in its first successful conversion callback.
        AppsFlyerLib.getInstance().registerConversionListener(applicationContext, JVAppsFlyerConversionListener())
    }

    override fun onStart() {
        super.onStart()
        // Coming back from the background counts as an app start.
        if (isAppBackground) {
            isAppBackground = false
            homeViewModel.sendAppStartEvent(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // A static flag on JVAppUtils that is true only between this activity's onResume and
        // onPause.
        JVAppUtils.bIsInForeGround = true
    }

    override fun onPause() {
        super.onPause()
        JVAppUtils.bIsInForeGround = false
    }

    override fun onStop() {
        super.onStop()
        isAppBackground = true
    }

    override fun onDestroy() {
        super.onDestroy()
        liveTVLibManager = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads see the new link rather than the launching one.
        setIntent(intent)
        // Before the graph exists the link waits for initObservers, as on create.
        if (homeViewModel.uiState.value is HomeViewState.NavigationSuccess) {
            // Passing false applies a menu link without the half-second wait used during creation.
            handleDeeplink(intent?.data, false)
        } else {
            deepLinkData = intent?.data
        }
    }

    /**
     * Forwards a voice command only when a playback fragment is on top, otherwise it is dropped;
     * the fragment takes type first, then input.
     */
    fun handleVoiceInputOnPlayback(input: String?, type: String?) {
        val topFragment = JVAppUtils.getTopFragment(supportFragmentManager)
        if (topFragment is JVPlaybackFragment) {
            topFragment.handleVoiceInput(type, input)
        }
    }

    // The top fragment gets the key first; what it leaves goes to the activity.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Each base fragment type has its own handleKeyEvent, so they are matched one by one; for
        // any other fragment the result is false. Example: a key that the top JVBaseRowsFragment
        // returns false for reaches super.onKeyDown.
        val handled = when (val topFragment = JVAppUtils.getTopFragment(supportFragmentManager)) {
            is JVBaseFragment -> topFragment.handleKeyEvent(keyCode, event)
            is JVBaseRowsFragment -> topFragment.handleKeyEvent(keyCode, event)
            is JVBaseHeaderFragment -> topFragment.handleKeyEvent(keyCode, event)
            is JVBaseSearchFragment -> topFragment.handleKeyEvent(keyCode, event)
            else -> false
        }
        return handled || super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun handleEffect(viewSideEffect: ViewSideEffect) {
        // Only RestartActivity is acted on. NEW_TASK with CLEAR_TASK starts a fresh instance in a
        // cleared task, and finish ends this one.
        if (viewSideEffect is HomeViewEffect.RestartActivity) {
            startActivity(
                Intent(this, JVHomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
        }
    }

    /**
     * Playback links open the player; a tab's link selects that tab on Home; any other link the
     * graph knows is navigated to.
     */
    fun handleDeeplink(uri: Uri?, isFromCreate: Boolean) {
        // A null URI, as from an intent with no data, does nothing and leaves deepLinkData
        // untouched.
        if (uri == null) return
        // Cleared first because the observer calls this on every NavigationSuccess, and a stale
        // value would replay the same link.
        deepLinkData = null
        Timber.tag(TAG).d("handleDeeplink: $uri")
        try {
            // Example: for /playback/abc?type=movie the first segment is playback, so abc becomes
            // the id and movie the type.
            if (uri.pathSegments.firstOrNull() == "playback") {
                handlePlaybackDeeplink(uri, uri.lastPathSegment, uri.getQueryParameter("type"))
                return
            }
            // Only these five screens are checked, and a screen matches only when its deeplinks
            // hold the whole URI string exactly, scheme and query included.
            val menuScreen = listOf(
                JVScreen.Home, JVScreen.Movies, JVScreen.Shows, JVScreen.Sports, JVScreen.Watchlist
            ).firstOrNull { screen -> screen.deeplinks?.contains(uri.toString()) == true }
            if (menuScreen != null) {
                handleMenuDeeplink(menuScreen.route, isFromCreate)
            } else if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri)
            }
        } catch (th: Throwable) {
            // Any throwable from reading the URI or from navigating is logged and not rethrown.
            Timber.tag(TAG).e(th)
        }
    }

    /**
     * The type is only logged. Navigation uses the id alone as assetId, and a null or empty id
     * does nothing.
     */
    fun handlePlaybackDeeplink(uri: Uri?, id: String?, type: String?) {
        Timber.tag(TAG).d("handlePlaybackDeeplink: $uri $type")
        if (!id.isNullOrEmpty()) {
            JVAppNavigation.navigate(navController, JVScreen.Playback, mapOf("assetId" to id))
        }
    }

    /**
     * Inner, so it can reach the activity's homeViewModel and applicationContext.
     */
    inner class JVAppsFlyerConversionListener : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(map: MutableMap<String, Any>?) {
            // Conversion data reaches the view model only with a non-null UID; either way the
            // listener is unregistered afterwards.
            val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(applicationContext)
            if (appsFlyerUID != null) {
                homeViewModel.emitEvent(JVHomeViewEvent.OnConversionDataSuccess(map, appsFlyerUID))
            }
            AppsFlyerLib.getInstance().unregisterConversionListener()
        }

        override fun onConversionDataFail(error: String?) {
            Timber.tag("JVAppsFlyerConversion").d("error getting conversion data: $error")
        }

        override fun onAppOpenAttribution(map: MutableMap<String, String>?) {
            if (map != null) {
                for (attrName in map.keys) {
                    Timber.tag("JVAppsFlyerConversion").d("attribute: $attrName = ${map[attrName]}")
                    if (map["af_dp"] != null) {
                        val uri = Uri.parse(map["af_dp"])
                        uri?.pathSegments?.size
                    }
                }
            }
        }

        override fun onAttributionFailure(error: String?) {
            Timber.tag("JVAppsFlyerConversion").d("error getting attribution data: $error")
        }
    }

    companion object {
        /**
         * Runs on first use of the class; the stand-in binds nothing, the handlers being Kotlin.
         */
        init {
            // Registers the native implementations of this activity's methods
            EntryPoint.stub(22)
        }
    }
}
