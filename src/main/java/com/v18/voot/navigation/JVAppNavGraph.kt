/*
 * Builds the app's navigation graph at runtime from a Navigation response and installs it on the
 * given NavController. Each nav option's screen name selects a fragment class and its arguments,
 * its route becomes the destination route, and its deeplink strings become URI-pattern deep links
 * on that destination. Each matched branch also writes the route, and for the home-style screens
 * the deeplink list, into the matching JVScreen object. Those JVScreen values are therefore set
 * only as a side effect of this call. The graph is handed to the controller only after every
 * option has been processed.
 */
package com.v18.voot.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import androidx.navigation.navDeepLink
import com.v18.gardarix.featuregating.domain.model.navigation.Navigation
import com.v18.voot.account.ui.fragments.JVLoginFragment
import com.v18.voot.account.ui.fragments.JVLoginOptionsFragment
import com.v18.voot.account.ui.fragments.JVSettingsFragment
import com.v18.voot.core.model.JVAssetNavType
import com.v18.voot.core.model.JVTrayItemNavType
import com.v18.voot.core.navigation.JVScreen
import com.v18.voot.home.search.ui.fragment.JVSearchFragment
import com.v18.voot.home.ui.JVHomeFragment
import com.v18.voot.home.ui.JVHomeRowsFragment
import com.v18.voot.home.ui.JVViewAllFragment
import com.v18.voot.playback.ui.JVPlaybackFragment
import timber.log.Timber

/**
 * Holds no state of its own; its effects land on the JVScreen objects and on the controller passed
 * in.
 */
object JVAppNavGraph {

    /**
     * A null response, or a response whose startDestination is null, does nothing at all: no graph
     * is built and the controller keeps whatever graph it had. Otherwise startDestination is used
     * as-is as the start route and is resolved against the routes registered below.
     */
    fun createDynamicNavigationGraph(navController: NavController, response: Navigation?) {
        response?.startDestination?.let { startDestination ->
            val graph = navController.createGraph(startDestination = startDestination) {
                // Options are handled in list order, and each one adds at most one destination.
                response.navOptions.forEach { navOption ->
                    val routeText = navOption.route
                    // The same strings fill both lists. deeplinkSet keeps the raw strings for the
                    // JVScreen objects, and navDeepLinkSet holds NavDeepLink objects whose
                    // uriPattern is read back inside each fragment builder. Both are ArrayLists,
                    // so duplicates are kept. An option with no deeplinks gets a destination with
                    // no deep links.
                    val deeplinkSet = arrayListOf<String>()
                    val navDeepLinkSet = arrayListOf<NavDeepLink>()
                    navOption.deeplinks.forEach { deepLink ->
                        deeplinkSet.add(deepLink)
                        navDeepLinkSet.add(navDeepLink { uriPattern = deepLink })
                    }
                    // Every option is logged, including ones whose screen name matches no branch
                    // below.
                    Timber.tag("JVAppNavGraph")
                        .d("Screen supported: %s", navOption.screenName)
                    // Compares against the name of each JVScreen entry. There is no else branch,
                    // so an unmatched screen name adds no destination and updates no JVScreen
                    // object.
                    when (navOption.screenName) {
                        JVScreen.Home.name -> {
                            // Mutates the shared JVScreen.Home object in place. Both its route and
                            // its deeplink list come from this response.
                            JVScreen.Home.apply {
                                route = routeText
                                deeplinks = deeplinkSet
                            }
                            // The route serves both as the destination route and as the
                            // screen_route default. For example, an option with route "home"
                            // yields a destination whose screen_route defaults to "home".
                            fragment<JVHomeFragment>(routeText) {
                                argument("screen_route") {
                                    type = NavType.StringType
                                    defaultValue = routeText
                                }
                                navDeepLinkSet.forEach {
                                    deepLink { uriPattern = it.uriPattern }
                                }
                            }
                        }

                        // Unlike the home-style screens, Details records only its route in
                        // JVScreen, not its deeplinks.
                        JVScreen.Details.name -> {
                            JVScreen.Details.apply { route = routeText }
                            fragment<JVHomeRowsFragment>(routeText) {
                                // Having a default value makes assetId optional when navigating to
                                // this route.
                                argument("assetId") {
                                    type = NavType.StringType
                                    defaultValue = ""
                                }
                                navDeepLinkSet.forEach {
                                    deepLink { uriPattern = it.uriPattern }
                                }
                            }
                        }

                        // Same fragment class and assetId argument as Details. The only
                        // differences are the route and the JVScreen entry that gets updated.
                        JVScreen.VirtualDetail.name -> {
                            JVScreen.VirtualDetail.apply { route = routeText }
                            fragment<JVHomeRowsFragment>(routeText) {
                                argument("assetId") {
                                    type = NavType.StringType
                                    defaultValue = ""
                                }
                                navDeepLinkSet.forEach {
                                    deepLink { uriPattern = it.uriPattern }
                                }
                            }
                        }

                        JVScreen.Playback.name -> {
                            JVScreen.Playback.apply { route = routeText }
                            fragment<JVPlaybackFragment>(routeText) {
                                // asset uses the custom JVAssetNavType and is nullable with no
                                // default. It is declared alongside a separate string assetId, so
                                // either one may be supplied.
                                argument("asset") {
                                    type = JVAssetNavType()
                                    nullable = true
                                }
                                argument("assetId") {
                                    type = NavType.StringType
                                    defaultValue = ""
                                }
                                navDeepLinkSet.forEach {
                                    deepLink { uriPattern = it.uriPattern }
                                }
                            }
                        }

                        // Movies, Shows, Sports and Watchlist repeat Home's setup. Each reuses
                        // JVHomeFragment, so only its screen_route default tells these
                        // destinations apart. For example, route "movies" gives screen_route
                        // "movies".
                        JVScreen.Movies.name -> {
                            JVScreen.Movies.apply {
                                route = routeText
                                deeplinks = deeplinkSet
                            }
                            fragment<JVHomeFragment>(routeText) {
                                argument("screen_route") {
                                    type = NavType.StringType
                                    defaultValue = routeText
                                }
                                navDeepLinkSet.forEach {
                                    deepLink { uriPattern = it.uriPattern }
                                }
                            }
                        }

                        JVScreen.Shows.name -> {
                            JVScreen.Shows.apply {
                                route = routeText
                                deeplinks = deeplinkSet
                            }
                            fragment<JVHomeFragment>(routeText) {
                                argument("screen_route") {
                                    type = NavType.StringType
                                    defaultValue = routeText
                                }
                                navDeepLinkSet.forEach {
                                    deepLink { uriPattern = it.uriPattern }
                                }
                            }
                        }

                        JVScreen.Sports.name -> {
                            JVScreen.Sports.apply {
                                route = routeText
                                deeplinks = deeplinkSet
                            }
                            fragment<JVHomeFragment>(routeText) {
                                argument("screen_route") {
                                    type = NavType.StringType
                                    defaultValue = routeText
                                }
                                navDeepLinkSet.forEach {
                                    deepLink { uriPattern = it.uriPattern }
                                }
                            }
                        }

                        JVScreen.Watchlist.name -> {
                            JVScreen.Watchlist.apply {
                                route = routeText
                                deeplinks = deeplinkSet
                            }
                            fragment<JVHomeFragment>(routeText) {
                                argument("screen_route") {
                                    type = NavType.StringType
                                    defaultValue = routeText
                                }
                                navDeepLinkSet.forEach {
                                    deepLink { uriPattern = it.uriPattern }
                                }
                            }
                        }

                        // Search, Settings, Login and LoginOptions declare no arguments and record
                        // only their route in JVScreen.
                        JVScreen.Search.name -> {
                            JVScreen.Search.apply {
                                route = routeText
                            }
                            fragment<JVSearchFragment>(routeText) {
                                navDeepLinkSet.forEach {
                                    deepLink { uriPattern = it.uriPattern }
                                }
                            }
                        }

                        JVScreen.Settings.name -> {
                            JVScreen.Settings.apply {
                                route = routeText
                            }
                            fragment<JVSettingsFragment>(routeText) {
                                navDeepLinkSet.forEach {
                                    deepLink { uriPattern = it.uriPattern }
                                }
                            }
                        }

                        JVScreen.Login.name -> {
                            JVScreen.Login.apply {
                                route = routeText
                            }
                            fragment<JVLoginFragment>(routeText) {
                                navDeepLinkSet.forEach {
                                    deepLink { uriPattern = it.uriPattern }
                                }
                            }
                        }

                        JVScreen.LoginOptions.name -> {
                            JVScreen.LoginOptions.apply {
                                route = routeText
                            }
                            fragment<JVLoginOptionsFragment>(routeText) {
                                navDeepLinkSet.forEach {
                                    deepLink { uriPattern = it.uriPattern }
                                }
                            }
                        }

                        JVScreen.ShowAll.name -> {
                            JVScreen.ShowAll.apply {
                                route = routeText
                            }
                            fragment<JVViewAllFragment>(routeText) {
                                // trayItem uses the custom JVTrayItemNavType and is nullable with
                                // no default value.
                                argument("trayItem") {
                                    type = JVTrayItemNavType()
                                    nullable = true
                                }
                                navDeepLinkSet.forEach {
                                    deepLink { uriPattern = it.uriPattern }
                                }
                            }
                        }
                    }
                }
            }
            // This line is reached only when startDestination was non-null. It replaces any graph
            // the controller already holds and passes no start arguments, so the start destination
            // relies on its declared defaults.
            navController.setGraph(graph, null)
        }
    }
}
