/*
 * Builds a Leanback column of menu tabs from the menu list and route passed in the arguments, and
 * puts the screen for the selected tab into rows_container through the parent fragment manager. In
 * onViewCreated, each item with a route becomes a ListRow whose only entry is a JVDummyFragment
 * holding that item as tab_data, and tabPositionMap records each route's adapter row. Selecting by
 * route, at creation or through selectTab, goes through getTabPosition and getRowPosition, and
 * then resetHome, which posts a short delayed task that scrolls the grid and swaps the content
 * fragment. A header click reads tab_data back from the placeholder to choose between navigating
 * to Settings or Search and swapping the content. selectedMenuRoute is the shared selection state,
 * which the header presenter reads back through getSelectedMenu.
 */
package com.v18.voot.home.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.gardarix.data.model.domain.config.menuresponse.JVMenuItemDomainModel
import com.v18.voot.account.ui.fragments.JVSettingsFragment
import com.v18.voot.core.navigation.JVAppNavigation
import com.v18.voot.core.navigation.JVScreen
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.home.R
import com.v18.voot.core.R as CoreR
import com.v18.voot.home.intent.JVHomeRowsMVI
import com.v18.voot.home.presenter.JVHomeHeaderItemPresenter
import com.v18.voot.home.search.ui.fragment.JVSearchFragment
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel
import com.v18.voot.home.widget.JVCustomHeaderItem
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles header clicks itself and serves as the presenter's Callback, answering key events and
 * the selected route.
 */
class JVHomeHeaderFragment : Hilt_JVHomeHeaderFragment(),
    HeadersSupportFragment.OnHeaderClickedListener,
    JVHomeHeaderItemPresenter.Callback {
    /**
     * Tabs in argument order. A list index here can differ from an adapter row position, because
     * only items with a route get a row.
     */
    private lateinit var menuItemList: ArrayList<JVMenuItemDomainModel>
    /**
     * Placeholder fragments keyed by route. If two items share a route, the later placeholder
     * replaces the earlier one.
     */
    private val fragmentList = mutableMapOf<String, Fragment>()
    /**
     * The setup in onViewCreated runs only while this is null, so a recreated view reuses the rows
     * already built.
     */
    private var headerAdapter: ArrayObjectAdapter? = null
    private var headerItemPresenter: JVHomeHeaderItemPresenter? = null
    /**
     * The content fragment last created by resetHome or by a click. updateHeader and
     * handleKeyEvent act on it.
     */
    private var fragmentInstance: Fragment? = null
    private var selectedMenuRoute: String? = null
    /**
     * Set by newInstance through apply, not stored in the arguments bundle. It is passed to the
     * header presenter and to every JVHomeRowsFragment.
     */
    private var menuTheme: ThemeTemplate? = null

    /**
     * Maps each route to its row position in headerAdapter. It is filled in onViewCreated and read
     * by getRowPosition and updateHeader.
     */
    private val tabPositionMap: HashMap<String, Int> = hashMapOf()
    private val homeRowsViewModel: JVHomeRowsViewModel by viewModels()

    init {
        menuItemList = arrayListOf()
    }

    companion object {
        /**
         * Argument keys written by newInstance and read back in onViewCreated.
         */
        private const val SCREEN_ROUTE_STRING = "screen_route"
        private const val TABS_LIST = "tabs_list"

        /** A header for the menu's tabs, opening on the route's tab, drawn in the menu theme. */
        fun newInstance(
            menuItemList: List<JVMenuItemDomainModel?>?, screenRoute: String?, menuTheme: ThemeTemplate?
        ): JVHomeHeaderFragment = JVHomeHeaderFragment().withArgs {
            putString(SCREEN_ROUTE_STRING, screenRoute)
            // Null entries are dropped. A null list stores null, and onViewCreated then adds no
            // tabs.
            putParcelableArrayList(TABS_LIST, menuItemList?.filterNotNull()?.let { ArrayList(it) })
        }.apply { this.menuTheme = menuTheme }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays 0 when there are no arguments or no tabs, so row 0 is selected.
        var selectedIndex = 0
        if (headerAdapter == null) {
            headerAdapter = ArrayObjectAdapter()
            adapter = headerAdapter
            // Clicks come back to onHeaderClicked.
            setOnHeaderClickedListener(this)
            val presenterSelector: PresenterSelector = object : PresenterSelector() {
                override fun getPresenter(item: Any): Presenter {
                    // One presenter for every tab: the bridge adapter gives each new presenter a
                    // view type of its own, so a new one per call would never reuse a header view.
                    headerItemPresenter = headerItemPresenter ?: JVHomeHeaderItemPresenter(this@JVHomeHeaderFragment, menuTheme)
                    return headerItemPresenter!!
                }
            }
            setPresenterSelector(presenterSelector)

            if (arguments != null) {
                val selectedScreen = arguments?.getString(SCREEN_ROUTE_STRING)
                // The tab list is read from the Bundle through JVAppUtils by element class.
                val menuItems = arguments?.let {
                    JVAppUtils.getParcelableArrayList(
                        it,
                        TABS_LIST,
                        JVMenuItemDomainModel::class.java
                    )
                }
                menuItems?.let {
                    if (!it.isNullOrEmpty()) {
                        menuItemList.addAll(it)
                    }
                }
                // Guards the menuItemList[selectedIndex] lookup, which would throw on an empty
                // list.
                if (menuItemList.isNotEmpty()) {
                    // This is the list index of the route, or of the home tab when no item has
                    // that route.
                    selectedIndex = getTabPosition(selectedScreen)
                    selectedMenuRoute = menuItemList[selectedIndex].route
                    // advances only when a placeholder fragment was registered for a route
                    var tabIndex = 0
                    // tabIndex counts routed items in list order, so tab_position matches the row
                    // each item gets below. For example, with items a (route "a"), b (no route)
                    // and c (route "c"), a gets position 0, b's placeholder is dropped and c gets
                    // position 1.
                    menuItemList.forEach { menuItem ->
                        val fragment = if (tabIndex < menuItemList.size) {
                            val tabData = menuItem
                            val tabPosition = tabIndex
                            JVDummyFragment().withArgs {
                                putParcelable("tab_data", tabData)
                                putInt("tab_position", tabPosition)
                            }
                        } else {
                            null
                        }

                        menuItem.route?.let { route ->
                            fragment?.let {
                                // tabIndex rises only when the placeholder is kept, so routeless
                                // items don't shift later positions.
                                fragmentList[route] = it
                                tabIndex++
                            }
                        }
                    }
                    // Rows are added only for items with a route; tabPositionMap stores each
                    // route's adapter row position.
                    menuItemList.forEachIndexed { index, menuItem ->
                        menuItem.route?.let { route ->
                            val adapter = ArrayObjectAdapter()
                            // Looked up by route, so rows sharing a route all hold the last
                            // placeholder stored for it.
                            val fragment = fragmentList[route]
                            val headerItemModel =
                                JVCustomHeaderItem(menuItem.label, menuItem)
                            // The row's only entry is the placeholder. onHeaderClicked reads it
                            // back at index 0.
                            adapter.add(fragment)
                            headerAdapter?.add(ListRow(headerItemModel, adapter))
                            // headerAdapter is set above, so size minus 1 is the row just added.
                            // In the example above, "a" maps to 0 and "c" to 1.
                            tabPositionMap[route] = headerAdapter?.size()?.minus(1) ?: index
                        }
                    }
                }
            }

            // Converts the list index to a row position, and only changes the selection when it
            // differs.
            if (getRowPosition(selectedIndex) != selectedPosition) {
                setSelectedPosition(getRowPosition(selectedIndex))
            }

            // Shows the screen for the chosen tab after the grid is set up.
            resetHome(selectedIndex)
            lifecycleScope.launch {
                // Collection restarts each time the lifecycle comes back to CREATED and stops when
                // it drops below it.
                lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    homeRowsViewModel.uiState.collect {
                    }
                }
            }
        }
    }


    /** Selects the tab for the route (the home tab when no tab has it) and shows its screen. */
    fun selectTab(route: String?) {
        val selectedIndex = getTabPosition(route)
        if (getRowPosition(selectedIndex) != selectedPosition) {
            setSelectedPosition(getRowPosition(selectedIndex))
        }
        resetHome(selectedIndex)
    }

    /**
     * Records the tab's route right away. The scroll and fragment swap run in a task posted 10 ms
     * later on this thread's looper.
     */
    private fun resetHome(selectedIndex: Int) {
        // Returns early because menuItemList[selectedIndex] would throw on an empty list.
        if (menuItemList.isEmpty()) {
            return
        }
        selectedMenuRoute = menuItemList[selectedIndex].route
        // Nothing is posted without a view. Inside the task, the view is read again because it may
        // be gone 10 ms later.
        view?.let {
            Handler().postDelayed({
                val headerView = this.view
                if (headerView != null) {
                    // The header root's first child is taken as the grid and scrolled to the tab's
                    // row.
                    if ((headerView as RelativeLayout).getChildAt(0) != null) {
                        ((headerView as? RelativeLayout)?.getChildAt(0) as VerticalGridView).scrollToPosition(
                            getRowPosition(selectedIndex)
                        )
                    }
                    val tabData = menuItemList[selectedIndex]
                    // A new content fragment is built on every call, even for the tab already
                    // shown.
                    fragmentInstance = createFragment(tabData)
                    activity?.let {
                        fragmentInstance?.let { fInstance ->
                            val ft = parentFragmentManager.beginTransaction()
                            // Tagging with the route lets onHeaderClicked find this fragment with
                            // findFragmentByTag.
                            ft.replace(R.id.rows_container, fInstance, menuItemList[selectedIndex].route)
                            ft.commitAllowingStateLoss()
                            // Runs the replace at once instead of waiting for the next frame.
                            parentFragmentManager.executePendingTransactions()
                        }
                    }
                }
            }, 10)
        }
    }

    /**
     * Picks the screen for a tab by comparing its route without regard to case. Search, Settings
     * and Watchlist have their own fragments, any other route gets a JVHomeRowsFragment, and a
     * null tab or route gives null, so callers swap nothing.
     */
    private fun createFragment(tabData: JVMenuItemDomainModel?): Fragment? {
        if (tabData?.route != null) {
            if (JVScreen.Search.route.equals(tabData.route, true))
                return JVSearchFragment()
            else if (JVScreen.Settings.route.equals(tabData.route, true))
                return JVSettingsFragment()
            else if (JVScreen.Watchlist.route.equals(tabData.route, true))
                return JVVerticalGridFragment().withArgs {}
            else return JVHomeRowsFragment().withArgs { putString("view_type", tabData.viewType) }
                .apply { this.menuTheme = this@JVHomeHeaderFragment.menuTheme }
        }
        return null
    }

    /**
     * Gets the tab's route from the clicked row's placeholder, reports the click, then navigates
     * for Settings or Search, or otherwise swaps the content unless a fragment with that route's
     * tag already exists.
     */
    override fun onHeaderClicked(viewHolder: RowHeaderPresenter.ViewHolder?, row: Row?) {
        if (row == null) return
        // Every row built in onViewCreated is a ListRow.
        val headerTabObjectAdapter = (row as ListRow).adapter
        // The placeholder JVDummyFragment added in onViewCreated.
        val fragmentAtIndex: Any? = headerTabObjectAdapter?.get(0)
        (fragmentAtIndex as? Fragment)?.let { fragment ->
            val fragmentTag = getFragmentTag(fragment)
            Timber.d("headerSelectedAction: $fragmentTag")
            // Every click is reported, including clicks on Settings and Search.
            homeRowsViewModel.emitEvent(
                JVHomeRowsMVI.HomeRowsViewEvent.SendMenuClickEvent(
                    menuItem = fragmentTag
                )
            )
            // Settings and Search are opened through navigation, and selectedMenuRoute is left
            // unchanged.
            if (JVScreen.Settings.route.equals(fragmentTag, true)) {
                JVAppNavigation.navigate(findNavController(), JVScreen.Settings)
            } else if (JVScreen.Search.route.equals(fragmentTag, true)) {
                JVAppNavigation.navigate(findNavController(), JVScreen.Search)
            } else {
                selectedMenuRoute = fragmentTag
                // The route is set first, so the presenter sees the new selection when the items
                // are reset.
                selectHeaderItem()
                // resetHome and this method tag content with the route. Clicking the tab already
                // shown finds its fragment, leaves currentFragment null, and replaces nothing.
                val previousFragment = parentFragmentManager.findFragmentByTag(getFragmentTag(fragment))
                var currentFragment: Fragment? = null
                if (previousFragment == null) {
                    if (fragment.arguments != null) {
                        // The menu item stored as tab_data in the placeholder is turned back into
                        // a real screen.
                        currentFragment = createFragment(fragment.arguments?.getParcelable("tab_data"))
                        fragmentInstance = currentFragment
                    }
                }
                currentFragment?.let {
                    if (activity != null && activity?.isFinishing == false) {
                        parentFragmentManager?.let { fManager->
                            val ft = fManager.beginTransaction()
                            ft.replace(R.id.rows_container, it, getFragmentTag(fragment))
                            // Unlike resetHome, this does not run pending transactions, so the
                            // swap happens later.
                            ft.commitAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the route of the fragment's tab_data. It returns an empty string when there are no
     * arguments, no tab_data key, a null parcel or a null route.
     */
    private fun getFragmentTag(fragment: Any): String {
        return if ((fragment as Fragment).arguments != null && fragment.arguments?.containsKey("tab_data") == true) {
            if (fragment.arguments?.getParcelable<JVMenuItemDomainModel>("tab_data") != null) fragment.arguments?.getParcelable<JVMenuItemDomainModel>(
                "tab_data"
            )?.route ?: "" else ""
        } else ""
    }

    /**
     * On DPAD_DOWN over a JVHomeRowsFragment it clears firstLaunch. Every path returns false, so
     * the key event is never consumed here.
     */
    override fun handleKeyEvent(keyCode: Int?, keyEvent: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                fragmentInstance?.let { fragment ->
                    if (fragment is JVHomeRowsFragment) {
                        fragment.apply { firstLaunch = false }
                        return false
                    }
                }
            }
        }
        return false
    }

    /**
     * Read by JVHomeHeaderItemPresenter to decide which item to highlight.
     */
    override fun getSelectedMenu(): String? {
        return selectedMenuRoute
    }

    /**
     * Converts a list index to a row position. An out-of-range index, a routeless item or an
     * unmapped route gives row 0.
     */
    private fun getRowPosition(listIndex: Int): Int =
        tabPositionMap[menuItemList.getOrNull(listIndex)?.route] ?: 0

    /**
     * Resets every visible header item to its unfocused state; the presenter decides highlighting
     * through getSelectedMenu(). Each child's header item is taken from its view holder.
     */
    private fun selectHeaderItem() {
        // Any failure in the casts or view lookups below is logged and ends the loop.
        try {
            if (verticalGridView != null && verticalGridView.childCount > 0) {
                for (i in 0 until verticalGridView.childCount) {
                    val holder: ItemBridgeAdapter.ViewHolder =
                        verticalGridView.getChildViewHolder(verticalGridView.getChildAt(i)) as ItemBridgeAdapter.ViewHolder
                    if (headerItemPresenter != null) {
                        // The header item is the JVCustomHeaderItem set on each ListRow in
                        // onViewCreated.
                        val headerItem = (holder.item as ListRow).headerItem as JVCustomHeaderItem
                        headerItemPresenter?.let { headerPresenter ->
                            holder.viewHolder?.view?.let { holderView ->
                                headerPresenter.updateMenuItemState(
                                    holderView.findViewById<ImageView>(R.id.headerIcon),
                                    holderView.findViewById<TextView>(R.id.headerText),
                                    headerItem,
                                    false
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Timber.tag("HomeHeaderFragment").d(e, e.message)
        }
    }

    /**
     * Changes the current rows fragment and the header views in response to a hide or show
     * request. With toHide true, carousel or spotlight visuals are hidden, a carousel player is
     * paused, the selected tab's row is selected, and header labels are made visible. With false,
     * those visuals return, the player resumes, and labels are made invisible.
     */
    fun updateHeader(toHide: Boolean) {
        if (fragmentInstance is JVHomeRowsFragment) {
            val fragment: JVHomeRowsFragment = fragmentInstance as JVHomeRowsFragment
            try {
                val cardTemplateId = fragment.selectedCardTemplateId
                if (cardTemplateId != null) {
                    // Only "carousel" and "master_spotlight" templates change anything; other ids
                    // are left alone.
                    if (cardTemplateId == "carousel") {
                        if (toHide) {
                            fragment._binding!!.carouselGradient.visibility = View.GONE
                            fragment.selectedHorizontalGridView?.visibility = View.INVISIBLE
                            fragment.jvPlayer?.pause()
                        } else {
                            fragment._binding!!.carouselGradient.visibility = View.VISIBLE
                            fragment.selectedHorizontalGridView?.visibility = View.VISIBLE
                            fragment.jvPlayer?.resume()
                        }
                    } else if (cardTemplateId == "master_spotlight") {
                        if (toHide) {
                            fragment._binding!!.carouselGradient.visibility = View.GONE
                            fragment._binding!!.spotlightLayoutHome.spotlightLayout.visibility =
                                View.INVISIBLE
                        } else {
                            fragment._binding!!.carouselGradient.visibility = View.VISIBLE
                            fragment._binding!!.spotlightLayoutHome.spotlightLayout.visibility =
                                View.VISIBLE
                        }
                    }
                } else {
                    // With no selected template, focus goes to the error screen's refresh icon
                    // when it is showing and the header is not being hidden.
                    if (fragment._binding!!.errorScreen.rootView.visibility == View.VISIBLE) {
                        if (!toHide) {
                            fragment._binding!!.errorScreen.iconErrorRefresh.requestFocus()
                        }
                    }
                }
            } catch (ex: Throwable) {
                // Failures here are logged and don't stop the header update below.
                Timber.tag(fragment.TAG)
                    .d("Exception :- " + ex.message)
            }
        }
        try {
            if (verticalGridView != null && verticalGridView.childCount > 0) {
                // A null or unmapped route falls back to row 0.
                val selectedTabIndex: Int = tabPositionMap[selectedMenuRoute] ?: 0
                if (toHide) {
                    // Selection is moved only when hiding.
                    setSelectedPosition(selectedTabIndex)
                }
                // Posted 10 ms later on the main looper. The grid is checked again because it may
                // have changed in that time.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (verticalGridView != null && verticalGridView.childCount > 0) {
                        for (i in 0 until verticalGridView.childCount) {
                            val holder: ItemBridgeAdapter.ViewHolder =
                                verticalGridView.getChildViewHolder(verticalGridView.getChildAt(i)) as ItemBridgeAdapter.ViewHolder
                            if (headerItemPresenter != null) {
                                headerAdapter?.let { headerAdapter ->
                                    val customHeaderItem =
                                        (holder.item as ListRow).headerItem as JVCustomHeaderItem
                                    headerItemPresenter?.let { headerItemPresenter ->
                                        holder.viewHolder?.view?.let { holderView ->
                                            try {
                                                val headerIcon =
                                                    holderView.findViewById<ImageView>(R.id.headerIcon)
                                                val headerText =
                                                    holderView.findViewById<TextView>(R.id.headerText)
                                                val resource = holderView.resources
                                                // Each header view is set to the home_header_width
                                                // dimension in both states.
                                                val lParams = holderView.layoutParams as ViewGroup.MarginLayoutParams
                                                if (resource != null) {
                                                    lParams.width =
                                                        resource.getDimensionPixelSize(CoreR.dimen.home_header_width)
                                                }
                                                // Every item is reset to unfocused, as in
                                                // selectHeaderItem, before its label visibility is
                                                // set.
                                                headerItemPresenter.updateMenuItemState(
                                                    headerIcon,
                                                    headerText,
                                                    customHeaderItem,
                                                    false
                                                )
                                                if (toHide) {
                                                    headerText?.visibility = View.VISIBLE
                                                } else {
                                                    headerText?.visibility = View.INVISIBLE
                                                }
                                            } catch (e: Throwable) {
                                                Timber.d(e, e.message)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, 10)
            }
        } catch (e: Throwable) {
            Timber.tag("HomeHeaderFragment").d(e)
        }
    }

    /**
     * Returns the list index of the first item whose route matches without regard to case. When
     * none matches, it returns the index of the last item whose lowercased route equals the home
     * route, or 0. For example, with routes home, movies, sports, "SPORTS" gives 2. With movies,
     * home, "news" gives 1.
     */
    private fun getTabPosition(route: String?): Int {
        var index = 0
        var homeTabPosition = 0
        // A null or empty route selects index 0 without searching.
        if (TextUtils.isEmpty(route)) return index
        if (menuItemList.isEmpty()) return index
        menuItemList.forEach { menuItem ->
            if (menuItem != null) {
                if (route.equals(menuItem.route, true)) {
                    return index
                } else if (JVScreen.Home.route == menuItem.route?.lowercase()) {
                    homeTabPosition = index
                }
            }
            // Counts every item, so the result is a list index, not a row position.
            index++
        }
        return homeTabPosition
    }
}
