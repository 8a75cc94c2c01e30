/*
 * Lists the app's screens as singleton objects, each with a fixed name plus a mutable route and
 * deeplink list shared by every holder of that object.
 */
package com.v18.voot.core.navigation

import java.util.ArrayList

sealed class JVScreen(var name: String) {
    var deeplinks: ArrayList<String>? = null

    /**
     * Starts empty. JVAppNavigation reads it as the route template whose {key} placeholders it
     * fills.
     */
    var route: String = ""

    object Home : JVScreen("HomeScreen")

    object Shows : JVScreen("ShowsScreen")

    object Movies : JVScreen("MoviesScreen")

    object Sports : JVScreen("SportsScreen")

    object Watchlist : JVScreen("WatchListScreen")

    object Details : JVScreen("DetailScreen")

    object VirtualDetail : JVScreen("VirtualDetailScreen")

    object ShowAll : JVScreen("ShowAllScreen")

    object Playback : JVScreen("PlayerScreen")

    object Search : JVScreen("SearchScreen")

    object Settings : JVScreen("SettingScreen")

    object LoginOptions : JVScreen("LoginOptionsScreen")

    object Login : JVScreen("LoginScreen")

}
