package com.v18.voot.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent

import androidx.activity.viewModels

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.gardarix.partner.alexa.DynamicCapabilityReporter
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.voot.core.interaction.ViewSideEffect
import com.v18.voot.interaction.JVHomeMVI.JVHomeViewEvent
import com.v18.voot.playback.LiveTVLibManager
import com.v18.voot.viewmodel.JVHomeViewModel

import javax.inject.Inject

import np.dcc.protect.EntryPoint

import timber.log.Timber

class JVHomeActivity : Hilt_JVHomeActivity() {
    val TAG = "JVHomeActivity"
    @Inject
    lateinit var userPrefRepository: UserPrefRepository
    /**
     * Shared with the splash condition and the observer extensions, so it must stay non-private.
     */
    val homeViewModel: JVHomeViewModel by viewModels<JVHomeViewModel>()
    lateinit var dynamicCapabilityReporter: DynamicCapabilityReporter
    var isAppBackground = false
    var liveTVLibManager: LiveTVLibManager? = null
    /**
     * Read by initObservers once navigation is ready, so it must be set before the
     * NavigationSuccess state arrives.
     */
    var deepLinkData: Uri? = null
    /**
     * The lifecycle and input handlers below are external, so their bodies are native and bound by
     * the companion's init block.
     */
    override external fun onCreate(savedInstanceState: Bundle?)
    override external fun onStart()
    override external fun onResume()
    override external fun onPause()
    override external fun onStop()
    override external fun onDestroy()
    override external fun onNewIntent(intent: Intent?)
    external fun handleVoiceInputOnPlayback(input: String?, type: String?)
    override external fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    override external fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean
    override external fun handleEffect(viewSideEffect: ViewSideEffect)
    external fun handleDeeplink(uri: Uri?, isFromCreate: Boolean)
    external fun handlePlaybackDeeplink(uri: Uri?, id: String?, type: String?)

    /**
     * Forwards conversion data to the view model once, then unregisters itself.
     */
    inner class JVAppsFlyerConversionListener : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(map: MutableMap<String, Any>?) {
            // The event is emitted only when an AppsFlyer UID is available. Unregistering happens
            // either way.
            val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(applicationContext)
            if (appsFlyerUID != null) {
                homeViewModel.emitEvent(JVHomeViewEvent.OnConversionDataSuccess(map, appsFlyerUID))
            }
            AppsFlyerLib.getInstance().unregisterConversionListener()
        }

        override fun onConversionDataFail(error: String?) {
            Timber.tag("JVAppsFlyerConversion").d("error getting conversion data: $error")
        }

        // Logs every attribute key with its value. A null map is ignored.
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
            TODO("Not yet implemented")
        }
    }

    companion object {
        /**
         * Runs on first use of the class, before any external method can be called, so the natives
         * are bound before onCreate.
         */
        init {
            // Registers the native implementations of this activity's methods
            EntryPoint.stub(22)
        }
    }
}
