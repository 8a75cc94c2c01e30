/*
 * Turns screens, click actions and assets into NavController calls. Asset clicks go through
 * handleItemClick, which first tries the asset's action route or deeplink. Otherwise it picks the
 * playback, show-all or details screen from the asset's flags, fills that JVScreen's route
 * template and navigates. Each NavController call is wrapped so that thrown exceptions are
 * swallowed, so a failed navigation leaves the current screen in place and reports nothing.
 */
package com.v18.voot.core.navigation

import androidx.navigation.NavController
import com.google.gson.Gson
import com.v18.gardarix.data.model.domain.config.menuresponse.JVActionDomainModel
import com.v18.voot.core.model.JVAsset
import java.net.URLEncoder
import timber.log.Timber

object JVAppNavigation {
    @JvmField
    val TAG = JVAppNavigation::class.java.simpleName

    /**
     * Replaces each {key} in the screen's route with its non-null value, and a null value leaves
     * that placeholder in the URL. For example, route "details/{assetId}" with assetId="42"
     * becomes "details/42".
     */
    fun navigate(controller: NavController, screen: JVScreen, parameters: Map<String, String?>? = null, popUpToCurrent: Boolean = false){
        try{
            var deepLinkUrl = screen.route
            if(parameters != null){
                for (entry in parameters){
                    val value = entry.value
                    if(value != null){
                        deepLinkUrl = deepLinkUrl.replace("{${entry.key}}", value, false)
                    }
                }
            }
            // Popping first makes the new screen replace the current one rather than stack above
            // it.
            if(popUpToCurrent){
                controller.popBackStack()
            }
            controller.navigate(deepLinkUrl, null, null)
        }catch (ex: Exception){

        }
    }

    fun navigateBasedOnAction(action: JVActionDomainModel?, controller: NavController){
        val navigationRoute = getNavigationRouteFromAction(action = action)
        // Action routes always replace the current screen, and a null or empty route does nothing.
        if(navigationRoute!=null && navigationRoute.isNotEmpty()) {
            navigate(controller= controller, navigationRoute, popUpToCurrent = true)
        }
    }
    fun navigate(controller: NavController, deepLink: String,popUpToCurrent:Boolean = false){
        try {
            // An empty link is ignored before any pop, so the back stack stays untouched.
            if(deepLink.isNotEmpty()) {
                if (popUpToCurrent) {
                    controller.popBackStack()
                }
                controller.navigate(deepLink)
            }
        }catch (_:Throwable){

        }

    }
    fun getNavigationRouteFromAction(action: JVActionDomainModel?): String? {
        val actionType =
            action?.type?.lowercase()
        // Both sides are lowercased, so "Route" and "ROUTE" both match. Any other type, including
        // null, gives null.
        return when (actionType) {
            "ROUTE".lowercase() -> action?.meta?.route
            "DEEPLINK".lowercase() -> action?.meta?.deeplinkUrl
            else -> null
        }
    }

    fun handleItemClick(lastClickedItem: JVAsset?, controller: NavController) {
        val navigationRoute = getNavigationRouteFromAction(action = lastClickedItem?.action)
        // Fallback order: playable assets that are not view-all go to playback, view-all items go
        // to the show-all screen, and anything else goes to details, which ignores null.
        if(!navigationRoute.isNullOrEmpty()) {
            Timber.tag(TAG).d("Dynamic Click Action ${navigationRoute}")
            navigate(controller= controller, navigationRoute, false)
        } else{
            Timber.tag(TAG).d("Dynamic Click Action Fallback")
            if (lastClickedItem != null && lastClickedItem.isPlayableOrLiveAsset() &&
                !lastClickedItem.isViewAll()
            ) {
                loadPlaybackFragment(lastClickedItem, controller)
            } else if (lastClickedItem != null && lastClickedItem.isViewAll()) {
                runCatching {
                    val trayString = lastClickedItem.trayItem
                    // The tray is serialized to JSON and then URL-encoded so it can be substituted
                    // into the route placeholder. runCatching drops any failure here.
                    val encodeTray: String = URLEncoder.encode(Gson().toJson(trayString))
                    val navArgs = mapOf(
                        Pair("trayItem", encodeTray)
                    )
                    navigate(
                        controller,
                        JVScreen.ShowAll,
                        navArgs
                    )
                }
            } else{
                loadDetailsFragment(lastClickedItem, controller)
            }
        }
    }
    fun loadPlaybackFragment(tappedAsset: JVAsset?, controller: NavController){
        if(tappedAsset!=null){
            val navArgs = mapOf(
                Pair("assetId", tappedAsset.id)
            )
            navigate(controller, JVScreen.Playback,navArgs)
        }
    }

    fun loadDetailsFragment(
        lastClickedItem: JVAsset?,
        controller: NavController
    ) {
        if (lastClickedItem != null) {
            val navArgs = mapOf(
                Pair("assetId", lastClickedItem.id)
            )
            navigate(controller, JVScreen.Details,navArgs)
        }
    }

    fun popBackStack(controller: NavController) {
        try {
            controller.popBackStack()
        } catch (_: Throwable) {

        }
    }

    fun navigateUp(controller: NavController) {
        try {
            controller.navigateUp()
        } catch (_: Throwable) {

        }
    }

    /**
     * Goes back to the screen when it is on the back stack; otherwise it replaces the current
     * screen.
     */
    fun navigateBack(controller: NavController, screen: JVScreen) {
        try {
            // With inclusive set to false, the target screen stays on top. A false return means
            // the route was not on the back stack.
            if (!controller.popBackStack(screen.route, false)) {
                navigate(controller, screen, popUpToCurrent = true)
            }
        } catch (_: Throwable) {

        }
    }
}
